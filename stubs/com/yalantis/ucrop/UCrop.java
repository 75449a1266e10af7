// Stand-in for the uCrop image cropping library (not served by Maven Central): the same builder,
// handing the crop to the device's crop activity instead of the library's own screen.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Builds the intent that crops the source image into the destination uri, and reads the cropped
 * image's uri back from the result.
 */
public class UCrop {
    public static final String CROP_ACTION = "com.android.camera.action.CROP";
    /**
     * Request code under which start delivers the crop result.
     */
    public static final int REQUEST_CROP = 69;

    private final Uri source;
    private final Uri destination;
    private final Bundle options = new Bundle();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options.putAll(options.getOptionBundle());
        return this;
    }

    /**
     * The crop activity writes to the destination; the options travel as extras.
     */
    public Intent getIntent(Context context) {
        Intent intent = new Intent(CROP_ACTION);
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtras(options);
        return intent;
    }

    /**
     * Starts the crop; the result comes back to the activity under REQUEST_CROP.
     */
    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    /**
     * The uri the crop was written to: uCrop's output extra when the result carries it, else its data.
     */
    public static Uri getOutput(Intent result) {
        Uri output = result.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        return output != null ? output : result.getData();
    }

    /**
     * Look of the crop screen, kept as extras of the crop intent.
     */
    public static class Options {
        private final Bundle bundle = new Bundle();

        public Bundle getOptionBundle() {
            return bundle;
        }

        public void setToolbarTitle(String title) {
            bundle.putString("com.yalantis.ucrop.UcropToolbarTitleText", title);
        }

        public void setCircleDimmedLayer(boolean circle) {
            bundle.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", circle);
        }

        /**
         * The crop intent's aspect extras take whole numbers, so the ratio is kept as x:y.
         */
        public void withAspectRatio(float x, float y) {
            bundle.putInt("aspectX", Math.round(x));
            bundle.putInt("aspectY", Math.round(y));
        }

        public void setHideBottomControls(boolean hide) {
            bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", hide);
        }

        public void setShowCropGrid(boolean show) {
            bundle.putBoolean("com.yalantis.ucrop.ShowCropGrid", show);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", enabled);
        }

        public void setNavigationBarLight(boolean light) {
            bundle.putBoolean("com.yalantis.ucrop.navBarLight", light);
        }

        public void setToolbarCancelDrawable(int drawable) {
            bundle.putInt("com.yalantis.ucrop.UcropToolbarCancelDrawable", drawable);
        }

        public void setToolbarColor(int color) {
            bundle.putInt("com.yalantis.ucrop.ToolbarColor", color);
        }

        public void setCropFrameColor(int color) {
            bundle.putInt("com.yalantis.ucrop.CropFrameColor", color);
        }

        public void setActiveControlsWidgetColor(int color) {
            bundle.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", color);
        }

        public void setActiveWidgetColor(int color) {
            bundle.putInt("com.yalantis.ucrop.UcropColorWidgetActive", color);
        }
    }
}
