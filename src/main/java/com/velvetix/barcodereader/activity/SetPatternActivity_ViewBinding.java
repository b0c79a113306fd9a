/*
 * Copies the views of SetPatternActivity's layout into its annotated fields, and later clears
 * them. The one-argument constructor looks the views up under the activity window's decor view.
 * unbind nulls each field and may run only once.
 */
package com.velvetix.barcodereader.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.velvetix.barcodereader.R;

import custom_font.MyTextView;

public class SetPatternActivity_ViewBinding implements Unbinder {
  private SetPatternActivity target;

  public SetPatternActivity_ViewBinding(SetPatternActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds a view by id and casts it to the field's type. findRequiredViewAsType
   * throws, naming the field, if the id is absent or the view has another type.
   */
  public SetPatternActivity_ViewBinding(SetPatternActivity target, View source) {
    this.target = target;

    target.mPatternLockView = Utils.findRequiredViewAsType(source, R.id.pattern_lock_view, "field 'mPatternLockView'", PatternLockView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitleSetPattern = Utils.findRequiredViewAsType(source, R.id.txtTitleSetPattern, "field 'txtTitleSetPattern'", MyTextView.class);
    target.txtTryAgain = Utils.findRequiredViewAsType(source, R.id.txtTryAgain, "field 'txtTryAgain'", MyTextView.class);
    target.txtSubmit = Utils.findRequiredViewAsType(source, R.id.txtSubmit, "field 'txtSubmit'", MyTextView.class);
  }

  @Override
  public void unbind() {
    SetPatternActivity target = this.target;
    // Nulling target first makes a second unbind call throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPatternLockView = null;
    target.toolbar = null;
    target.txtTitleSetPattern = null;
    target.txtTryAgain = null;
    target.txtSubmit = null;
  }
}
