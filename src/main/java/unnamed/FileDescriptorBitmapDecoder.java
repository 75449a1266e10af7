package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Decode {@link Bitmap}s from {@link ParcelFileDescriptor}s.
 */
public final class FileDescriptorBitmapDecoder implements reh<ParcelFileDescriptor, Bitmap> {

    public final nt5 downsampler;

    public FileDescriptorBitmapDecoder(nt5 downsampler) {
        this.downsampler = downsampler;
    }

    /**
     * Returns {@code true} if the source passes the size check and the downsampler accepts it.
     */
    @Override
    public boolean a(ParcelFileDescriptor source, mde options) {
        // The size check runs first, so on the limited devices an oversized file never reaches the
        // downsampler.
        return isSizeAllowed(source) && downsampler.o(source);
    }

    // On HUAWEI and HONOR devices only files up to 512 MB are accepted.
    public final boolean isSizeAllowed(ParcelFileDescriptor source) {
        String manufacturer = Build.MANUFACTURER;
        if ("HUAWEI".equalsIgnoreCase(manufacturer) || "HONOR".equalsIgnoreCase(manufacturer)) {
            // 0x20000000 is 536,870,912 bytes. getStatSize returns -1 for a source that is not a
            // regular file, and -1 passes this check.
            return source.getStatSize() <= 0x20000000L;
        }
        return true;
    }

    /**
     * Load a {@link Bitmap} from a {@link ParcelFileDescriptor} and downsample it using
     * {@link nt5}.
     */
    @Override
    public leh<Bitmap> b(ParcelFileDescriptor source, int width, int height, mde options)
            throws IOException {
        return downsampler.e(source, width, height, options);
    }
}
