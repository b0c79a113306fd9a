/*
 * Uses its own layout in place of the parent's, and that layout must hold listPrinters, btnSave
 * and edtLogicalName, since showPairedDevices looks them up by id. Saving needs both a checked
 * device and a non-blank logical name; otherwise a prompt is shown and nothing is stored. The
 * parent's gap fields and PrinterId are neither shown nor written here.
 */
package com.velvetix.barcodereader.activity;

import android.bluetooth.BluetoothDevice;

import com.orhanobut.hawk.Hawk;
import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.lib.ShowMessage;
import com.velvetix.barcodereader.lib.Variables;

import custom_font.MyEditText;

/**
 * Bixolon printer settings: the paired printer and its logical name. Stores "ADDRESS_BIXLON" and
 * "LOGICAL_BIXLON", which PrinterHelper.printerOpen() reads.
 */
public class PrinterBixlonConnectActivity extends PrinterSettingsActivity {

    @Override
    protected void setUp() {
        setContentView(R.layout.activity_printer_bixolon);
        MyEditText edtLogicalName = findViewById(R.id.edtLogicalName);
        edtLogicalName.setText(Hawk.get(Variables.LOGICAL_BIXLON, ""));
        // Must run before btnSave is used, because showPairedDevices is what assigns btnSave; the
        // stored address pre-checks the matching row.
        showPairedDevices(Hawk.get(Variables.ADDRESS_BIXLON, ""));

        btnSave.setOnClickListener(v -> {
            BluetoothDevice device = selectedDevice();
            String logicalName = edtLogicalName.getText().toString().trim();
            if (device == null || logicalName.isEmpty()) {
                ShowMessage.show(getString(R.string.printer_settings_pick));
                return;
            }
            Hawk.put(Variables.ADDRESS_BIXLON, device.getAddress());
            Hawk.put(Variables.LOGICAL_BIXLON, logicalName);
            finish();
        });
    }
}
