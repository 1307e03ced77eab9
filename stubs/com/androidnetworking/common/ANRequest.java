/*
 * Replacement for the networking library (not served by any registry here): a real HTTP GET run
 * off the main thread, its answer or error handed back on the main thread. The system property
 * "androidnetworking.origin" (for example http://127.0.0.1:8080), when set, takes the place of the
 * scheme, host and port of every URL, so that a run can point the requests at this machine.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ANRequest {
    private final String url;

    private ANRequest(String url) {
        this.url = url;
    }

    public static class GetRequestBuilder {
        private final String url;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        /** Requests run one thread each, so the priority orders nothing here. */
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url);
        }
    }

    public void getAsString(final StringRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String body = get(target(url));
                main.post(() -> listener.onResponse(body));
            } catch (Exception e) {
                // Unlike the library's error, this one carries no HTTP code or body; a reply
                // outside 2xx appears only in the message.
                ANError error = new ANError("GET " + url + " failed: " + e.getMessage(), e);
                main.post(() -> listener.onError(error));
            }
        }, "androidnetworking").start();
    }

    static String target(String url) throws Exception {
        String origin = System.getProperty("androidnetworking.origin");
        if (origin == null || origin.isEmpty()) return url;
        URL u = new URL(url);
        String file = u.getFile();
        return origin.replaceAll("/+$", "") + (file.isEmpty() ? "/" : file);
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) throw new Exception("HTTP " + code);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
