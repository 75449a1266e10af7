/*
 * Binds a photo item to an info-box row and picks one of two layouts by the item's type. Each bind
 * stores the item in boundItem and sizes and loads images through loadImage and applyAspectSize.
 * It wires a click that sends a Bundle to the action listener and hooks the badge's actions to
 * handleAction. For categorized items it also loads a bitmap whose palette colors the side
 * backgrounds. Each asynchronous result is dropped if the holder was rebound to another item in
 * the meantime.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.zenvevex.uikit.badge.ActionBadgeView;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.appcompat.app.AppCompatActivity;

public class InfoBoxViewHolder2 extends BaseViewHolder<PhotoItem2> {

    public final ImageView mainImage;

    public final ImageView leftImage;
    public final ImageView rightImage;

    public final FrameLayout leftBackground;
    public final FrameLayout rightBackground;

    public final TextView titleView;
    public final ActionBadgeView badgeView;
    /**
     * The value -1 means not yet computed; applyAspectSize fills it once with half the screen
     * width and reuses it afterwards.
     */
    public int imageWidth = -1;
    /**
     * Holds the last item bound; async callbacks compare against it to ignore results for an item
     * this view no longer shows.
     */
    private PhotoItem2 boundItem;

    public InfoBoxViewHolder2(View itemView) {
        super(itemView, PhotoItem2.class);

        mainImage = itemView.findViewById(ViewIds2.G1);

        leftImage = itemView.findViewById(ViewIds2.H1);
        rightImage = itemView.findViewById(ViewIds2.I1);

        leftBackground = itemView.findViewById(ViewIds2.F);
        rightBackground = itemView.findViewById(ViewIds2.G);

        titleView = itemView.findViewById(ViewIds2.T);
        badgeView = itemView.findViewById(ViewIds2.S0);
    }

    @Override
    public void bind(PhotoItem2 item, ActionListener<Bundle> actionListener, ValueProvider<Coordinate4326> mapPositionProvider, ValueProvider<AppCompatActivity> activityProvider, ValueProvider<Boolean> requestLoginProvider, ValueProvider<Integer> categoryIndexProvider) {
        // Types other than these two leave the views as they were.
        if (item.getType().equals("photo"))
            bindPhoto(item, actionListener);
        else if (item.getType().equals("CATEGORIZED"))
            bindCategorized(item, actionListener);
    }

    public final void bindCategorized(PhotoItem2 photoItem, ActionListener<Bundle> actionListener) {
        boundItem = photoItem;
        loadImage(mainImage, photoItem.getImageUrl(), 0.74f);

        // The bitmap feeds the background palette; the identity check skips it if the row was
        // rebound before loading finished.
        loadBitmap(photoItem.getImageUrl(), bitmap -> {
            if (boundItem == photoItem) updateBackgroundColor(bitmap, photoItem.getImageUrl());
        });

        titleView.setText(photoItem.getTitle());

        iconView.setOnClickListener(v -> {
            if (actionListener == null) return;
            // The bundle names the categorized action plus the item's identifying fields.
            Bundle bundle = new Bundle();
            bundle.putString("action", "infobox://CATEGORIZED_photo.belrotro.org");
            bundle.putString("uuid", photoItem.getUuid());
            bundle.putString("type", photoItem.getType());
            bundle.putString("slug", photoItem.getSlug());
            bundle.putString("title", photoItem.getTitle());
            actionListener.onAction(bundle);
        });

        ActionBinder.bind(badgeView, photoItem.getActions(), action -> handleAction(action, photoItem, actionListener));
    }

    public final void bindPhoto(PhotoItem2 photoItem, ActionListener<Bundle> actionListener) {
        boundItem = photoItem;
        float ratio = 1f;
        ImageDimensions imageDimensions = photoItem.getImageSize();
        // The ratio is height over width and stays at 1 when the size is missing or either side is
        // zero.
        if (imageDimensions != null && imageDimensions.getHeight() != 0 && imageDimensions.getWidth() != 0)
            ratio = ((float) imageDimensions.getHeight() / (float) imageDimensions.getWidth());
        // The ratio is clamped to [0.5, 2]: an image 1200 wide by 300 high (ratio 0.25) becomes
        // 0.5, and one 300 wide by 1200 high (ratio 4) becomes 2.
        ratio = (float) Math.max(Math.min(ratio, 2f), 0.5);
        loadImage(mainImage, photoItem.getImageUrl(), ratio);

        titleView.setText(photoItem.getCaption());

        iconView.setOnClickListener(v -> {
            if (actionListener == null) return;
            Bundle bundle = InfoBoxUtils.actionToBundle(photoItem);
            bundle.putString("uuid", photoItem.getUuid());
            bundle.putString("action", "infobox://photo.belrotro.org");
            actionListener.onAction(bundle);
        });

        ActionBinder.bind(badgeView, photoItem.getActions(), action -> handleAction(action, photoItem, actionListener));
    }

    public void loadBitmap(String url, final BitmapCallback callback) {
        // Without a context nothing is loaded and the callback gets null at once.
        if (iconView.getContext() == null) {
            callback.onBitmap(null);
            return;
        }
        Glide.with(iconView.getContext())
                .asBitmap()
                .load(url)
                .into(new SizedTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap,
                                                ResourceListener<? super Bitmap> transition) {
                        callback.onBitmap(bitmap);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                    }

                    // A cleared load also reports null, which makes updateBackgroundColor fall
                    // back to showing the side images.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        super.onLoadCleared(placeholder);
                        callback.onBitmap(null);
                    }
                });
    }

    public final void updateBackgroundColor(Bitmap bitmap, String imageUrl) {
        final PhotoItem2 item = boundItem;
        // With a bitmap, the side images are hidden but still sized, so they keep their space
        // while a palette color fills the side backgrounds.
        if (bitmap != null) {
            leftImage.setVisibility(View.INVISIBLE);
            rightImage.setVisibility(View.INVISIBLE);

            applyAspectSize(leftImage, 0.74f);
            applyAspectSize(rightImage, 0.74f);

            Palettes.from(bitmap).generate(palette -> {
                // Palette generation finishes later, so the color is applied only if the same item
                // is still bound.
                if (palette != null && leftBackground != null && rightBackground != null && boundItem == item) {
                    int color = palette.getColor(ContextCompat.getColor(iconView.getContext(), ThemeColors.BACKGROUND));
                    leftBackground.setBackgroundColor(color);
                    rightBackground.setBackgroundColor(color);
                }
            });
        } else {
            // Without a bitmap, the side images are shown, loaded from the same URL.
            leftImage.setVisibility(View.VISIBLE);
            rightImage.setVisibility(View.VISIBLE);

            loadImage(leftImage, imageUrl, 0.74f);
            loadImage(rightImage, imageUrl, 0.74f);
        }
    }

    public final void handleAction(String actionUrl, PhotoItem2 photoItem, ActionListener<Bundle> actionListener) {
        if (actionListener == null) return;

        Bundle actionBundle = InfoBoxUtils.actionToBundle(photoItem);
        // Unrecognized action strings pass through unchanged; recognized ones are normalized
        // first, and only the report action adds fields.
        if (!InfoBoxUtils.isKnownAction(actionUrl)) {
            actionBundle.putString("action", actionUrl);
        } else {
            switch (InfoBoxUtils.normalizeUri(actionUrl)) {
                default:
                    actionBundle.putString("action", actionUrl);
                    break;
                // The report action also fixes type to photo and sets the item's uuid, overwriting
                // any values actionToBundle put under those keys.
                case "infobox://reportphoto.belrotro.org":
                    actionBundle.putString("action", "infobox://reportphoto.belrotro.org");
                    actionBundle.putString("type", "photo");
                    actionBundle.putString("uuid", photoItem.getUuid());
                    break;
            }
        }
        actionListener.onAction(actionBundle);
    }

    public final void loadImage(ImageView imageView, String imageUrl, float ratio) {
        applyAspectSize(imageView, ratio);

        // A URL that StringUtils2 doesn't find meaningful shows the placeholder directly.
        // Otherwise Glide shows the placeholder while loading and on error, cropping to fill the
        // sized view.
        if (StringUtils2.isMeaningful(imageUrl)) {
            Glide.with(imageView)
                    .load(imageUrl)
                    .placeholder(InfoBoxTypes.PLACEHOLDER_IMAGE)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(InfoBoxTypes.PLACEHOLDER_IMAGE)
                    .centerCrop()
                    .into(imageView);
        } else
            imageView.setImageResource(InfoBoxTypes.PLACEHOLDER_IMAGE);
    }

    public final void applyAspectSize(ImageView imageView, float ratio) {
        if (imageWidth == -1) {
            // The system display width is used rather than the parent's width, and it is computed
            // on the first call only.
            imageWidth = (Resources.getSystem().getDisplayMetrics().widthPixels / 2);
        }
        imageView.getLayoutParams().width = imageWidth;
        // Height follows the ratio and is truncated: on a 1080-pixel-wide screen the width is 540,
        // and a 0.74 ratio gives 399.
        imageView.getLayoutParams().height = (int) (imageWidth * ratio);
    }
}
