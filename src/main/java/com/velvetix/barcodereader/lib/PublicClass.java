package com.velvetix.barcodereader.lib;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.orhanobut.hawk.Hawk;
import com.velvetix.barcodereader.R;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Label printing in CPCL (the Urovo path): the label bitmap becomes one CPCL job that is sent to
 * the printer stored under "PrinterId" over a Bluetooth serial port socket.
 */
public class PublicClass {

    /** The chosen printer's Bluetooth address, read from Hawk "PrinterId". */
    public static String PrinterId;

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private Activity activity;

    public void SetPublicClass(Activity activity) {
        this.activity = activity;
        PrinterId = Hawk.get(Variables.PRINTER_ID, "");
    }

    /**
     * Prints the bitmap as a 1-bit graphic: widthGap and heightGap move it right and down on the
     * label. Returns the message to show.
     */
    public String PrintBitmapCPCL(Bitmap bitmap, int widthGap, int heightGap) throws IOException {
        if (PrinterId == null || PrinterId.isEmpty()) {
            return activity.getString(R.string.not_connected);
        }
        byte[] job = cpclJob(bitmap, widthGap, heightGap);
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(PrinterId)
                .createRfcommSocketToServiceRecord(SPP_UUID);
        try {
            socket.connect();
            OutputStream output = socket.getOutputStream();
            output.write(job);
            output.flush();
        } finally {
            socket.close();
        }
        return activity.getString(R.string.print_sent);
    }

    /**
     * "! offset 200 200 height 1", then "EG widthBytes height x y hexData", then "PRINT"; a dot
     * prints where the pixel is dark.
     */
    static byte[] cpclJob(Bitmap bitmap, int widthGap, int heightGap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int widthBytes = (width + 7) / 8;
        StringBuilder hex = new StringBuilder(widthBytes * height * 2);
        for (int y = 0; y < height; y++) {
            for (int xByte = 0; xByte < widthBytes; xByte++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = xByte * 8 + bit;
                    if (x < width && isDark(bitmap.getPixel(x, y))) {
                        value |= 0x80 >> bit;
                    }
                }
                hex.append(String.format("%02X", value));
            }
        }
        String text = "! 0 200 200 " + (height + heightGap) + " 1\r\n"
                + "EG " + widthBytes + " " + height + " " + widthGap + " " + heightGap + " " + hex + "\r\n"
                + "PRINT\r\n";
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static boolean isDark(int pixel) {
        if (Color.alpha(pixel) < 128) return false;
        int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        return luminance < 128;
    }
}
