/*
 * Finds each required view of an AddCountingActivity by id in a source view and stores it in the
 * activity's matching field, and unbind sets those fields back to null. The one-argument
 * constructor searches the activity window's decor view, so it only works once the activity's
 * layout has been set. unbind may be called only once per binding, because it clears the target
 * before clearing the fields.
 */
package com.velvetix.barcodereader.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velvetix.barcodereader.R;

import custom_font.MyEditText;
import custom_font.MyTextView;

public class AddCountingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so null here means the bindings are already
     * gone.
     */
    private AddCountingActivity target;

    public AddCountingActivity_ViewBinding(AddCountingActivity target) {
        // The decor view holds the whole window hierarchy, so any id from the content layout can
        // be found under it.
        this(target, target.getWindow().getDecorView());
    }

    public AddCountingActivity_ViewBinding(AddCountingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is not found or the
        // view has another type, so every id below must exist in the layout with the stated class.
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", MyTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtSave = Utils.findRequiredViewAsType(source, R.id.txtSave, "field 'txtSave'", MyTextView.class);
        target.txtwrhsName = Utils.findRequiredViewAsType(source, R.id.wrhsName, "field 'txtwrhsName'", MyTextView.class);
        target.txtSend = Utils.findRequiredViewAsType(source, R.id.txtSend, "field 'txtSend'", MyTextView.class);
        target.lnrAction = Utils.findRequiredViewAsType(source, R.id.lnrAction, "field 'lnrAction'", LinearLayout.class);
        target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fabAdd, "field 'fabAdd'", FloatingActionButton.class);
        target.spinnerToWrhs = Utils.findRequiredViewAsType(source, R.id.spinnerToWrhs, "field 'spinnerToWrhs'", Spinner.class);
        // spinnerAccount and both spinnerCenter fields are looked up as MyTextView, not Spinner,
        // so the layout must declare them as that text view type.
        target.spinnerAccount = Utils.findRequiredViewAsType(source, R.id.spinnerAccount, "field 'spinnerAccount'", MyTextView.class);
        target.spinnerCenter1 = Utils.findRequiredViewAsType(source, R.id.spinnerCenter1, "field 'spinnerCenter1'", MyTextView.class);
        target.spinnerCenter2 = Utils.findRequiredViewAsType(source, R.id.spinnerCenter2, "field 'spinnerCenter2'", MyTextView.class);
        target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", MyEditText.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CardView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddCountingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a second unbind reaches the check above
        // and throws instead of clearing twice.
        this.target = null;

        // Setting the fields to null drops the activity's references to its views after unbinding.
        target.empty = null;
        target.toolbar = null;
        target.txtSave = null;
        target.txtwrhsName = null;
        target.txtSend = null;
        target.lnrAction = null;
        target.fabAdd = null;
        target.spinnerToWrhs = null;
        target.spinnerAccount = null;
        target.spinnerCenter1 = null;
        target.spinnerCenter2 = null;
        target.edtDescription = null;
        target.txtDate = null;
        target.header = null;
        target.recycler_view = null;
    }
}
