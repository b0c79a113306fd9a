/*
 * Binds nine views from PrintActivity's layout to fields on that activity and clears them again on
 * unbind. The one-argument constructor takes the window's decor view as the root to search.
 */
package com.velvetix.barcodereader.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetix.barcodereader.R;

public class PrintActivity_ViewBinding
        implements Unbinder
{
    private PrintActivity target;

    public PrintActivity_ViewBinding(PrintActivity activity)
    {
        this(activity, activity.getWindow().getDecorView());
    }

    public PrintActivity_ViewBinding(PrintActivity target, View view)
    {
        this.target = target;
        // Each lookup throws if the view is missing or has another type, and the quoted field
        // description goes into that error message.
        target.scrollPrint = Utils.findRequiredViewAsType(view, R.id.scrollPrint, "field 'scrollPrint'", ScrollView.class);
        target.txtName = Utils.findRequiredViewAsType(view, R.id.txtName, "field 'txtName'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(view, R.id.txtPrice, "field 'txtPrice'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(view, R.id.txtDate, "field 'txtDate'", TextView.class);
        target.txtPrice2 = Utils.findRequiredViewAsType(view, R.id.txtPrice2, "field 'txtPrice2'", TextView.class);
        target.txtCode = Utils.findRequiredViewAsType(view, R.id.txtCode, "field 'txtCode'", TextView.class);
        target.txtPercent = Utils.findRequiredViewAsType(view, R.id.txtPercent, "field 'txtPercent'", TextView.class);
        target.txtPrint = Utils.findRequiredViewAsType(view, R.id.txtPrint, "field 'txtPrint'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind()
    {
        PrintActivity target = this.target;
        // target is cleared on the first unbind, so any later call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fields stops the activity from holding on to its views after unbinding.
        target.scrollPrint = null;
        target.txtName = null;
        target.txtPrice = null;
        target.txtDate = null;
        target.txtPrice2 = null;
        target.txtCode = null;
        target.txtPercent = null;
        target.txtPrint = null;
        target.toolbar = null;
    }
}
