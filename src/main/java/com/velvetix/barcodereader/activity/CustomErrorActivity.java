/*
 * Crash screen for the CustomActivityOnCrash library. It reads the crash configuration from the
 * launching intent. The user can then restart the app with that configuration, or show the full
 * error details in a text view.
 */
package com.velvetix.barcodereader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.velvetix.barcodereader.R;

import custom_font.MyTextView;

public class CustomErrorActivity extends Activity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_error);

        final MyTextView restartButton = findViewById(R.id.txtRestart);
        final MyTextView detailsButton = findViewById(R.id.txtShowDetails);
        final MyTextView txterror = findViewById(R.id.txterror);

        //Get the config from the intent
        final CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());

        // With no config there is nothing to restart with, so the screen closes before any button
        // is wired.
        if (config == null) {
            //No config - just finish the activity
            finish();
            return;
        }

        restartButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                CustomActivityOnCrash.restartApplication(CustomErrorActivity.this, config);
            }
        });

        detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The details are read from the same intent on each tap and replace whatever the
                // text view held.
                txterror.setText(CustomActivityOnCrash.getAllErrorDetailsFromIntent(CustomErrorActivity.this, getIntent()));
            }
        });
    }
}
