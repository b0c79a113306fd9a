/*
 * Shows a list of depot records filtered by two radio groups. onCreate binds the views and gives
 * the list a vertical layout. It then runs filter once with the radio buttons checked at start,
 * and again on every tap of txtFilter. filter turns the checked buttons into a FactorModel and
 * passes it to getOperation. getOperation requests the records asynchronously and installs a new
 * AdapterReport built from dataArrayList when the answer arrives, so dataArrayList is the state
 * the two methods share.
 */
package com.velvetix.barcodereader.activity;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.adapter.AdapterReport;
import com.velvetix.barcodereader.custom.CustomProgress;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.lib.SetActionBar;
import com.velvetix.barcodereader.lib.ShowMessage;
import com.velvetix.barcodereader.model.Factors;
import com.velvetix.barcodereader.model.send.FactorModel;
import com.velvetix.barcodereader.service.APIService;
import com.velvetix.barcodereader.service.ServiceGenerator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rdgp)
    RadioGroup radioGroup;

    @BindView(R.id.radioGroupType)
    RadioGroup radioGroupType;

    @BindView(R.id.txtFilter)
    TextView txtFilter;

    @BindView(R.id.listFactor)
    RecyclerView listFactor;

    /**
     * Rows handed to each new AdapterReport. filter clears it before every request and onResponse
     * may replace it with the server's list, so an error answer or an empty result ends with an
     * empty list on screen.
     */
    ArrayList<Factors.Data> dataArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report);

        // Binding must follow setContentView so the ids exist. filter reads radioGroup and
        // radioGroupType, so it can only run after this line.
        ButterKnife.bind(this);
        new SetActionBar(this, toolbar, null);

        listFactor.setLayoutManager(G.getLinearLayout(this, LinearLayoutManager.VERTICAL, false));

        // The first load uses whichever buttons the layout leaves checked at start.
        filter();

        txtFilter.setOnClickListener(v -> filter());
    }

    private void filter() {
        FactorModel factorModel = new FactorModel();
        // Default for the temporary flag. It matches the radioAccepted case and stays false when
        // nothing in radioGroupType is checked.
        factorModel.setLoadTempRecords(false);

        // With no checked button, getCheckedRadioButtonId returns -1, no case matches, and the
        // model's type is simply not set.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.radioDepotHandling:
                factorModel.setType(Factors.Type.DepotHandling.getIndex());
                break;
            case R.id.radioDraft:
                factorModel.setType(Factors.Type.Draft.getIndex());
                break;
            case R.id.radioReceipt:
                factorModel.setType(Factors.Type.Receipt.getIndex());
                break;
            case R.id.radioTransfer_between_depots:
                factorModel.setType(Factors.Type.TransaferBetweenDepots.getIndex());
                break;
        }

        switch (radioGroupType.getCheckedRadioButtonId()) {
            case R.id.radioAccepted:
                factorModel.setLoadTempRecords(false);
                break;
            case R.id.radioTemporary:
                factorModel.setLoadTempRecords(true);
                break;
        }

        // Emptied before the request, so a result with zero rows does not leave the previous
        // filter's rows in place.
        dataArrayList.clear();
        getOperation(factorModel);
    }

    private void getOperation(FactorModel factorModel) {
        new CustomProgress(this);

        APIService apiService = ServiceGenerator.createService(APIService.class);
        apiService.getDepotOperations(factorModel).enqueue(new Callback<Factors>() {
            @Override
            public void onResponse(Call<Factors> call, Response<Factors> response) {
                CustomProgress.stop();

                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // An empty data list is not assigned; dataArrayList keeps the empty state
                        // that filter left.
                        if (response.body().getData().size() > 0) {
                            dataArrayList = response.body().getData();
                        }
                    } else {
                        ShowMessage.show(response.body().getMessage());
                    }
                } else {
                    G.showError(response.code() + "\n" + response.message(), ReportActivity.this);
                }

                // Reached after success, server-side failure and HTTP error alike, so the list is
                // always rebuilt here. onFailure does not get here and leaves the current adapter
                // in place.
                listFactor.setAdapter(new AdapterReport(dataArrayList, ReportActivity.this));
            }

            @Override
            public void onFailure(Call<Factors> call, Throwable t) {
                // Stopped first so the progress indicator does not stay up behind the error.
                CustomProgress.stop();
                G.showError(t.getMessage(), ReportActivity.this);
                G.failResponse();
            }
        });
    }
}
