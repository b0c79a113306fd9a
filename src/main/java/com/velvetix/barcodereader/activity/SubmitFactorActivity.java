/*
 * Shows one factor passed in as a string extra and lets the user attach a signature and a cropped
 * picture to it, then opens a confirmation dialog with the item counts. onCreate parses the
 * "factor" extra with G.stringToClass and fills the header views. It hands the detail list,
 * together with the selected and not-selected count views, to AdapterDetailsFactorsSelectable. The
 * signature and picture buttons launch other activities, and all their results return through
 * onActivityResult, told apart by request code. Picking a picture may first need a storage
 * permission request, after which onRequestPermissionsResult resumes the crop using the image kept
 * in mCropImageUri.
 */
package com.velvetix.barcodereader.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvetix.barcodereader.R;
import com.velvetix.barcodereader.adapter.AdapterDetailsFactorsSelectable;
import com.velvetix.barcodereader.lib.G;
import com.velvetix.barcodereader.lib.SetActionBar;
import com.velvetix.barcodereader.model.Factor;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import custom_font.MyTextView;

public class SubmitFactorActivity extends BaseActivity
{
    @BindView(R.id.txtSignature)
    TextView txtSignature;

    @BindView(R.id.txtSubmit)
    TextView txtSubmit;

    @BindView(R.id.txtCustomerName)
    TextView txtCustomerName;

    @BindView(R.id.txtTotalPrice)
    TextView txtTotalPrice;

    @BindView(R.id.txtNo)
    TextView txtNo;

    @BindView(R.id.choose_picture)
    TextView choose_picture;

    @BindView(R.id.txtCountNotSelected)
    TextView txtCountNotSelected;

    @BindView(R.id.txtCountSelected)
    TextView txtCountSelected;

    @BindView(R.id.txtCountAll)
    TextView txtCountAll;

    @BindView(R.id.imgSignature)
    ImageView imgSignature;

    @BindView(R.id.imgPic)
    ImageView imgPic;

    @BindView(R.id.listItem)
    RecyclerView listItem;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Parsed from the intent in onCreate; when G.stringToClass returns null, the header views and
     * the list are left unfilled.
     */
    Factor.Data factor;

    /**
     * Request code for SignatureActivity, so onActivityResult can tell its result apart from the
     * CropImage pick and crop codes.
     */
    public static final int SignatureRequest = 105;

    /**
     * The picked image kept while the read permission is asked for, so the crop can start once it
     * is granted.
     */
    Uri mCropImageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_factor);
        ButterKnife.bind(this);
        listItem.setLayoutManager(G.getLinearLayout(this, RecyclerView.VERTICAL, false));
        new SetActionBar(this, toolbar, null);
        factor = G.stringToClass(getIntent().getStringExtra("factor"), Factor.Data.class);
        if (factor != null)
        {

            // Only the total count is set here; the selected and not-selected count views are
            // passed to the adapter rather than filled in this method.
            txtCountAll.setText(String.valueOf(factor.getDetails().size()));
            listItem.setAdapter(new AdapterDetailsFactorsSelectable(factor.getDetails(), this, txtCountSelected, txtCountNotSelected));
            txtNo.setText(String.valueOf(factor.getFac_No()));
            txtTotalPrice.setText(G.setNumberDecimal(factor.gethFac_Payable()));
            txtCustomerName.setText(factor.getCustName());

        }
        // The result returns to onActivityResult under SignatureRequest, where the image is read
        // back from a fixed file rather than from the returned intent.
        txtSignature.setOnClickListener(view -> startActivityForResult(new Intent(SubmitFactorActivity.this, SignatureActivity.class), SignatureRequest));
        choose_picture.setOnClickListener(v -> CropImage.startPickImageActivity(SubmitFactorActivity.this));
        txtSubmit.setOnClickListener(v -> dialogSaveFactor());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Every branch requires RESULT_OK, so a cancelled pick, crop or signature changes nothing
        // on screen; this unbraced if governs the whole else-if chain below it.
        if (resultCode == Activity.RESULT_OK)
            if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE)
            {
                Uri imageUri = CropImage.getPickImageResultUri(this, intent);
                // For API >= 23 we need to check specifically that we have permissions to read external storage.
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri))
                {
                    // On this path the crop starts from onRequestPermissionsResult; the request goes
                    // out under PICK_IMAGE_PERMISSIONS_REQUEST_CODE.
                    mCropImageUri = imageUri;
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE);
                }
                else
                    startCropImageActivity(imageUri);
            }
            else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
            {
                imgPic.setVisibility(View.VISIBLE);
                // The cropped image's URI is shown directly, and imgPic becomes visible only once
                // a crop has finished.
                Uri resultUri = CropImage.getActivityResult(intent).getUri();
                imgPic.setImageURI(resultUri);

            }
            else if (requestCode ==  SignatureRequest)
            {
                imgSignature.setVisibility(View.VISIBLE);
                // The signature is always read from the same path, G.DIR_PIC/signature.jpg, so
                // both ImageLoader caches are cleared first; otherwise a second signature could
                // show the image cached under that URI from the first one.
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().displayImage("file://" + G.DIR_PIC + "/signature.jpg", imgSignature);
            }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picked image is cropped once reading it is allowed.
        if (requestCode == CropImage.PICK_IMAGE_PERMISSIONS_REQUEST_CODE && mCropImageUri != null
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            startCropImageActivity(mCropImageUri);
    }

    /**
     * Start crop image activity for the given image.
     */
    private void startCropImageActivity(Uri imageUri)
    {
        // The 1:1 aspect ratio forces a square crop; the cropped image comes back to
        // onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri).setCropShape(CropImageView.CropShape.RECTANGLE).setAspectRatio(1, 1).start(this);
    }


    private void dialogSaveFactor()
    {
        final Dialog dialog = new Dialog(this);
        // requestFeature has to run before setContentView, because a window feature cannot be
        // requested once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_save_factor);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // The transparent background leaves only the drawn content of dialog_save_factor visible,
        // without the default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        // The width spans the screen and the height follows the content; both are applied after
        // setContentView.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        MyTextView txtClose = dialog.findViewById(R.id.txtClose);
        MyTextView txtCountAll = dialog.findViewById(R.id.txtCountAll);
        MyTextView txtCountSelected = dialog.findViewById(R.id.txtCountSelected);
        MyTextView txtCountNotSelected = dialog.findViewById(R.id.txtCountNotSelected);
        LinearLayout lnrSaveFactor = dialog.findViewById(R.id.lnrSaveFactor);
        LinearLayout lnrQuestion = dialog.findViewById(R.id.lnrQuestion);

        MyTextView txtCancel = dialog.findViewById(R.id.txtCancel);
        MyTextView txtOk = dialog.findViewById(R.id.txtOk);

        // These locals shadow the activity fields of the same name, so "this." is what reads the
        // activity's counts. The counts are copied once as text, and the dialog does not follow
        // selection changes made while it is open.
        txtCountAll.setText(this.txtCountAll.getText().toString());
        txtCountSelected.setText(this.txtCountSelected.getText().toString());
        txtCountNotSelected.setText(this.txtCountNotSelected.getText().toString());

        txtCancel.setOnClickListener(v -> dialog.dismiss());

        // Confirming does not dismiss the dialog; it swaps the question panel for lnrSaveFactor.
        // Closing is left to txtCancel, txtClose or, since the dialog is cancelable, the back key.
        txtOk.setOnClickListener(v ->
        {
            lnrSaveFactor.setVisibility(View.VISIBLE);
            lnrQuestion.setVisibility(View.GONE);
        });

        txtClose.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
