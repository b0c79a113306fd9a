/*
 * A picker that returns a result: it fills its list through
 * PrinterSettingsActivity.listPairedDevices and closes on the first tap.
 */
package com.velvetix.barcodereader.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.velvetix.barcodereader.R;

import java.util.List;

/**
 * Lists the paired Bluetooth devices; the chosen one's address goes back to the caller in
 * EXTRA_DEVICE_ADDRESS with RESULT_OK.
 */
public class WoosimDeviceListActivity extends Activity {

    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_woosim_device_list);
        // Set first so that leaving with Back, without tapping a row, reports RESULT_CANCELED to
        // the caller.
        setResult(Activity.RESULT_CANCELED);

        ListView pairedDevices = findViewById(R.id.paired_devices);
        List<BluetoothDevice> devices = PrinterSettingsActivity.listPairedDevices(pairedDevices);
        pairedDevices.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes devices directly, because listPairedDevices fills the adapter in
            // the same order as the list it returns.
            setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_DEVICE_ADDRESS, devices.get(position).getAddress()));
            finish();
        });
    }
}
