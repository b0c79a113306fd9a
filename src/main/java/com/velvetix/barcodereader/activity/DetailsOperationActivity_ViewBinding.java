/*
 * Looks up and assigns the five views that DetailsOperationActivity uses: three text views, a
 * RecyclerView and a Toolbar. The fields are looked up by resource id under a root view and nulled
 * again on unbind. The single-argument constructor uses the activity's decor view as the root,
 * which only works once the layout has been set.
 */
package com.velvetix.barcodereader.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetix.barcodereader.R;

public class DetailsOperationActivity_ViewBinding implements Unbinder {
    private DetailsOperationActivity target;

    @UiThread
    public DetailsOperationActivity_ViewBinding(DetailsOperationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailsOperationActivity_ViewBinding(DetailsOperationActivity target, View source) {
        this.target = target;

        // Each required lookup checks that the view exists and has the expected class. On failure,
        // the quoted field name identifies the culprit.
        target.txtCustomerName = Utils.findRequiredViewAsType(source, R.id.txtCustomerName, "field 'txtCustomerName'", TextView.class);
        target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txtTotalPrice, "field 'txtTotalPrice'", TextView.class);
        target.txtNo = Utils.findRequiredViewAsType(source, R.id.txtNo, "field 'txtNo'", TextView.class);
        target.listItem = Utils.findRequiredViewAsType(source, R.id.listItem, "field 'listItem'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailsOperationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the held activity first means a repeated unbind throws, instead of silently
        // clearing fields a second time.
        this.target = null;

        target.txtCustomerName = null;
        target.txtTotalPrice = null;
        target.txtNo = null;
        target.listItem = null;
        target.toolbar = null;
    }
}
