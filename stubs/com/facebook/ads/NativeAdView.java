/*
 * Stand-in for the ad service's SDK (not served by any registry here): loads succeed at once and
 * ads are "watched" in full; listeners are called back on the main thread.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class NativeAdView {
    public enum Type {
        HEIGHT_300(300);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    /** A plain block of the type's height that shows the placement it stands for. */
    public static View render(Context context, NativeAd ad, Type type) {
        return AdView.block(context, "Ad " + ad.placementId, type.heightDp, Color.rgb(0xE3, 0xF2, 0xFD));
    }
}
