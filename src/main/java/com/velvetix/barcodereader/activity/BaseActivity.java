package com.velvetix.barcodereader.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.velvetix.barcodereader.lib.G;

/**
 * The screens' base: the screen in front is the one G's messages are shown on.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        G.setCurrentActivity(this);
    }
}
