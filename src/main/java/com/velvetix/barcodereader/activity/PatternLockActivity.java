/*
 * Guards the settings screen behind a drawn pattern. The listener attached in onCreate receives
 * each finished pattern and converts it to a string with PatternLockUtils. It then compares that
 * string with the value from MyUtils.getPattern. A match clears the grid, opens SettingsActivity
 * and finishes this activity. A mismatch shakes the view and resets it half a second later through
 * a posted runnable.
 */
package com.velvetix.barcodereader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.lib.MyUtils;
import com.velvetix.barcodereader.lib.SetActionBar;

import java.util.List;

public class PatternLockActivity extends BaseActivity {
    @BindView(R.id.pattern_lock_view)
    PatternLockView mPatternLockView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created as a field initializer before onCreate; it touches mPatternLockView only inside
     * callbacks, which fire after binding and registration.
     */
    private PatternLockViewListener mPatternLockViewListener = new PatternLockViewListener() {
        @Override
        public void onStarted() {
            Log.d(getClass().getName(), "Pattern drawing started");
        }

        @Override
        public void onProgress(List<PatternLockView.Dot> progressPattern) {
            // the drawn pattern is a secret and is not written to the log
            Log.d(getClass().getName(), "Pattern progress");
        }

        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {
            if (checkTruePattern(PatternLockUtils.patternToString(mPatternLockView, pattern))) {
                mPatternLockView.clearPattern();
                //start setting page
                Intent intent = new Intent(PatternLockActivity.this, SettingsActivity.class);
                startActivity(intent);
                // Finishing removes the lock screen from the back stack, so leaving settings does
                // not land on it again.
                finish();
            } else {//false pattern
                Animation shake = AnimationUtils.loadAnimation(PatternLockActivity.this, R.anim.shaking);
                mPatternLockView.startAnimation(shake);
                // The 500 ms delay keeps the wrong pattern and shake visible briefly before the
                // dots and the animation are reset.
                G.HANDLER.postDelayed(() -> {
                    mPatternLockView.clearPattern();
                    mPatternLockView.clearAnimation();
                }, 500);
            }
        }

        @Override
        public void onCleared() {
            Log.d(getClass().getName(), "Pattern has been cleared");
        }
    };

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_lock);
        ButterKnife.bind(this);
        new SetActionBar(this, toolbar, null);

        mPatternLockView.addPatternLockListener(mPatternLockViewListener);
    }

    public boolean checkTruePattern(String pattern) {
        // Calls equals on the stored pattern string, so only an exact string match unlocks.
        return MyUtils.getPattern().equals(pattern);
    }
}
