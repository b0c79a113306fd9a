/*
 * Stand-in for the Android-Image-Cropper library (not served): only the members the app calls.
 * Picks an image through the system's content picker and crops it in CropImageActivity.
 */
package com.theartofdev.edmodo.cropper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.io.InputStream;

public final class CropImage {

    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int PICK_IMAGE_PERMISSIONS_REQUEST_CODE = 201;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X";
    static final String EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y";
    static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    /** Opens the system picker for an image; its result comes back under PICK_IMAGE_CHOOSER_REQUEST_CODE. */
    public static void startPickImageActivity(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, null), PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    /** The picked image's Uri, or null when the picker returned none. */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        return data != null ? data.getData() : null;
    }

    /**
     * True when reading the image needs READ_EXTERNAL_STORAGE: the permission is not granted and
     * the Uri cannot be opened without it.
     */
    public static boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && !canOpen(context, uri);
    }

    private static boolean canOpen(Context context, Uri uri) {
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            return stream != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop result CropImageActivity returned, or null when the intent holds none. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_RESULT))
            return null;
        return new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT));
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private int aspectX;
        private int aspectY;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        /** RECTANGLE is the only shape, and the one CropImageActivity cuts. */
        public ActivityBuilder setCropShape(CropImageView.CropShape shape) {
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectX, int aspectY) {
            if (aspectX <= 0 || aspectY <= 0)
                throw new IllegalArgumentException("aspect ratio values must be greater than zero");
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        /** Starts CropImageActivity; its result comes back under CROP_IMAGE_ACTIVITY_REQUEST_CODE. */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_ASPECT_X, aspectX);
            intent.putExtra(EXTRA_ASPECT_Y, aspectY);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
