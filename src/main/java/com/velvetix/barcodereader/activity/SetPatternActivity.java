/*
 * Lets the user draw an unlock pattern twice and stores it once the two drawings match. onCreate
 * binds the views and registers mPatternLockViewListener. That listener's onComplete keeps the
 * first drawing in patternFirst and checks each later drawing against it, with count telling the
 * two phases apart. A match hides the lock view and shows the submit text. Its click hands
 * patternFirst to savePattern and moves on to SettingsActivity.
 */
package com.velvetix.barcodereader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.lib.MyUtils;
import com.velvetix.barcodereader.lib.SetActionBar;
import com.velvetix.barcodereader.lib.ShowMessage;

import custom_font.MyTextView;

import java.util.List;

public class SetPatternActivity extends BaseActivity {

    /**
     * String form of the first completed drawing. It is set once, while count is 1, and read by
     * the comparison and by the submit click.
     */
    String patternFirst;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pattern_lock_view)
    PatternLockView mPatternLockView;
    @BindView(R.id.txtTitleSetPattern)
    MyTextView txtTitleSetPattern;
    @BindView(R.id.txtTryAgain)
    MyTextView txtTryAgain;
    @BindView(R.id.txtSubmit)
    MyTextView txtSubmit;

    /**
     * Drawing phase, 1 until the first drawing completes. It is raised only once, so from the
     * second drawing on it stays at 2 and every drawing is compared with patternFirst.
     */
    int count = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pattern);
        // Binding has to run before the next lines, because they use the toolbar and lock view
        // fields.
        ButterKnife.bind(SetPatternActivity.this);
        new SetActionBar(SetPatternActivity.this, toolbar, null);
        mPatternLockView.addPatternLockListener(mPatternLockViewListener);
        mPatternLockView.setInputEnabled(true);
        mPatternLockView.setTactileFeedbackEnabled(true);
        // Saves the confirmed pattern, opens the settings screen and finishes this one, so Back
        // does not return here.
        txtSubmit.setOnClickListener(view -> {
            savePattern(patternFirst);
            startActivity(new Intent(SetPatternActivity.this,SettingsActivity.class));
            finish();
        });
    }



    private PatternLockViewListener mPatternLockViewListener = new PatternLockViewListener() {
        @Override
        public void onStarted() {
            // getClass() here is the anonymous listener class, not the activity, so that is the
            // log tag.
            Log.d(getClass().getName(), "Pattern drawing started");
        }
        @Override
        public void onProgress(List<PatternLockView.Dot> progressPattern) {
            // the drawn pattern is a secret and is not written to the log
            Log.d(getClass().getName(), "Pattern progress");


        }
        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {

            if(count == 1){
                count++;
                patternFirst = PatternLockUtils.patternToString(mPatternLockView, pattern);
                ShowMessage.show("لطفا الگو خود را برای تایید دوباره رسم کنید");
                txtTitleSetPattern.setText("لطفا الگو خود را برای تایید دوباره رسم کنید");
                mPatternLockView.clearPattern();
            }else if(count > 1){

                // patternToString turns the dot list into a string, so two drawings through the
                // same dots in the same order compare equal.
                if(patternFirst.equals(PatternLockUtils.patternToString(mPatternLockView, pattern))){
                    txtSubmit.setVisibility(View.VISIBLE);
                    txtTryAgain.setVisibility(View.GONE);
                    mPatternLockView.setVisibility(View.GONE);
                    txtTitleSetPattern.setText("الگو تایید شد،لطفا برای ذخیره الگو ثبت را بزنید");
                }else{
                    ShowMessage.show("تکرار الگو اشتباه می باشد");
                    txtTitleSetPattern.setText("تکرار الگو اشتباه می باشد");
                }
                // Cleared after either outcome. After a mismatch the lock view stays visible for
                // another try against the same first pattern.
                mPatternLockView.clearPattern();



            }
        }
        @Override
        public void onCleared() {
            Log.d(getClass().getName(), "Pattern has been cleared");
        }
    };

    public void savePattern(String pattern){
        MyUtils.setPattern(pattern);
    }
}
