/*
 * Adapts a bitmap resource so that callers receive a BitmapDrawable. Size, recycling and
 * initialization all pass through to the wrapped bitmap resource. Each get builds a new drawable
 * from the stored Resources and the delegate's bitmap.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapDrawableResource implements Resource2<BitmapDrawable>, Initializable {

    public final Resources resources;
    public final Resource2<Bitmap> delegate;


    public BitmapDrawableResource(Resources resources, Resource2<Bitmap> bitmapResource) {
        this.resources = Preconditions2.checkNotNull(resources);
        this.delegate = Preconditions2.checkNotNull(bitmapResource);
    }

    /**
     * Returns null when there is no bitmap resource to wrap, whereas the constructor passes both
     * arguments through Preconditions2.checkNotNull.
     */
    public static Resource2<BitmapDrawable> wrap(Resources resources, Resource2<Bitmap> bitmapResource) {
        if (bitmapResource == null) {
            return null;
        }
        return new BitmapDrawableResource(resources, bitmapResource);
    }

    @Override
    public void initialize() {
        // Forwards initialization only when the wrapped resource also implements Initializable;
        // otherwise this does nothing.
        if (this.delegate instanceof Initializable) {
            ((Initializable)this.delegate).initialize();
        }
    }

    @Override
    public int getSize() {
        return this.delegate.getSize();
    }

    @Override
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }


    @Override
    public BitmapDrawable get() {
        // Builds a new BitmapDrawable on every call, each one wrapping whatever bitmap the
        // delegate returns at that moment.
        return new BitmapDrawable(this.resources, this.delegate.get());
    }


    @Override
    public void recycle() {
        // Recycling is left to the wrapped resource, since this object holds nothing of its own to
        // release.
        this.delegate.recycle();
    }
}
