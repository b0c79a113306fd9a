/*
 * Connects MainActivity's view fields to the views in its layout and later releases them,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by id under a root
 * view and assigns it straight into the activity's package-visible fields. The activity must
 * therefore already have its content view set when this runs. unbind reverses the work exactly
 * once: it nulls every field it assigned and drops its own reference to the activity, and a second
 * call throws.
 */
package com.velvetix.barcodereader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvetix.barcodereader.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null afterwards marks the bindings as
   * cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window and must happen
    // after setContentView, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view is not the given class, and the
    // quoted field name goes into that error, so a layout missing any of these nineteen ids fails
    // at binding rather than at first use.
    target.cardBarcode = Utils.findRequiredViewAsType(source, R.id.cardBarcode, "field 'cardBarcode'", CardView.class);
    target.cardExit = Utils.findRequiredViewAsType(source, R.id.cardExit, "field 'cardExit'", CardView.class);
    target.cardSync = Utils.findRequiredViewAsType(source, R.id.cardSync, "field 'cardSync'", CardView.class);
    target.cardDraft = Utils.findRequiredViewAsType(source, R.id.cardDraft, "field 'cardDraft'", CardView.class);
    target.cardTransferBetweenwarHouse = Utils.findRequiredViewAsType(source, R.id.cardTransferBetweenwarHouse, "field 'cardTransferBetweenwarHouse'", CardView.class);
    target.cardReceipt = Utils.findRequiredViewAsType(source, R.id.cardReceipt, "field 'cardReceipt'", CardView.class);
    target.cardReport = Utils.findRequiredViewAsType(source, R.id.cardReport, "field 'cardReport'", CardView.class);
    target.cardSearchFactor = Utils.findRequiredViewAsType(source, R.id.cardSearchFactor, "field 'cardSearchFactor'", CardView.class);
    target.cardWarehouse = Utils.findRequiredViewAsType(source, R.id.cardWarehouse, "field 'cardWarehouse'", CardView.class);
    target.cardRoadBills = Utils.findRequiredViewAsType(source, R.id.cardRoadBills, "field 'cardRoadBills'", CardView.class);
    target.cardWarehouseHandling = Utils.findRequiredViewAsType(source, R.id.cardWarehouseHandling, "field 'cardWarehouseHandling'", CardView.class);
    target.cardReportSendServer = Utils.findRequiredViewAsType(source, R.id.cardReportSendServer, "field 'cardReportSendServer'", CardView.class);
    target.cardRequestLots = Utils.findRequiredViewAsType(source, R.id.cardRequestLots, "field 'cardRequestLots'", CardView.class);
    target.txtCustomerName = Utils.findRequiredViewAsType(source, R.id.txtCustomerName, "field 'txtCustomerName'", TextView.class);
    target.txtExit = Utils.findRequiredViewAsType(source, R.id.txtExit, "field 'txtExit'", TextView.class);
    target.txtSelectWarehouse = Utils.findRequiredViewAsType(source, R.id.txtSelectWarehouse, "field 'txtSelectWarehouse'", TextView.class);
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.lnrMain = Utils.findRequiredViewAsType(source, R.id.lnrMain, "field 'lnrMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Copying the field to a local and then nulling it makes a repeated unbind fail fast instead
    // of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's references lets the views be collected even if the activity object
    // outlives its layout.
    target.cardBarcode = null;
    target.cardExit = null;
    target.cardSync = null;
    target.cardDraft = null;
    target.cardTransferBetweenwarHouse = null;
    target.cardReceipt = null;
    target.cardReport = null;
    target.cardSearchFactor = null;
    target.cardWarehouse = null;
    target.cardRoadBills = null;
    target.cardWarehouseHandling = null;
    target.cardReportSendServer = null;
    target.cardRequestLots = null;
    target.txtCustomerName = null;
    target.txtExit = null;
    target.txtSelectWarehouse = null;
    target.imgMenu = null;
    target.drawer_layout = null;
    target.lnrMain = null;
  }
}
