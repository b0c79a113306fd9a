/*
 * Fills SubmitFactorActivity's bound view fields by finding each id under a source view, and sets
 * them all back to null in unbind. The one-argument constructor uses the activity's decor view as
 * that source. The binding holds the activity in target until unbind releases it.
 */
package com.velvetix.barcodereader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetix.barcodereader.R;

public class SubmitFactorActivity_ViewBinding implements Unbinder
{
    private SubmitFactorActivity target;

    public SubmitFactorActivity_ViewBinding(SubmitFactorActivity target)
    {
        // Searching from the decor view reaches every view in the window, including the toolbar.
        this(target, target.getWindow().getDecorView());
    }

    public SubmitFactorActivity_ViewBinding(SubmitFactorActivity target, View source)
    {
        this.target = target;

        // Each lookup requires the id to exist and the view to match the stated class; the quoted
        // field name is used to describe a failed lookup.
        target.txtSignature = Utils.findRequiredViewAsType(source, R.id.txtSignature, "field 'txtSignature'", TextView.class);
        target.txtSubmit = Utils.findRequiredViewAsType(source, R.id.txtSubmit, "field 'txtSubmit'", TextView.class);
        target.txtCustomerName = Utils.findRequiredViewAsType(source, R.id.txtCustomerName, "field 'txtCustomerName'", TextView.class);
        target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txtTotalPrice, "field 'txtTotalPrice'", TextView.class);
        target.txtNo = Utils.findRequiredViewAsType(source, R.id.txtNo, "field 'txtNo'", TextView.class);
        target.choose_picture = Utils.findRequiredViewAsType(source, R.id.choose_picture, "field 'choose_picture'", TextView.class);
        target.txtCountNotSelected = Utils.findRequiredViewAsType(source, R.id.txtCountNotSelected, "field 'txtCountNotSelected'", TextView.class);
        target.txtCountSelected = Utils.findRequiredViewAsType(source, R.id.txtCountSelected, "field 'txtCountSelected'", TextView.class);
        target.txtCountAll = Utils.findRequiredViewAsType(source, R.id.txtCountAll, "field 'txtCountAll'", TextView.class);
        target.imgSignature = Utils.findRequiredViewAsType(source, R.id.imgSignature, "field 'imgSignature'", ImageView.class);
        target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgPic, "field 'imgPic'", ImageView.class);
        target.listItem = Utils.findRequiredViewAsType(source, R.id.listItem, "field 'listItem'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind()
    {
        SubmitFactorActivity target = this.target;
        // Calling unbind a second time throws, because target is set to null before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtSignature = null;
        target.txtSubmit = null;
        target.txtCustomerName = null;
        target.txtTotalPrice = null;
        target.txtNo = null;
        target.choose_picture = null;
        target.txtCountNotSelected = null;
        target.txtCountSelected = null;
        target.txtCountAll = null;
        target.imgSignature = null;
        target.imgPic = null;
        target.listItem = null;
        target.toolbar = null;
    }
}
