/*
 * Binds OperationListActivity's four view fields to layout views by id and clears them on unbind.
 * The constructor must run after the activity's content view is set, because every lookup is
 * required and throws when an id is missing or has the wrong type. unbind can succeed only once.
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

public class OperationListActivity_ViewBinding implements Unbinder {
  private OperationListActivity target;

  @UiThread
  public OperationListActivity_ViewBinding(OperationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationListActivity_ViewBinding(OperationListActivity target, View source) {
    this.target = target;

    // The field named list is bound to the list_customer id, so renaming either the field or the
    // id means changing this pair together.
    target.list = Utils.findRequiredViewAsType(source, R.id.list_customer, "field 'list'", RecyclerView.class);
    target.inputSearch = Utils.findRequiredViewAsType(source, R.id.inputSearch, "field 'inputSearch'", MyEditText.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.imgBackAction = Utils.findRequiredViewAsType(source, R.id.imgBackAction, "field 'imgBackAction'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationListActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.inputSearch = null;
    target.txtTitle = null;
    target.imgBackAction = null;
  }
}
