/*
 * Asks for external storage read and write access when it opens. If any of them is denied, a
 * snackbar on lnrMain offers a settings button. The pad's signed and cleared callbacks show and
 * hide the submit text. Its click reads the pad's bitmap and passes it to saveBitmap.
 */
package com.velvetix.barcodereader.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.velvetix.barcodereader.lib.G;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Captures a signature, writes it as a JPEG under G.DIR_PIC and returns RESULT_OK once it is
 * written. Cancel, or a failed write, finishes without setting a result.
 */
public class SignatureActivity extends BaseActivity {

    @BindView(R.id.mSignaturePad)
    SignaturePad mSignaturePad;
    @BindView(R.id.txtSubmit)
    TextView txtSubmit;
    @BindView(R.id.txtCancel)
    TextView txtCancel;

    @BindView(R.id.lnrMain)
    LinearLayout lnrMain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        ButterKnife.bind(SignatureActivity.this);

        /*******************************************************************
         *                      show dialog permission                     *
         *******************************************************************/
        Dexter.withActivity(SignatureActivity.this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new CompositeMultiplePermissionsListener(new MultiplePermissionsListener() {
            // Left empty. Denial feedback comes from the snackbar listener combined with this one
            // in the composite.
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

            }

            // Left empty, so no rationale is shown before the system request.
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            }
        }, SnackbarOnAnyDeniedMultiplePermissionsListener.Builder.with(lnrMain, "برای ذخیره امضا نیاز به دسترسی کارت حافظه داریم").withOpenSettingsButton("تنظیمات").build())).check();

        txtCancel.setOnClickListener(view -> {
            finish();
        });
        // saveBitmap logs and absorbs any failure; the caller gets RESULT_OK only when the file
        // was written.
        txtSubmit.setOnClickListener(view -> {
            // Reads the pad's current contents as a bitmap.
            Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
            if (saveBitmap(signatureBitmap))
                setResult(RESULT_OK, new Intent());
            finish();
        });
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }
            @Override
            public void onSigned() {
                // Submit becomes reachable only once the pad reports a completed stroke.
                txtSubmit.setVisibility(View.VISIBLE);
            }
            @Override
            public void onClear() {
                // Clearing the pad hides submit again, so an empty pad cannot be submitted through
                // it.
                txtSubmit.setVisibility(View.GONE);
            }
        });
    }



    /**
     * Uses a fixed file name, so each save replaces the previous signature file. Tells whether the
     * file was written.
     */
    public boolean saveBitmap(Bitmap bitmap) {
        try {
            // The path is G.DIR_PIC, then a slash, then the fixed name. A DIR_PIC of /pics gives
            // /pics/signature.jpg. If that directory is missing or not writable, FileOutputStream
            // throws.
            String filePath = G.DIR_PIC + "/";
            String fileName = "signature.jpg";
            File file = new File(filePath + fileName);
            file.deleteOnExit();
            FileOutputStream stream = new FileOutputStream(filePath + fileName);
            // Quality 100 is the highest JPEG setting, but JPEG compression is still lossy.
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,stream);
            stream.flush();
            stream.close();
            return true;
        } catch (Exception e) {
            Log.e("Could not save", e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

}
