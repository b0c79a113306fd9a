/*
 * Stand-in for the SuperToasts 2.x library (not served): only the members lib.ShowMessage calls.
 * Keeps track of the toasts on screen so that they can all be cancelled.
 */
package com.github.johnpersano.supertoasts.library;

import java.util.ArrayList;
import java.util.List;

public class SuperToast {

    static final List<SuperActivityToast> SHOWING = new ArrayList<>();

    public static void cancelAllSuperToasts() {
        for (SuperActivityToast toast : new ArrayList<>(SHOWING)) {
            toast.dismiss();
        }
    }
}
