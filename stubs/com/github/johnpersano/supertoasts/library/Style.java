/*
 * Stand-in for the SuperToasts 2.x library (not served): only the members lib.ShowMessage calls.
 * Holds how a toast looks.
 */
package com.github.johnpersano.supertoasts.library;

import android.view.Gravity;

public class Style {

    public static final int TYPE_STANDARD = 1;

    public int color = 0xFF607D8B;
    public int duration = 2000;
    public int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public int frame;
    public int animations;
}
