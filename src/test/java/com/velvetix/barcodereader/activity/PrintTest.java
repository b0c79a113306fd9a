/*
 * Exercises label printing over a Robolectric Bluetooth setup. Before each test one printer is
 * paired, and whatever the app writes to its RFCOMM socket is piped into sink, where read collects
 * it. Most tests reach PrintActivity through ReaderActivity's product dialog for a barcode fetched
 * from the server, and set the printer model through MyUtils. They then check what is sent: CPCL
 * text for Urovo, a raster page for Woosim, and a bitmap handed to the jpos POSPrinter for
 * Bixolon. One test covers Bluetooth being off or absent.
 */
package com.velvetix.barcodereader.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.orhanobut.hawk.Hawk;
import com.velvetix.barcodereader.AppTestBase;
import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.lib.MyUtils;
import com.velvetix.barcodereader.model.send.Barcode;
import com.velvetix.barcodereader.service.APIService;
import com.velvetix.barcodereader.service.ServiceGenerator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import jpos.POSPrinter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrintTest extends AppTestBase {

    private BluetoothDevice printer;
    private PipedInputStream sink;

    /** One paired printer; what the app writes to its socket collects in sink. */
    @Before
    public void pairPrinter() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The device is made the only bonded one, which the chooser screens below pick at position
        // 0.
        printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("printer");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        // Later checks fetch this device's socket with a null UUID and read its state. They rely
        // on the shadow returning the same socket for the device.
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        // A piped writer blocks once the buffer is full, and nothing reads until the test does. A
        // buffer of 1 << 22 bytes (4 MiB) holds a whole job.
        sink = new PipedInputStream(1 << 22);
        shadowOf(socket).setOutputStream(new PipedOutputStream(sink));
    }

    @Test
    public void labelFromTheProductDialogGoesToThePrinterChosenInSettingsAsCpcl() throws Exception {
        MyUtils.setPrinterModel(MyUtils.PRINTER_UROVO);
        PrintActivity print = openPrintFromProductDialog();
        assertEquals("شیر کم چرب 2% 1001", print.txtName.getText() + " " + print.txtPercent.getText() + " " + print.txtCode.getText());

        print.txtPrint.performClick();
        // With no printer stored yet, the first print opens the printer settings instead of
        // printing.
        Intent settings = shadowOf(print).getNextStartedActivity();
        assertEquals(PrinterSettingsActivity.class.getName(), settings.getComponent().getClassName());
        choosePrinter(settings, "", "");

        print.txtPrint.performClick();
        String toast = print.getString(R.string.print_sent);
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        View label = print.scrollPrint.getChildAt(0);
        String job = new String(read(), StandardCharsets.US_ASCII);
        // The CPCL job starts with the label's height and an EG graphic whose width is rounded up
        // to whole bytes. A 385-pixel-wide label gives (385 + 7) / 8 = 49 bytes per row.
        assertTrue(job.startsWith("! 0 200 200 " + label.getHeight() + " 1\r\nEG "
                + (label.getWidth() + 7) / 8 + " " + label.getHeight() + " 0 0 "));
        assertTrue(job.endsWith("\r\nPRINT\r\n"));
    }

    @Test
    public void woosimModelConnectsToTheStoredPrinterAndSendsThePage() throws Exception {
        MyUtils.setPrinterModel(MyUtils.PRINTER_WOOSIM);
        choosePrinter(new Intent(), "8", ""); // an empty gap field must not stop the label screen opening
        PrintActivity print = openPrintFromProductDialog();

        print.txtPrint.performClick();
        awaitConnected();
        // Runs main-looper tasks posted up to two seconds ahead, so delayed work after the
        // connection is done before sink is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        byte[] sent = read();
        int rows = print.scrollPrint.getChildAt(0).getHeight();
        // 48 bytes per row makes a raster 384 dots wide; the row count is the label view's height.
        assertPage(sent, 48, rows);
    }

    @Test
    public void woosimScreenConnectsToThePickedDeviceAndPrintsTheImage() throws Exception {
        PrintActivityWoosim screen = Robolectric.buildActivity(PrintActivityWoosim.class, new Intent()).setup().get();
        screen.findViewById(R.id.btnShowMenu).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        WoosimDeviceListActivity list = Robolectric.buildActivity(WoosimDeviceListActivity.class, pick).setup().get();
        ListView devices = list.findViewById(R.id.paired_devices);
        // Position 0 is the one paired printer. The result is then handed back to the print screen
        // by hand, because Robolectric does not deliver it.
        devices.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());

        awaitConnected();
        // The page must again be 48 bytes wide and 300 rows tall, which is 2 + 10 + 8 + 14,400 + 1
        // = 14,421 bytes.
        screen.pirntBMPImage(null);
        assertPage(read(), 48, 300);

        // The printer reports a magnetic card it read: the tracks are shown.
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(null);
        // These bytes arrive on the socket's input as if read from the printer. The screen is
        // expected to show T3 as the third track.
        shadowOf(socket).getInputStreamFeeder().write(new byte[]{2, 'M', 1, 'T', '1', 0x1C, 'T', '2', 0x1C, 'T', '3', 3});
        waitUntil(() -> "T3".equals(((TextView) screen.findViewById(R.id.txtTrack3)).getText().toString()));
    }

    @Test
    public void declinedOrMissingBluetoothClosesThePrintScreens() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        MyUtils.setPrinterModel(MyUtils.PRINTER_WOOSIM);
        PrintActivity print = openPrintFromProductDialog();
        // With the adapter off, the screen asks for Bluetooth through an activity for result.
        // Cancelling it must finish the screen.
        shadowOf(print).receiveResult(shadowOf(print).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(print.isFinishing());

        PrintActivityWoosim screen = Robolectric.buildActivity(PrintActivityWoosim.class, new Intent()).setup().get();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());

        // No Bluetooth on the device: Android runs no onStart after a finish in onCreate.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        // Only create runs here, so the finish has to happen in onCreate.
        assertTrue(Robolectric.buildActivity(PrintActivityWoosim.class, new Intent()).create().get().isFinishing());
    }

    @Test
    public void bixolonOpensTheStoredPrinterAndPrintsTheLabel() throws Exception {
        MyUtils.setPrinterModel(MyUtils.PRINTER_BIXOLON);
        PrintActivity print = openPrintFromProductDialog();

        print.txtPrint.performClick();
        Intent settings = shadowOf(print).getNextStartedActivity();
        assertEquals(PrinterBixlonConnectActivity.class.getName(), settings.getComponent().getClassName());
        PrinterBixlonConnectActivity chooser = Robolectric.buildActivity(PrinterBixlonConnectActivity.class, settings).setup().get();
        ((ListView) chooser.findViewById(R.id.listPrinters)).setItemChecked(0, true);
        ((EditText) chooser.findViewById(R.id.edtLogicalName)).setText("SPP-R200III");
        // The stored printer is the checked list row, together with the logical name typed in.
        chooser.findViewById(R.id.btnSave).performClick();

        print.txtPrint.performClick();
        // PrintActivity sets this field once the Bixolon printer is open.
        waitUntil(() -> print.connectedPrinterBixolon);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<Bitmap> printed = POSPrinter.takePrinted();
        assertEquals(1, printed.size());
        View label = print.scrollPrint.getChildAt(0);
        assertEquals(label.getWidth() + "x" + label.getHeight(), printed.get(0).getWidth() + "x" + printed.get(0).getHeight());
    }

    /** A barcode's product from the server in the reader's product dialog; its print opens PrintActivity. */
    private PrintActivity openPrintFromProductDialog() throws Exception {
        // getByBarcode needs the stored token, so the login comes first.
        login();
        Hawk.put("USE_PDA_BARCODE", true);
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class,
                new Intent().putExtra("isReader", true).putExtra("wrhsCode", 1)).setup().get();
        Barcode barcode = new Barcode();
        barcode.setLots_barcode("6260100000011");
        reader.showMessageDialog(await(ServiceGenerator.createService(APIService.class).getByBarcode(barcode)).body().getData());
        // Fragment transactions are committed through the main looper, so the dialog exists only
        // after this idle.
        shadowOf(getMainLooper()).idle();
        // The product dialog is a DialogFragment tagged scan_results. The Intent its print view
        // starts is used to build PrintActivity.
        DialogFragment dialog = (DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("scan_results");
        dialog.getDialog().findViewById(R.id.txtPrint).performClick();
        Intent intent = shadowOf(reader).getNextStartedActivity();
        return Robolectric.buildActivity(PrintActivity.class, intent).setup().get();
    }

    /** Picks the paired printer in PrinterSettingsActivity with the given gaps and saves. */
    private static void choosePrinter(Intent intent, String width, String height) {
        PrinterSettingsActivity chooser = Robolectric.buildActivity(PrinterSettingsActivity.class, intent).setup().get();
        ((ListView) chooser.findViewById(R.id.listPrinters)).setItemChecked(0, true);
        ((EditText) chooser.findViewById(R.id.edtWidth)).setText(width);
        ((EditText) chooser.findViewById(R.id.edtHeight)).setText(height);
        chooser.findViewById(R.id.btnSave).performClick();
        // A finishing chooser shows that the save went through.
        assertTrue(chooser.isFinishing());
    }

    private void awaitConnected() throws Exception {
        waitUntil(this::socketConnected);
        Thread.sleep(200);
    }

    private boolean socketConnected() {
        try {
            return printer.createRfcommSocketToServiceRecord(null).isConnected();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private byte[] read() throws Exception {
        // Takes everything in the pipe at once, and the assertion checks that one read returned
        // all of it. When nothing was sent, the array is empty.
        byte[] bytes = new byte[sink.available()];
        assertEquals(bytes.length, sink.read(bytes));
        return bytes;
    }

    /** Page mode, print area and raster header of rows x bytesPerRow, the rows, then back to standard mode. */
    private static void assertPage(byte[] sent, int bytesPerRow, int rows) {
        // The length is fixed by the layout: 2 + 10 + 8 header bytes, then the raster, then 1
        // closing byte.
        assertEquals(2 + 10 + 8 + bytesPerRow * rows + 1, sent.length);
        // Dot widths and row counts are written low byte first. 48 bytes per row is 384 dots, sent
        // as 0x80 then 0x01, and 300 rows are sent as 0x2C then 0x01.
        assertArrayEquals(new byte[]{0x1B, 0x4C, 0x1B, 'W', 0, 0, 0, 0, (byte) (bytesPerRow * 8), (byte) (bytesPerRow * 8 >> 8),
                        (byte) rows, (byte) (rows >> 8), 0x1D, 'v', '0', 0, (byte) bytesPerRow, 0, (byte) rows, (byte) (rows >> 8)},
                java.util.Arrays.copyOf(sent, 20));
        assertEquals(0x0C, sent[sent.length - 1]);
    }
}
