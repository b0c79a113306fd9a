/*
 * Exposes one lazily created, shared instance whose methods other than getInstance are all native,
 * so their work happens outside Java. Every caller goes through getInstance to reach that same
 * object.
 */
package com.bixolon.commonlib.emul.van;

public class Kicc {

    /**
     * Volatile so that a thread skipping the lock in getInstance sees either null or a fully
     * constructed instance.
     */
    private static volatile Kicc vanKicc = null;

    public static Kicc getInstance() {
        if (vanKicc == null) {
            synchronized (Kicc.class) {
                if (vanKicc == null) {
                    vanKicc = new Kicc();
                }
            }
        }
        return vanKicc;
    }

    public native long AddIntegrity();

    public native long AddDeviceInfo();

    public native long AddFallbackTransaction(int _baudrate, int _dataBits);

    public native long AddSecondGenerate(int _isIsam, byte [] recvBuffer, byte [] key, byte [] encType, int encTypeLen);

    public native long AddCancelTransaction();

    public native long AddCreditTransaction(int _wPower, String _szWork);



    public native long PushBack(byte [] _buffer, int _length);

    public native void Pack(int _vanType, int _preType);

    public native int BufferSize();

    public native void BufferClear();

    public native byte[] Buffer();

    public native byte[] PopAll();
}
