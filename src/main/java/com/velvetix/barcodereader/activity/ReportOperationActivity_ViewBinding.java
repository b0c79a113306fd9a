/*
 * Connects ReportOperationActivity's toolbar and list fields to views found by id, and nulls them
 * on unbind. The one-argument constructor searches the window's decor view, and a second unbind
 * throws.
 */
package com.velvetix.barcodereader.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetix.barcodereader.R;

public class ReportOperationActivity_ViewBinding implements Unbinder {
  private ReportOperationActivity target;

  @UiThread
  public ReportOperationActivity_ViewBinding(ReportOperationActivity target) {
    // Delegates with the decor view so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportOperationActivity_ViewBinding(ReportOperationActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the view is missing or of another type.
    target.listFactor = Utils.findRequiredViewAsType(source, R.id.listFactor, "field 'listFactor'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ReportOperationActivity target = this.target;
    // A null target shows the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFactor = null;
    target.toolbar = null;
  }
}
