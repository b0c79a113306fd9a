/*
 * Shows a price label for one scanned item and prints a snapshot of it on whichever printer model
 * MyUtils.getPrinterModel() reports. onCreate fills the label from the "Data" extra and prepares
 * the CPCL print runnable. A click on txtPrint dispatches by model. Woosim: the Bluetooth service
 * is built in onStart or onActivityResult, connects to the saved PrinterId, and gets the
 * rasterised bitmap through sendData. Bixolon: PrinterHelper is opened on a background thread
 * before printImage. Urovo: runnablePrint sends the bitmap through PublicClass on a worker thread,
 * using the gap values read from Hawk.
 */
package com.velvetix.barcodereader.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.custom.CustomProgress;
import com.velvetix.barcodereader.custom.PersianDate;
import com.velvetix.barcodereader.custom.PersianDateFormat;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.lib.MyUtils;
import com.velvetix.barcodereader.lib.PrinterHelper;
import com.velvetix.barcodereader.lib.PublicClass;
import com.velvetix.barcodereader.lib.SetActionBar;
import com.velvetix.barcodereader.lib.ShowMessage;
import com.velvetix.barcodereader.model.BarcodeResultData;
import com.velvetix.barcodereader.woosim.BluetoothPrintService;
import com.orhanobut.hawk.Hawk;
import com.woosim.printer.WoosimCmd;
import com.woosim.printer.WoosimImage;
import com.woosim.printer.WoosimService;

import java.io.IOException;
import java.text.MessageFormat;

@SuppressWarnings("deprecation,unused")
public class PrintActivity extends BaseActivity {

    /**
     * Starts as an empty object and is replaced by the parsed extra only when "Data" is non-empty.
     */
    BarcodeResultData barcodeResultData;

    public static final int MESSAGE_DEVICE_NAME = 1;
    /**
     * The only code mHandler turns into a toast; the string resource id is read from the bundle
     * under TOAST.
     */
    public static final int MESSAGE_TOAST = 2;
    public static final int MESSAGE_READ = 3;
    private static final int REQUEST_CONNECT_DEVICE_SECURE = 1;
    /**
     * Request code for the enable-Bluetooth prompt started in onStart and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_ENABLE_BT = 3;
    /**
     * Key names received from the BluetoothService Handler
     */
    public static final String TOAST = "toast";
    /**
     * Used both as the on-screen width of scrollPrint for Woosim and as the raster width passed to
     * WoosimImage, so the preview and the printed image share one width.
     */
    private int _2INCH = 384;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtPrice)
    TextView txtPrice;
    @BindView(R.id.txtPrice2)
    TextView txtPrice2;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtCode)
    TextView txtCode;
    @BindView(R.id.txtPercent)
    TextView txtPercent;
    @BindView(R.id.scrollPrint)
    ScrollView scrollPrint;
    @BindView(R.id.txtPrint)
    TextView txtPrint;

    PrinterHelper bxlPrinter;
    /**
     * Print offsets passed to PrintBitmapCPCL; they stay 0 unless SetGapValue finds stored values.
     */
    private int widthgap, heightgap;
    private PublicClass publicclass;
    /**
     * Shared by every print path: SetPrint gives it an initial image, and each print replaces it
     * with a fresh snapshot of scrollPrint. printWoosim recycles it after rasterising.
     */
    public Bitmap bitmappublic;
    /**
     * Written by the worker thread in runnablePrint and read afterwards on the UI thread to decide
     * whether to show a toast.
     */
    private String mess;
    private Runnable runnablePrint;
    /**
     * Member object for the BT PRINT services
     */
    private BluetoothPrintService mWoosimPrintService = null;

    private WoosimService mWoosim = null;

    /**
     * Local Bluetooth adapter
     */
    private BluetoothAdapter mBluetoothAdapter = null;
    /**
     * Set to true only after printerOpen succeeds in connectToBixolon; printBixolon uses it to
     * choose between printing and connecting.
     */
    boolean connectedPrinterBixolon = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The service is null until setupPrint has run, so only non-Woosim models or a pending
        // Bluetooth prompt skip this restart.
        if (mWoosimPrintService != null)
            if (mWoosimPrintService.getState() == BluetoothPrintService.STATE_NONE) {
                // Start the Bluetooth services
                mWoosimPrintService.start();
            }
    }

    /**
     * Both objects report back through mHandler; called once from onStart, or from
     * onActivityResult after the user turns Bluetooth on.
     */
    private void setupPrint() {
        // Initialize the Print services
        mWoosimPrintService = new BluetoothPrintService(this, mHandler);
        mWoosim = new WoosimService(mHandler);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);
        ButterKnife.bind(this);
        if (MyUtils.getPrinterModel() == MyUtils.PRINTER_WOOSIM) {
            // Runs before the adapter check, so the preview is narrowed even on devices without
            // Bluetooth.
            scrollPrint.getLayoutParams().width = _2INCH;
            // Get local Bluetooth adapter
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // If the adapter is null, then Bluetooth is not supported
            if (mBluetoothAdapter == null) {
                Toast.makeText(this, R.string.toast_bt_na, Toast.LENGTH_LONG).show();
                // Returning here skips the click listener and the label data, leaving a preview
                // that is not filled and cannot print.
                return;
            }
        }
        txtPrint.setOnClickListener(v -> {
            // These checks are independent. Any other model does nothing.
            if (MyUtils.getPrinterModel() == MyUtils.PRINTER_BIXOLON)
                printBixolon();
            if (MyUtils.getPrinterModel() == MyUtils.PRINTER_UROVO)
                printUrovoClick();
            if (MyUtils.getPrinterModel() == MyUtils.PRINTER_WOOSIM)
                printWoosim(true);
        });


        txtName.setTypeface(Typeface.createFromAsset(G.context.getAssets(), "font/titr.ttf"));
        txtPrice.setTypeface(Typeface.createFromAsset(G.context.getAssets(), "font/titr.ttf"));
        txtPrice2.setTypeface(Typeface.createFromAsset(G.context.getAssets(), "font/titr.ttf"));
        // Strikes through the original price so that txtPrice2 reads as the reduced price.
        txtPrice.setPaintFlags(txtPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        barcodeResultData = new BarcodeResultData();

        String propertyData = getIntent().getStringExtra("Data");

        new SetActionBar(this, toolbar, null);
        PersianDateFormat persianDateFormat = new PersianDateFormat("j F Y");
        PersianDate persianDate = new PersianDate();
        // Today's date in the PersianDate calendar, formatted with the pattern "j F Y".
        String dateSpecial = persianDateFormat.format(persianDate);
        txtDate.setText(dateSpecial);
        if (!TextUtils.isEmpty(propertyData)) {
            barcodeResultData = G.stringToClass(propertyData, BarcodeResultData.class);
            txtName.setText(barcodeResultData.getLots_Name());
            if (MyUtils.getPrinterModel() == MyUtils.PRINTER_UROVO) {
                // Both prices are divided by 10.0 before formatting, so a stored 200000 is shown
                // as 20000 followed by the unit text.
                txtPrice.setText(MessageFormat.format("{0}{1}", G.setNumberDecimal(barcodeResultData.getDefPrice1() / 10.0), " تومان"));
                txtPrice2.setText(MessageFormat.format("{0}{1}", G.setNumberDecimal(barcodeResultData.getDefPrice3() / 10.0), " تومان"));
                // Percent off relative to DefPrice1; the int cast truncates, so 24.9 shows as 24.
                // A result of zero or below, when the second price is not lower, hides the badge.
                int percent = (int) (100.0 - (barcodeResultData.getDefPrice3() / barcodeResultData.getDefPrice1() * 100));
                if (percent <= 0)
                    txtPercent.setVisibility(View.GONE);
                else
                    txtPercent.setText(MessageFormat.format("{0}%", percent));
            }
            // Woosim and Bixolon take the discounted price from Lots_Award rather than DefPrice3,
            // for both the text and the percent.
            if (MyUtils.getPrinterModel() == MyUtils.PRINTER_WOOSIM || MyUtils.getPrinterModel() == MyUtils.PRINTER_BIXOLON) {
                txtPrice.setText(MessageFormat.format("{0}{1}", G.setNumberDecimal(barcodeResultData.getDefPrice1() / 10.0), " تومان"));
                txtPrice2.setText(MessageFormat.format("{0}{1}", G.setNumberDecimal(barcodeResultData.getLots_Award() / 10.0), " تومان"));
                int percent = (int) (100.0 - (barcodeResultData.getLots_Award() / barcodeResultData.getDefPrice1() * 100));
                if (percent <= 0)
                    txtPercent.setVisibility(View.GONE);
                else
                    txtPercent.setText(MessageFormat.format("{0}%", percent));
            }
            txtCode.setText(G.DECIMAL_FORMAT.format(barcodeResultData.getLots_LCode()));
        }

        publicclass = new PublicClass();
        publicclass.SetPublicClass(this);
        // Runs off the UI thread, because PrintBitmapCPCL does the printer I/O. Progress is shown
        // and stopped through G.HANDLER, and any non-empty message is toasted on the UI thread.
        runnablePrint = () -> {
            G.HANDLER.post(() -> new CustomProgress(PrintActivity.this));
            mess = "";
            try {
                mess = publicclass.PrintBitmapCPCL(bitmappublic, widthgap, heightgap);
            } catch (IOException e) {
                e.printStackTrace();
                // The exception message replaces mess so that the UI step can report it.
                mess = e.getMessage();
            }

            PrintActivity.this.runOnUiThread(() -> {
                G.HANDLER.post(CustomProgress::stop);
                if (mess.length() > 0)
                    Toast.makeText(PrintActivity.this, mess, Toast.LENGTH_LONG).show();
            });
        };

        // Gaps are loaded before the first print is possible. SetPrint gives bitmappublic a
        // non-null value, so the null check in printUrovoClick passes.
        SetGapValue();
        SetPrint();
    }

    /**
     * Builds an ARGB_8888 bitmap of the given size and draws the view into it. The view's
     * background, or plain white when it has none, is painted first, so empty areas print as white
     * rather than transparent.
     */
    private Bitmap getBitmapFromView(View view, int totalHeight, int width) {
        Bitmap returnedBitmap = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Missing keys leave the gap at 0. A stored value that is not an integer makes parseInt throw
     * NumberFormatException.
     */
    private void SetGapValue() {
        widthgap = 0;
        heightgap = 0;

        String strwidth = Hawk.get("Width");
        if (strwidth != null)
            widthgap = Integer.parseInt(strwidth);

        String strheight = Hawk.get("Height");
        if (strheight != null)
            heightgap = Integer.parseInt(strheight);
    }

    public void printUrovoClick() {
        if (bitmappublic == null) {
            Toast.makeText(PrintActivity.this, "خطا: تصویر بارگذاری نشد", Toast.LENGTH_LONG).show();
            return;
        }
        // The size comes from the scroll view's first child, so the bitmap matches the content's
        // dimensions rather than the scroll view's.
        bitmappublic = getBitmapFromView(scrollPrint, scrollPrint.getChildAt(0).getHeight(), scrollPrint.getChildAt(0).getWidth());
        try {

            // Only an empty PrinterId opens the settings screen. A null id falls through to
            // printing.
            if (PublicClass.PrinterId != null && PublicClass.PrinterId.length() == 0)
                StartSettingActivity();
            else {
                Snackbar.make(txtPrint, "آماده سازی جهت چاپ", Snackbar.LENGTH_LONG)
                        .setAction("بردارهوشمند", null).show();
                // Printing is moved to a new thread so that runnablePrint's blocking I/O stays off
                // the UI thread.
                new Thread(runnablePrint).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(PrintActivity.this, "خطا\n" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    void StartSettingActivity() {
        Intent intent = new Intent(this, PrinterSettingsActivity.class);
        startActivity(intent);
    }

    private void SetPrint() {
        // A bundled image used as a placeholder until a print path takes a real snapshot.
        bitmappublic = BitmapFactory.decodeResource(getResources(), R.drawable.billtest);
        SetImageBitmap();
    }

    private void SetImageBitmap() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //Stop the Print Services
        if (mWoosimPrintService != null) mWoosimPrintService.stop();
        // Releases both printer connections, whichever of them was opened.
        if (bxlPrinter != null) bxlPrinter.printerClose();
    }


    /**
     * The Handler that gets information back from the BluetoothService
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // Messages with what 201 carry a byte array in obj, which is forwarded to the
                // printer through sendData.
                case 201: {
                    byte[] bytes = (byte[]) msg.obj;
                    sendData(bytes);
                }
                break;

                case MESSAGE_TOAST:

                    Toast.makeText(getApplicationContext(),
                            msg.getData().getInt(TOAST),
                            Toast.LENGTH_SHORT).show();

                    break;
            }
        }
    };


    // Print
    public void printWoosim(boolean reconect) {

        if (mWoosimPrintService.getState() == BluetoothPrintService.STATE_CONNECTED) {

            bitmappublic = getBitmapFromView(scrollPrint, scrollPrint.getChildAt(0).getHeight(), scrollPrint.getChildAt(0).getWidth());
            if (bitmappublic == null) {
                ShowMessage.showCenter("مشکل در پرینت گرفتن");
                return;
            }
            // Rasterises from the top-left corner at _2INCH width and the full bitmap height, e.g.
            // 384 by the content height in pixels.
            byte[] baRaster = WoosimImage.fastPrintBitmap(0, 0, _2INCH, bitmappublic.getHeight(), bitmappublic);
            // The raster bytes now hold the image, so the bitmap is released; later prints take a
            // new snapshot before using it.
            bitmappublic.recycle();

            // The raster is sent in page mode and the printer is then returned to standard mode;
            // the three writes must stay in this order.
            sendData(WoosimCmd.setPageMode());
            sendData(baRaster);
            sendData(WoosimCmd.PM_setStdMode());
        } else if (reconect)
            connectToWoosim();
    }

    /**
     * Without a saved PrinterId the user is sent to the settings screen. Otherwise a connection is
     * started and the print is retried once after 2000 ms. The connection is not awaited, so if it
     * is still pending then, printWoosim(false) does nothing.
     */
    private void connectToWoosim() {
        // اگر به پرينتر   وصل شده
        if (mWoosimPrintService.getState() == BluetoothPrintService.STATE_CONNECTED) {
            ShowMessage.show("شما به پرینتر وصل هستید");
            printWoosim(false);
        }
        //  اگر هنوز به پريتري وصل نشده
        else {
            //  اگر پرينتر قبلا انتخاب نشده
            if (TextUtils.isEmpty(Hawk.<String>get("PrinterId", ""))) {
                startActivity(new Intent(PrintActivity.this, PrinterSettingsActivity.class));
            } else { // اگر پريتري انتخاب شده و بايد وصل شويم
                new CustomProgress(PrintActivity.this);
                connectDeviceWoosim();
                G.HANDLER.postDelayed(() -> {
                    CustomProgress.stop();
                    printWoosim(false);
                }, 2000);
            }

        }
    }

    private void connectToBixolon() {
        new CustomProgress(PrintActivity.this);
        // printerOpen runs on a background thread. On success the print is retried on G.HANDLER
        // 1000 ms later, which now takes the connected branch.
        Thread printerThread = new Thread(() -> {
            bxlPrinter = new PrinterHelper(getApplicationContext());
            boolean res = bxlPrinter.printerOpen();
            if (res) {
                connectedPrinterBixolon = true;
                G.HANDLER.postDelayed(() -> {
                    CustomProgress.stop();
                    printBixolon();
                }, 1000);
            } else {
                ShowMessage.showCenter("ابتدا تنظیمات پرینتر را انجام دهید");
                CustomProgress.stop();
            }
        });
        printerThread.start();
    }

    /**
     * If no Bixolon address is saved, the connect screen is launched, and the method still goes on
     * to snapshot the view and either print or connect.
     */
    public void printBixolon() {
        if (TextUtils.isEmpty(Hawk.<String>get("ADDRESS_BIXLON", "")))
            startActivity(new Intent(PrintActivity.this, PrinterBixlonConnectActivity.class));
        bitmappublic = getBitmapFromView(scrollPrint, scrollPrint.getChildAt(0).getHeight(), scrollPrint.getChildAt(0).getWidth());

        if (connectedPrinterBixolon) {
            new CustomProgress(PrintActivity.this);
            // The progress indicator stays up for 3000 ms after a successful call, and is closed
            // at once on failure.
            boolean printSuccess = bxlPrinter.printImage(bitmappublic);
            if (printSuccess)
                G.HANDLER.postDelayed(CustomProgress::stop, 3000);
            else {
                ShowMessage.showCenter("خطا در اتصال به پرینتر");
                CustomProgress.stop();
            }
        } else
            connectToBixolon();
    }

    /**
     * Returns false and queues a not-connected toast when the service is not connected. Empty
     * arrays are skipped without writing, but still count as success.
     */
    private boolean sendData(byte[] bytes) {
        if (mWoosimPrintService.getState() != BluetoothPrintService.STATE_CONNECTED) {
            Message msg = mHandler.obtainMessage(MESSAGE_TOAST);
            Bundle bundle = new Bundle();
            bundle.putInt(TOAST, R.string.not_connected);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
            return false;
        }

        if (bytes.length > 0) {
            mWoosimPrintService.write(bytes);
        }
        return true;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Only model 1 uses Bluetooth here. The service is created once. If Bluetooth is off, it
        // is created in onActivityResult after the user enables it, or the screen closes.
        if (MyUtils.getPrinterModel() == MyUtils.PRINTER_WOOSIM) {
            if (mBluetoothAdapter == null) {
                return;
            }
            // If BT is not on, request that it be enabled.
            if (!mBluetoothAdapter.isEnabled()) {
                // The user's answer arrives in onActivityResult under REQUEST_ENABLE_BT, where the
                // service is created or the screen is closed.
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                // Otherwise, setup the session
            } else {
                if (mWoosimPrintService == null) setupPrint();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                // When the request to enable Bluetooth returns
                if (resultCode == Activity.RESULT_OK) {
                    // Bluetooth is now enabled, so set up a session
                    setupPrint();
                } else {
                    // User did not enable Bluetooth or an error occurred: no print service, so
                    // the screen is left
                    Toast.makeText(this, R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
                    finish();
                }
        }
    }

    private void connectDeviceWoosim() {

        // Callers reach this only with a non-empty saved id. getRemoteDevice throws
        // IllegalArgumentException if the stored text is not a valid Bluetooth address.
        String address = Hawk.<String>get("PrinterId", "");// get Saved Address
        // Get the Bluetooth printer device object
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        // Attempt to connect to the printer device
        mWoosimPrintService.connect(device, true);
    }
}
