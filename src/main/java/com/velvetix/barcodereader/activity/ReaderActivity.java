/*
 * Scans barcodes either with a Datalogic hardware reader through BarcodeManager or with a ZBar
 * camera view, chosen by MyUtils.usePdaReader(), and looks each code up on the server or, when
 * offline, in the local product database. Camera results arrive in handleResult and PDA results in
 * the read listener set up in onResume; both build a Barcode request and end in getByBarcode,
 * except 20-character codes starting with "21", which are decoded locally as scale labels. With
 * isReader false, a found product goes back as JSON in the "BarCode" extra through setResult and
 * the activity finishes; with isReader true a notification sound plays and a MessageDialogFragment
 * shows the product. A code the server does not know, or in non-reader mode one missing from the
 * local database, opens dialogCreateBarcode, which links it to a chosen product through
 * saveBarcode. The paused camera preview and the openDialog flag hold back a new scan until the
 * current one is handled.
 */
package com.velvetix.barcodereader.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.datalogic.decode.BarcodeManager;
import com.datalogic.decode.DecodeException;
import com.datalogic.decode.ReadListener;
import com.datalogic.device.ErrorManager;
import com.google.android.material.textfield.TextInputEditText;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.velvetix.barcodereader.CameraSelectorDialogFragment;
import com.velvetix.barcodereader.FormatSelectorDialogFragment;
import com.velvetix.barcodereader.MessageDialogFragment;
import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.adapter.AdapterProductName;
import com.velvetix.barcodereader.custom.CustomProgress;
import com.velvetix.barcodereader.database.DatabaseGenerator;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.lib.MyUtils;
import com.velvetix.barcodereader.lib.ShowMessage;
import com.velvetix.barcodereader.model.BarcodeResult;
import com.velvetix.barcodereader.model.BarcodeResultData;
import com.velvetix.barcodereader.model.BaseModel;
import com.velvetix.barcodereader.model.Login;
import com.velvetix.barcodereader.model.ProductsData;
import com.velvetix.barcodereader.model.send.Barcode;
import com.velvetix.barcodereader.model.send.SaveBarcodeModel;
import com.velvetix.barcodereader.service.APIService;
import com.velvetix.barcodereader.service.ServiceGenerator;
import com.orhanobut.hawk.Hawk;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;

import custom_font.MyTextView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the ZBar result handler and the listeners of the message, format and camera dialogs,
 * so those fragments call back into this activity to resume scanning, change formats or switch
 * cameras.
 */
public class ReaderActivity extends BaseActivity implements MessageDialogFragment.MessageDialogListener, ZBarScannerView.ResultHandler, FormatSelectorDialogFragment.FormatSelectorDialogListener, CameraSelectorDialogFragment.CameraSelectorDialogListener {
    private boolean mFlash = false;
    private boolean mAutoFocus = true;
    /**
     * Positions in BarcodeFormat.ALL_FORMATS; stays null until setupFormats fills it with every
     * index or the format dialog saves a selection.
     */
    private ArrayList<Integer> mSelectedIndices;
    /**
     * Starts at -1, but onCreate overwrites it with the stored CAMERA_DEFAULT value, which falls
     * back to 1.
     */
    private int mCameraId = -1;
    ViewGroup contentFrame;
    AppCompatImageView imgChangeCamera,imgScanPda;
    /**
     * From the launching intent: true shows each found product in a dialog and keeps scanning,
     * false returns the first found product to the caller and finishes.
     */
    boolean isReader=false;
    TextView insertCode,txtGetName;
    public Dialog dialogProductName;
    AdapterProductName adapterProductName;
    /**
     * Warehouse code from the launching intent, sent in every barcode lookup; 0 when the extra is
     * absent.
     */
    public int wrhsCode=0;

    /**
     * mScannerView is only created when the PDA reader is not in use, so this returns early in PDA
     * mode rather than touch a null view.
     */
    private void stopCamera() {
        if (MyUtils.usePdaReader())return;
        mScannerView.stopCamera();
        mScannerView.stopCameraPreview();
    }

    /**
     * Clears openDialog so the next scan is accepted, then asks for the camera permission; the
     * camera only starts once the grant callback runs.
     */
    public void startCamera() {
        openDialog=false;
        Dexter.withContext(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // PDA mode has no camera view, so a granted permission has nothing to
                        // start.
                        if (MyUtils.usePdaReader())return;
                        try {
                            mScannerView.setResultHandler(ReaderActivity.this);
                            mScannerView.startCamera(mCameraId);
                            mScannerView.resumeCameraPreview(ReaderActivity.this);
                            // Resets flash to off and autofocus to on whatever mFlash and
                            // mAutoFocus hold; only onCameraSelected applies the menu toggles.
                            mScannerView.setFlash(false);
                            mScannerView.setAutoFocus(true);
                        } catch (Exception ignore) {
                        }
                    }

                    // A denied permission or a rationale request does nothing, so the camera stays
                    // off and only manual entry or name search remain.
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    }
                }).check();
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_full_scanner);
        // Without extras the defaults stay: warehouse 0 and return-to-caller mode.
        Bundle b = getIntent().getExtras();
        if (b!=null){
            wrhsCode=b.getInt("wrhsCode",0);
            isReader=b.getBoolean("isReader",false);
        }

        contentFrame = findViewById(R.id.content_frame);

        imgChangeCamera = findViewById(R.id.imgChangeCamera);
        imgScanPda = findViewById(R.id.imgScanPda);
        insertCode = findViewById(R.id.insertCode);
        txtGetName = findViewById(R.id.txtGetName);
        contentFrame.setVisibility(View.VISIBLE);

        // In PDA mode no ZBar view is added to content_frame; onResume then wires the hardware
        // reader instead.
        if(!MyUtils.usePdaReader()){
            mScannerView = new ZBarScannerView(this);
            setupFormats();
            contentFrame.addView(mScannerView);
            startCamera();
        }
        insertCode.setOnClickListener(v -> dialogGetBarcode());

        // CAMERA_DEFAULT is written by onCameraSelected, so a camera chosen earlier is reused on
        // the next launch.
        mCameraId = Hawk.get("CAMERA_DEFAULT",1);

        // The camera is stopped before the selector opens; onCameraSelected restarts it with the
        // chosen id.
        imgChangeCamera.setOnClickListener(v -> {
            if (MyUtils.usePdaReader())return;
            mScannerView.stopCamera();
            CameraSelectorDialogFragment.newInstance(ReaderActivity.this, mCameraId).show(getSupportFragmentManager(), "انتخاب دوربین");
        });

        txtGetName.setOnClickListener(v -> dialogGetProductName());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume in PDA mode swaps the camera switch icon for the scan trigger and attaches a
        // fresh read listener; onPause removes it and drops the decoder, so listeners do not pile
        // up across pauses.
        if (MyUtils.usePdaReader()){
            imgChangeCamera.setVisibility(View.GONE);
            imgScanPda.setVisibility(View.VISIBLE);
            // onPause sets decoder to null, so a new BarcodeManager is made after every pause.
            if(decoder==null){
                decoder = new BarcodeManager();
            }

            // Press-and-hold trigger: decoding runs while the icon is pressed and stops on
            // release.
            imgScanPda.setOnTouchListener(new View.OnTouchListener() {
                private Handler mHandler;
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            decoder.startDecode();
                            break;
                        case MotionEvent.ACTION_UP:
                            decoder.stopDecode();
                            break;
                    }

                    // Returning false leaves the touch unconsumed, so other handling of the view
                    // still sees it.
                    return false;

                }

            });



            // Makes Datalogic calls report failures as exceptions, which the catch around
            // addReadListener below absorbs.
            ErrorManager.enableExceptions(true);

            try {
                listener = result -> {
                    // Reads that arrive while a lookup or result dialog is still open are dropped
                    // here; the camera path relies on the paused preview instead.
                    if (openDialog)return;
                    new CustomProgress(ReaderActivity.this);
                    Login login = Hawk.get("USER",new Login());
                    Barcode barcode=new Barcode();
                    barcode.setWrhs_code(wrhsCode);
                    barcode.setLots_barcode(result.getText());
                    // The user id comes from the Login stored under "USER". Unlike handleBarcode,
                    // the PDA text is sent as read, without digit conversion.
                    barcode.setUser_id(login.getData().getId());
                    openDialog=true;
                    getByBarcode(barcode);
                };
                decoder.addReadListener(listener);
            } catch (DecodeException e) {

            }


        }else{
            // Camera mode shows the camera switch icon and hides the PDA trigger.
            imgChangeCamera.setVisibility(View.VISIBLE);
            imgScanPda.setVisibility(View.GONE);
        }


    }



    /**
     * onPause stopped the camera, so it opens again when the user comes back to this screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!MyUtils.usePdaReader())
            startCamera();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menuItem;

        // Each menu title shows the current state, so the first menu built shows flash off and
        // autofocus on, the field defaults.
        if(mFlash) {
            menuItem = menu.add(Menu.NONE, R.id.menu_flash, 0, R.string.flash_on);
        } else {
            menuItem = menu.add(Menu.NONE, R.id.menu_flash, 0, R.string.flash_off);
        }
        MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_NEVER);

        if(mAutoFocus) {
            menuItem = menu.add(Menu.NONE, R.id.menu_auto_focus, 0, R.string.auto_focus_on);
        } else {
            menuItem = menu.add(Menu.NONE, R.id.menu_auto_focus, 0, R.string.auto_focus_off);
        }
        MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_NEVER);

        menuItem = menu.add(Menu.NONE, R.id.menu_formats, 0, R.string.formats);
        MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_NEVER);

        menuItem = menu.add(Menu.NONE, R.id.menu_camera_selector, 0, R.string.select_camera);
        MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_NEVER);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Flash and autofocus items flip their flag, retitle themselves and apply to the camera
        // when a scanner view exists; in PDA mode mScannerView is null and only the flag changes.
        switch (item.getItemId()) {
            case R.id.menu_flash:
                mFlash = !mFlash;
                if(mFlash) {
                    item.setTitle(R.string.flash_on);
                } else {
                    item.setTitle(R.string.flash_off);
                }
                if (mScannerView != null)
                    mScannerView.setFlash(mFlash);
                return true;
            case R.id.menu_auto_focus:
                mAutoFocus = !mAutoFocus;
                if(mAutoFocus) {
                    item.setTitle(R.string.auto_focus_on);
                } else {
                    item.setTitle(R.string.auto_focus_off);
                }
                if (mScannerView != null)
                    mScannerView.setAutoFocus(mAutoFocus);
                return true;
            case R.id.menu_formats:
                // Passes the current selection so the dialog can show which formats are checked;
                // onFormatsSaved receives the result.
                DialogFragment fragment = FormatSelectorDialogFragment.newInstance(this, mSelectedIndices);
                fragment.show(getSupportFragmentManager(), "format_selector");
                return true;
            case R.id.menu_camera_selector:
                if (mScannerView != null)
                    mScannerView.stopCamera();
                CameraSelectorDialogFragment.newInstance(this, mCameraId).show(getSupportFragmentManager(), "camera_selector");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void handleResult(Result rawResult) {


        // Pauses ZBar so the same code is not delivered again while it is processed. The preview
        // is resumed by the result dialog, the create-barcode cancel, a failed lookup or
        // startCamera().
        mScannerView.stopCameraPreview();
        // The progress indicator shown here is stopped by CustomProgress.stop() in the scale
        // branch or in the lookup callbacks.
        new CustomProgress(this);
        String result=rawResult.getContents();
        // Empty contents end the handling here with the preview still paused.
        if (TextUtils.isEmpty(result))return;

        // Scale barcode: "21" + 5-digit product code + 2-digit kg + 3-digit grams + 8-digit price
        if (result.startsWith("21") && result.length()==20){
            result=result.substring(2,result.length());

            // Example: "21" + "00123" + "02" + "500" + "00015000" leaves "0012302500" + "00015000"
            // after the prefix is cut, giving product code 123, KG 2, grams 0.500 and price 15000.
            ProductsData productsData = DatabaseGenerator.create().productsDao().getProductByCode(Integer.parseInt(result.substring(0,5)));
            int KG = Integer.parseInt(result.substring(5,7));
            // Prefixing "0." turns the three gram digits into a fraction of a kilogram, so "500"
            // becomes 0.5 and the weight KG + GRAMM is 2.5.
            double GRAMM = Double.parseDouble("0." +result.substring(7,10));
            int PRICE = Integer.parseInt(result.substring(10,18));
            if (productsData!=null){
                productsData.setLots_CountG(KG+GRAMM);
                productsData.setLots_CountL(0);
                // Unit price per kilogram, truncated to int: 15000 / 2.5 gives 6000 in the example
                // above.
                productsData.setLots_Phi((int) (PRICE/(KG+GRAMM)));
                productsData.setShowDialog(true);
                CustomProgress.stop();
                // The caller reads the product back as JSON from the "BarCode" extra of the
                // activity's own intent; showDialog was set to true on it just before.
                Intent intent = getIntent();
                intent.putExtra("BarCode", G.classToJsonString(productsData));
                setResult(RESULT_OK, intent);
                finish();
            }else{
                CustomProgress.stop();
                ShowMessage.show("کالا یافت نشد");
                // Restarting the camera resumes the paused preview and clears openDialog so the
                // next label can be scanned.
                startCamera();
            }

        }else{
            // Every other code, including a "21" code of another length, goes through the server
            // or database lookup.
            handleBarcode(result);
        }

    }


    /**
     * Tagged "scan_results" so closeDialog can find and dismiss it; its positive button calls
     * onDialogPositiveClick, which resumes scanning.
     */
    public void showMessageDialog(BarcodeResultData data) {
        DialogFragment fragment = MessageDialogFragment.newInstance(data, this, this);
        fragment.show(getSupportFragmentManager(), "scan_results");
    }

    public void closeDialog(String dialogName) {
        // Looks the fragment up by the tag it was shown with; an unknown tag or an
        // already-dismissed dialog finds nothing and nothing happens.
        DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(dialogName);
        if(fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // The result dialog is the last step of a reader-mode scan, so closing it reopens the gate
        // and, with a camera, the paused preview.
        openDialog=false;
        if (!MyUtils.usePdaReader())
            mScannerView.resumeCameraPreview(this);
    }

    @Override
    public void onFormatsSaved(ArrayList<Integer> selectedIndices) {
        // The new selection replaces the old one and is applied to the live scanner at once.
        mSelectedIndices = selectedIndices;
        setupFormats();
    }

    @Override
    public void onCameraSelected(int cameraId) {
        if (MyUtils.usePdaReader())return;
        mCameraId = cameraId;
        // Flash and autofocus are reapplied from the menu toggles because a camera restart does
        // not keep them.
        mScannerView.startCamera(mCameraId);
        mScannerView.setFlash(mFlash);
        mScannerView.setAutoFocus(mAutoFocus);
        // Stored so onCreate opens this camera next time.
        Hawk.put("CAMERA_DEFAULT",mCameraId);
    }

    public void setupFormats() {
        if (MyUtils.usePdaReader())return;
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        // No selection means all formats: for ALL_FORMATS of size n the list becomes 0 to n-1, and
        // it is kept so the format dialog shows all of them checked.
        if(mSelectedIndices == null || mSelectedIndices.isEmpty()) {
            mSelectedIndices = new ArrayList<Integer>();
            for(int i = 0; i < BarcodeFormat.ALL_FORMATS.size(); i++) {
                mSelectedIndices.add(i);
            }
        }

        // Each stored index must lie within ALL_FORMATS, since it is used directly as a list
        // position.
        for(int index : mSelectedIndices) {
            formats.add(BarcodeFormat.ALL_FORMATS.get(index));
        }
        if(mScannerView != null) {
            mScannerView.setFormats(formats);
        }
    }


    /**
     * Datalogic decoder; only created in PDA mode, and reset to null on pause.
     */
    BarcodeManager decoder=null;
    /**
     * Kept so onPause can remove the same listener that onResume added.
     */
    ReadListener listener=null;
    /**
     * Set while a scan is being handled; the PDA listener ignores reads while it is true, and it
     * is cleared by startCamera, the result dialog, the create-barcode cancel, a save reply and
     * the lookup failure paths.
     */
    boolean openDialog=false;
    /**
     * Null in PDA mode, which is why so many calls check usePdaReader() or null before touching
     * it.
     */
    public  ZBarScannerView mScannerView;

    @Override
    public void onPause() {
        super.onPause();

        // PDA mode detaches the read listener so a paused activity gets no reads; camera mode
        // releases the camera, which onRestart starts again.
        if (MyUtils.usePdaReader()){
            if (decoder!=null){
                try {
                    decoder.removeReadListener(listener);
                    // Dropping the decoder makes onResume build a new one; any failure while
                    // detaching is ignored.
                    decoder=null;
                } catch (Exception ignore) {

                }
            }
        }else{
            stopCamera();
        }
    }


    public void getByBarcode(Barcode barcode){
        // Set here too because the camera and manual-entry paths reach this method without passing
        // through the PDA listener.
        openDialog=true;

        // Online codes are looked up on the server; otherwise the local database is used, which
        // only serves non-reader mode.
        if(G.checkOnlineState()){
            ServiceGenerator.createService(APIService.class).getByBarcode(barcode).enqueue(new Callback<BarcodeResult>() {
                @Override
                public void onResponse(Call<BarcodeResult> call, Response<BarcodeResult> response) {
                    CustomProgress.stop();
                    if (response.isSuccessful()){
                        if (response.body().getData()!=null){
                            // Return mode hands the product to the caller and finishes; reader
                            // mode leaves openDialog true until the result dialog is closed.
                            if(!isReader){
                                try {
                                    // Uses the activity's own intent as the result carrier, so the
                                    // caller gets it through the "BarCode" extra.
                                    Intent intent = getIntent();
                                    intent.putExtra("BarCode", G.classToJsonString(response.body().getData()));
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }catch (Exception e){
                                    // If serialising or finishing throws, the user is offered to
                                    // link the code to a product instead.
                                    dialogCreateBarcode(barcode.getLots_barcode());
                                }
                            }else{
                                try {
                                    // Plays the device's default notification sound as feedback
                                    // for a found code.
                                    Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                    Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                                    r.play();
                                    showMessageDialog(response.body().getData());
                                }catch (Exception e){
                                    dialogCreateBarcode(barcode.getLots_barcode());
                                }
                            }

                        }else{
                            // The server knows no product for this code, so the user may link it
                            // to one; scanning stays paused until that dialog is cancelled or its
                            // save replies.
                            dialogCreateBarcode(barcode.getLots_barcode());
                        }

                    }else{
                        // An HTTP error reopens the gate and resumes the camera so the user can
                        // scan again.
                        openDialog=false;
                        G.failResponse();
                        if (!MyUtils.usePdaReader())
                            mScannerView.resumeCameraPreview(ReaderActivity.this);
                    }

                }

                @Override
                public void onFailure(Call<BarcodeResult> call, Throwable t) {
                    CustomProgress.stop();
                    openDialog=false;
                    G.failResponse();
                    if (!MyUtils.usePdaReader())
                        mScannerView.resumeCameraPreview(ReaderActivity.this);
                    openDialog=false;
                }
            });
        }else{
            // Offline, return mode falls back to the local database; reader mode cannot show
            // results and just reports failure and resumes.
            CustomProgress.stop();
            if(!isReader) {
                // Matched on the barcode text; a miss opens the link dialog as an unknown server
                // code would.
                ProductsData productsData = DatabaseGenerator.create().productsDao().getProductByBarcode(barcode.getLots_barcode());
                if (productsData == null) {
                    dialogCreateBarcode(barcode.getLots_barcode());
                } else {
                    Intent intent = getIntent();
                    intent.putExtra("BarCode", G.classToJsonString(productsData));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }else{
                // No lookup happens here, so the preview is resumed and the gate cleared straight
                // away.
                G.failResponse();
                if (!MyUtils.usePdaReader())
                    mScannerView.resumeCameraPreview(ReaderActivity.this);
                openDialog=false;
            }
        }


    }

    /**
     * Same flow as getByBarcode but the server is asked by product code, and offline the local
     * search uses lots_LCode rather than the barcode text. Unlike getByBarcode, it does not set
     * openDialog at the start.
     */
    public void getByCode(Barcode barcode){
        if(G.checkOnlineState()) {
            ServiceGenerator.createService(APIService.class).getByCode(barcode).enqueue(new Callback<BarcodeResult>() {
                @Override
                public void onResponse(Call<BarcodeResult> call, Response<BarcodeResult> response) {
                    CustomProgress.stop();
                    if (response.isSuccessful()) {
                        if (response.body().getData() != null) {
                            if (!isReader) {
                                try {
                                    Intent intent = getIntent();
                                    intent.putExtra("BarCode", G.classToJsonString(response.body().getData()));
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } catch (Exception e) {
                                    dialogCreateBarcode(barcode.getLots_barcode());
                                }
                            } else {
                                try {
                                    Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                    Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                                    r.play();
                                    showMessageDialog(response.body().getData());
                                } catch (Exception e) {
                                    dialogCreateBarcode(barcode.getLots_barcode());
                                }

                            }
                        } else {
                            dialogCreateBarcode(barcode.getLots_barcode());
                        }

                    } else {
                        // An HTTP error here only reports failure; the gate and preview are left
                        // as they were.
                        G.failResponse();
                    }

                }

                @Override
                public void onFailure(Call<BarcodeResult> call, Throwable t) {
                    CustomProgress.stop();
                    G.failResponse();
                    if (!MyUtils.usePdaReader())
                        mScannerView.resumeCameraPreview(ReaderActivity.this);
                    openDialog = false;
                }
            });
        }else{
            CustomProgress.stop();
            if(!isReader){
                // Looked up by product code, since this path starts from a code rather than a
                // barcode.
                ProductsData productsData=DatabaseGenerator.create().productsDao().getProductByCode(barcode.getLots_LCode());
                if (productsData==null){
                    dialogCreateBarcode(barcode.getLots_barcode());
                }else{
                    Intent intent = getIntent();
                    intent.putExtra("BarCode", G.classToJsonString(productsData));
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }else{
                G.failResponse();
            }
        }

    }

    /**
     * Sends the barcode-to-product link chosen in dialogCreateBarcode; whatever the outcome, the
     * reply resumes the preview and clears openDialog, which ends the scan that opened the dialog.
     */
    public void saveBarcode(SaveBarcodeModel model){
        new CustomProgress(this);
        ServiceGenerator.createService(APIService.class).saveBarcode(model).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                CustomProgress.stop();
                if (response.isSuccessful()){
                    // The server's message is shown whether it reports success or not; only an
                    // HTTP error falls back to G.failResponse().
                    if (response.body().isSuccess()){
                        ShowMessage.show(response.body().getMessage());
                    }else {
                        ShowMessage.show(response.body().getMessage());
                    }
                }else{
                    G.failResponse();
                }
                // Scanning resumes only after the save answers, since submitting the dialog
                // dismisses it without cancelling.
                if (!MyUtils.usePdaReader())
                    mScannerView.resumeCameraPreview(ReaderActivity.this);
                openDialog=false;
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                CustomProgress.stop();
                G.failResponse();
                if (!MyUtils.usePdaReader())
                    mScannerView.resumeCameraPreview(ReaderActivity.this);
                openDialog=false;
            }
        });
    }


    private void handleBarcode(String barcode){

        // Common entry for camera and manual codes: the text goes through G.convertToEnglishDigits
        // before it is sent with the warehouse code and the stored user id.
        Login login=Hawk.get("USER",new Login());
        Barcode model=new Barcode();
        model.setWrhs_code(wrhsCode);
        // Scale labels never reach this point; handleResult decodes them before calling here.
        model.setLots_barcode(G.convertToEnglishDigits(barcode));
        model.setUser_id(login.getData().getId());
        getByBarcode(model);
    }

    /**
     * Manual barcode entry: the camera is stopped while the dialog is open and restarted when it
     * closes by submit, cancel or back.
     */
    public void dialogGetBarcode(){
        Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_input);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This later call overrides the setCancelable(false) above, so back does cancel the
        // dialog.
        dialog.setCancelable(true);

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        MyTextView txtSubmit = dialog.findViewById(R.id.txtSubmit);
        MyTextView txtCancel = dialog.findViewById(R.id.txtCancel);
        MaterialEditText edt1= dialog.findViewById(R.id.edt1);
        edt1.setTypeface(G.getFont());
        edt1.setFloatingLabelText("بارکد");
        edt1.setHint("بارکد");
        edt1.setTextSize(18f);
        txtSubmit.setOnClickListener(v -> {
            if (edt1.getText().toString().length()>0){
                // startCamera runs before the lookup, so the preview restarts and openDialog is
                // cleared; getByBarcode then sets the flag again.
                startCamera();
                dialog.dismiss();
                new CustomProgress(this);
                handleBarcode(edt1.getText().toString());
            }else {
                edt1.setError("لطفا بارکد را وارد کنید");
            }
        });
        txtCancel.setOnClickListener(v -> {
            startCamera();
            dialog.dismiss();
        });
        // Back closes the dialog as cancel does, so the camera starts again.
        dialog.setOnCancelListener(d -> txtCancel.performClick());

        // Stopped just before showing, so the scanner does not read codes behind the dialog.
        stopCamera();
        dialog.show();
    }

    TextInputEditText edtLotsName;
    /**
     * Debounce for the product name search: the filter runs about this long after the last
     * keystroke.
     */
    long delay = 1000; // 1 seconds after user stops typing
    long last_text_edit = 0;
    Handler handler = new Handler();
    /**
     * Each keystroke cancels the pending check and posts a new one, so only the last survives.
     * Example: last edit at 10000 ms, check runs near 11000 ms, which is past 10000 + 1000 - 500 =
     * 10500, so the list is filtered once.
     */
    private Runnable input_finish_checker = () -> {
        if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
            adapterProductName.filter(edtLotsName.getText().toString());
        }
    };
    /**
     * Full-screen search of local products by name; the camera is stopped for its lifetime and
     * only the back icon closes it and restarts the camera.
     */
    public void dialogGetProductName(){
        stopCamera();
        dialogProductName = new Dialog(this);
        dialogProductName.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogProductName.setContentView(R.layout.dialog_search_by_name);
        // Not cancelable, so the system back key does nothing; imgBackAction is the only way out.
        dialogProductName.setCancelable(false);


        Window window = dialogProductName.getWindow();
        dialogProductName.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);
        RecyclerView list = dialogProductName.findViewById(R.id.list);
        edtLotsName = dialogProductName.findViewById(R.id.edtLotsName);
        ProgressBar progressBar = dialogProductName.findViewById(R.id.progressBar);
        ImageView imgMenu = dialogProductName.findViewById(R.id.imgMenu);
        imgMenu.setVisibility(View.GONE);
        ImageView imgBackAction = dialogProductName.findViewById(R.id.imgBackAction);
        imgBackAction.setVisibility(View.VISIBLE);

        list.setLayoutManager(G.getLinearLayout(this, RecyclerView.VERTICAL, false));
        // All products are read off the main thread; the adapter and the text watcher are attached
        // only once the data is there, so the debounced filter never runs before
        // adapterProductName exists.
        new Thread(() -> {
            List<ProductsData> dataList = DatabaseGenerator.create().productsDao().getAll();

            adapterProductName=new AdapterProductName(dataList,this);
            // Views may only be touched on the main thread, so attaching the adapter, the watcher
            // and hiding the progress bar are posted through G.HANDLER.
            G.HANDLER.post( () -> {
                list.setAdapter(adapterProductName);
                edtLotsName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                    // Cancelling here and reposting in afterTextChanged restarts the one-second
                    // wait on every change.
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) { handler.removeCallbacks(input_finish_checker); }

                    @Override
                    public void afterTextChanged(final Editable s) {
                        // The time stamp is what input_finish_checker compares against when it
                        // runs.
                        last_text_edit = System.currentTimeMillis();
                        handler.postDelayed(input_finish_checker, delay);
                    }
                });
                progressBar.setVisibility(View.GONE);
            });


        }).start();


        // Closing restarts the camera, which also clears openDialog.
        imgBackAction.setOnClickListener(v -> {
            startCamera();
            dialogProductName.dismiss();
        });

        dialogProductName.show();

    }

    public void dialogCreateBarcode(String barcode){
        // Holds the chosen product code, since the lambdas below need a final holder they can
        // change; 0 means no product chosen yet.
        AtomicInteger lotsCode = new AtomicInteger();
        Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_create_barcode);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        MyTextView txtSubmit = dialog.findViewById(R.id.txtSubmit);
        MyTextView txtCancel = dialog.findViewById(R.id.txtCancel);
        MyTextView txtCode = dialog.findViewById(R.id.txtCode);


        MaterialAutoCompleteTextView edtLotsName = dialog.findViewById(R.id.edtLotsName);

        // Loads every product on the calling thread, which is the main thread when reached from a
        // network callback.
        List<ProductsData> dataList = DatabaseGenerator.create().productsDao().getAll();
        ArrayAdapter<ProductsData> adapterNames=new ArrayAdapter<>(G.context,R.layout.item_lots_name,dataList);
        adapterNames.notifyDataSetChanged();
        edtLotsName.setAdapter(adapterNames);
        // Suggestions appear after one character; ArrayAdapter matches the typed text against each
        // ProductsData's toString().
        edtLotsName.setThreshold(1);
        edtLotsName.setOnItemClickListener((adapterView, view, pos, id) -> {
            ProductsData model=(ProductsData)adapterView.getAdapter().getItem(pos);
            txtCode.setText(MessageFormat.format("کد : {0}",model.getLots_LCode()));
            lotsCode.set(model.getLots_LCode());
        });



        // Cancelling resumes scanning. Submitting dismisses the dialog and sends the save, whose
        // reply resumes scanning.
        txtCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (!MyUtils.usePdaReader())
                mScannerView.resumeCameraPreview(ReaderActivity.this);
            openDialog=false;
        });
        // Back or a touch outside cancels the dialog, and scanning resumes as with cancel.
        dialog.setOnCancelListener(d -> txtCancel.performClick());
        txtSubmit.setOnClickListener(v -> {
            // Submit is refused until a suggestion is picked, since typing a name alone never sets
            // lotsCode.
            if (lotsCode.get() ==0){
                edtLotsName.setError("لطفا یک محصول را انتخاب کنید");
                return;
            }
            SaveBarcodeModel model=new SaveBarcodeModel();
            model.setLots_LCode(lotsCode.get());
            model.setLots_BarCode(barcode);
            saveBarcode(model);
            // dismiss() does not fire the cancel listener, so scanning stays paused here until
            // saveBarcode replies.
            dialog.dismiss();
        });
        dialog.show();

    }



}
