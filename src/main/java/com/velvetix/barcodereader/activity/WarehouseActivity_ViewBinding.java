/*
 * Connects WarehouseActivity's four view fields to views in its layout by id, and releases them
 * again. The one-argument constructor searches the window's decor view, so it must run after
 * setContentView. unbind can succeed only once.
 */
package com.velvetix.barcodereader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetix.barcodereader.R;

import custom_font.MyEditText;

public class WarehouseActivity_ViewBinding implements Unbinder {
  private WarehouseActivity target;

  @UiThread
  public WarehouseActivity_ViewBinding(WarehouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarehouseActivity_ViewBinding(WarehouseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, and names the field in its message.
    target.list = Utils.findRequiredViewAsType(source, R.id.list_customer, "field 'list'", RecyclerView.class);
    target.inputSearch = Utils.findRequiredViewAsType(source, R.id.inputSearch, "field 'inputSearch'", MyEditText.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.imgBackAction = Utils.findRequiredViewAsType(source, R.id.imgBackAction, "field 'imgBackAction'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarehouseActivity target = this.target;
    // Clearing target before the fields makes a second unbind call fail here instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.inputSearch = null;
    target.txtTitle = null;
    target.imgBackAction = null;
  }
}
