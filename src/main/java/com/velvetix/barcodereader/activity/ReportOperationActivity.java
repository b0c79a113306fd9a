/*
 * Shows the records of one operation type chosen by whoever starts this screen. onCreate reads the
 * "Title" extra for the title and the "OperationType" extra for the request, then calls
 * getFactors. getFactors wraps the type in a SendFactor and sets an AdapterOperationFactors on
 * listFactor only when the server reports success.
 */
package com.velvetix.barcodereader.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.adapter.AdapterOperationFactors;
import com.velvetix.barcodereader.custom.CustomProgress;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.lib.SetActionBar;
import com.velvetix.barcodereader.lib.ShowMessage;
import com.velvetix.barcodereader.model.Factors;
import com.velvetix.barcodereader.model.send.SendFactor;
import com.velvetix.barcodereader.service.APIService;
import com.velvetix.barcodereader.service.ServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportOperationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.listFactor)
    RecyclerView listFactor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report_opertion);

        ButterKnife.bind(this);

        // getStringExtra returns null when the starter put no "Title" extra.
        setTitle(getIntent().getStringExtra("Title"));

        new SetActionBar(this, toolbar, null);

        listFactor.setLayoutManager(G.getLinearLayout(this, LinearLayoutManager.VERTICAL, false));

        // Without an "OperationType" extra the request is sent for type 0.
        getFactors(getIntent().getIntExtra("OperationType", 0));
    }

    private void getFactors(int operationType) {
        new CustomProgress(this);

        SendFactor factorModel = new SendFactor(operationType);

        APIService apiService = ServiceGenerator.createService(APIService.class);
        apiService.getFactors(factorModel).enqueue(new Callback<Factors>() {
            @Override
            public void onResponse(Call<Factors> call, Response<Factors> response) {
                // Stopped before any branch, so the indicator goes away whatever the answer is.
                CustomProgress.stop();

                // A non-2xx response falls through with no message and no adapter, leaving the
                // list as it was.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        listFactor.setAdapter(new AdapterOperationFactors(response.body().getData(), ReportOperationActivity.this));
                    } else {
                        ShowMessage.show(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<Factors> call, Throwable t) {
                // Unlike ReportActivity, the throwable's message is not shown here.
                CustomProgress.stop();
                G.failResponse();
            }
        });
    }
}
