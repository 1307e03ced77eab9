/*
 * Displays the "title" and "info" extras and reports result code 9 to its caller. A touch on the
 * layout closes it only once a second has passed since onCreate.
 */
package com.synonix.cashreward;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.synonix.cashreward.Activity.BaseActivity;

public class Popup extends BaseActivity {


    private long time = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(9);
        // Example: created at time t, a touch at t+500 ms is ignored and one at t+1200 ms
        // finishes.
        time = System.currentTimeMillis();
        try {
            // With no extras, getExtras returns null, the next line throws, and the catch finishes
            // the popup.
            Bundle extras = getIntent().getExtras();
            String title = extras.getString("title");
            setContentView(R.layout.popup);
            TextView titletext = findViewById(R.id.popup_title);
            if (title != null)
                titletext.setText(title);
            TextView textView = findViewById(R.id.popup_details);
            textView.setText("" + extras.getString("info"));
            findViewById(R.id.popop_layout).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (time + 1000 < System.currentTimeMillis()) finish();
                    return false;
                }
            });
        } catch (Exception e) {
            finish();
        }


    }


}
