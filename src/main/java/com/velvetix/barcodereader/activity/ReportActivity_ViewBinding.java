/*
 * Connects ReportActivity's five bound view fields to the views with matching ids, and clears them
 * again. The one-argument constructor searches the activity's whole window. unbind nulls every
 * field and may run only once; a second call throws.
 */
package com.velvetix.barcodereader.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetix.barcodereader.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the entire activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout change shows up at bind time.
    target.listFactor = Utils.findRequiredViewAsType(source, R.id.listFactor, "field 'listFactor'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rdgp, "field 'radioGroup'", RadioGroup.class);
    target.radioGroupType = Utils.findRequiredViewAsType(source, R.id.radioGroupType, "field 'radioGroupType'", RadioGroup.class);
    target.txtFilter = Utils.findRequiredViewAsType(source, R.id.txtFilter, "field 'txtFilter'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A null target means unbind already ran. Throwing here stops a double unbind from passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the check above.
    this.target = null;

    target.listFactor = null;
    target.radioGroup = null;
    target.radioGroupType = null;
    target.txtFilter = null;
    target.toolbar = null;
  }
}
