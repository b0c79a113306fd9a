/*
 * Binds PatternLockActivity's pattern view and toolbar to their layout views by id and clears both
 * on unbind. Lookups are required and throw on a missing id or wrong type, so the content view
 * must be set before construction. Like the other bindings, unbind works only once.
 */
package com.velvetix.barcodereader.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andrognito.patternlockview.PatternLockView;
import com.velvetix.barcodereader.R;

public class PatternLockActivity_ViewBinding implements Unbinder {
  private PatternLockActivity target;

  @UiThread
  public PatternLockActivity_ViewBinding(PatternLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatternLockActivity_ViewBinding(PatternLockActivity target, View source) {
    this.target = target;

    // The pattern view must be bound before onCreate registers the listener on it.
    target.mPatternLockView = Utils.findRequiredViewAsType(source, R.id.pattern_lock_view, "field 'mPatternLockView'", PatternLockView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatternLockActivity target = this.target;
    // Throws on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPatternLockView = null;
    target.toolbar = null;
  }
}
