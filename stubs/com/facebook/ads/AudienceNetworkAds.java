/*
 * Stand-in for the ad service's SDK (not served by any registry here): loads succeed at once and
 * ads are "watched" in full; listeners are called back on the main thread.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** Nothing to set up: the stand-in has no network side. */
    public static void initialize(Context context) {
    }
}
