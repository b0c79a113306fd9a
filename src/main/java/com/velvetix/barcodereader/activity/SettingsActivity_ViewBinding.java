/*
 * Copies the views of SettingsActivity's layout into its annotated fields, and later clears them.
 * Without a source view, the lookups run under the window's decor view. unbind nulls every field
 * and refuses to run twice.
 */
package com.velvetix.barcodereader.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetix.barcodereader.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All ten fields are filled here, before the activity's onCreate code touches any of them.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class. A missing id or
    // a wrong view type throws, and the message names the field.
    target.switchShowLastPrice = Utils.findRequiredViewAsType(source, R.id.switchShowLastPrice, "field 'switchShowLastPrice'", SwitchCompat.class);
    target.switchUpdateFirstOpenApp = Utils.findRequiredViewAsType(source, R.id.switchUpdateFirstOpenApp, "field 'switchUpdateFirstOpenApp'", SwitchCompat.class);
    target.switchOptionalPrice = Utils.findRequiredViewAsType(source, R.id.switchOptionalPrice, "field 'switchOptionalPrice'", SwitchCompat.class);
    target.switchUseBarcodeReader = Utils.findRequiredViewAsType(source, R.id.switchUseBarcodeReader, "field 'switchUseBarcodeReader'", SwitchCompat.class);
    target.txtSettingsWoosim = Utils.findRequiredViewAsType(source, R.id.txtSettingsWoosim, "field 'txtSettingsWoosim'", TextView.class);
    target.txtSettingsBixolon = Utils.findRequiredViewAsType(source, R.id.txtSettingsBixolon, "field 'txtSettingsBixolon'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.radioBixolon = Utils.findRequiredViewAsType(source, R.id.radioBixolon, "field 'radioBixolon'", RadioButton.class);
    target.radioWoosim = Utils.findRequiredViewAsType(source, R.id.radioWoosim, "field 'radioWoosim'", RadioButton.class);
    target.switchDuplicate = Utils.findRequiredViewAsType(source, R.id.switchDuplicate, "field 'switchDuplicate'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws IllegalStateException instead
    // of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view references so the activity no longer holds them after unbinding.
    target.switchShowLastPrice = null;
    target.switchUpdateFirstOpenApp = null;
    target.switchOptionalPrice = null;
    target.switchUseBarcodeReader = null;
    target.txtSettingsWoosim = null;
    target.txtSettingsBixolon = null;
    target.toolbar = null;
    target.radioBixolon = null;
    target.radioWoosim = null;
    target.switchDuplicate = null;
  }
}
