/*
 * Lets the user pick a Bluetooth printer, connects to it through BluetoothPrintService and prints
 * a bitmap bundled as a drawable resource. Bluetooth is first enabled if needed, then setupPrint
 * creates the print service and a WoosimService, which both post to mHandler. A device chosen in
 * WoosimDeviceListActivity comes back through onActivityResult to connectDevice. mHandler shows
 * connection and status toasts, passes received bytes to WoosimService, shows serial and
 * stripe-card replies, and forwards outgoing bytes to sendData. connectDevice and sendData
 * dereference mPrintService, so they rely on setupPrint having run first; the service is stopped
 * in onStop and onDestroy and restarted in onResume.
 */
package com.velvetix.barcodereader.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.woosim.BluetoothPrintService;
import com.woosim.printer.WoosimCmd;
import com.woosim.printer.WoosimImage;
import com.woosim.printer.WoosimService;

import java.nio.ByteBuffer;

public class PrintActivityWoosim
        extends BaseActivity
{
    private static final String TAG = "MainActivity";
    private static final boolean D = true;

    /**
     * What codes handled by mHandler; for MESSAGE_READ, arg1 carries the byte count that goes with
     * the array in obj.
     */
    public static final int MESSAGE_DEVICE_NAME = 1;
    public static final int MESSAGE_TOAST = 2;
    public static final int MESSAGE_READ = 3;

    /**
     * Bundle keys read by mHandler; TOAST is also written by sendData when it reports a missing
     * connection.
     */
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";

    /**
     * Request codes that onActivityResult uses to tell the device-list result from the
     * enable-Bluetooth result.
     */
    private static final int REQUEST_CONNECT_DEVICE_SECURE = 1;
    private static final int REQUEST_ENABLE_BT = 3;

    /**
     * Candidate values for current_inch; only _2INCH is ever assigned, in onCreate.
     */
    private int _2INCH = 384;
    private int _3INCH = 576;
    private int _4INCH = 832;
    private int current_inch;

    /**
     * Set from MESSAGE_DEVICE_NAME and only used in the "Connected to" toast.
     */
    private String mConnectedDeviceName = null;

    TextView txtContrast;
    TextView PrinterSize;
    EditText txtSize;
    SeekBar txtSeekBar;

    /**
     * Filled from MSR replies in mHandler; a track that comes back null leaves its view showing
     * the previous text.
     */
    private TextView mTrack1View;
    private TextView mTrack2View;
    private TextView mTrack3View;
    private BluetoothAdapter mBluetoothAdapter = null;
    /**
     * Both are created together in setupPrint and stay null until Bluetooth is enabled.
     */
    private BluetoothPrintService mPrintService = null;
    private WoosimService mWoosim = null;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so
     * messages from the print service are handled on that thread, where views and toasts may be
     * touched.
     */
    private final Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message message)
        {
            switch (message.what)
            {
                case MESSAGE_DEVICE_NAME:
                    mConnectedDeviceName = message.getData().getString(DEVICE_NAME);
                    Toast.makeText(getApplicationContext(), "Connected to " + mConnectedDeviceName, Toast.LENGTH_SHORT).show();
                    break;

                case MESSAGE_TOAST:
                    // The bundle carries a string resource id rather than text, so this uses the
                    // resource overload of makeText.
                    Toast.makeText(getApplicationContext(), message.getData().getInt(TOAST), Toast.LENGTH_SHORT)
                            .show();
                    break;

                case MESSAGE_READ:
                    // The raw bytes and their count are handed to WoosimService, which parses the
                    // printer's replies.
                    mWoosim.processRcvData((byte[]) message.obj, message.arg1);
                    break;

                // printer reply: serial number or magnetic stripe data
                case WoosimService.MESSAGE_PRINTER:

                    // arg1 selects the reply kind. Other values are ignored.
                    switch (message.arg1)
                    {
                        case WoosimService.SERIAL_NUMBER:
                            ByteBuffer serialBuffer = (ByteBuffer) message.obj;
                            // Decodes the whole backing array with the platform default charset,
                            // not just the buffer's remaining bytes.
                            String serial = new String(serialBuffer.array());
                            try
                            {
                                Toast.makeText(getApplicationContext(), "Serial=" + serial, Toast.LENGTH_LONG).show();
                            }
                            catch (Exception e)
                            {
                                Toast.makeText(getApplicationContext(), "cant show serial", Toast.LENGTH_LONG).show();
                                return;
                            }
                            break;

                        case WoosimService.MSR:
                            Log.d(TAG, "MSR");

                            // arg2 == 0 means the read failed; otherwise obj holds three track
                            // byte arrays, any of which may be null.
                            if (message.arg2 == 0)
                            {
                                Toast.makeText(getApplicationContext(), "MSR reading failure", Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                byte[][] track = (byte[][]) message.obj;
                                if (track[0] != null)
                                {
                                    String track1 = new String(track[0]);
                                    mTrack1View.setText(track1);
                                }
                                if (track[1] != null)
                                {
                                    String track2 = new String(track[1]);
                                    mTrack2View.setText(track2);
                                }
                                if (track[2] != null)
                                {
                                    String track3 = new String(track[2]);
                                    mTrack3View.setText(track3);
                                }
                            }
                            break;
                    }
                    break;

                // data to be written to the printer
                case 201:
                    // The boolean result is ignored; when not connected, sendData has already
                    // queued a "not connected" toast.
                    sendData((byte[]) message.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_woosim);
        ButterKnife.bind(this);
        txtSeekBar = findViewById(R.id.seekBar1);
        // Progress runs from 0 to 20 and is only echoed into txtContrast; nothing else in this
        // class reads it.
        txtSeekBar.setMax(20);

        txtContrast = findViewById(R.id.txtContrast);
        PrinterSize = findViewById(R.id.PrinterSize);
        mTrack1View = findViewById(R.id.txtTrack1);
        mTrack2View = findViewById(R.id.txtTrack2);
        mTrack3View = findViewById(R.id.txtTrack3);
        txtSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                txtContrast.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
        });
        Button showMenuButton = findViewById(R.id.btnShowMenu);
        showMenuButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent serverIntent = new Intent(PrintActivityWoosim.this, WoosimDeviceListActivity.class);
                // The chosen address returns through onActivityResult under
                // REQUEST_CONNECT_DEVICE_SECURE.
                startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE_SECURE);

            }
        });
        current_inch = _2INCH;

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null)
        {
            Toast.makeText(this, R.string.toast_bt_na, Toast.LENGTH_LONG).show();
            // Without Bluetooth there is nothing to print with; finishing here skips onStart.
            finish();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // onStart runs on every return to the screen, so the null check keeps an existing service
        // from being replaced. When Bluetooth is off, setupPrint runs later, from the
        // REQUEST_ENABLE_BT result.
        if (!mBluetoothAdapter.isEnabled())
        {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
        else if (this.mPrintService == null)
        {
            setupPrint();
        }
    }

    @Override
    public synchronized void onResume()
    {
        super.onResume();
        Log.e(TAG, "+ ON RESUME +");
        // The service is restarted only when it reports STATE_NONE. Other states leave it untouched.
        if ((this.mPrintService != null) && (this.mPrintService.getState() == BluetoothPrintService.STATE_NONE))
        {
            this.mPrintService.start();
        }
    }

    private void setupPrint()
    {
        // Any earlier service reference is replaced without being stopped, and both objects get
        // the same handler.
        this.mPrintService = new BluetoothPrintService(this, this.mHandler);
        this.mWoosim = new WoosimService(this.mHandler);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult " + resultCode);
        switch (requestCode)
        {
            case REQUEST_CONNECT_DEVICE_SECURE:

                if (resultCode == RESULT_OK)
                {
                    // A connection request is always made with secure set to true.
                    connectDevice(data, true);
                }
                break;


            case REQUEST_ENABLE_BT:

                if (resultCode == RESULT_OK)
                {
                    setupPrint();
                }

                else
                {
                    // User did not enable Bluetooth or an error occurred: no print
                    // service, so the screen is left
                    Log.d(TAG, "BT not enabled");
                    Toast.makeText(this, R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
                    finish();

                }


        }
    }

    private void connectDevice(Intent data, boolean secure)
    {
        // Assumes the result intent carries the address extra; getRemoteDevice throws
        // IllegalArgumentException if the string is not a valid Bluetooth address.
        String address = data.getExtras().getString(WoosimDeviceListActivity.EXTRA_DEVICE_ADDRESS);
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        this.mPrintService.connect(device, secure);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        Log.e(TAG, "-- ON STOP --");
        if (this.mPrintService != null)
        {
            // The connection ends whenever the activity leaves the screen; onResume restarts the
            // service only if it then reports STATE_NONE.
            this.mPrintService.stop();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (this.mPrintService != null)
        {
            this.mPrintService.stop();
        }
    }

    /**
     * Every outgoing write in this class passes through here, both from pirntBMPImage and from
     * handler message 201.
     */
    private boolean sendData(byte[] data)
    {
        // Writes go through only when connected. Otherwise a "not connected" toast is queued and
        // false is returned.
        if (this.mPrintService.getState() != BluetoothPrintService.STATE_CONNECTED)
        {
            Message toastMessage = this.mHandler.obtainMessage(MESSAGE_TOAST);
            Bundle bundle = new Bundle();
            bundle.putInt(TOAST, R.string.not_connected);
            toastMessage.setData(bundle);
            this.mHandler.sendMessage(toastMessage);
            return false;
        }
        // An empty array is not written, but true is still returned because the printer is
        // connected.
        if (data.length > 0)
        {
            this.mPrintService.write(data);
        }
        return true;
    }

    /**
     * Takes a View so its signature fits a click handler; the view argument is not used.
     */
    public void pirntBMPImage(View view)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Turning off density scaling keeps the decoded bitmap at the resource's pixel size.
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jpgfile_4inch_high,
                options);
        if (bitmap == null)
        {
            Log.e(TAG, "resource decoding is failed");
            return;

        }
        // current_inch is passed alongside the bitmap's own height; the bitmap is recycled right
        // after, since only the converted bytes are needed.
        byte[] printData = WoosimImage.fastPrintBitmap(0, 0, this.current_inch, bitmap.getHeight(),
                bitmap);
        bitmap.recycle();

        // The image is wrapped between page mode and standard mode. Each sendData checks the
        // connection on its own, so while disconnected this sequence queues three "not connected"
        // toasts.
        sendData(WoosimCmd.setPageMode());
        sendData(printData);
        sendData(WoosimCmd.PM_setStdMode());
    }
}
