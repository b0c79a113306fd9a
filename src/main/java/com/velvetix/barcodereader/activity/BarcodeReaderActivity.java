/*
 * Shows a ZBar camera scanner, sends each scanned code with the warehouse code from the launching
 * intent to the server, and returns the matching record as JSON to the caller. onCreate builds the
 * scanner view and sets its formats. onResume starts the camera with this activity as result
 * handler, and onPause stops it. handleResult opens a progress indicator and starts the lookup.
 * Both network callbacks close the indicator, then either finish with RESULT_OK or resume the
 * preview so another code can be scanned.
 */
package com.velvetix.barcodereader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.custom.CustomProgress;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.lib.ShowMessage;
import com.velvetix.barcodereader.model.BarcodeResult;
import com.velvetix.barcodereader.model.send.Barcode;
import com.velvetix.barcodereader.service.APIService;
import com.velvetix.barcodereader.service.ServiceGenerator;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BarcodeReaderActivity extends BaseActivity implements ZBarScannerView.ResultHandler {
  private ZBarScannerView mScannerView;
  private boolean mFlash = false;
  private boolean mAutoFocus = true;
  /**
   * Indexes into BarcodeFormat.ALL_FORMATS; when null or empty, setupFormats fills it with every
   * index.
   */
  private ArrayList<Integer> mSelectedIndices;
  private int mCameraId = -1;
  /**
   * Stays 0 when the intent has no extras or no wrhsCode extra, and is sent with every lookup.
   */
  int wrhsCode;

  @Override
  public void onCreate(Bundle state) {
    super.onCreate(state);
    setContentView(R.layout.activity_barcode_reader);
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      wrhsCode = extras.getInt("wrhsCode", 0);
    }
    ViewGroup contentFrame = findViewById(R.id.content_frame);
    contentFrame.setVisibility(View.VISIBLE);
    mScannerView = new ZBarScannerView(this);
    // Runs after mScannerView is assigned, so the null check in setupFormats passes and the
    // formats are applied before the view is added.
    setupFormats();
    contentFrame.addView(mScannerView);
  }

  @Override
  public void onResume() {
    super.onResume();
    mScannerView.setResultHandler(this);
    mScannerView.startCamera();
    mScannerView.setFlash(mFlash);
    mScannerView.setAutoFocus(mAutoFocus);
    mScannerView.resumeCameraPreview(this);
  }


  @Override
  protected void onPause() {
    super.onPause();
    mScannerView.stopCamera();
    mScannerView.stopCameraPreview();
  }


  @Override
  public void handleResult(Result rawResult) {
    // The callbacks in getByBarcode close this progress with CustomProgress.stop(); the preview is
    // only resumed there, when the lookup does not end the activity.
    new CustomProgress(this);
    Barcode barcode = new Barcode();
    barcode.setWrhs_code(wrhsCode);
    barcode.setLots_barcode(rawResult.getContents());
    getByBarcode(barcode);

  }

  public void setupFormats() {
    List<BarcodeFormat> formats = new ArrayList<>();
    if (mSelectedIndices == null || mSelectedIndices.isEmpty()) {
      mSelectedIndices = new ArrayList<>();
      // With three entries in ALL_FORMATS, this adds indices 0, 1 and 2, so every format is
      // enabled.
      for (int i = 0; i < BarcodeFormat.ALL_FORMATS.size(); i++) {
        mSelectedIndices.add(i);
      }
    }
    for (int index : mSelectedIndices) {
      formats.add(BarcodeFormat.ALL_FORMATS.get(index));
    }
    if (mScannerView != null) {
      mScannerView.setFormats(formats);
    }
  }

  public void getByBarcode(Barcode barcode) {
    APIService apiService = ServiceGenerator.createService(APIService.class);
    Call<BarcodeResult> call = apiService.getByBarcode(barcode);
    call.enqueue(new Callback<BarcodeResult>() {
      @Override
      public void onResponse(Call<BarcodeResult> call, Response<BarcodeResult> response) {
        CustomProgress.stop();
        // Scanning resumes only where this lookup does not finish the activity.
        if (response.isSuccessful()) {
          try {
            // Reusing the launching intent returns its extras, such as wrhsCode, to the caller
            // together with the BarCode JSON.
            Intent intent = getIntent();
            // If body() returns null, this line throws; the catch then shows a message and resumes
            // scanning instead of finishing.
            intent.putExtra("BarCode", G.classToJsonString(response.body().getData()));
            setResult(Activity.RESULT_OK, intent);
            finish();
          } catch (Exception e) {
            ShowMessage.show("این بارکد وجود ندارد");
            mScannerView.resumeCameraPreview(BarcodeReaderActivity.this);
          }
        } else {
          // A non-2xx response goes to G.failResponse, and the scanner keeps running for another
          // try.
          G.failResponse();
          mScannerView.resumeCameraPreview(BarcodeReaderActivity.this);
        }
      }
      
      @Override
      public void onFailure(Call<BarcodeResult> call, Throwable t) {
        mScannerView.resumeCameraPreview(BarcodeReaderActivity.this);
        CustomProgress.stop();
        G.failResponse();
      }
    });
  }
  
}
