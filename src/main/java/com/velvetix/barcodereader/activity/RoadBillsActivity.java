/*
 * Lists road bills and opens a details dialog for the bill that is tapped. getRoadBills fills the
 * list with an AdapterRoadBills whose listener sends a clicked row to getRoadBillsDetails. That
 * method fetches details by the row's Fac_Code and, on success, passes both the detail rows and
 * the clicked row to dialogDetailsRoadBills. The dialog takes its header from the clicked row and
 * its totals from summing the detail rows. Each request starts a CustomProgress, and every
 * callback path calls CustomProgress.stop.
 */
package com.velvetix.barcodereader.activity;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidlinq.Linq;
import androidlinq.delegate.SelectorDouble;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.adapter.AdapterRoadBills;
import com.velvetix.barcodereader.adapter.AdapterRoadBillsLots;
import com.velvetix.barcodereader.custom.CustomProgress;
import com.velvetix.barcodereader.interfaces.IRoadBillsListListener;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.lib.SetActionBar;
import com.velvetix.barcodereader.model.RoadBills;
import com.velvetix.barcodereader.model.RoadBillsDetails;
import com.velvetix.barcodereader.model.send.RoadBillsModel;
import com.velvetix.barcodereader.service.APIService;
import com.velvetix.barcodereader.service.ServiceGenerator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoadBillsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road_bills);
        ButterKnife.bind(this);
        new SetActionBar(this, toolbar);

        // Set before getRoadBills so the list can show rows as soon as an adapter arrives.
        list.setLayoutManager(G.getLinearLayout(this, LinearLayoutManager.VERTICAL, false));

        getRoadBills();
    }

    private void getRoadBills() {
        new CustomProgress(this);

        APIService apiService = ServiceGenerator.createService(APIService.class);
        // The request body is a new RoadBillsModel with no fields set here.
        apiService.getRoadBills(new RoadBillsModel()).enqueue(new Callback<RoadBills>() {
            @Override
            public void onResponse(Call<RoadBills> call, Response<RoadBills> response) {
                CustomProgress.stop();

                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        AdapterRoadBills adapterRoadBills = new AdapterRoadBills(response.body().getData(), RoadBillsActivity.this);
                        // The listener is attached before the adapter goes on the list, so a tap
                        // on any shown row reaches getRoadBillsDetails.
                        adapterRoadBills.setiRoadBillsListListener(new IRoadBillsListListener() {
                            @Override
                            public void click(RoadBills.Data item) {
                                getRoadBillsDetails(item);
                            }
                        });

                        list.setAdapter(adapterRoadBills);
                    } else {
                        // The server answered but reported failure. The HTTP code is joined to the
                        // body's message with a newline.
                        G.showError(response.code() + "\n" + response.body().getMessage(), RoadBillsActivity.this);
                    }
                } else {
                    // A non-2xx answer uses the HTTP status message instead, since the body is not
                    // read.
                    G.showError(response.code() + "\n" + response.message(), RoadBillsActivity.this);
                }
            }

            @Override
            public void onFailure(Call<RoadBills> call, Throwable t) {
                CustomProgress.stop();
                G.showError(t.getMessage(), RoadBillsActivity.this);
            }
        });
    }

    private void getRoadBillsDetails(RoadBills.Data data) {
        new CustomProgress(this);

        APIService apiService = ServiceGenerator.createService(APIService.class);
        // Fac_Code is turned into a string by joining it with an empty string.
        apiService.getRoadBillsDetails(data.getFac_Code() + "").enqueue(new Callback<RoadBillsDetails>() {
            @Override
            public void onResponse(Call<RoadBillsDetails> call, Response<RoadBillsDetails> res) {
                CustomProgress.stop();

                if (res.isSuccessful()) {
                    if (res.body().isSuccess()) {
                        // The clicked row is captured from the enclosing method, because the
                        // dialog header needs it alongside the details.
                        dialogDetailsRoadBills(res.body().getData(), data);

                    } else {
                        G.showError(res.code() + "\n" + res.body().getMessage(), RoadBillsActivity.this);
                    }
                } else {
                    G.showError(res.code() + "\n" + res.message(), RoadBillsActivity.this);
                }
            }

            @Override
            public void onFailure(Call<RoadBillsDetails> call, Throwable t) {
                CustomProgress.stop();
                // Unlike getRoadBills, this failure path does not show the throwable's message.
                G.failResponse();
            }
        });
    }

    private void dialogDetailsRoadBills(ArrayList<RoadBillsDetails.Data> data, RoadBills.Data roadBillsData) {
        final Dialog dialog;

        dialog = new Dialog(this);
        // requestFeature has to come before setContentView; Android throws if it is called after
        // content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_details_road_bills);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        // Replaces the default dialog window background with a transparent one, so only the
        // layout's own views are drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        // Called after setContentView so the window spans the full width and fits its height to
        // the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        AppCompatImageView imgClose = dialog.findViewById(R.id.imgClose);
        TextView txtDate = dialog.findViewById(R.id.txtDate);
        TextView txtNumber = dialog.findViewById(R.id.txtNumber);
        TextView txtLotsCountTotalShort = dialog.findViewById(R.id.txtLotsCountTotalShort);
        TextView txtDispatcherName = dialog.findViewById(R.id.txtDispatcherName);
        TextView txtLotsTotalCountBig = dialog.findViewById(R.id.txtLotsTotalCountBig);
        // Lookups go through the dialog, not the activity, because these ids live in the dialog's
        // layout.
        RecyclerView lotsList = dialog.findViewById(R.id.list);

        lotsList.setLayoutManager(G.getLinearLayout(this, LinearLayoutManager.VERTICAL, false));

        // The header fields come from the clicked list row, not from the detail rows.
        txtDate.setText(G.convertToPersianDigits("تاریخ : " + roadBillsData.getFac_date()));
        txtNumber.setText(G.convertToPersianDigits("شماره بارنامه : " + roadBillsData.getFac_Code()));
        txtDispatcherName.setText("توزیع کننده : " + roadBillsData.getDispatcherName());

        // Both totals sum a field over all detail rows. For example, rows with AllCountBig 2 and
        // 3.5 give 5.5, which is then formatted with G.DECIMAL_FORMAT.
        double countBigTotal = Linq.stream(data).sum((SelectorDouble<RoadBillsDetails.Data>) (t) -> t.getDfac_AllCountBig());
        double countShortTotal = Linq.stream(data).sum((SelectorDouble<RoadBillsDetails.Data>) (t) -> t.getdFac_AllCountShort());

        txtLotsCountTotalShort.setText(G.convertToPersianDigits(G.DECIMAL_FORMAT.format(countShortTotal)));
        txtLotsTotalCountBig.setText(G.convertToPersianDigits(G.DECIMAL_FORMAT.format(countBigTotal)));

        lotsList.setAdapter(new AdapterRoadBillsLots(data, this));

        // The dialog is cancelable, so besides this button it also closes on back or an outside
        // tap.
        imgClose.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }
}
