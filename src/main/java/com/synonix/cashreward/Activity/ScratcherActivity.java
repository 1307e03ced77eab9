/*
 * Runs a scratch card game with a daily limit that pays coins into the local coin ledger. onCreate
 * resets the per-day count from preferences and wires the card; a completed scratch spends one
 * scratch, and method_set_coin shows a win dialog whose OK button records the coins, loads the
 * next random prize and re-enables the card. The reward popup then opens either directly or, when
 * the remaining count is even, through FullScreenAdLoadFb once its interstitial closes or fails.
 * The static remainingScratches and the is_scratch_started flag are the state shared between the
 * listener callbacks and the dialog.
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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;
import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ScratcherActivity extends AppCompatActivity {

    /**
     * Mirrors the stored daily count; being static, every instance of this activity shares one
     * value, and it is written back to preferences after each decrement.
     */
    public static int remainingScratches;
    ScratchCardLayout scratchCardLayout;
    TextView tv_data_revel;
    Preferences preferences;
    TextView tv_left;
    InterstitialAd mInterstitialAd;

    /**
     * Set by onScratchProgress when any progress is reported and cleared by the win dialog's OK,
     * so onScratchComplete only pays out for a card that was actually scratched.
     */
    boolean is_scratch_started = false;

    /**
     * Source of the next card's value: the OK handler picks one entry uniformly at random, so a
     * value that appears more often here comes up more often. Entries must be integer strings
     * because the revealed text is later parsed with Integer.parseInt.
     */
    public String prizeValues[] = {

            "10", "20", "5", "25", "15", "35", "40", "30", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "40", "30", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "40", "30", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "40", "30", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "40", "30", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "40", "30", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "40", "30", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "40", "30", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "40", "30", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "40", "30", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "40", "30", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "40", "30", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "40", "30", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "30", "15", "10", "20", "5", "25", "15", "35", "40", "30"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.scratcher_activity);
        setResult(9);
        Dialog dialog = Utills.startLoader(this);
        Utills.FullScreenAdLoadFb(this, dialog, 0);
        preferences = new Preferences(this);
        LinearLayout ll_banner = findViewById(R.id.ll_banner);
        Utills.loadNativeFb(this, ll_banner, 2);
        Date todayDate = new Date();
        // Day key as text in the device's default time zone; a mismatch with the stored key marks
        // the first open on a new day.
        String thisDate = new SimpleDateFormat("dd-MM-yyyy").format(todayDate);
        // Reset the daily scratch count when the day changes
        if (!preferences.getPRE_scarch_Date().equals(thisDate)) {
            preferences.setPRE_scarch_Date(thisDate);
            // An empty API value falls back to 10 scratches; otherwise the stored value must parse
            // as an int, since parseInt throws on anything else.
            if (preferences.getPRE_Api_Scratch().equalsIgnoreCase("")) {
                preferences.setPRE_scarch_count(10);
            } else {
                preferences.setPRE_scarch_count(Integer.parseInt(preferences.getPRE_Api_Scratch()));
            }

        }
        remainingScratches = preferences.getPRE_scarch_count();
        // With nothing left the limit popup opens at once, but the card stays scratchable;
        // onScratchComplete repeats the check and wipes any scratch.
        if (remainingScratches == 0) {
            startActivity(new Intent(this, Popup.class).putExtra("title", "Oops!").putExtra("info", "Today Your Scratch Limit Is Over , Better Luck Tomorrow."));
        }
        tv_left = findViewById(R.id.tv_left);
        tv_left.setText(remainingScratches + " ");
        findViewById(R.id.scratcher_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.scratcher_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ScratcherActivity.this, InstructionActivity.class).putExtra("type", "scratcher"));
            }
        });
        scratchCardLayout = findViewById(R.id.scratch_view);
        tv_data_revel = findViewById(R.id.tv_data_revel);

        // Set up the scratch listener
        scratchCardLayout.setScratchListener(new ScratchListener() {
            @Override
            public void onScratchStarted() {
                Log.e("TAG", "Scratch started");
            }
            @Override
            public void onScratchProgress(ScratchCardLayout scratchCardLayout, int progressPercent) {
                Log.e("TAG", "" + progressPercent);
                // Any progress marks the scratch as under way, so a completion counts however fast
                // the card was scratched.
                if (progressPercent > 0) {
                    is_scratch_started = true;
                } else {
                    is_scratch_started = false;
                }
            }

            @Override
            public void onScratchComplete() {
                // The limit check comes first, so a card completed at zero is wiped and earns
                // nothing, and remainingScratches never goes below 0.
                if (remainingScratches == 0) {
                    startActivity(new Intent(ScratcherActivity.this, Popup.class).putExtra("title", "Oops!").putExtra("info", "Today Your Scratch Limit Is Over , Better Luck Tomorrow."));
                    scratchCardLayout.resetScratch();
                    return;
                }
                if (is_scratch_started) {
                    // Example: with 10 left, a completed card stores and shows 9, the card is
                    // wiped and locked, and the dialog pays the value that was under it.
                    remainingScratches--;
                    preferences.setPRE_scarch_count(remainingScratches);
                    tv_left.setText(remainingScratches + " ");
                    scratchCardLayout.resetScratch();
                    // Scratching stays off until the win dialog's OK turns it back on, so no
                    // second completion can be counted while the dialog is open.
                    scratchCardLayout.setScratchEnabled(false);
                    Log.e("onScratchComplete:", "call");
                    // The payout is the text the card revealed, read here before the OK handler
                    // replaces it with the next prize.
                    method_set_coin(tv_data_revel.getText().toString());
                }
            }
        });

    }

    @Override
    protected void onResume() {
        // Without an active or connecting network, a blocking alert offers only close, which
        // finishes this activity and every activity below it in the task through finishAffinity;
        // super.onResume runs in both cases.
        if (network_info() == false) {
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
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        super.onResume();
    }

    /**
     * getActiveNetworkInfo gives null when no network is active, which is treated as offline.
     */
    public boolean network_info() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }


    /**
     * finalCoin must be an integer string; any exception while building or showing the dialog is
     * only printed, so no dialog appears and no coins are recorded.
     */
    private void method_set_coin(String finalCoin) {
        try {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_won_coin_2);
            // Clears the default window background and stretches the dialog to the full width,
            // with its height wrapping the content.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );

            CardView card_ok = dialog.findViewById(R.id.card_ok);
            card_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    is_scratch_started = false;
                    DbHelper1 db = new DbHelper1(ScratcherActivity.this);
                    int coin = Integer.parseInt(finalCoin);
                    // Coins are written under the "Scratch" source, the same key History_Activity
                    // sums for its scratch total.
                    db.insert_coin("Scratch", coin);

                    // nextInt(length) yields 0 to length minus 1, so every entry is reachable and
                    // the index is always in range.
                    int randomIndex = new Random().nextInt(prizeValues.length);
                    String prize = prizeValues[randomIndex];
                    tv_data_revel.setText(prize);
                    scratchCardLayout.resetScratch();
                    scratchCardLayout.setScratchEnabled(true);
                    // Every second scratch shows a full screen ad before the reward popup
                    if (remainingScratches % 2 == 0) {
                        Dialog dialog = Utills.startLoader(ScratcherActivity.this);
                        FullScreenAdLoadFb(ScratcherActivity.this, dialog, finalCoin);
                    } else {
                        startActivity(new Intent(ScratcherActivity.this, PopupRwd.class).putExtra("info", finalCoin));
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads an interstitial with the scratch-specific key and opens PopupRwd with coin once the ad
     * is dismissed or fails; the loader passed in is stopped when the ad is shown, dismissed or
     * fails, or right away when nothing is loaded.
     */
    void FullScreenAdLoadFb(Context context, Dialog dialog, String coin) {
        // Replaces the activity's preferences field with a new instance built from context.
        preferences = new Preferences(context);

        String Key = preferences.getPRE_KFbFullScreen_scratch();
        // With no key or no connection nothing loads, so the loader closes and the reward popup
        // opens at once (after these checks).
        if (!Key.equalsIgnoreCase("")) {
            if (Key != "") {
                if (Utills.isOnline(context)) {
                    // Each call replaces mInterstitialAd, so onAdLoaded checks the newest ad
                    // object.
                    mInterstitialAd = new InterstitialAd(context, Key);
                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // Interstitial ad displayed callback
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // The reward popup opens only after the ad closes, so it is what the
                            // user sees on returning.
                            Utills.stopLoader(dialog);
                            startActivity(new Intent(ScratcherActivity.this, PopupRwd.class).putExtra("info", coin));

                            // Interstitial dismissed callback
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("facebook_error", adError.getErrorMessage());

                            // Stop the loader and show the reward popup
                            Utills.stopLoader(dialog);
                            // A failed load still leads to the reward popup, so a missing ad never
                            // blocks the reward screen.
                            startActivity(new Intent(ScratcherActivity.this, PopupRwd.class).putExtra("info", coin));


                            // Ad error callback
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Interstitial ad is loaded and ready to be displayed
                            // Show the ad

                            if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
                                // The loader is closed only after show is called, so it stays up
                                // for the whole load.
                                mInterstitialAd.show();
                                Utills.stopLoader(dialog);

                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                        }
                    };

                    mInterstitialAd.setAdListener(interstitialAdListener);
                    // load the ad
                    mInterstitialAd.loadAd();
                    // Returning here keeps the code below from opening a second reward popup; from
                    // now on the listener callbacks open it.
                    return;
                }
            }
        }
        Utills.stopLoader(dialog);
        startActivity(new Intent(ScratcherActivity.this, PopupRwd.class).putExtra("info", coin));
    }

}
