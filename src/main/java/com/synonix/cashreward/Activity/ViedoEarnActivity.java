/*
 * Shows ten cards, each of which can be used to watch one Facebook Audience Network rewarded video
 * a day for coins. onCreate clears the ten per-card watched flags in Preferences when the stored
 * date string differs from today's, then paints each card as watched or available and wires its
 * click to a confirmation dialog. Confirming stores the card number in click_no and loads an ad
 * from one of two ad units, chosen by the card's parity. When a video completes and is then
 * closed, method_set_coin marks the card in Preferences, records a random coin amount through
 * DbHelper1 and opens PopupRwd with that amount. click_no and the is_video flags are shared across
 * these callbacks, so the reward goes to whichever card was clicked last before the ad closed.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.synonix.cashreward.PopupRwd;
import com.synonix.cashreward.R;
import com.synonix.cashreward.Utill.DbHelper1;
import com.synonix.cashreward.Utill.Preferences;
import com.synonix.cashreward.Utill.Utills;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ViedoEarnActivity extends AppCompatActivity {
    Context context;
    Preferences preferences;
    CardView card_1,card_2,card_3,card_4,card_5,card_6,card_7,card_8,card_9,card_10;
    /**
     * Number of the card whose video was last requested, 1 to 10, and 0 before any click.
     * method_set_coin reads it only when the ad closes, so it decides which card gets marked at
     * that moment, not at the time the ad was loaded.
     */
    int click_no = 0;
    /**
     * Set by the completion callback of the first or second ad unit and cleared after paying.
     * Closing an ad that was not watched to the end leaves the flag false, so no coins are given.
     */
    boolean is_video1 = false, is_video2 = false;
    /**
     * Loader started when the user confirms the dialog; it is kept in a field so the ad callbacks
     * can stop it on error, load, click or close.
     */
    Dialog progressDialog;
    /**
     * Ad instances for odd and even cards. Each is destroyed before it is replaced and again in
     * onDestroy.
     */
    private RewardedVideoAd rewardedVideoAd;
    private RewardedVideoAd rewardedVideoAd2;
    // Coin rewards; one is picked at random after a watched video
    public int[] coinValues = {10, 20, 5, 25, 15, 21, 50, 100, 10, 20, 5, 25, 15, 21, 30, 15, 10, 20, 5, 25, 15, 21, 30, 15, 10,
            20, 5, 25, 15, 21, 50, 100, 10, 20, 5, 25, 15, 21, 30, 15, 10, 20, 5, 25, 15, 21, 30, 15, 10, 20, 5, 25, 15,
            21, 50, 100, 10, 20, 5, 25, 15, 21, 30, 15, 10, 20, 5, 25, 15, 21, 30, 15, 10, 20, 5, 25, 15, 21, 50, 100,
            10, 20, 5, 25, 15, 21, 30, 15, 10, 20, 5, 25, 15, 21, 30, 15, 10, 20, 5, 25, 15, 21, 50, 100, 10, 20, 5, 25,
            15, 21, 30, 15, 10, 20, 5, 25, 15, 21, 30, 15, 10, 20, 5, 25, 15, 21, 50, 100, 10, 20, 5, 25, 15, 21, 30,
            15, 10, 20, 5, 25, 15, 21, 30, 15, 10, 20, 5, 25, 15, 21, 50, 100, 10, 20, 5, 25, 15, 21, 30, 15, 10, 20, 5,
            25, 15, 21, 30, 15, 10, 20, 5, 25, 15, 21, 50, 100, 10, 20, 5, 25, 15, 21, 30, 15, 10, 20, 5, 25, 15, 21,
            30, 15, 10, 20, 5, 25, 15, 21, 50, 100, 10, 20, 5, 25, 15, 21, 30, 15, 10, 20, 5, 25, 15, 21, 30, 15, 10,
            20, 5, 25, 15, 21, 50, 100, 10, 20, 5, 25, 15, 21, 30, 15, 10, 20, 5, 25, 15, 21, 30, 15, 10, 20, 5, 25, 15,
            21, 50, 100, 10, 20, 5, 25, 15, 21, 30, 15, 10, 20, 5, 25, 15, 21, 30, 15, 10, 20, 5, 25, 15, 21, 50, 100,
            10, 20, 5, 25, 15, 21, 30, 15, 10, 20, 5, 25, 15, 21, 30, 15, 10, 20, 5, 25, 15, 21, 50, 100, 10, 20, 5, 25,
            15, 21, 30, 15, 10, 20, 5, 25, 15, 21, 30, 15, 10, 20, 5, 25, 15, 21, 50, 100};


    /**
     * The daily reset runs before the cards are painted, so on a new day all ten cards show as
     * available. The click listeners read Preferences when clicked rather than capturing a value
     * here, so a card marked later in this session is also ignored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        context = ViedoEarnActivity.this;
        preferences = new Preferences(context);
        // Starts a full-screen ad load on entry, handing Utills a freshly started loader to manage
        // along with it.
        Utills.FullScreenAdLoadFb(ViedoEarnActivity.this, Utills.startLoader(ViedoEarnActivity.this), 0);
        // Today's date in the default time zone as day-month-year. Only string equality with the
        // stored value matters, so any change of day, month or year triggers the reset.
        String thisDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        // A new day resets all watched videos
        if(!preferences.getPRE_VideoDate().equals(thisDate)){
            preferences.setPRE_VideoDate(thisDate);
            preferences.setPRE_Video1(false);
            preferences.setPRE_Video2(false);
            preferences.setPRE_Video3(false);
            preferences.setPRE_Video4(false);
            preferences.setPRE_Video5(false);
            preferences.setPRE_Video6(false);
            preferences.setPRE_Video7(false);
            preferences.setPRE_Video8(false);
            preferences.setPRE_Video9(false);
            preferences.setPRE_Video10(false);

        }
        // Fills the ll_banner container with a Facebook banner ad through Utills.
        Utills.bannerAdLoadFacebook(ViedoEarnActivity.this, findViewById(R.id.ll_banner));

        card_1 = findViewById(R.id.card_1);
        card_2 = findViewById(R.id.card_2);
        card_3 = findViewById(R.id.card_3);
        card_4 = findViewById(R.id.card_4);
        card_5 = findViewById(R.id.card_5);
        card_6 = findViewById(R.id.card_6);
        card_7 = findViewById(R.id.card_7);
        card_8 = findViewById(R.id.card_8);
        card_9 = findViewById(R.id.card_9);
        card_10 = findViewById(R.id.card_10);



        // Each listener ignores the click once its card's flag is set. Otherwise it records the
        // card number first, because the dialog and the ad callbacks read click_no later instead
        // of receiving it as an argument.
        card_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!preferences.getPRE_Video1()) {
                    click_no = 1;
                    showWatchVideoDialog();
                }

            }
        });
        card_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!preferences.getPRE_Video2()) {
                    click_no = 2;
                    showWatchVideoDialog();
                }

            }
        });
        card_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!preferences.getPRE_Video3()) {
                    click_no = 3;
                    showWatchVideoDialog();
                }

            }
        });
        card_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!preferences.getPRE_Video4()) {
                    click_no = 4;
                    showWatchVideoDialog();
                }

            }
        });
        card_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!preferences.getPRE_Video5()) {
                    click_no = 5;
                    showWatchVideoDialog();
                }

            }
        });
        card_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!preferences.getPRE_Video6()) {
                    click_no = 6;
                    showWatchVideoDialog();
                }

            }
        });
        card_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!preferences.getPRE_Video7()) {
                    click_no = 7;
                    showWatchVideoDialog();
                }

            }
        });
        card_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!preferences.getPRE_Video8()) {
                    click_no = 8;
                    showWatchVideoDialog();
                }

            }
        });
        card_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!preferences.getPRE_Video9()) {
                    click_no = 9;
                    showWatchVideoDialog();
                }

            }
        });
        card_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!preferences.getPRE_Video10()) {
                    click_no = 10;
                    showWatchVideoDialog();
                }

            }
        });





        // Watched cards get the watched_btn background and the rest scratch_earn_btn. This runs
        // only in onCreate; a card rewarded during this session is recoloured by method_set_coin
        // instead.
        if (preferences.getPRE_Video1()) {
            card_1.setBackgroundResource(R.drawable.watched_btn);
        } else {
            card_1.setBackgroundResource(R.drawable.scratch_earn_btn);
        }
        if (preferences.getPRE_Video2()) {
            card_2.setBackgroundResource(R.drawable.watched_btn);
        } else {
            card_2.setBackgroundResource(R.drawable.scratch_earn_btn);
        }
        if (preferences.getPRE_Video3()) {
            card_3.setBackgroundResource(R.drawable.watched_btn);
        } else {
            card_3.setBackgroundResource(R.drawable.scratch_earn_btn);
        }
        if (preferences.getPRE_Video4()) {
            card_4.setBackgroundResource(R.drawable.watched_btn);
        } else {
            card_4.setBackgroundResource(R.drawable.scratch_earn_btn);
        }
        if (preferences.getPRE_Video5()) {
            card_5.setBackgroundResource(R.drawable.watched_btn);
        } else {
            card_5.setBackgroundResource(R.drawable.scratch_earn_btn);
        }
        if (preferences.getPRE_Video6()) {
            card_6.setBackgroundResource(R.drawable.watched_btn);
        } else {
            card_6.setBackgroundResource(R.drawable.scratch_earn_btn);
        }
        if (preferences.getPRE_Video7()) {
            card_7.setBackgroundResource(R.drawable.watched_btn);
        } else {
            card_7.setBackgroundResource(R.drawable.scratch_earn_btn);
        }
        if (preferences.getPRE_Video8()) {
            card_8.setBackgroundResource(R.drawable.watched_btn);
        } else {
            card_8.setBackgroundResource(R.drawable.scratch_earn_btn);
        }
        if (preferences.getPRE_Video9()) {
            card_9.setBackgroundResource(R.drawable.watched_btn);
        } else {
            card_9.setBackgroundResource(R.drawable.scratch_earn_btn);
        }
        if (preferences.getPRE_Video10()) {
            card_10.setBackgroundResource(R.drawable.watched_btn);
        } else {
            card_10.setBackgroundResource(R.drawable.scratch_earn_btn);
        }
    }
    /**
     * Reuses the coin-won dialog layout with a fixed prompt text. Confirming dismisses it, starts
     * the loader and loads the ad matching the current click_no. Any exception while building the
     * dialog is printed and the click has no further effect.
     */
    private void showWatchVideoDialog() {
        try {
            final Dialog dialog = new Dialog(ViedoEarnActivity.this);
            dialog.setContentView(R.layout.dialog_won_coin);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            CardView card_ok=dialog.findViewById(R.id.card_ok);
            TextView tv_text_coin=dialog.findViewById(R.id.tv_text_coin);
            tv_text_coin.setText("Watch Video & Win");
            dialog.show();

            card_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    // Started before the ad load so the user sees progress while the ad unit
                    // fetches; every listener path stops it again.
                    progressDialog = Utills.startLoader(context);
                    // Odd cards use the first ad unit, even cards the second
                    if(click_no==1 || click_no==3 || click_no==5 || click_no==7 || click_no==9 ){
                        method_full_add_1();
                    }else  if(click_no==2 || click_no==4 || click_no==6 || click_no==8 || click_no==10 ){
                        method_full_add_2();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs from an ad's close callback after a completed video. It tints the clicked card with
     * colorAccent1 and sets its Preferences flag, so the card stays disabled and is painted as
     * watched on the next onCreate, then pays the coins. A click_no outside 1 to 10 skips the
     * marking but still pays.
     */
    private void method_set_coin() {
        try {
            if (click_no == 1) {
                card_1.setCardBackgroundColor(getResources().getColor(R.color.colorAccent1));
                preferences.setPRE_Video1(true);
            } else if (click_no == 2) {
                card_2.setCardBackgroundColor(getResources().getColor(R.color.colorAccent1));
                preferences.setPRE_Video2(true);
            }else if (click_no == 3) {
                card_3.setCardBackgroundColor(getResources().getColor(R.color.colorAccent1));
                preferences.setPRE_Video3(true);
            }else if (click_no == 4) {
                card_4.setCardBackgroundColor(getResources().getColor(R.color.colorAccent1));
                preferences.setPRE_Video4(true);
            }else if (click_no == 5) {
                card_5.setCardBackgroundColor(getResources().getColor(R.color.colorAccent1));
                preferences.setPRE_Video5(true);
            }else if (click_no == 6) {
                card_6.setCardBackgroundColor(getResources().getColor(R.color.colorAccent1));
                preferences.setPRE_Video6(true);
            }else if (click_no == 7) {
                card_7.setCardBackgroundColor(getResources().getColor(R.color.colorAccent1));
                preferences.setPRE_Video7(true);
            }else if (click_no == 8) {
                card_8.setCardBackgroundColor(getResources().getColor(R.color.colorAccent1));
                preferences.setPRE_Video8(true);
            }else if (click_no == 9) {
                card_9.setCardBackgroundColor(getResources().getColor(R.color.colorAccent1));
                preferences.setPRE_Video9(true);
            }else if (click_no == 10) {
                card_10.setCardBackgroundColor(getResources().getColor(R.color.colorAccent1));
                preferences.setPRE_Video10(true);
            }


            // A uniform index makes a value's chance equal to how often it appears in coinValues.
            // For example, if nextInt returns 0, coinValues[0] is 10 and 10 coins are credited.
            Random rand = new Random();
            int randomIndex = rand.nextInt(coinValues.length);
           int coin = coinValues[randomIndex];
            // Stores the amount under the "Premium" label through DbHelper1, then passes it to
            // PopupRwd as the string extra "info"; a coin of 25 is sent as "25".
            new DbHelper1(ViedoEarnActivity.this).insert_coin("Premium", coin);
            startActivity(new Intent(ViedoEarnActivity.this, PopupRwd.class).putExtra("info", "" + coin));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Checks connectivity each time the screen comes back to the front. When offline it shows a
     * dialog whose close button finishes this activity and the ones below it.
     */
    @Override
    protected void onResume() {
        if (!network_info()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("No internet Connection");
            builder.setMessage("Please turn on internet connection to restart the app");
            builder.setNegativeButton("close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    finish();
                    // finishAffinity also finishes the activities below this one in the task that
                    // share its affinity, so the app closes rather than returning to the previous
                    // screen.
                    finishAffinity();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
        super.onResume();
    }
    /**
     * True while the active network is connected or connecting. No active network at all counts as
     * offline.
     */
    public boolean network_info() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
    /**
     * Releases both ad instances before the activity goes away, so neither holds this activity as
     * its context afterwards.
     */
    @Override
    protected void onDestroy() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        if (rewardedVideoAd2 != null) {
            rewardedVideoAd2.destroy();
            rewardedVideoAd2 = null;
        }
        super.onDestroy();
    }


    /**
     * Loads and shows an ad from the first ad unit, whose id comes from Preferences. An empty id,
     * compared ignoring case, stops the loader and nothing else happens. Otherwise any previous
     * instance is destroyed, a new one is created with a listener, and the ad is shown as soon as
     * it loads.
     */
    private void method_full_add_1() {
        String video_id = preferences.getPRE_KFbVideo1();
        if (video_id.equalsIgnoreCase("") || video_id == "") {
            Utills.stopLoader(progressDialog);
        } else {
            // Destroying the old instance first keeps one live ad per unit when the user opens
            // several odd cards in a row.
            if (rewardedVideoAd != null) rewardedVideoAd.destroy();
            rewardedVideoAd = new RewardedVideoAd(this, video_id);

            RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {
                    Utills.stopLoader(progressDialog);
                    Log.e("failed to load:", "" + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The ad is shown directly on load with no preloading, so a slow load keeps
                    // the loader on screen until this point.
                    rewardedVideoAd.show();
                    Utills.stopLoader(progressDialog);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // A click also stops the loader, so it cannot stay up if the close callback
                    // never runs.
                    Utills.stopLoader(progressDialog);
                    Log.d("onAdClicked", "Rewarded video ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("onLoggingImpression", "Rewarded video ad impression logged!");
                }

                @Override
                public void onRewardedVideoCompleted() {
                    Log.d("complete", "Rewarded video completed!");

                    // The reward is given once the ad is closed
                    is_video1 = true;
                }

                @Override
                public void onRewardedVideoClosed() {
                    Utills.stopLoader(progressDialog);
                    Log.d("Closed", "Rewarded video ad closed!");
                    if (is_video1) {
                        Utills.stopLoader(progressDialog);
                        method_set_coin();
                        is_video1 = false;
                    }
                }
            };

            // The listener is set before loadAd so the load result and the later reward callbacks
            // reach it.
            rewardedVideoAd.setAdListener(rewardedVideoAdListener);
            rewardedVideoAd.loadAd();
        }
    }
    /**
     * Same flow as method_full_add_1 for even cards, but with the second ad unit id,
     * rewardedVideoAd2 and is_video2, so the two units keep separate state while sharing click_no
     * and progressDialog.
     */
    private void method_full_add_2() {
            String video_id = preferences.getPRE_KFbVideo2();
            if (video_id.equalsIgnoreCase("") || video_id == "") {
                Utills.stopLoader(progressDialog);
            } else {
                // Keeps one live instance for the second unit, as in method_full_add_1.
                if (rewardedVideoAd2 != null) rewardedVideoAd2.destroy();
                rewardedVideoAd2 = new RewardedVideoAd(this, video_id);

                RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Utills.stopLoader(progressDialog);
                        Log.e("failed to load:", "" + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Shown at once on load, like the first unit, so the loader stays up until
                        // the ad is ready.
                        rewardedVideoAd2.show();
                        Utills.stopLoader(progressDialog);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Utills.stopLoader(progressDialog);
                        Log.d("onAdClicked", "Rewarded video ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.d("onLoggingImpression", "Rewarded video ad impression logged!");
                    }

                    @Override
                    public void onRewardedVideoCompleted() {
                        Log.d("complete", "Rewarded video completed!");

                        // The reward is given once the ad is closed
                       is_video2 = true;
                    }

                    @Override
                    public void onRewardedVideoClosed() {
                        Utills.stopLoader(progressDialog);
                        Log.d("Closed", "Rewarded video ad closed!");
                        if (is_video2) {
                            Utills.stopLoader(progressDialog);
                            method_set_coin();
                            is_video2 = false;
                        }
                    }
                };

                rewardedVideoAd2.setAdListener(rewardedVideoAdListener);
                rewardedVideoAd2.loadAd();
            }
        }
}
