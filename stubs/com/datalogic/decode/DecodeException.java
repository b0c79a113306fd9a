/*
 * Stand-in for the Datalogic device SDK (a PDA's scanner, not present here): only the members the
 * app calls.
 */
package com.datalogic.decode;

public class DecodeException extends Exception {

    public DecodeException(String message) {
        super(message);
    }
}
