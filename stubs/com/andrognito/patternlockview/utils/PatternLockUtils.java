/*
 * Stand-in for the PatternLockView library (not served): only the members the app calls.
 */
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PatternLockUtils {

    /** Each dot's id (row * 3 + column) in drawing order, e.g. "0124". */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        if (pattern == null)
            return "";
        StringBuilder builder = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            builder.append(dot.getId());
        }
        return builder.toString();
    }
}
