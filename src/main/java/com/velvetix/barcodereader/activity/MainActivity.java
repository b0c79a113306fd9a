/*
 * Home screen: a grid of cards that each open another activity, plus a right-side navigation
 * drawer toggled by a menu icon. Most cards open WarehouseActivity and differ only in the
 * TypeFactorEnum index passed as the "Type" extra; the server-report card also adds
 * "isSendServer". The barcode card first requests the camera permission through Dexter and opens
 * ReaderActivity only once it is granted. On creation, SyncActivity is opened at once when
 * MyUtils.showUpdateFirstApp returns true.
 */
package com.velvetix.barcodereader.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.multi.SnackbarOnAnyDeniedMultiplePermissionsListener;
import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.lib.MyUtils;
import com.velvetix.barcodereader.lib.SetNavigationDrawer;
import com.velvetix.barcodereader.model.TypeFactorEnum;

import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.cardWarehouse)
    CardView cardWarehouse;
    @BindView(R.id.cardBarcode)
    CardView cardBarcode;
    @BindView(R.id.cardSearchFactor)
    CardView cardSearchFactor;
    @BindView(R.id.cardReport)
    CardView cardReport;
    @BindView(R.id.txtCustomerName)
    TextView txtCustomerName;
    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.txtSelectWarehouse)
    TextView txtSelectWarehouse;
    @BindView(R.id.cardReceipt)
    CardView cardReceipt;
    @BindView(R.id.cardRoadBills)
    CardView cardRoadBills;
    @BindView(R.id.cardWarehouseHandling)
    CardView cardWarehouseHandling;
    @BindView(R.id.cardTransferBetweenwarHouse)
    CardView cardTransferBetweenwarHouse;
    @BindView(R.id.cardSync)
    CardView cardSync;
    @BindView(R.id.cardReportSendServer)
    CardView cardReportSendServer;
    @BindView(R.id.cardRequestLots)
    CardView cardRequestLots;
    @BindView(R.id.cardExit)
    CardView cardExit;
    @BindView(R.id.cardDraft)
    CardView cardDraft;
    @BindView(R.id.lnrMain)
    LinearLayout lnrMain;
    @BindView(R.id.txtExit)
    TextView txtExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_main);
        ButterKnife.bind(this);

        // The drawer helper receives the bound drawer layout, so it must be built after
        // ButterKnife.bind.
        new SetNavigationDrawer(this, drawer_layout);

        // SyncActivity starts on top of this screen, so leaving it returns here.
        if (MyUtils.showUpdateFirstApp())
            startActivity(new Intent(this, SyncActivity.class));

        // Exit finishes only this activity.
        cardExit.setOnClickListener(v -> finish());

        cardBarcode.setOnClickListener(v -> {

            // On any denial, this listener shows a snackbar on lnrMain with a button that opens
            // settings. It is combined with the listener below so that both receive the same
            // report.
            MultiplePermissionsListener dialogMultiplePermissionsListener =
                    SnackbarOnAnyDeniedMultiplePermissionsListener.Builder
                            .with(lnrMain, "برای استفاده از بارکد نیاز به دسترسی دوربین  می باشد")
                            .withOpenSettingsButton("تنظیمات")
                            .build();

            Dexter.withContext(this)
                    .withPermissions(
                            Manifest.permission.CAMERA
                    )
                    .withListener(new CompositeMultiplePermissionsListener(new MultiplePermissionsListener() {
                        // Runs after the request whether or not the camera was granted. The reader
                        // starts only with the camera granted; the snackbar listener handles a
                        // denial.
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (!report.areAllPermissionsGranted()) return;

                            Intent intent = new Intent(MainActivity.this, ReaderActivity.class);
                            // The reader is opened with warehouse code -1, the Barcode type index
                            // under the lowercase key "type", and isReader true.
                            intent.putExtra("wrhsCode", -1);
                            intent.putExtra("type", TypeFactorEnum.Barcode.getIndex());
                            intent.putExtra("isReader", true);
                            startActivity(intent);

                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {}
                    }, dialogMultiplePermissionsListener))
                    .check();
        });

        cardSync.setOnClickListener(v -> startActivity(new Intent(this, SyncActivity.class)));

        cardRoadBills.setOnClickListener(v -> startActivity(new Intent(this, RoadBillsActivity.class)));

        cardReport.setOnClickListener(v -> startActivity(new Intent(this, ReportActivity.class)));

        cardSearchFactor.setOnClickListener(v -> startActivity(new Intent(this, OperationListActivity.class)));

        cardReceipt.setOnClickListener(v -> {

            Intent intent = new Intent(this, WarehouseActivity.class);
            // This key is "Type" with a capital T, unlike the lowercase "type" sent to
            // ReaderActivity.
            intent.putExtra("Type", TypeFactorEnum.Receipt.getIndex());
            startActivity(intent);

        });

        cardRequestLots.setOnClickListener(v -> {

            Intent intent = new Intent(this, WarehouseActivity.class);
            intent.putExtra("Type", TypeFactorEnum.ProductRequest.getIndex());
            startActivity(intent);

        });

        cardWarehouseHandling.setOnClickListener(v -> {

            Intent intent = new Intent(this, WarehouseActivity.class);
            intent.putExtra("Type", TypeFactorEnum.DepotHandling.getIndex());
            startActivity(intent);

        });

        cardReportSendServer.setOnClickListener(v -> {

            Intent intent = new Intent(this, WarehouseActivity.class);
            intent.putExtra("Type", TypeFactorEnum.Report.getIndex());
            // Only this card sets isSendServer; the other WarehouseActivity cards send the Type
            // extra alone.
            intent.putExtra("isSendServer", true);
            startActivity(intent);

        });

        cardDraft.setOnClickListener(v -> {

            Intent intent = new Intent(this, WarehouseActivity.class);
            intent.putExtra("Type", TypeFactorEnum.Draft.getIndex());
            startActivity(intent);

        });

        cardTransferBetweenwarHouse.setOnClickListener(v -> {
            Intent intent = new Intent(this, WarehouseActivity.class);
            intent.putExtra("Type", TypeFactorEnum.TransaferBetweenDepots.getIndex());
            startActivity(intent);
        });

        imgMenu.setOnClickListener(v -> {

            // The drawer sits on the right edge. Each tap closes it if it is open, and opens it
            // otherwise.
            if (drawer_layout.isDrawerOpen(Gravity.RIGHT)) {
                drawer_layout.closeDrawer(Gravity.RIGHT);
            } else {
                drawer_layout.openDrawer(Gravity.RIGHT);
            }

        });

    }

    /**
     * Adds nothing beyond the base onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

}
