/*
 * Shows a spinning logo while it checks connectivity, downloads an ad configuration into
 * Preferences and then tries to show a full-screen ad before opening HomeActivity. onCreate starts
 * the asynchronous config request only when a network is present. Otherwise a dialog whose close
 * button ends the activity is the only way out. onAttachedToWindow starts the logo rotation and a
 * CountDownTimer whose second tick opens a loader and calls FullScreenAdLoadFb, which reads the
 * splash interstitial id that fetchAdConfig stored. Every path that leaves for HomeActivity closes
 * the loader and finishes this activity, and onDestroy stops the animation and timer.
 */
package com.synonix.cashreward.Activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.synonix.cashreward.R;
import com.synonix.cashreward.Utill.Preferences;
import com.synonix.cashreward.Utill.Utills;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    private ObjectAnimator animation;
    private CountDownTimer countDown;
    /**
     * Counts timer ticks; the value 2 is the one that triggers the ad step.
     */
    private int count = 0;

    /**
     * Held in a field so onAdLoaded checks and shows the same instance that loadAd was called on.
     */
    InterstitialAd mInterstitialAd;
    Preferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        // The ad SDK, Preferences and the config request are set up only when online, so the
        // preferences field stays null on the offline path.
        if (network_info()) {
            AudienceNetworkAds.initialize(this);
            preferences = new Preferences(SplashActivity.this);
            // Returns at once; the response is written to Preferences in the callback, with no
            // ordering against the timer started in onAttachedToWindow.
            fetchAdConfig();
            AdSettings.addTestDevice("TEST_DEVICE_ID_HASH");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("No internet Connection");
            builder.setMessage("Please turn on internet connection to restart the app");
            builder.setNegativeButton("close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Returns true only when ConnectivityManager reports an active network that is connected or
     * connecting; no active network gives false.
     */
    public boolean network_info() {

        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    private void fetchAdConfig() {
        AndroidNetworking
                .get("https://adconfig.example/adsid/newonlyunity.php")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // Only a non-null response is parsed. The parse and every key lookup share
                        // one try, so a missing key throws JSONException: keys read before it stay
                        // stored and keys after it are skipped.
                        if (response != null && response != "") {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray2 = jsonObject.getJSONArray("Ads_id");

                                Log.e("onResponse_msg", "" + jsonArray2);
                                // Only the first object of the Ads_id array is used; an empty
                                // array throws JSONException here and nothing is stored.
                                JSONObject jsonObject1 = jsonArray2.getJSONObject(0);

                                // Each value goes through "" + so Preferences always receives text
                                // whatever JSON type was served; for example a number 10 is stored
                                // as "10".
                                preferences.setPRE_KFbBanner("" + jsonObject1.get("fb_banner"));
                                preferences.setPRE_KFbNative("" + jsonObject1.get("fb_soin_home"));
                                preferences.setPRE_Fb_Spin_Native("" + jsonObject1.get("fb_spin_native"));
                                preferences.setPRE_Fb_Scratch_Native("" + jsonObject1.get("fb_scratch_native"));
                                preferences.setPRE_Fb_Trippler_Native("" + jsonObject1.get("fb_trippler_native"));

                                preferences.setPRE_KFbVideo1("" + jsonObject1.get("fb_Premium_Id_1"));
                                preferences.setPRE_KFbVideo2("" + jsonObject1.get("fb_Premium_Id_2"));


                                preferences.setPRE_KFbFullScreen_scratch("" + jsonObject1.get("fb_int_scretch"));
                                preferences.setPRE_KFbFullScreen_spin("" + jsonObject1.get("fb_int_spin"));
                                preferences.setPRE_KFbFullScreen_trippler("" + jsonObject1.get("fb_int_Tripller"));
                                preferences.setPRE_KFbFullScreen_Share("" + jsonObject1.get("fb_int_share"));
                                preferences.setPRE_KFbFullScreen_Withdraw("" + jsonObject1.get("fb_int_Withdraw"));
                                preferences.setPRE_fb_int_splash("" + jsonObject1.get("fb_int_splash"));

                                // These counts are daily play limits; TriplerActivity parses
                                // Count_Tripller with Integer.parseInt.
                                preferences.setPRE_Api_Scratch("" + jsonObject1.get("Count_scretch"));
                                preferences.setPRE_Api_Spin("" + jsonObject1.get("Count_spin"));
                                preferences.setPRE_Api_Tripple("" + jsonObject1.get("Count_Tripller"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // A failed request only logs; nothing is written, and the timer path goes
                        // on regardless.
                        error.printStackTrace();
                    }
                });

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // ----- rotate logo:
        animation = ObjectAnimator.ofFloat(findViewById(R.id.splash_logoView), "rotationY", 0.0f, 360f);
        animation.setDuration(3000);
        animation.setRepeatCount(ObjectAnimator.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        animation.start();


        // Ticks every 4000 ms over 30000 ms. The first tick arrives right after start, so count
        // reaches 2 about 4 s later; that tick cancels the timer and begins the ad step.
        countDown = new CountDownTimer(30000, 4000) {
            @Override
            public void onTick(long millisUntilFinished) {

                count = count + 1;
                // The range 2 to 3 lets only the second tick through, since that tick cancels the
                // timer before a third can come.
                if (count > 1 && count < 4) {
                    countDown.cancel();
                    // The loader stays up until FullScreenAdLoadFb closes it, which it does in
                    // every branch except the offline return.
                    Dialog startLoader = Utills.startLoader(SplashActivity.this);
                    FullScreenAdLoadFb(SplashActivity.this, startLoader);

                } else if (count >= 4) {
                    countDown.cancel();
                }
            }

            @Override
            public void onFinish() {
                countDown.cancel();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both the animation and the timer are stopped here so neither keeps running after the
        // activity is gone.
        if (animation.isRunning())
            animation.cancel();

        if (countDown != null) {
            countDown.cancel();
        }

    }

    void FullScreenAdLoadFb(Context context, Dialog progressDialog) {

        // Rebuilt from the context because the preferences field is set only on the online path in
        // onCreate.
        preferences = new Preferences(context);

        String interstitialid = preferences.getPRE_fb_int_splash();

        // Without a connection the no-connection dialog stays the only way on. With no id (none
        // served, or the config not yet in) the loader closes and the home screen opens at once.
        if (!Utills.isOnline(context)) return;
        if (interstitialid.equalsIgnoreCase("") || interstitialid == "") {
            Utills.stopLoader(progressDialog);
            startActivity(new Intent(context, HomeActivity.class));
            finish();
            return;
        }

        mInterstitialAd = new InterstitialAd(context, interstitialid);

        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                Utills.stopLoader(progressDialog);
                Intent intent=new Intent(context,HomeActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A load or show failure goes to HomeActivity just as a dismissal does, so the
                // splash does not wait on a broken ad.
                Log.e("facebook_error", adError.getErrorMessage());
                Utills.stopLoader(progressDialog);
                Intent intent=new Intent(context,HomeActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Shows only an instance that reports a loaded ad. The loader closes after show(),
                // and the move to HomeActivity waits for onInterstitialDismissed.
                if (mInterstitialAd == null || !mInterstitialAd.isAdLoaded()) return;
                    mInterstitialAd.show();
                    Utills.stopLoader(progressDialog);

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        });
        // Loading starts only after the listener is set, so each outcome runs through one of the
        // callbacks above.
        mInterstitialAd.loadAd();

    }
}
