/*
 * Supplies image orientation for Glide's header parsing by reading the Orientation attribute
 * through ExifReader. The ByteBuffer overload wraps the buffer as a stream and delegates to the
 * stream overload. Type detection always answers UNKNOWN, and the MPF checks always answer false.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExifOrientationParser implements ImageHeaderParser
{
    @Override
    public int getOrientation(InputStream input, BytePool pool) throws IOException
    {
        int orientation = new ExifReader(input).getAttributeInt("Orientation", 1);
        // A missing attribute yields the default 1, while a stored 0 is reported as -1.
        return orientation == 0 ? -1 : orientation;
    }

    @Override
    public boolean hasJpegMpf(InputStream stream, BytePool pool) throws IOException
    {
        return false;
    }

    @Override
    public ImageType getType(ByteBuffer buffer)
    {
        return ImageType.UNKNOWN;
    }

    @Override
    public boolean hasJpegMpf(ByteBuffer buffer, BytePool pool) throws IOException
    {
        return false;
    }

    @Override
    public ImageType getType(InputStream stream)
    {
        return ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(ByteBuffer buffer, BytePool pool) throws IOException
    {
        InputStream stream = ByteBufferStreams.toStream(buffer);
        return getOrientation(stream, pool);
    }
}
