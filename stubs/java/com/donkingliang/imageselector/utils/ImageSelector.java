// Stand-in for donkingliang ImageSelector (com.donkingliang.imageselector.utils.ImageSelector): hands on to the system camera or picker.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class ImageSelector {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int maxSelectCount = 9;
        private boolean onlyTakePhoto;

        /**
         * Ignored here, as are useCamera and canPreview, while the library applies them in its own
         * selector screen.
         */
        public Builder setCrop(boolean crop) {
            return this;
        }

        public Builder useCamera(boolean useCamera) {
            return this;
        }

        public Builder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public Builder canPreview(boolean canPreview) {
            return this;
        }

        public Builder onlyTakePhoto(boolean onlyTakePhoto) {
            this.onlyTakePhoto = onlyTakePhoto;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent;
            if (onlyTakePhoto) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectCount != 1);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
