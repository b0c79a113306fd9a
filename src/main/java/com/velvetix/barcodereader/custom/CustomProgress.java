package com.velvetix.barcodereader.custom;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The wait dialog the screens show during a request: new CustomProgress(activity) shows it and
 * CustomProgress.stop() closes it. One is shown at a time; a new one replaces the last.
 */
public class CustomProgress {

    private static Dialog dialog;

    public CustomProgress(Activity activity) {
        stop();
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(activity));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    public static void stop() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
