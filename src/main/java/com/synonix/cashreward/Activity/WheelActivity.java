/*
 * Runs a prize wheel with a daily spin allowance. On creation it resets the stored allowance once
 * per calendar day, shows the remaining count, and fills the wheel with labels built from an
 * integer resource array. Each tap on the start image spends one spin, saves the new count and
 * rotates the wheel. When the wheel stops, the landed label is parsed back to an int, saved as a
 * "Spin" coin entry, and a won-coins dialog opens. Closing that dialog opens the reward popup,
 * with an interstitial ad first when the remaining count is even. The static remainingSpins links
 * the click handler to that ad decision.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.adefruandta.spinningwheel.SpinningWheelView;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WheelActivity extends BaseActivity {
    TextView textView_left;
    /**
     * Static, so it is shared across instances; onCreate reloads it from preferences, and the win
     * dialog's OK handler reads it again to decide whether an ad comes first.
     */
    public static int remainingSpins;
    public SpinningWheelView spinningWheelView;

    InterstitialAd mInterstitialAd;

    Preferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wheel_activity);
        // Set before anything else, so every later finish() returns result code 9 to the caller.
        setResult(9);
        Utills.FullScreenAdLoadFb(this, Utills.startLoader(this), 1);
        findViewById(R.id.wheel_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Utills.loadNativeFb(this, findViewById(R.id.linearNative1), 1);

//        ===========Spin count initialize code
        preferences = new Preferences(this);
        // A stored date that differs from today (day-month-year, local time) marks the first visit
        // of a new day, so the allowance is refilled only once per day.
        String date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        if (!preferences.getPRE_SpinDate().equals(date)) {
            preferences.setPRE_SpinDate(date);
            // An empty API value falls back to 15 spins; any other value is parsed, and text that
            // is not an integer throws NumberFormatException out of onCreate.
            if (preferences.getPRE_Api_Spin().equalsIgnoreCase("")) {
                preferences.setPRE_spin_count(15);
            } else {
                preferences.setPRE_spin_count(Integer.parseInt(preferences.getPRE_Api_Spin()));
            }
        }
//        ===========Spin count initialize code
        findViewById(R.id.wheel_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WheelActivity.this, InstructionActivity.class).putExtra("type", "wheel");
                startActivity(intent);
            }
        });
        textView_left = findViewById(R.id.textView_left);
        remainingSpins = preferences.getPRE_spin_count();
        textView_left.setText(remainingSpins + " ");
        // finish() does not return early, so the views below are still wired up while the screen
        // closes behind the popup.
        if (remainingSpins == 0)
        {
            startActivity(new Intent(WheelActivity.this, Popup.class).putExtra("title","Oops!").putExtra("info","Today Your Spin Limit Is Over , Better Luck Tomorrow."));
            finish();
        }

        spinningWheelView = findViewById(R.id.wheel);
        ImageView startBtnImg = findViewById(R.id.wheel_start);


        int[] money = getResources().getIntArray(R.array.wheel_array);
        List<String> wheelItems = new ArrayList<>();
        for (int i = 0; i < money.length; i++) {
            // Labels are padded with three spaces; onStopRotation trims them before parsing, so
            // each label must still be an integer once trimmed, e.g. 100 becomes "   100" and is
            // read back as "100".
            wheelItems.add("   " + money[i]);
        }
        spinningWheelView.setItems(wheelItems);
        // The wheel view is disabled; spins on this screen are started only by the rotate call in
        // the start button listener.
        spinningWheelView.setEnabled(false);
        spinningWheelView.setOnRotationListener(new SpinningWheelView.OnRotationListener<Object>() {
            @Override
            public void onRotation() {

            }

            @Override
            public void onStopRotation(Object item) {
                // Concatenating with "" turns the landed item into its label string, which still
                // carries the padding spaces.
                String prize = "" + item;
                DbHelper1 dbHelper1 = new DbHelper1(WheelActivity.this);
                // The coins are stored before the dialog is shown, so the win is recorded even if
                // the dialog fails or is never confirmed.
                dbHelper1.insert_coin("Spin", Integer.parseInt(prize.trim()));

                method_set_coin(prize.trim());

            }
        });
        startBtnImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is checked again here because it can reach zero while the screen is
                // open.
                if (remainingSpins == 0)
                {
                    startActivity(new Intent(WheelActivity.this, Popup.class).putExtra("title","Oops!").putExtra("info","Today Your Spin Limit Is Over , Better Luck Tomorrow."));
                }
                else
                {
                    // The spin is deducted and saved before the wheel starts turning, so leaving
                    // mid-spin still uses it up.
                    remainingSpins--;
                    preferences.setPRE_spin_count(remainingSpins);
                    textView_left.setText(remainingSpins + " ");
                    spinningWheelView.rotate(50, 5000, 40);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every resume, before super; the dialog's close button ends this screen and every
        // activity below it in the task.
        if (!network_info()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(WheelActivity.this);
            alertDialog.setTitle("No internet Connection");
            alertDialog.setMessage("Please turn on internet connection to restart the app");
            alertDialog.setNegativeButton("close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                    finishAffinity();
                }
            });
            alertDialog.create().show();
        }

        super.onResume();
    }

    /**
     * Returns false when there is no active network, otherwise whether it is connected or still
     * connecting.
     */
    public boolean network_info() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * If building the dialog throws, the error is only printed and no dialog appears, though the
     * coins were already stored.
     */
    private void method_set_coin(final String info) {
        try {
            Dialog dialog = new Dialog(WheelActivity.this);
            dialog.setContentView(R.layout.dialog_won_coin_2);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            CardView card_ok = dialog.findViewById(R.id.card_ok);

            card_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Every other spin shows an interstitial before the reward popup
                    if ((remainingSpins % 2) == 0){
                        // remainingSpins already holds the decremented value here, e.g. with 15 at
                        // the start the first spin leaves 14, which is even, so the ad path is
                        // taken; the second leaves 13 and goes straight to the reward popup.
                        Dialog popupLoading = Utills.startLoader(WheelActivity.this);
                        FullScreenAdLoadFb(WheelActivity.this, popupLoading, info);
                    }else{
                        startActivity(new Intent(WheelActivity.this, PopupRwd.class).putExtra("info",info));
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every path stops the loader and then opens the reward popup: on dismissal or error once an
     * ad loads, or at once when no ad is attempted.
     */
    void FullScreenAdLoadFb(Context mActivity, Dialog popupLoading, final String info)
    {
        // This replaces the preferences field with a new instance built on the given context.
        preferences = new Preferences(mActivity);
        String FbFullScreenId =  preferences.getPRE_KFbFullScreen_trippler();

        // With no id or no connection nothing loads, so the loader closes and the reward popup
        // opens at once (after this block).
        if (!FbFullScreenId.equalsIgnoreCase("") && Utills.isOnline(mActivity))
        {
            mInterstitialAd = new InterstitialAd(mActivity, FbFullScreenId);
            mInterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Utills.stopLoader(popupLoading);
                    startActivity(new Intent(WheelActivity.this, PopupRwd.class).putExtra("info",info));
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("facebook_error", adError.getErrorMessage());
                    Utills.stopLoader(popupLoading);
                    startActivity(new Intent(WheelActivity.this, PopupRwd.class).putExtra("info",info));
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The loader is closed only after show() is called, so it stays visible while
                    // the ad is loading.
                    if (mInterstitialAd != null && mInterstitialAd.isAdLoaded()) {
                        mInterstitialAd.show();
                        Utills.stopLoader(popupLoading);
                    }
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
            mInterstitialAd.loadAd();
            // Returning here keeps the fallback below from opening the reward popup while the ad
            // is still loading.
            return;
        }
        Utills.stopLoader(popupLoading);
        startActivity(new Intent(WheelActivity.this, PopupRwd.class).putExtra("info",info));
    }
}
