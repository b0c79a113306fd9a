/*
 * Stand-in for the Woosim printer SDK (the printer is not present here): only the members the app
 * calls. Builds ESC/POS page-mode command bytes.
 */
package com.woosim.printer;

public class WoosimCmd {

    /** ESC L: select page mode; later print data goes into the page buffer. */
    public static byte[] setPageMode() {
        return new byte[]{0x1B, 0x4C};
    }

    /** FF: in page mode, print the page buffer and return to standard mode. */
    public static byte[] PM_setStdMode() {
        return new byte[]{0x0C};
    }
}
