package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Factory class that produces the correct subclass of {@link ViewTarget} based on the resource
 * class passed to {@link #createTarget(ImageView, Class)}.
 */
public class ImageViewTargetFactory {
    /**
     * Returns a new {@link ViewTarget} based on the given class.
     *
     * <p>If the given resource class is {@link android.graphics.Bitmap} a new {@link
     * BitmapImageViewTarget} will be returned. If the given resource class is {@link android.graphics.drawable.Drawable}
     * a new {@link DrawableImageViewTarget} will be returned.</p>
     *
     * @param view  The {@link ImageView} target to wrap.
     * @param clazz The resource class (either {@link android.graphics.Bitmap} or {@link Drawable}).
     */

    @SuppressWarnings("unchecked")
    public <Z> ViewTarget<ImageView, Z> createTarget(ImageView view, Class<Z> clazz) {
        // Bitmap must match exactly, but any Drawable subclass is accepted. A Bitmap subclass
        // therefore falls through to the unhandled branch.
        if (Bitmap.class.equals(clazz)) {
            // The unchecked cast holds only because this branch has already fixed Z to the
            // target's resource type.
            return (ViewTarget<ImageView, Z>) new BitmapImageViewTarget(view);
        } else if (Drawable.class.isAssignableFrom(clazz)) {
            return (ViewTarget<ImageView, Z>) new DrawableImageViewTarget(view);
        } else {
            // Unsupported classes are reported and produce null, so callers must check the result
            // before using it.
            Diagnostics.report(
                    "Unhandled class: ", clazz, ", try .as*(Class).transcode(ResourceTranscoder)");
            return null;
        }
    }
}
