/*
 * Runs a three-reel number game with a daily play limit and a coin reward. onCreate starts an ad
 * loader, fills the banner, resets the stored play count when the date changes, and finishes at
 * once if no plays remain. Each tap takes one play, then spinSelected and delaySpin roll the reels
 * for 20 rounds of 100 ms. gameResults then adds up the shown digits, records the total in
 * DbHelper1 and opens the win dialog. Closing that dialog opens PopupRwd with the total, after an
 * interstitial when the remaining count is even. onResume blocks play with a dialog whenever the
 * network is gone.
 */
package com.synonix.cashreward.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.synonix.cashreward.Popup;
import com.synonix.cashreward.PopupRwd;
import com.synonix.cashreward.R;
import com.synonix.cashreward.Utill.DbHelper1;
import com.synonix.cashreward.Utill.Preferences;
import com.synonix.cashreward.Utill.Utills;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class TriplerActivity extends BaseActivity {

    /**
     * Static, so its value outlives this instance; onCreate reloads it from Preferences, and each
     * play keeps it in step with the stored count.
     */
    public static int remainingPlays;
    TextView textView_left;
    Preferences preferences;
    // for slot machines:
    private Random slotRandom1 = new Random();
    private Random slotRandom2 = new Random();
    private Random slotRandom3 = new Random();
    /**
     * Current reel indices, -1 before the first spin; each round of delaySpin overwrites them.
     */
    private int slotSelection1 = -1, slotSelection2 = -1, slotSelection3 = -1;
    private TextView slotView1, slotView2, slotView3;

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Result code 9 is set before anything else, and nothing here overwrites it, so the caller
        // receives it however this activity finishes.
        setResult(9);
        setContentView(R.layout.tripler_activity);

        preferences = new Preferences(this);

        Dialog startLoader = Utills.startLoader(this);
        Utills.FullScreenAdLoadFb(this, startLoader, 2);

        // ----- set views for the slot machines:
        slotView1 = findViewById(R.id.tripler_f_1);
        slotView2 = findViewById(R.id.tripler_f_2);
        slotView3 = findViewById(R.id.tripler_f_3);


        // -----ad set
        LinearLayout ll_banner = findViewById(R.id.ll_banner);
        Utills.loadNativeFb(this, ll_banner, 3);

        // -----spins left
        String thisDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        if (!preferences.getPRE_Tripple_Date().equals(thisDate)) {
            preferences.setPRE_Tripple_Date(thisDate);
            if (preferences.getPRE_Api_Tripple().equalsIgnoreCase("")) {
                preferences.setPRE_Tripple_count(10);
            } else {
                preferences.setPRE_Tripple_count(Integer.parseInt(preferences.getPRE_Api_Tripple()));
            }
        }

        textView_left = findViewById(R.id.textView_left);
        remainingPlays = preferences.getPRE_Tripple_count();
        textView_left.setText(remainingPlays + " ");
        // A count of 0 opens the limit popup and finishes this activity without a spin.
        if (remainingPlays == 0) {
            startActivity(new Intent(this, Popup.class).putExtra("title", "Oops!").
                    putExtra("info", "Today Your Spin Limit Is Over , Better Luck Tomorrow."));
            finish();
        }

        Button button = findViewById(R.id.testStart);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap costs one play, saved to Preferences before the spin starts; for
                // example 10 left becomes 9 both on screen and in storage.
                if (remainingPlays == 0) {
                    startActivity(new Intent(TriplerActivity.this, Popup.class).
                            putExtra("title", "Oops!").
                            putExtra("info", "Today Your Spin Limit Is Over , Better Luck Tomorrow."));
                    return;
                } else {
                    remainingPlays--;
                    preferences.setPRE_Tripple_count(remainingPlays);
                    textView_left.setText(remainingPlays + " ");
                }
                spinSelected();
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        findViewById(R.id.tripler_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Recursive: each call posts one round 100 ms later, and that round calls again with one less
     * until times is 0. delaySpin(20) therefore runs 20 rounds, about 2 s, and then passes the
     * last indices to gameResults.
     */
    public void delaySpin(final int timesTracker) {
        Handler handler = new Handler();
        int times = timesTracker - 1;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Rounds draw from 0 to 4 only, so the final faces are always among 0, 3, 5, 7 and
                // 4; index 5, shown as 1, can appear only in spinSelected's first draw.
                slotSelection1 = slotRandom1.nextInt(5);
                slotSelection2 = slotRandom2.nextInt(5);
                slotSelection3 = slotRandom3.nextInt(5);
                slotSelect(slotSelection1, slotSelection2, slotSelection3);
                if (times != 0)
                    delaySpin(times);
                else
                    gameResults(slotSelection1, slotSelection2, slotSelection3);
            }
        }, 100);
    }

    public void spinSelected() {

        // The first roll draws from 0 to 5 and is shown at once, before the 20 delayed rounds.
        slotSelection1 = slotRandom1.nextInt(6);
        slotSelection2 = slotRandom2.nextInt(6);
        slotSelection3 = slotRandom3.nextInt(6);
        slotSelect(slotSelection1, slotSelection2, slotSelection3);
        delaySpin(20);
    }

    /**
     * The total comes from the reel texts, not from the parameters; for example faces 7, 5 and 4
     * give 16, and three 7s give the largest total, 21. It is recorded under "Tripler" before the
     * dialog shows.
     */
    public void gameResults(int slotSelection1, int slotSelection2, int slotSelection3) {

        String slot_1 = slotView1.getText().toString();
        String slot_2 = slotView2.getText().toString();
        String slot_3 = slotView3.getText().toString();
        int total = Integer.parseInt(slot_1) + Integer.parseInt(slot_2) + Integer.parseInt(slot_3);
        new DbHelper1(this).insert_coin("Tripler", total);
        method_set_coin("" + total);

    }

    /* shows the value of each selected slot */
    public void slotSelect(int selection1, int selection2, int selection3) {
        // Maps index to face: 0→0, 1→3, 2→5, 3→7, 4→4, 5→1. Any other index leaves the reel text
        // unchanged.
        if (selection1 == 0) slotView1.setText("0");
        if (selection1 == 5) slotView1.setText("1");
        if (selection1 == 1) slotView1.setText("3");
        if (selection1 == 2) slotView1.setText("5");
        if (selection1 == 3) slotView1.setText("7");
        if (selection1 == 4) slotView1.setText("4");

        if (selection2 == 0) slotView2.setText("0");
        if (selection2 == 5) slotView2.setText("1");
        if (selection2 == 1) slotView2.setText("3");
        if (selection2 == 2) slotView2.setText("5");
        if (selection2 == 3) slotView2.setText("7");
        if (selection2 == 4) slotView2.setText("4");

        if (selection3 == 0) slotView3.setText("0");
        if (selection3 == 5) slotView3.setText("1");
        if (selection3 == 1) slotView3.setText("3");
        if (selection3 == 2) slotView3.setText("5");
        if (selection3 == 3) slotView3.setText("7");
        if (selection3 == 4) slotView3.setText("4");
    }

    @Override
    protected void onResume() {

        // Checked on every resume, so losing the network while away shows the dialog on return.
        // Its close button ends this activity and the activities below it with the same affinity.
        if (!network_info()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("No internet Connection");
            builder.setMessage("Please turn on internet connection to restart the app");
            builder.setNegativeButton("close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                    finishAffinity();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        super.onResume();
    }

    /**
     * Same check as in SplashActivity: true only for an active network that is connected or
     * connecting.
     */
    public boolean network_info() {

        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Shows the win dialog for the total; any exception while building it is logged and no dialog
     * appears.
     */
    private void method_set_coin(final String coin) {


            try {
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_won_coin_2);

                // A transparent window background lets the layout's own shape show, stretched to
                // full width and wrapped in height.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);

                CardView card_ok = dialog.findViewById(R.id.card_ok);
                card_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();

                        // remainingPlays is already decremented here, so an interstitial comes before the
                        // reward popup when the remaining count is even, for example 9 plays left
                        // → 8; odd counts go straight to the popup.
                        if (remainingPlays % 2 == 0) {
                            Dialog startLoader = Utills.startLoader(TriplerActivity.this);
                            FullScreenAdLoadFb(TriplerActivity.this, startLoader, coin);
                        } else {
                            startActivity(new Intent(TriplerActivity.this, PopupRwd.class).putExtra("info", coin));
                        }

                    }
                });
                dialog.show();

            } catch (final Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * Reads the tripler interstitial id, shows the ad and opens PopupRwd with info once the ad is
     * dismissed or fails. Preferences is rebuilt from the given context.
     */
    void FullScreenAdLoadFb(Context context, Dialog progressDialog, final String info) {

        preferences = new Preferences(context);

        String interstitialid = preferences.getPRE_KFbFullScreen_trippler();

        // An empty id or no connection shows no ad: the loader closes and the reward popup opens
        // at once.
        if (interstitialid.equalsIgnoreCase("") || interstitialid == ""||!Utills.isOnline(context) ) {
            Utills.stopLoader(progressDialog);
            startActivity(new Intent(TriplerActivity.this, PopupRwd.class).putExtra("info", info));
            return;
        }
        mInterstitialAd = new InterstitialAd(context, interstitialid);

        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                Utills.stopLoader(progressDialog);
                startActivity(new Intent(TriplerActivity.this, PopupRwd.class).putExtra("info", info));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("facebook_error", adError.getErrorMessage());
                Utills.stopLoader(progressDialog);
                startActivity(new Intent(TriplerActivity.this, PopupRwd.class).putExtra("info", info));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only a loaded instance is shown; the popup then waits for
                // onInterstitialDismissed.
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
        // Loading starts only after the listener is set, so its callbacks decide where the flow
        // goes.
        mInterstitialAd.loadAd();

    }

}
