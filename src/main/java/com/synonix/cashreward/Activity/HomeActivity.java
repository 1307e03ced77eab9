/*
 * Wires the home layout to the app's screens. Each of six controls gets a click listener that
 * starts a plain Intent for its screen. The help control's Intent also carries the type extra
 * "offer". A native ad is then loaded into the home_native container.
 */
package com.synonix.cashreward.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.synonix.cashreward.History_Activity;
import com.synonix.cashreward.R;
import com.synonix.cashreward.Utill.Utills;

/**
 * The hub that SplashActivity opens: one control for each screen of the app, the "offer" help and
 * the home native ad.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        open(R.id.home_wheel, WheelActivity.class);
        open(R.id.home_scratch, ScratcherActivity.class);
        open(R.id.home_tripler, TriplerActivity.class);
        open(R.id.home_video, ViedoEarnActivity.class);
        open(R.id.home_withdraw, WithDrawActivity.class);
        open(R.id.home_history, History_Activity.class);
        open(R.id.home_help, new Intent(this, InstructionActivity.class).putExtra("type", "offer"));
        Utills.loadNativeFb(this, findViewById(R.id.home_native), 0);
    }

    /**
     * Wraps the screen class in an explicit Intent and passes it to the Intent overload, so every
     * control gets the same kind of listener.
     */
    private void open(int id, Class<?> screen) {
        open(id, new Intent(this, screen));
    }

    /**
     * The Intent is built once in onCreate and the same instance is started on every click. If the
     * id is absent from activity_home, findViewById returns null and setOnClickListener throws.
     */
    private void open(int id, final Intent intent) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }
}
