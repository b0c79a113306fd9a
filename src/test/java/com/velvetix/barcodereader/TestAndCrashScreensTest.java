/*
 * Checks two small screens under Robolectric. TestActivity's add button puts the sum of its two
 * number fields in txtResult, or shows a toast when one field is blank. The crash screen named by
 * the CustomActivityOnCrash config is opened with the extras that library passes and must show the
 * stack trace.
 */
package com.velvetix.barcodereader;

import android.content.Intent;
import android.widget.TextView;

import com.velvetix.barcodereader.activity.CustomErrorActivity;
import com.velvetix.barcodereader.activity.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TestAndCrashScreensTest {

    @Test
    public void testActivityAddsTheTwoFields() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        ((TextView) activity.findViewById(R.id.txtNumber1)).setText("2");
        ((TextView) activity.findViewById(R.id.txtNumber2)).setText("3.5");
        // 2 plus 3.5 must show as 5.5, so a decimal in either field is accepted.
        activity.findViewById(R.id.btnAdd).performClick();
        assertEquals("5.5", ((TextView) activity.findViewById(R.id.txtResult)).getText().toString());

        ((TextView) activity.findViewById(R.id.txtNumber2)).setText("");
        // With the second field blank no sum is shown; the latest toast must carry the prompt
        // instead.
        activity.findViewById(R.id.btnAdd).performClick();
        assertEquals("لطفا دو عدد وارد کنید", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void crashScreenIsTheConfiguredErrorActivityAndShowsTheDetails() {
        CaocConfig config = CustomActivityOnCrash.getConfig();
        // The config read here is the one the application installed when it started, so this fails
        // if the error activity is not registered there.
        assertEquals(CustomErrorActivity.class, config.getErrorActivityClass());

        Intent intent = new Intent().putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", config)
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.IllegalStateException: boom");
        CustomErrorActivity activity = Robolectric.buildActivity(CustomErrorActivity.class, intent).setup().get();
        // The stack trace is expected in txterror once the details link has been clicked.
        activity.findViewById(R.id.txtShowDetails).performClick();
        assertTrue(((TextView) activity.findViewById(R.id.txterror)).getText().toString().contains("boom"));
    }
}
