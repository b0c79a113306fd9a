package com.velvetix.barcodereader.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velvetix.barcodereader.R;

import java.util.ArrayList;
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
        setResult(Activity.RESULT_CANCELED);

        List<BluetoothDevice> devices = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            devices.addAll(adapter.getBondedDevices());
        }
        List<String> names = new ArrayList<>();
        for (BluetoothDevice device : devices) {
            names.add(device.getName() + "\n" + device.getAddress());
        }
        ListView pairedDevices = findViewById(R.id.paired_devices);
        pairedDevices.setAdapter(new ArrayAdapter<>(this, R.layout.item_device, R.id.txtDevice, names));
        pairedDevices.setOnItemClickListener((parent, view, position, id) -> {
            setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_DEVICE_ADDRESS, devices.get(position).getAddress()));
            finish();
        });
    }
}
