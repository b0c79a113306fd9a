/*
 * Lets the user look up a single record by number and shows a starting list below the search box.
 * onCreate fills listFactor through getFactors with the fixed type 15 and wires imgSearch to
 * search. search sends searchFactor through the IVelvetixServer it is given. On success it starts
 * SubmitFactorActivity with the result as JSON under the "factor" extra; otherwise it shows the
 * server message or calls G.failResponse.
 */
package com.velvetix.barcodereader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.adapter.AdapterFactors;
import com.velvetix.barcodereader.custom.CustomProgress;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.lib.SetActionBar;
import com.velvetix.barcodereader.lib.ShowMessage;
import com.velvetix.barcodereader.model.Factor;
import com.velvetix.barcodereader.model.Factors;
import com.velvetix.barcodereader.model.send.SendFactor;
import com.velvetix.barcodereader.service.APIService;
import com.velvetix.barcodereader.service.IVelvetixServer;
import com.velvetix.barcodereader.service.VelvetixServer;
import com.velvetix.barcodereader.service.ServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends BaseActivity {
	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.txtSearch)
	TextView txtSearch;

	@BindView(R.id.edtSearch)
	TextInputEditText edtSearch;

	@BindView(R.id.layoutSearch)
	TextInputLayout layoutSearch;

	@BindView(R.id.imgSearch)
	ImageView imgSearch;

	@BindView(R.id.listFactor)
	RecyclerView listFactor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search);

		ButterKnife.bind(this);
		new SetActionBar(this, toolbar, null);

		listFactor.setLayoutManager(G.getLinearLayout(this, LinearLayoutManager.VERTICAL, false));

		imgSearch.setOnClickListener(v -> {
			String factorNumber = edtSearch.getText().toString();
			// Empty input shows a message and sends no request.
			if (factorNumber.length() == 0) {
				ShowMessage.show("لطفا شماره فاکتور را وارد کنید");
				return;
			}

			// A new VelvetixServer is created for each search. search takes the interface, so a
			// different IVelvetixServer can be supplied. Text that is no integer is answered.
			try {
				search(new VelvetixServer(), Integer.parseInt(factorNumber));
			} catch (NumberFormatException e) {
				ShowMessage.show("شماره فاکتور نامعتبر است");
			}
		});

		// The list is loaded once at start with the fixed type 15, independent of anything typed
		// in the search box.
		getFactors(15);
	}

	/**
	 * The call is not enqueued here. serverApi.request receives both the call and the callback, so
	 * the given implementation decides how the call runs.
	 */
	public void search(IVelvetixServer serverApi, Integer factorCode) {
		new CustomProgress(this);

		APIService apiService = ServiceGenerator.createService(APIService.class);
		// The number is sent as a string by joining it with an empty string.
		serverApi.request(apiService.searchFactor(factorCode + ""), new Callback<Factor>() {
			@Override
			public void onResponse(Call<Factor> call, Response<Factor> response) {
				// The progress indicator is stopped only after the body is read, in every branch.
				if (response.isSuccessful()) {
					if (response.body().isSuccess()) {
						Intent intent = new Intent(SearchActivity.this, SubmitFactorActivity.class);
						// The found record is passed as a JSON string under the "factor" key,
						// since the extra carries text.
						intent.putExtra("factor", G.classToJsonString(response.body().getData()));
						startActivity(intent);

						CustomProgress.stop();
					} else {
						CustomProgress.stop();
						ShowMessage.show(response.body().getMessage());
					}
				} else {
					CustomProgress.stop();
					// A non-2xx answer shows no text from the body.
					G.failResponse();
				}
			}

			@Override
			public void onFailure(Call<Factor> call, Throwable t) {
				CustomProgress.stop();
				G.failResponse();
			}
		});
	}

	private void getFactors(Integer type) {
		new CustomProgress(this);

		SendFactor factorModel = new SendFactor(type);

		APIService apiService = ServiceGenerator.createService(APIService.class);
		apiService.getFactors(factorModel).enqueue(new Callback<Factors>() {
			@Override
			public void onResponse(Call<Factors> call, Response<Factors> response) {
				CustomProgress.stop();

				// Non-2xx answers are ignored here: no message is shown and the list stays empty.
				if (response.isSuccessful()) {
					if (response.body().isSuccess()) {
						listFactor.setAdapter(new AdapterFactors(response.body().getData(), SearchActivity.this));
					} else {
						ShowMessage.show(response.body().getMessage());
					}
				}
			}

			@Override
			public void onFailure(Call<Factors> call, Throwable t) {
				// Stopped before G.failResponse so the indicator does not stay up.
				CustomProgress.stop();
				G.failResponse();
			}
		});
	}
}
