/*
 * Connects SearchActivity's six bound view fields, including the search input, its layout, the
 * search icon and the list, to views found by id. unbind nulls them again. The one-argument
 * constructor searches the activity window's decor view, and a second unbind throws because the
 * target has already been cleared.
 */
package com.velvetix.barcodereader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvetix.barcodereader.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Delegates with the decor view as the root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is of another type. A
    // renamed id or changed widget type therefore fails when the screen binds.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", TextInputEditText.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'layoutSearch'", TextInputLayout.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", TextView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    target.listFactor = Utils.findRequiredViewAsType(source, R.id.listFactor, "field 'listFactor'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A null target means unbind already ran, so the second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released along with the layout after unbinding.
    target.edtSearch = null;
    target.layoutSearch = null;
    target.txtSearch = null;
    target.imgSearch = null;
    target.listFactor = null;
    target.toolbar = null;
  }
}
