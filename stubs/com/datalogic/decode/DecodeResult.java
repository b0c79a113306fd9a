/*
 * Stand-in for the Datalogic device SDK (a PDA's scanner, not present here): only the members the
 * app calls. One barcode read.
 */
package com.datalogic.decode;

public interface DecodeResult {

    String getText();
}
