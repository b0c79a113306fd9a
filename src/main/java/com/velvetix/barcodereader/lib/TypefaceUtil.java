/*
 * Uses reflection to replace a static Typeface field, named by defaultFontStyle, with a font
 * loaded from the app's assets. The style of the passed typeface decides whether regularFont or
 * boldFont is loaded.
 */
package com.velvetix.barcodereader.lib;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces a default Typeface field with a font loaded from assets.
 */
public class TypefaceUtil {
    public static void overrideFont(Typeface typeface, Context context, String defaultFontStyle,
                                    String
                                            regularFont, String boldFont) {
        // A missing asset, an unknown field name, a null typeface or denied access is caught and
        // ignored, leaving the field unchanged.
        try {
            // Only NORMAL and BOLD are handled; ITALIC and BOLD_ITALIC match no case and change
            // nothing.
            switch (typeface.getStyle()) {
                case Typeface.NORMAL:

                    Typeface regular = Typeface.createFromAsset(context.getAssets(),
                            regularFont);
                    Field staticField = Typeface.class.getDeclaredField(defaultFontStyle);
                    // setAccessible lets a non-public field be written, and set(null, ...) works
                    // because the field is static.
                    staticField.setAccessible(true);
                    staticField.set(null, regular);
                    break;
                case Typeface.BOLD:
                    Typeface bold = Typeface.createFromAsset(context.getAssets(),
                            boldFont);
                    Field BoldField = Typeface.class.getDeclaredField(defaultFontStyle);
                    BoldField.setAccessible(true);
                    BoldField.set(null, bold);
                    break;

            }
        } catch (Exception ignored) {
        }
    }

}
