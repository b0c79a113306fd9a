/*
 * Shows short on-screen messages with the SuperToasts library on top of G.getCurrentActivity().
 * Each method posts its work to G.HANDLER and cancels every visible SuperToast first, so a new
 * message replaces the previous one instead of queueing behind it.
 */
package com.velvetix.barcodereader.lib;

import android.view.Gravity;

import com.github.johnpersano.supertoasts.library.Style;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.github.johnpersano.supertoasts.library.SuperToast;
import com.github.johnpersano.supertoasts.library.utils.PaletteUtils;

public class ShowMessage {

    public static void show(String Message) {

        // The toast is built when the post runs, so the current activity is read at that moment,
        // not when show is called.
        G.HANDLER.post(() -> {
            SuperToast.cancelAllSuperToasts();
            SuperActivityToast.create(G.getCurrentActivity(), new Style(), Style.TYPE_STANDARD)
                    .setText(Message)
                    .setDuration(3500)
                    .setFrame(1)
                    .setColor(PaletteUtils.getSolidColor("607D8B"))
                    .setAnimations(4)
                    .show();
        });


    }

    public static void show(String Message, int duration) {

        G.HANDLER.post(() -> {
            SuperToast.cancelAllSuperToasts();
            SuperActivityToast.create(G.getCurrentActivity(), new Style(), Style.TYPE_STANDARD)
                    .setText(Message)
                    .setDuration(duration)
                    .setFrame(1)
                    .setColor(PaletteUtils.getSolidColor("607D8B"))
                    .setAnimations(4)
                    .show();
        });


    }

    public static void showCenter(String Message) {

        G.HANDLER.post(() -> {
            SuperToast.cancelAllSuperToasts();
            SuperActivityToast.create(G.getCurrentActivity(), new Style(), Style.TYPE_STANDARD)
                    .setText(Message)
                    .setGravity(Gravity.CENTER)
                    .setFrame(1)
                    .setColor(PaletteUtils.getSolidColor("607D8B"))
                    .setAnimations(4)
                    .show();
        });


    }
}
