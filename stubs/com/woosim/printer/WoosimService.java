/*
 * Stand-in for the Woosim printer SDK (the printer is not present here): only the members the app
 * calls. Parses the printer's replies out of the bytes it sends and posts each to the handler as
 * what = 100 with arg1 = the reply kind:
 *   0  serial number:  STX 'S' <serial bytes> ETX          -> obj = ByteBuffer of the serial
 *   2  magnetic card:  STX 'M' <status> <t1> FS <t2> FS <t3> ETX
 *                      -> arg2 = status (0 = read failed), obj = byte[3][] tracks (null when empty)
 * Replies may arrive split over several reads; bytes outside a reply are skipped.
 */
package com.woosim.printer;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class WoosimService {

    public static final int MESSAGE_PRINTER = 100;
    public static final int SERIAL_NUMBER = 0;
    public static final int MSR = 2;

    private static final int STX = 0x02;
    private static final int ETX = 0x03;
    private static final int FS = 0x1C;

    private final Handler handler;
    private final ByteArrayOutputStream reply = new ByteArrayOutputStream();
    private boolean inReply;

    public WoosimService(Handler handler) {
        this.handler = handler;
    }

    /** Takes the first length bytes of data as received from the printer. */
    public void processRcvData(byte[] data, int length) {
        for (int i = 0; i < length; i++) {
            int b = data[i] & 0xFF;
            if (b == STX) {
                inReply = true;
                reply.reset();
            } else if (inReply && b == ETX) {
                inReply = false;
                dispatch(reply.toByteArray());
            } else if (inReply) {
                reply.write(b);
            }
        }
    }

    private void dispatch(byte[] body) {
        if (body.length == 0)
            return;
        if (body[0] == 'S') {
            handler.obtainMessage(MESSAGE_PRINTER, SERIAL_NUMBER, 0,
                    ByteBuffer.wrap(Arrays.copyOfRange(body, 1, body.length))).sendToTarget();
        } else if (body[0] == 'M' && body.length >= 2) {
            int status = body[1];
            byte[][] tracks = new byte[3][];
            int track = 0;
            int start = 2;
            for (int i = 2; i <= body.length && track < 3; i++) {
                if (i == body.length || body[i] == FS) {
                    tracks[track++] = i > start ? Arrays.copyOfRange(body, start, i) : null;
                    start = i + 1;
                }
            }
            handler.obtainMessage(MESSAGE_PRINTER, MSR, status, tracks).sendToTarget();
        }
    }
}
