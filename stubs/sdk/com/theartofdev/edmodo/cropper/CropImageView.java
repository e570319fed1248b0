package com.theartofdev.edmodo.cropper;

/* Stand-in for Android-Image-Cropper's CropImageView: only its resize options, which the app's own image code uses; no crop view is shown here. */

public class CropImageView {

    private CropImageView() {
    }

    public enum RequestSizeOptions {
        RESIZE_INSIDE,
        RESIZE_FIT,
        RESIZE_EXACT
    }
}
