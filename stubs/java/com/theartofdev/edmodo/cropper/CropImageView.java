// Replacement for Android-Image-Cropper's CropImageView types (com.theartofdev.edmodo:android-image-cropper is not served):
// only the nested Guidelines option and the CropResult the app reads.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {
    /**
     * Only ON is defined here; the library's Guidelines also has OFF and ON_TOUCH.
     */
    public enum Guidelines { ON }

    public static class CropResult {
        private final Uri uri;

        CropResult(Uri uri) { this.uri = uri; }

        /** The cropped image's Uri; null when nothing was cropped. */
        public Uri getUri() { return uri; }
    }
}
