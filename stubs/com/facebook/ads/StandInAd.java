/*
 * Stand-in for the ad service's SDK (not served by any registry here): loads succeed at once and
 * ads are "watched" in full; listeners are called back on the main thread.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What the full-screen and native ads share: a placement id, a listener and the loaded state. */
abstract class StandInAd<L extends AdListener> implements Ad {
    final String placementId;
    final Handler main = new Handler(Looper.getMainLooper());
    L listener;
    private boolean loaded;

    StandInAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** A loaded ad is used once; showing it again needs a new load. */
    boolean take() {
        boolean wasLoaded = loaded;
        loaded = false;
        return wasLoaded && listener != null;
    }
}
