/*
 * Stand-in for the Android-Image-Cropper library (not served): only the members the app calls.
 * The app names only the crop shape; CropImageActivity crops rectangles.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum CropShape {
        RECTANGLE
    }
}
