/*
 * Stand-in for the Datalogic device SDK (a PDA's scanner, not present here): only the members the
 * app calls, plus read(text), which stands for the scanner engine reading a label.
 * startDecode arms the scanner; a read while armed goes to every registered ReadListener and ends
 * that decode, as one trigger pull reads one label.
 */
package com.datalogic.decode;

import com.datalogic.device.ErrorManager;

import java.util.ArrayList;
import java.util.List;

public class BarcodeManager {

    public static final int SUCCESS = 0;
    public static final int ERROR = -1;

    private final List<ReadListener> listeners = new ArrayList<>();
    private boolean decoding;

    public int addReadListener(ReadListener listener) throws DecodeException {
        if (listener == null)
            return fail("listener is null");
        if (!listeners.contains(listener))
            listeners.add(listener);
        return SUCCESS;
    }

    public int removeReadListener(ReadListener listener) throws DecodeException {
        if (!listeners.remove(listener))
            return fail("listener is not registered");
        return SUCCESS;
    }

    public int startDecode() {
        decoding = true;
        return SUCCESS;
    }

    public int stopDecode() {
        decoding = false;
        return SUCCESS;
    }

    /**
     * The scanner engine read a label with this text. Delivered only while a decode is running;
     * returns whether it was delivered.
     */
    public boolean read(final String text) {
        if (!decoding)
            return false;
        decoding = false;
        DecodeResult result = () -> text;
        for (ReadListener listener : new ArrayList<>(listeners)) {
            listener.onRead(result);
        }
        return true;
    }

    private int fail(String message) throws DecodeException {
        if (ErrorManager.areExceptionsEnabled())
            throw new DecodeException(message);
        return ERROR;
    }
}
