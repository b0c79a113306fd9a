/*
 * Connects RoadBillsActivity's list and toolbar fields to views found by id, and nulls them on
 * unbind. The one-argument constructor searches the window's decor view, and unbinding twice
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

public class RoadBillsActivity_ViewBinding implements Unbinder {
  private RoadBillsActivity target;

  @UiThread
  public RoadBillsActivity_ViewBinding(RoadBillsActivity target) {
    // Uses the decor view so the lookup spans the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadBillsActivity_ViewBinding(RoadBillsActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has another type.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RoadBillsActivity target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.toolbar = null;
  }
}
