/*
 * Stand-in for the Android-Image-Cropper library (not served): the crop screen CropImage starts.
 * Shows the source image centre-cropped to the requested aspect ratio; the button writes the crop
 * as a JPEG in the cache dir and returns RESULT_OK with its Uri.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bitmap source = load((Uri) intent.getParcelableExtra(CropImage.EXTRA_SOURCE));
        if (source == null) {
            // Nothing readable to crop: the caller gets RESULT_CANCELED.
            finish();
            return;
        }
        cropped = centreCrop(source, intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0),
                intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        preview.setImageBitmap(cropped);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button crop = new Button(this);
        crop.setText("برش");
        crop.setOnClickListener(v -> saveAndReturn());
        root.addView(crop, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private Bitmap load(Uri uri) {
        if (uri == null)
            return null;
        try (InputStream stream = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** The largest centred part of the image with the ratio aspectX:aspectY (the whole image when no ratio is set). */
    static Bitmap centreCrop(Bitmap source, int aspectX, int aspectY) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (aspectX <= 0 || aspectY <= 0)
            return source;
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectY / aspectX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectX / aspectY);
        }
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(cropWidth, 1), Math.max(cropHeight, 1));
    }

    private void saveAndReturn() {
        try {
            // A new file per crop, so an ImageView showing an earlier crop's Uri reloads.
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Intent result = new Intent();
            result.putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file));
            setResult(RESULT_OK, result);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
