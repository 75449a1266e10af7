/*
 * Row view that shows a single image at a fixed 228 by 128 size, center-cropped, with separate
 * click listeners for the image and for the whole row. The dark-mode flag is only stored, then
 * passed to ImageLoader when setImage runs.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.presentation.utils.ImageLoader;
import org.zenvevex.belrotro.explore.views.utils.ViewUtils;

public class ItemGalleryImageView extends LinearLayout {
    /**
     * Both sizes are fixed at construction through ViewUtils.px and assigned before init, which
     * reads them.
     */
    private final int imageWidth;
    private final int imageHeight;
    private ImageView imageView;
    private boolean isDark;

    public ItemGalleryImageView(Context context) {
        super(context);
        imageWidth = ViewUtils.px(228);
        imageHeight = ViewUtils.px(128);
        init();
    }

    private void init() {
        LinearLayout.inflate(getContext(), R.layout.item_gallery_image_view, this);
        setOrientation(LinearLayout.VERTICAL);
        imageView = findViewById(R.id.imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Writing directly into the inflated layout params relies on the image view already having
        // params from the inflated layout.
        imageView.getLayoutParams().width = imageWidth;
        imageView.getLayoutParams().height = imageHeight;
    }

    public void imageListener(OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }

    public void listener(OnClickListener listener) {
        this.setOnClickListener(listener);
    }

    /**
     * Only records the flag. An image already loaded is not reloaded, so the flag affects only
     * later setImage calls.
     */
    public void setDarkMode(boolean v) {
        isDark = v;
    }

    public void setImage(CharSequence v) {
        // Passes the current dark flag along, so darkMode has to be set before the image for it to
        // take effect.
        ImageLoader.loadImage(imageView, v, isDark);
    }
}
