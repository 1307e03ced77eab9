/*
 * Shows the stored coin total with its rupee value and checks a withdrawal request against it. The
 * total is read once from DbHelper1 in onCreate and converted at 500 rupees per 20000 coins, the
 * same rate the coin field's watcher uses to show a live value as the user types. The withdraw
 * button requires both fields to be filled and the amount to be no more than the balance and at
 * least 20000, then shows the matching toast. onResume shows the same no-connection dialog as the
 * wheel screen.
 */
package com.synonix.cashreward.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.synonix.cashreward.R;
import com.synonix.cashreward.Utill.DbHelper1;
import com.synonix.cashreward.Utill.Preferences;
import com.synonix.cashreward.Utill.Utills;

public class WithDrawActivity extends AppCompatActivity {
    public RadioGroup radio;
    public CardView withdraw;
    public String total_coin;
    /**
     * Stays 0.0 when the database total is null or cannot be parsed, and then every positive
     * amount fails the balance check.
     */
    public Double balance = 0.0;
    public EditText coin,number;
    public TextView rupee;
    Preferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        preferences = new Preferences(WithDrawActivity.this);

        Utills.FullScreenAdLoadFb(WithDrawActivity.this, Utills.startLoader(WithDrawActivity.this), 4);
        Utills.bannerAdLoadFacebook(this, findViewById(R.id.ll_banner));

        radio = findViewById(R.id.radio);
        coin = findViewById(R.id.coin);
        rupee = findViewById(R.id.rupee);
        withdraw = findViewById(R.id.withdraw);
        number = findViewById(R.id.number);

        TextView rupee1 = findViewById(R.id.rupee1);
        TextView coin1 = findViewById(R.id.coin1);

        DbHelper1 db = new DbHelper1(this);
        try {
            // Any exception while reading or parsing the total is printed and both labels keep
            // their layout text.
            total_coin = db.total_coin();
            if (total_coin != null) {
                balance = Double.valueOf(total_coin);

                coin1.setText(total_coin);

                // 20000 coins are worth 500 rupees
                Double convertRupee = (balance * 500) / 20000;

                coin1.setText(total_coin);
                rupee1.setText("" + convertRupee);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Each empty field gets its own error, so both can be flagged at once.
                    if (coin.getText().toString().equals("") || number.getText().toString().equals("")){
                        if (coin.getText().toString().equals("")){
                            coin.setError("Please Enter Coin Amount");
                        }
                        if (number.getText().toString().equals("")){
                            number.setError("Please Enter Mobile Number");
                        }
                    }
                    else {
                        // Text that is not a number throws here; the catch below only prints it,
                        // so the user sees no message.
                        double amount = Double.parseDouble(coin.getText().toString());

                        // The balance check comes before the minimum, so with a balance of 5000 an
                        // entry of 10000 reports the low balance, not the 20000 minimum.
                        if (amount > balance) {
                            Toast.makeText(WithDrawActivity.this, "Your balance is less than the value entered", Toast.LENGTH_SHORT).show();
                        } else if (amount < 20000) {
                            Toast.makeText(WithDrawActivity.this, "Minimum Transfer Coin Limit Is 20000", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(WithDrawActivity.this, "Your Transaction Successfully. Payment Transfer in 72 Hour.", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
        coin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {

                    // Runs on every keystroke; empty or non-numeric text throws, and the catch
                    // shows "0" but leaves the previous colour.
                    Double finalvalue = Double.valueOf(String.valueOf(s)) * 500;
                    Double finalvalue1 = finalvalue / 20000;
                    rupee.setText("" + finalvalue1);
                    String fvalue;
                    // 500 rupees equals the 20000-coin minimum, so green marks an amount that
                    // meets it; 19999 coins give 499.975 and stay red.
                    if (finalvalue1 >= 500)
                        fvalue = "#FF4CAF50";
                    else fvalue = "#FF0000";

                    rupee.setTextColor(Color.parseColor(fvalue));


                } catch (Exception e) {
                    rupee.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onResume() {
        if (!network_info()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(WithDrawActivity.this);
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
     * Same check as the wheel screen: false with no active network, otherwise whether it is
     * connected or connecting.
     */
    public boolean network_info() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
