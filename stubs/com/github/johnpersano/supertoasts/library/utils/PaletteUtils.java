/*
 * Stand-in for the SuperToasts 2.x library (not served): only the members lib.ShowMessage calls.
 */
package com.github.johnpersano.supertoasts.library.utils;

import android.graphics.Color;

public class PaletteUtils {

    /** An opaque colour from its hex digits, e.g. "607D8B". */
    public static int getSolidColor(String hex) {
        return Color.parseColor("#" + hex);
    }
}
