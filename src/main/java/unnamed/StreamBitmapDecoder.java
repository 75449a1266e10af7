/*
 * Decodes an InputStream into a Bitmap by handing a wrapped stream to the BitmapSampler. decode
 * layers a pooled buffered stream, an exception-recording stream and an invalidating stream,
 * passes callbacks that reach the first two, and releases what it obtained in finally whether
 * decoding returns or throws. handles defers to the sampler and ignores options.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

public class StreamBitmapDecoder implements DataDecoder<InputStream, Bitmap> {

    public final BitmapSampler downsampler;
    public final BufferPool byteArrayPool;

    public StreamBitmapDecoder(BitmapSampler downsampler, BufferPool byteArrayPool) {
        this.downsampler = downsampler;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public DecodedResource<Bitmap> decode(@NonNull InputStream source, int width, int height, @NonNull EncodeOptions options)
            throws IOException
    {
        final PooledBufferedInputStream bufferedStream;
        final boolean ownsBufferedStream;
        if (source instanceof PooledBufferedInputStream)
        {
            // An already buffered stream is used as is.
            bufferedStream = (PooledBufferedInputStream) source;
            ownsBufferedStream = false;
        }
        else
        {
            bufferedStream = new PooledBufferedInputStream(source, byteArrayPool);
            ownsBufferedStream = true;
        }

        // Use to detect exceptions thrown by the wrapped stream.
        final ExceptionRecordingStream exceptionStream = ExceptionRecordingStream.obtain(bufferedStream);
        final InvalidatingInputStream invalidatingStream = new InvalidatingInputStream(exceptionStream);
        // The callbacks keep references to the buffered and recording streams, so the sampler can
        // reset the mark limit or learn of a recorded read failure.
        StreamBitmapDecoderCallback callbacks = new StreamBitmapDecoderCallback(
                bufferedStream, exceptionStream);
        try
        {
            return downsampler.decode(invalidatingStream, width, height, options, callbacks);
        }
        finally
        {
            // Runs on every exit; the buffered stream is released only when this call created it,
            // so a caller-supplied one stays the caller's.
            exceptionStream.release();
            if (ownsBufferedStream)
            {
                // Release buffer to the pool.
                bufferedStream.release();
            }
        }
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull EncodeOptions options) {
        return downsampler.handles(source);
    }

    public static class StreamBitmapDecoderCallback
            implements BitmapSampler.Callbacks
    {
        public final PooledBufferedInputStream bufferedStream;
        public final ExceptionRecordingStream exceptionStream;

        public StreamBitmapDecoderCallback(PooledBufferedInputStream bufferedStream,
                                           ExceptionRecordingStream exceptionStream)
        {
            this.bufferedStream = bufferedStream;
            this.exceptionStream = exceptionStream;
        }

        @Override
        public void releaseBitmap(@NonNull un1 bitmapPool, @Nullable Bitmap mBitmap) throws IOException
        {
            IOException exception = exceptionStream.getException();
            if (exception != null)
            {
                if (mBitmap != null) {
                    bitmapPool.d(mBitmap);
                }
                throw exception;
            }
        }

        @Override
        public void resetBuffer()
        {
            bufferedStream.resetMarkLimit();
        }
    }
}
