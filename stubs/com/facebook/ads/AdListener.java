/*
 * Stand-in for the ad service's SDK (not served by any registry here): loads succeed at once and
 * ads are "watched" in full; listeners are called back on the main thread.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
