package com.synonix.cashreward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its users do (the README's start command): the launcher activity with the
 * ad-config server on this machine, the clock run until the splash has moved on, then prints the
 * screen the app ended on.
 */
public class StartApp extends Host {

    @Test
    public void start() throws Exception {
        // Started before the activity opens so the server is up for the app's requests; the
        // finally stops it even when a step throws.
        HttpServer server = Host.startConfigServer();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity screen = open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
            // Runs the clock until the launcher activity finishes, so the screen it moved on to is
            // in place.
            idleUntil(() -> screen.isFinishing());
            Activity home = next(screen);
            System.out.println("The app ended on " + home.getClass().getName() + ":");
            print(home.getWindow().getDecorView(), "  ");
        } finally {
            Host.stopConfigServer(server);
        }
    }

    private static void print(View view, String indent) {
        if (view instanceof TextView) System.out.println(indent + "[" + ((TextView) view).getText() + "]");
        if (view instanceof ViewGroup) {
            // The indent stays the same at every depth, so the output is a flat list of texts in
            // layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
