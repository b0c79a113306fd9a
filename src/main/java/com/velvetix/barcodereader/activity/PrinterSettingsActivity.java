package com.velvetix.barcodereader.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.orhanobut.hawk.Hawk;
import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.lib.PublicClass;
import com.velvetix.barcodereader.lib.ShowMessage;
import com.velvetix.barcodereader.lib.Variables;

import java.util.ArrayList;
import java.util.List;

import custom_font.MyEditText;

/**
 * Label printer settings: the paired Bluetooth printer and the label gaps. Stores "PrinterId" (the
 * printer's address), "Width" and "Height", which the print paths read.
 */
public class PrinterSettingsActivity extends BaseActivity {

    protected final List<BluetoothDevice> devices = new ArrayList<>();
    protected ListView listPrinters;
    protected Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp();
    }

    protected void setUp() {
        setContentView(R.layout.activity_printer_settings);
        MyEditText edtWidth = findViewById(R.id.edtWidth);
        MyEditText edtHeight = findViewById(R.id.edtHeight);
        edtWidth.setText(Hawk.get("Width", ""));
        edtHeight.setText(Hawk.get("Height", ""));
        showPairedDevices(Hawk.get(Variables.PRINTER_ID, ""));

        btnSave.setOnClickListener(v -> {
            BluetoothDevice device = selectedDevice();
            if (device == null) {
                ShowMessage.show(getString(R.string.printer_settings_pick));
                return;
            }
            Hawk.put(Variables.PRINTER_ID, device.getAddress());
            // PrintActivity reads the address from here once the screen is back.
            PublicClass.PrinterId = device.getAddress();
            Hawk.put(Variables.PRINTER_NAME, device.getName());
            Hawk.put("Width", gap(edtWidth));
            Hawk.put("Height", gap(edtHeight));
            finish();
        });
    }

    /**
     * Lists the paired devices by name, with the one at the stored address checked.
     */
    protected void showPairedDevices(String storedAddress) {
        listPrinters = findViewById(R.id.listPrinters);
        btnSave = findViewById(R.id.btnSave);
        listPrinters.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        devices.addAll(listPairedDevices(listPrinters));
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getAddress().equals(storedAddress)) {
                listPrinters.setItemChecked(i, true);
            }
        }
    }

    /**
     * Shows the paired Bluetooth devices, name and address, in the list; returns them in its order.
     */
    static List<BluetoothDevice> listPairedDevices(ListView list) {
        List<BluetoothDevice> paired = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            paired.addAll(adapter.getBondedDevices());
        }
        List<String> names = new ArrayList<>();
        for (BluetoothDevice device : paired) {
            names.add(device.getName() + "\n" + device.getAddress());
        }
        list.setAdapter(new ArrayAdapter<>(list.getContext(), R.layout.item_device, R.id.txtDevice, names));
        return paired;
    }

    /** PrintActivity parses the gaps as whole numbers: an empty field is 0. */
    private static String gap(MyEditText edit) {
        String text = edit.getText().toString().trim();
        return text.isEmpty() ? "0" : text;
    }

    protected BluetoothDevice selectedDevice() {
        int position = listPrinters.getCheckedItemPosition();
        return position == ListView.INVALID_POSITION ? null : devices.get(position);
    }
}
