/*
 * Stand-in for the Woosim printer SDK (the printer is not present here): only the members the app
 * calls. Turns a bitmap into page-mode raster bytes: ESC W sets the print area, GS v 0 carries the
 * rows, one bit per dot (set = black), most significant bit leftmost.
 */
package com.woosim.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

public class WoosimImage {

    /**
     * The bitmap's top-left part of at most width x height dots, placed at (x, y) of the page.
     * A pixel prints black when it is mostly opaque and darker than mid grey.
     */
    public static byte[] fastPrintBitmap(int x, int y, int width, int height, Bitmap bitmap) {
        int w = Math.min(width, bitmap.getWidth());
        int h = Math.min(height, bitmap.getHeight());
        int bytesPerRow = (w + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream(18 + bytesPerRow * h);

        // ESC W xL xH yL yH dxL dxH dyL dyH: print area in page mode
        out.write(0x1B);
        out.write('W');
        writeShort(out, x);
        writeShort(out, y);
        writeShort(out, bytesPerRow * 8);
        writeShort(out, h);

        // GS v 0 m xL xH yL yH d1...dk: raster bit image, normal size
        out.write(0x1D);
        out.write('v');
        out.write('0');
        out.write(0);
        writeShort(out, bytesPerRow);
        writeShort(out, h);

        int[] row = new int[w];
        for (int r = 0; r < h; r++) {
            bitmap.getPixels(row, 0, w, 0, r, w, 1);
            for (int b = 0; b < bytesPerRow; b++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int column = b * 8 + bit;
                    if (column < w && isBlack(row[column]))
                        value |= 0x80 >> bit;
                }
                out.write(value);
            }
        }
        return out.toByteArray();
    }

    private static boolean isBlack(int pixel) {
        if (Color.alpha(pixel) < 128)
            return false;
        int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        return luminance < 128;
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }
}
