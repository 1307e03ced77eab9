/*
 * Stand-in for the ad service's SDK (not served by any registry here): loads succeed at once and
 * ads are "watched" in full; listeners are called back on the main thread.
 */
package com.facebook.ads;

public class AdSettings {
    /** Every ad of the stand-in is a test ad already. */
    public static void addTestDevice(String deviceIdHash) {
    }
}
