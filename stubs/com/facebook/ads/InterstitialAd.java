/*
 * Stand-in for the ad service's SDK (not served by any registry here): loads succeed at once and
 * ads are "watched" in full; listeners are called back on the main thread.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StandInAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    /** The user sees the ad and closes it. */
    public boolean show() {
        if (!take()) return false;
        main.post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
            listener.onInterstitialDismissed(this);
        });
        return true;
    }
}
