/*
 * Shows the coins earned from each reward source by reading ledger totals from DbHelper1 for
 * "Scratch", "Tripler", "Premium" and "Spin". Extending BaseActivity keeps the screen in immersive
 * mode, and onResume applies the same connectivity gate as ScratcherActivity.
 */
package com.synonix.cashreward;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.synonix.cashreward.Activity.BaseActivity;
import com.synonix.cashreward.Utill.DbHelper1;

public class History_Activity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.history);
            TextView premium = findViewById(R.id.tv_premium);
            TextView tripler = findViewById(R.id.tv_tripler);
            TextView wheel = findViewById(R.id.tv_wheel);
            TextView scratch = findViewById(R.id.tv_scratch);
            DbHelper1 db = new DbHelper1(this);
            // The inner catch only prints a failed query and leaves the labels as the layout set
            // them; the outer catch finishes the screen only when layout setup itself throws.
            try {
                String scratch_Total = db.total_coin_of("Scratch");
                String tripler_Total = db.total_coin_of("Tripler");
                String premium_Total = db.total_coin_of("Premium");
                // The "Spin" total is shown in the wheel label.
                String spin_Total = db.total_coin_of("Spin");
                // Each null total is shown as "0" rather than left blank.
                if (scratch_Total != null) {
                    scratch.setText(scratch_Total);
                } else {
                    scratch.setText("0");
                }
                if (tripler_Total != null) {
                    tripler.setText(tripler_Total);
                } else {
                    tripler.setText("0");
                }
                if (premium_Total != null) {
                    premium.setText(premium_Total);
                } else {
                    premium.setText("0");
                }
                if (spin_Total != null) {
                    wheel.setText(spin_Total);
                } else {
                    wheel.setText("0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            finish();
        }

    }

    @Override
    protected void onResume() {
        // With no active or connecting network, the close button finishes this activity and the
        // rest of its task through finishAffinity; otherwise only super.onResume runs.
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
     * getActiveNetworkInfo returns null when no network is active, which counts as offline here.
     */
    public boolean network_info() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
