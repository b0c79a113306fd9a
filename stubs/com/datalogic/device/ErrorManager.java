/*
 * Stand-in for the Datalogic device SDK (a PDA's scanner, not present here): only the members the
 * app calls. Decides whether SDK calls report errors by throwing.
 */
package com.datalogic.device;

public class ErrorManager {

    private static boolean exceptionsEnabled;

    public static void enableExceptions(boolean enable) {
        exceptionsEnabled = enable;
    }

    /** Read by the stand-in's BarcodeManager. */
    public static boolean areExceptionsEnabled() {
        return exceptionsEnabled;
    }
}
