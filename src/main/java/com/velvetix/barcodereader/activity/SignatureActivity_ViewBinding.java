/*
 * Copies the pad, the two text buttons and the root layout of SignatureActivity into its fields,
 * and later clears them. Lookups default to the window's decor view. unbind may run only once.
 */
package com.velvetix.barcodereader.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetix.barcodereader.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  public SignatureActivity_ViewBinding(SignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws, naming the field, if its id is missing or its view
   * has another type.
   */
  public SignatureActivity_ViewBinding(SignatureActivity target, View source) {
    this.target = target;

    target.mSignaturePad = Utils.findRequiredViewAsType(source, R.id.mSignaturePad, "field 'mSignaturePad'", SignaturePad.class);
    target.txtSubmit = Utils.findRequiredViewAsType(source, R.id.txtSubmit, "field 'txtSubmit'", TextView.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    target.lnrMain = Utils.findRequiredViewAsType(source, R.id.lnrMain, "field 'lnrMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignaturePad = null;
    target.txtSubmit = null;
    target.txtCancel = null;
    target.lnrMain = null;
  }
}
