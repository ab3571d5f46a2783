// Small working replacement for Android-Image-Cropper's CropImage (com.theartofdev.edmodo:android-image-cropper is not served):
// the builder that starts CropImageActivity for a result under request code 203, and the reader of that result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE", EXTRA_GUIDELINES = "CROP_IMAGE_EXTRA_GUIDELINES";

    /** Without a source the crop screen first asks for an image (ACTION_GET_CONTENT, image/*). */
    public static ActivityBuilder activity() { return new ActivityBuilder(null); }

    public static ActivityBuilder activity(Uri uri) { return new ActivityBuilder(uri); }

    /** The result the crop screen returned in its Intent; null for a null Intent. */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        return data == null ? null : new CropImageView.CropResult(data.getData());
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private CropImageView.Guidelines guidelines;

        ActivityBuilder(Uri source) { this.source = source; }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines g) { guidelines = g; return this; }

        private Intent intent(Context c) {
            return new Intent(c, CropImageActivity.class).putExtra(EXTRA_SOURCE, source).putExtra(EXTRA_GUIDELINES, guidelines);
        }

        public void start(Activity activity) { activity.startActivityForResult(intent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE); }

        public void start(Context context, Fragment fragment) { fragment.startActivityForResult(intent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE); }
    }
}
