/*
 * Stand-in for the Datalogic device SDK (a PDA's scanner, not present here): only the members the
 * app calls.
 */
package com.datalogic.decode;

public interface ReadListener {

    void onRead(DecodeResult result);
}
