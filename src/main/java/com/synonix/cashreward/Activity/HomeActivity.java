package com.synonix.cashreward.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.synonix.cashreward.History_Activity;
import com.synonix.cashreward.R;

/**
 * The hub that SplashActivity opens: one control for each screen of the app.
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
    }

    private void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, screen));
            }
        });
    }
}
