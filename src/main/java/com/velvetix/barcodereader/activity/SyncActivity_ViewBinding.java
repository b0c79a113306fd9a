/*
 * Assigns each bound view field of SyncActivity by looking up its id under a source view, and
 * clears all of them again in unbind. The single-argument constructor uses the activity window's
 * decor view as the source.
 */
package com.velvetix.barcodereader.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetix.barcodereader.R;

import custom_font.MyTextView;

public class SyncActivity_ViewBinding implements Unbinder
{
    private SyncActivity target;

    public SyncActivity_ViewBinding(SyncActivity target)
    {
        // Delegates with the decor view, so every id is searched for in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public SyncActivity_ViewBinding(SyncActivity target, View source)
    {
        this.target = target;

        // findRequiredViewAsType needs each id to be present with the given type; the quoted field
        // name labels the error raised when it is not.
        target.txtGetData = Utils.findRequiredViewAsType(source, R.id.txtGetData, "field 'txtGetData'", MyTextView.class);
        target.txtSuccess = Utils.findRequiredViewAsType(source, R.id.txtSuccess, "field 'txtSuccess'", MyTextView.class);
        target.lnrProgress = Utils.findRequiredViewAsType(source, R.id.lnrProgress, "field 'lnrProgress'", LinearLayout.class);
        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
        target.txtTimeSync = Utils.findRequiredViewAsType(source, R.id.txtTimeSync, "field 'txtTimeSync'", TextView.class);
        target.txtTitleProgress = Utils.findRequiredViewAsType(source, R.id.txtTitleProgress, "field 'txtTitleProgress'", TextView.class);
        target.checkWarehouse = Utils.findRequiredViewAsType(source, R.id.checkWarehouse, "field 'checkWarehouse'", CheckBox.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind()
    {
        SyncActivity target = this.target;
        // A second unbind finds target already null and throws, so the bindings are cleared only
        // once; target is cleared before the fields, which keeps that check in force.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtGetData = null;
        target.txtSuccess = null;
        target.lnrProgress = null;
        target.txtStatus = null;
        target.txtTimeSync = null;
        target.txtTitleProgress = null;
        target.checkWarehouse = null;
        target.image = null;
        target.toolbar = null;
    }
}
