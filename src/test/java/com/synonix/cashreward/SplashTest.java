/*
 * Launches SplashActivity through the package's launch intent and follows it toward home in three
 * cases. In the first, the Host config server answers: the splash stores the served ad ids and
 * daily counts in Preferences, turns its logo, and only after about 4 s of clock starts
 * HomeActivity and finishes. In the second, the config request fails, and home still opens at
 * about the same time. In the third, there is no network: the No internet dialog keeps the splash
 * from going on until its negative button closes the screen.
 */
package com.synonix.cashreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;
import com.synonix.cashreward.Activity.HomeActivity;
import com.synonix.cashreward.Activity.SplashActivity;
import com.synonix.cashreward.Utill.Preferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SplashTest extends Host {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Checks that the manifest's launcher is the splash, then opens it with that same intent.
     */
    private Activity launch() throws Exception {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return open(SplashActivity.class, intent);
    }

    /**
     * The splash finishes as it starts home, and no dialog is left showing.
     */
    private static void assertHomeOpenedWithTheLoaderClosed(Activity splash) {
        assertTrue(splash.isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void storesTheServedConfigThenShowsTheSplashAdAndOpensHome() throws Exception {
        HttpServer server = Host.startConfigServer();
        try {
            Preferences preferences = new Preferences(context);
            Activity splash = launch();
            // The config comes over HTTP, so idleUntil mixes clock steps with real sleeps until
            // the Tripple count is stored.
            idleUntil(() -> !preferences.getPRE_Api_Tripple().isEmpty());
            assertEquals("banner_all", preferences.getPRE_KFbBanner());
            assertEquals("native_home", preferences.getPRE_KFbNative());
            assertEquals("native_spin", preferences.getPRE_Fb_Spin_Native());
            assertEquals("rewarded_video_1", preferences.getPRE_KFbVideo1());
            assertEquals("rewarded_video_2", preferences.getPRE_KFbVideo2());
            assertEquals("interstitial_spin", preferences.getKFbFullScreen_spin());
            assertEquals("interstitial_scratch", preferences.getPRE_KFbFullScreen_scratch());
            assertEquals("interstitial_splash", preferences.getPRE_fb_int_splash());
            assertEquals("8", preferences.getPRE_Api_Scratch());
            assertEquals("12", preferences.getPRE_Api_Spin());
            assertEquals("6", preferences.getPRE_Api_Tripple());
            // Storing the config does not by itself start home.
            assertNull(shadowOf(splash).getNextStartedActivity());

            idle(3000);
            // At 3 s the logo is turned about its vertical axis and the splash is still open.
            assertNotEquals(0f, splash.findViewById(R.id.splash_logoView).getRotationY(), 0f);
            assertFalse(splash.isFinishing());
            idle(1500);
            assertHomeOpenedWithTheLoaderClosed(splash);
        } finally {
            Host.stopConfigServer(server);
        }
    }

    @Test
    public void whenTheConfigFailsTheHomeScreenOpensWithoutTheSplashAd() throws Exception {
        HttpServer server = Host.startConfigServer();
        try {
            // Appending /missing to the origin changes every config path, so the request gets the
            // server's 404 for a file it cannot find.
            System.setProperty("androidnetworking.origin", System.getProperty("androidnetworking.origin") + "/missing");
            Activity splash = launch();
            // Home is not started at 3.9 s but is by 4.1 s.
            idle(3900);
            assertNull(shadowOf(splash).getNextStartedActivity());
            idle(200);
            assertHomeOpenedWithTheLoaderClosed(splash);
        } finally {
            Host.stopConfigServer(server);
        }
    }

    @Test
    public void withoutANetworkTheDialogClosesTheScreen() throws Exception {
        // Null network info at launch brings up the No internet dialog.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No internet Connection",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Even after 5 s of clock, the splash does not go on to home while the dialog is open.
        idle(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The negative button finishes the splash.
        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertTrue(splash.isFinishing());
    }
}
