package com.velvetix.barcodereader.activity;

import android.app.Activity;
import android.content.Intent;

import com.velvetix.barcodereader.AppTestBase;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.model.BarcodeResultData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import me.dm7.barcodescanner.zbar.Result;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plainly on the JVM the screen cannot start: ZBarScannerView's static initializer calls
 * System.loadLibrary("iconv") and throws UnsatisfiedLinkError. Robolectric's instrumentation of
 * the ZBar packages skips that call and stubs ZBar's native methods, so the screen and its camera
 * run; decoding a frame stays out of reach, so the scan is handed in as a Result.
 */
@Config(instrumentedPackages = {"me.dm7.barcodescanner", "net.sourceforge.zbar"})
public class BarcodeReaderActivityTest extends AppTestBase {

    @Test
    public void scannedProductIsHandedBackToTheCaller() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BarcodeReaderActivity.class).putExtra("wrhsCode", 1);
        BarcodeReaderActivity reader = Robolectric.buildActivity(BarcodeReaderActivity.class, intent).setup().get();
        Result scan = new Result();
        scan.setContents("6260100000035");
        reader.handleResult(scan);
        waitUntil(reader::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());
        BarcodeResultData product = G.stringToClass(shadowOf(reader).getResultIntent().getStringExtra("BarCode"), BarcodeResultData.class);
        assertEquals(1002, (int) product.getLots_LCode());
        assertEquals(8, product.getLots_CountG(), 0);
        assertEquals(1, shadowOf(reader).getResultIntent().getIntExtra("wrhsCode", 0));
    }
}
