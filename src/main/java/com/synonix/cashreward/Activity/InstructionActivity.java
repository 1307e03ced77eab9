/*
 * Shows an instruction image for the game named by the "type" extra and closes on a tap. onCreate
 * only inflates the layout and finds the image view; the image and the tap handler are set in
 * onAttachedToWindow, which runs after onCreate, so imageView is already assigned when Picasso
 * loads into it.
 */
package com.synonix.cashreward.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.synonix.cashreward.R;
import com.squareup.picasso.Picasso;

public class InstructionActivity extends AppCompatActivity {

    private ImageView imageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instruction_activity);
        imageView = findViewById(R.id.instruction_text);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getIntent() == null) {
            finish();
            return;
        }
        String type = getIntent().getStringExtra("type");
        if (type == null || type.isEmpty()) {
            finish();
            return;
        }
        // A type other than "scratcher", "wheel" or "offer" loads no image, but the tap handler
        // below is still set, so the screen can be closed.
        switch (type) {
            case "scratcher":
                Picasso.with(this).load(R.drawable.instruction_scratcher).into( imageView );
                break;
            case "wheel":
                Picasso.with(this).load(R.drawable.instruction_wheel).into( imageView );
                break;
            case "offer":
                Picasso.with(this).load(R.drawable.instruction_offer).into( imageView );
                break;
        }

        findViewById(R.id.instruction_holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
