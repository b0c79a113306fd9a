/*
 * Wires the five view fields of a ContingOperationActivity to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view, so it
 * must run after the activity has set its content view. The two-argument form searches any root
 * view it is given. A binding can be unbound only once: unbind drops the held activity first, so a
 * second call finds null and throws.
 */
package com.velvetix.barcodereader.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velvetix.barcodereader.R;

import custom_font.MyTextView;

public class ContingOperationActivity_ViewBinding implements Unbinder {
    private ContingOperationActivity target;

    @UiThread
    public ContingOperationActivity_ViewBinding(ContingOperationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContingOperationActivity_ViewBinding(ContingOperationActivity target, View source) {
        this.target = target;

        // Each lookup is required. A missing id, or a view of another class, fails here with the
        // quoted field name in the error.
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", MyTextView.class);
        target.txtSubmit = Utils.findRequiredViewAsType(source, R.id.txtSubmit, "field 'txtSubmit'", MyTextView.class);
        target.fabAddMessage = Utils.findRequiredViewAsType(source, R.id.fabAddMessage, "field 'fabAddMessage'", FloatingActionButton.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContingOperationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the fields makes this binding single-use. It also
        // stops the binding from keeping the activity alive.
        this.target = null;

        target.empty = null;
        target.txtSubmit = null;
        target.fabAddMessage = null;
        target.recycler_view = null;
        target.toolbar = null;
    }
}
