/*
 * Shows app preferences and writes each change to Hawk storage as soon as it happens. onCreate
 * sets the printer radios and every switch from current MyUtils values before attaching any
 * listener. The five switches save booleans through saveValue under fixed string keys. The two
 * radios save the printer model through MyUtils.setPrinterModel. Two text items open the separate
 * printer setup screens.
 */
package com.velvetix.barcodereader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.lib.MyUtils;
import com.velvetix.barcodereader.lib.SetActionBar;
import com.orhanobut.hawk.Hawk;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.switchShowLastPrice)
    SwitchCompat switchShowLastPrice;
    @BindView(R.id.switchUpdateFirstOpenApp)
    SwitchCompat switchUpdateFirstOpenApp;
    @BindView(R.id.switchOptionalPrice)
    SwitchCompat switchOptionalPrice;
    @BindView(R.id.switchUseBarcodeReader)
    SwitchCompat switchUseBarcodeReader;
    @BindView(R.id.txtSettingsWoosim)
    TextView txtSettingsWoosim;
    @BindView(R.id.txtSettingsBixolon)
    TextView txtSettingsBixolon;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.radioBixolon)
    RadioButton radioBixolon;
    @BindView(R.id.radioWoosim)
    RadioButton radioWoosim;
    @BindView(R.id.switchDuplicate)
    SwitchCompat switchDuplicate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(SettingsActivity.this);
        new SetActionBar(SettingsActivity.this, toolbar, null);

        // getPrinterModel is read once for each branch and compared with the two model constants.
        if (MyUtils.getPrinterModel() == MyUtils.PRINTER_BIXOLON) {
            radioBixolon.setChecked(true);
        }else if (MyUtils.getPrinterModel() == MyUtils.PRINTER_WOOSIM) {
            radioWoosim.setChecked(true);
        }

        // Listeners are attached after the stored state is applied, so restoring it writes
        // nothing. A model other than Woosim or Bixolon leaves both radios unchecked. Only check
        // events save; uncheck events are ignored.
        radioWoosim.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) MyUtils.setPrinterModel(MyUtils.PRINTER_WOOSIM);
        });
        radioBixolon.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) MyUtils.setPrinterModel(MyUtils.PRINTER_BIXOLON);
        });


        /*************************************************
         *             show last price                   *
         *************************************************/
        switchShowLastPrice.setChecked(MyUtils.isShowLastPrice());
        // As with the radios, the switch is set before its listener exists. Turning it on later
        // puts true under isShowLastPrice.
        switchShowLastPrice.setOnCheckedChangeListener((buttonView, isChecked) -> saveValue("isShowLastPrice",isChecked));

        /*************************************************
         *             use pda barcode reader            *
         *************************************************/
        switchUseBarcodeReader.setChecked(MyUtils.usePdaReader());
        // Toggling saves at once under USE_PDA_BARCODE, with no confirm or undo step.
        switchUseBarcodeReader.setOnCheckedChangeListener((buttonView, isChecked) -> saveValue("USE_PDA_BARCODE",isChecked));

        /*************************************************
         *             show dialog duplicate item        *
         *************************************************/
        switchDuplicate.setChecked(MyUtils.showAlertDuplicateItem());
        // Saved under SHOW_WARNING_DUPLICATE. Its initial state comes from
        // MyUtils.showAlertDuplicateItem.
        switchDuplicate.setOnCheckedChangeListener((buttonView, isChecked) -> saveValue("SHOW_WARNING_DUPLICATE",isChecked));


        /*************************************************
         *             show dialog update first open app *
         *************************************************/
        switchUpdateFirstOpenApp.setChecked(MyUtils.showUpdateFirstApp());
        // Saved under isShowUpdateFirstApp. Its initial state comes from
        // MyUtils.showUpdateFirstApp.
        switchUpdateFirstOpenApp.setOnCheckedChangeListener((buttonView, isChecked) -> saveValue("isShowUpdateFirstApp",isChecked));

        /*************************************************
         *             show optional price               *
         *************************************************/
        switchOptionalPrice.setChecked(MyUtils.isOptionalPrice());
        // Saved under isOptionalPrice. Its initial state comes from MyUtils.isOptionalPrice.
        switchOptionalPrice.setOnCheckedChangeListener((buttonView, isChecked) -> saveValue("isOptionalPrice",isChecked));

        /*************************************************
         *            settings printer woosim            *
         *************************************************/
        txtSettingsWoosim.setOnClickListener(view -> startActivity(new Intent(SettingsActivity.this, PrinterSettingsActivity.class)));

        /*************************************************
         *             settings  printer bixolon         *
         *************************************************/
        txtSettingsBixolon.setOnClickListener(view -> startActivity(new Intent(SettingsActivity.this, PrinterBixlonConnectActivity.class)));
    }
    /**
     * Every switch listener goes through here, and Hawk.put replaces any earlier value under the
     * same key. The key strings are the only link between a switch and its stored entry, so
     * changing one changes where that switch saves.
     */
    public void saveValue(String Key,boolean value){
        Hawk.put(Key,value);
    }
}
