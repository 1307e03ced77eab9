/*
 * Stand-in for the ad service's SDK (not served by any registry here): loads succeed at once and
 * ads are "watched" in full; listeners are called back on the main thread.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** A banner: a plain strip of the size's height that shows its placement. */
public class AdView extends TextView implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        style(this, "Ad " + placementId, size.heightDp, Color.rgb(0xFF, 0xF3, 0xE0));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    static TextView block(Context context, String text, int heightDp, int color) {
        return style(new TextView(context), text, heightDp, color);
    }

    private static TextView style(TextView view, String text, int heightDp, int color) {
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(heightDp * view.getResources().getDisplayMetrics().density)));
        return view;
    }
}
