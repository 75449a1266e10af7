/*
 * Encodes BitmapDrawable resources by delegating to a Bitmap encoder: create returns that
 * encoder's strategy for the options, and encode takes the drawable's bitmap, wraps it with
 * bitmapTransformation in a wn1 resource and hands it to the same encoder, returning its result.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import com.bumptech.glide.load.EncodeStrategy;

public class kn1 implements ProviderFactory8<BitmapDrawable> {

    public final un1 bitmapTransformation;
    public final ProviderFactory8<Bitmap> bitmapEncoder;

    public kn1(un1 bitmapTransformation, ProviderFactory8<Bitmap> bitmapEncoder) {
        this.bitmapTransformation = bitmapTransformation;
        this.bitmapEncoder = bitmapEncoder;
    }

    @Override
    public EncodeStrategy create(EncodeOptions options) {
        return bitmapEncoder.create( options);
    }

    @Override
    public boolean encode(Resource2<BitmapDrawable> resource, File file, EncodeOptions options) {
        return bitmapEncoder.encode(new wn1(resource.get().getBitmap(), bitmapTransformation), file, options);
    }
}
