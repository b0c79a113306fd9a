/*
 * Tests the settings lock. The first visit to settings asks for a pattern drawn twice. Later
 * visits open PatternLockActivity, which lets the stored pattern through to SettingsActivity and
 * rejects another. A second test checks that SettingsActivity's switches and printer radio are
 * stored as soon as they change. Patterns are drawn by dispatching synthetic touch events to the
 * PatternLockView.
 */
package com.velvetix.barcodereader.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.PatternLockView;
import com.velvetix.barcodereader.AppTestBase;
import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.lib.MyUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static com.velvetix.barcodereader.activity.StartLoginMenuSyncTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings behind a pattern. */
public class PatternSettingsTest extends AppTestBase {

    /** Draws across the given cells (row * 3 + column) with one finger. */
    private static void draw(PatternLockView view, int... cells) {
        // All events share one timestamp. The view gets a down, then moves, then an up at the last
        // point, like a single finger stroke.
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // This is the cell's centre: column c sits at (2c + 1)/6 of the width and row r at (2r
            // + 1)/6 of the height. Cell 5 (row 1, column 2) is touched at 5/6 of the width and
            // half the height.
            float x = view.getWidth() * (cells[i] % 3 * 2 + 1) / 6f;
            float y = view.getHeight() * (cells[i] / 3 * 2 + 1) / 6f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
            if (i == cells.length - 1)
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    @Test
    public void patternSetTwiceThenOnlyTheRightOneOpensSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu starts SyncActivity when it opens. That start is checked first, so the next
        // start read is the one from the settings tile.
        next(main, SyncActivity.class);
        main.findViewById(R.id.lnrSettings).performClick();
        SetPatternActivity set = next(main, SetPatternActivity.class);
        draw(set.mPatternLockView, 0, 1, 2, 5);
        draw(set.mPatternLockView, 0, 1, 2);
        // Drawing 0,1,2 against the first 0,1,2,5 is a mismatch, so the message is shown and
        // submit stays hidden.
        assertTrue(shownMessages(set).contains("تکرار الگو اشتباه می باشد"));
        assertEquals(View.GONE, set.txtSubmit.getVisibility());
        draw(set.mPatternLockView, 0, 1, 2, 5);
        set.txtSubmit.performClick();
        // The stored pattern is the cell numbers joined as digits.
        assertEquals("0125", MyUtils.getPattern());
        next(set, SettingsActivity.class);

        main.findViewById(R.id.lnrSettings).performClick();
        PatternLockActivity lock = next(main, PatternLockActivity.class);
        draw(lock.mPatternLockView, 3, 4, 5);
        // A wrong pattern sets an animation on the view and starts no screen.
        assertNotNull(lock.mPatternLockView.getAnimation());
        assertNull(shadowOf(lock).getNextStartedActivity());
        draw(lock.mPatternLockView, 0, 1, 2, 5);
        next(lock, SettingsActivity.class);
        assertTrue(lock.isFinishing());
        for (ShadowLog.LogItem log : ShadowLog.getLogs())
            assertFalse("the pattern is logged: " + log.msg, log.msg.contains("0125"));
    }

    @Test
    public void settingsSwitchesAndPrinterModelAreSavedAtOnce() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The option is off before any click, so the click below turns it on.
        assertFalse(MyUtils.usePdaReader());
        settings.switchUseBarcodeReader.performClick();
        settings.switchUpdateFirstOpenApp.performClick();
        settings.radioBixolon.performClick();
        assertTrue(MyUtils.usePdaReader());
        assertFalse(MyUtils.showUpdateFirstApp());
        assertEquals(MyUtils.PRINTER_BIXOLON, MyUtils.getPrinterModel());

        // A fresh screen reads the stored values back without any save step.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(again.switchUseBarcodeReader.isChecked());
        assertTrue(again.radioBixolon.isChecked());
        again.txtSettingsWoosim.performClick();
        next(again, PrinterSettingsActivity.class);
        again.txtSettingsBixolon.performClick();
        next(again, PrinterBixlonConnectActivity.class);
    }
}
