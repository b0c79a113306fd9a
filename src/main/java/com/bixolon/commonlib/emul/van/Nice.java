/*
 * Provides a second native interface built the same way: getInstance lazily creates one instance
 * under a class lock, and every other method is native, taking byte arrays, strings and ints and
 * returning long, int, byte[] or nothing.
 */
package com.bixolon.commonlib.emul.van;

public class Nice {

    /**
     * Volatile so the unlocked first check in getInstance sees either null or a fully built
     * object, never a half-built one.
     */
    private static volatile Nice vanNice = null;

    public static Nice getInstance() {
        if (vanNice == null) {
            synchronized (Nice.class) {
                // Checked again under the lock because two threads can both pass the first test;
                // only the first to enter creates the instance.
                if (vanNice == null) {
                    vanNice = new Nice();
                }
            }
        }
        return vanNice;
    }

    public native long AddIntegrity();

    public native long AddDeviceInfo();

    public native long AddReset(int type);

    public native long AddSecondGenerate(byte[] snResp, byte[] pincode, byte[] serialNum, byte[] mechantNum, byte[] txKey);

    public native long AddInitMutualAuth(byte[] buffer);

    public native long AddSafeCardKeyDownload(byte msgType, byte[] clearSessionKey, String termId, byte[] message, byte[] prefix, byte[] plainTxt, byte[] nounce, byte[] authTag);

    public native long AddCompleteMutualAuth(byte[] buffer);

    public native long AddMessageSessionKey(byte[] key);

    public native long AddSafeCardKeySync(byte msgType, String termId);

    public native long AddFallbackTransaction(int baudRate);

    public native long AddCreditTransaction(int wPower, int wAmount, String szWork, byte a);

    public native long PushBack(byte [] _buffer, int _length);

    public native void Pack(int _vanType, int _preType);

    public native int BufferSize();

    public native void BufferClear();

    public native byte[] Buffer();

    public native byte[] PopAll();
}
