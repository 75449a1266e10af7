package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.util.Log;

import java.util.Objects;

import java.io.IOException;

/**
 * Decodes content, file and resource URIs to bitmaps; GIF content is not accepted.
 */
public final class UriBitmapDecoder implements reh<Uri, Bitmap> {
    
    
    public final Context context;
    public final rn1 bitmapDecoder
            = new rn1();

    public UriBitmapDecoder(Context context) {
        this.context = context.getApplicationContext();
    }

    // Whether this decoder accepts the given URI.
    @Override
    public boolean a(Uri input, mde options) throws IOException {

        String scheme = input.getScheme();

        if (!"content".equals(scheme)
                && !"file".equals(scheme)
                && !"android.resource".equals(scheme)) {

            return false;
        }
        String type = context.getContentResolver().getType(input);
        return type == null || !type.equals("image/gif");
    }

    // Decodes the image behind the URI at the requested size.
    @Override
    public leh<Bitmap> b(Uri input, int width, int height, mde options) throws IOException {
        ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), input);

        if (Log.isLoggable("UriBitmapDecoder", Log.VERBOSE)) {
            context.getContentResolver().getType(input);
            Objects.toString(input);
        }
        return bitmapDecoder.b(source, width, height, options);
    }
}
