package com.velvetix.barcodereader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.lib.Variables;

/**
 * The launcher: shows the splash for a moment, then the main menu when a token is stored, else
 * the login screen.
 */
public class SplashActivity extends BaseActivity {

    private static final long DELAY_MILLIS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        G.HANDLER.postDelayed(() -> {
            String token = Hawk.get(Variables.TOKEN, "");
            Class<?> next = TextUtils.isEmpty(token) ? LoginActivity.class : MainActivity.class;
            startActivity(new Intent(this, next));
            finish();
        }, DELAY_MILLIS);
    }
}
