/*
 * Adapts a Glide bitmap request to a Kotlin callback. When the image is ready, onResourceReady
 * passes the bitmap to callback. Load start and load clear do nothing, so placeholder drawables
 * are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class BitmapLoadTarget extends CustomTarget<Bitmap> {
    public final Function1<Bitmap, Unit> callback;

    public BitmapLoadTarget(Function1<? super Bitmap, Unit> callback) {
        // This is an unchecked cast. Generics are erased at runtime, so it only narrows the
        // declared type of the stored callback.
        this.callback = (Function1<Bitmap, Unit>) callback;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        this.callback.invoke(resource);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    /**
     * The target keeps no reference to the bitmap; the callback's owner holds it.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
