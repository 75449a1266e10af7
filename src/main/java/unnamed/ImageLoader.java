/*
 * Decodes a Bitmap from a content URI: API 28 and later use ImageDecoder, and older releases
 * stream the content through BitmapFactory.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import kotlin.io.CloseableKt;

public final class ImageLoader {
    public final Bitmap loadBitmap(ContentResolver contentResolver, Uri uri) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, uri));
        }
        InputStream openInputStream = contentResolver.openInputStream(uri);
        Bitmap decodeStream;
        try {
            decodeStream = BitmapFactory.decodeStream(openInputStream);
            // BitmapFactory signals failure with null, which is turned into an IOException so both
            // paths report errors by exception.
            if (decodeStream == null) {
                throw new IOException("Failed to decode Bitmap from URI: " + uri);
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // closeFinally closes the stream while the original throwable keeps propagating;
                // the success path closes it after the try.
                CloseableKt.closeFinally(openInputStream, th);
            }
        }
        CloseableKt.closeFinally(openInputStream, null);
        return decodeStream;
    }
}
