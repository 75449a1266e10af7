/*
 * Reads bytes from an Android content or file URI. open normalizes the URI, gets an
 * AssetFileDescriptor from the ContentResolver, wraps it in a FileInputStream, skips to the
 * requested position and works out how many bytes may be read. read then pulls from that stream
 * while counting bytesRemaining down, and close releases both the stream and the descriptor. Calls
 * go open, any number of reads, then close. I/O failures come out as ContentDataSourceException
 * carrying a numeric reason.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class ContentUriDataSource extends ListenerDispatcher {
    /**
     * Set early in open, so getUri reports the attempted URI even when opening fails; close clears
     * it first.
     */
    public Uri uri;
    public AssetFileDescriptor assetFileDescriptor;
    public FileInputStream fileInputStream;
    /**
     * Bytes still allowed to be read, or -1 when the length is unknown; read returns -1 once this
     * reaches 0.
     */
    public long bytesRemaining;
    /**
     * True only from a successful open until close, so dispatchStop runs at most once per open.
     */
    public boolean opened;
    public final ContentResolver contentResolver;

    public static class ContentDataSourceException extends DataSourceException {
        public ContentDataSourceException(IOException cause, int reason) {
            super(cause, reason);
        }
    }

    public ContentUriDataSource(Context context) {
        super(false);
        this.contentResolver = context.getContentResolver();
    }

    /**
     * The nested finally blocks make sure the descriptor is still closed and both fields are
     * cleared even when closing the stream throws. If both closes throw, the later exception
     * replaces the earlier one. Either IOException is wrapped with reason 2000.
     */
    @Override
    public final void close() throws ContentDataSourceException {
        this.uri = null;
        try {
            try {
                FileInputStream fileInputStream = this.fileInputStream;
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                throw new ContentDataSourceException(e, 2000);
            }
        } finally {
            this.fileInputStream = null;
            try {
                try {
                    AssetFileDescriptor descriptor = this.assetFileDescriptor;
                    if (descriptor != null) {
                        descriptor.close();
                    }
                } catch (IOException e) {
                    throw new ContentDataSourceException(e, 2000);
                }
            } finally {
                this.assetFileDescriptor = null;
                if (this.opened) {
                    this.opened = false;
                    dispatchStop();
                }
            }
        }
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    /**
     * Returns the requested length when one was given; otherwise it returns bytesRemaining, which
     * is -1 when the length is unknown.
     */
    @Override
    public final long open(DataSpec dataSpec) throws ContentDataSourceException {
        long remaining;
        try {
            // normalizeScheme lowercases the scheme, so the content check below matches whatever
            // case the caller used.
            Uri normalizedUri = dataSpec.uri.normalizeScheme();
            this.uri = normalizedUri;
            // Runs before any opening work, so it is called even when opening then fails.
            dispatchStateChanged(dataSpec);
            AssetFileDescriptor descriptor;
            if ("content".equals(normalizedUri.getScheme())) {
                Bundle bundle = new Bundle();
                // This extra asks the provider to return media in its original format rather than
                // a transcoded one.
                bundle.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
                descriptor = this.contentResolver.openTypedAssetFileDescriptor(normalizedUri, "*/*", bundle);
            } else {
                descriptor = this.contentResolver.openAssetFileDescriptor(normalizedUri, "");
            }

            this.assetFileDescriptor = descriptor;
            if (descriptor != null) {

                long length = descriptor.getLength();
                FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
                FileInputStream stream = new FileInputStream(fileDescriptor);
                this.fileInputStream = stream;
                boolean lengthKnown = length != -1L;

                // A start past the known end fails with reason 2008; a position equal to the
                // length is allowed and leaves zero bytes to read.
                if (lengthKnown && dataSpec.position > length) {
                    throw new ContentDataSourceException((IOException) null, 2008);
                }

                long startOffset = descriptor.getStartOffset();
                // The skip covers the descriptor's start offset as well as the requested position.
                // For example, with offset 100 and position 50 the stream skips 150, and 150 minus
                // 100 gives 50. A short skip gives a mismatch and reason 2008.
                long skipped = stream.skip(dataSpec.position + startOffset) - startOffset;
                if (skipped != dataSpec.position) {
                    throw new ContentDataSourceException((IOException) null, 2008);
                }

                if (lengthKnown) {
                    // For example, a length of 1000 with position 50 leaves 950 bytes.
                    remaining = length - skipped;
                    this.bytesRemaining = remaining;
                    if (remaining < 0L) {
                        throw new ContentDataSourceException((IOException) null, 2008);
                    }
                } else {
                    // The length is unknown, so it is taken from the channel when possible.
                    FileChannel channel = stream.getChannel();
                    long size = channel.size();
                    // A channel size of 0 is treated as an unknown length, so remaining becomes -1
                    // and reads run until the stream ends.
                    if (size == 0L) {
                        remaining = -1L;
                        this.bytesRemaining = remaining;
                    } else {
                        // The channel position already includes the skipped start offset, so this
                        // gives the bytes left after the requested position.
                        remaining = size - channel.position();
                        this.bytesRemaining = remaining;
                        if (remaining < 0L) {
                            throw new ContentDataSourceException((IOException) null, 2008);
                        }
                    }
                }
            } else {
                // A null descriptor becomes a plain IOException, which the handler below wraps
                // with reason 2000.
                String message = "Could not open file descriptor for: " + normalizedUri;
                throw new IOException(message);
            }
        } catch (ContentDataSourceException e) {
            // Exceptions that are already wrapped pass through unchanged, so they keep their
            // reason.
            throw e;
        } catch (IOException e) {
            int reason;
            if (e instanceof FileNotFoundException) {
                reason = 2005;
            } else {
                reason = 2000;
            }

            throw new ContentDataSourceException(e, reason);
        }

        // A requested length of -1 means read to the end. Otherwise the request caps
        // bytesRemaining: 950 available with 200 requested leaves 200, and an unknown -1 with 200
        // requested also gives 200.
        long requestedLength = dataSpec.length;
        if (requestedLength != -1L) {
            this.bytesRemaining = remaining != -1L ? Math.min(remaining, requestedLength) : requestedLength;
        }

        this.opened = true;
        // opened is set before setCurrentState, so a later close calls dispatchStop for this open
        // even if that call throws.
        setCurrentState(dataSpec);
        long length = dataSpec.length;
        return length != -1L ? length : this.bytesRemaining;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws ContentDataSourceException {
        // A zero-length request returns 0 even at the end of the data, before bytesRemaining is
        // checked.
        if (length == 0) {
            return 0;
        } else {
            long remaining = this.bytesRemaining;
            if (remaining == 0L) {
                return -1;
            } else {
                int bytesRead;
                try {
                    // Limits the read to what remains: with 10 bytes left and 4096 requested, at
                    // most 10 are read. The int cast cannot overflow because the minimum never
                    // exceeds length.
                    int toRead = remaining != -1L ? (int) Math.min(remaining, length) : length;
                    // Needs a prior successful open, which is what sets the stream.
                    FileInputStream stream = NullSafe.castNonNull(this.fileInputStream);

                    bytesRead = stream.read(buffer, offset, toRead);
                } catch (IOException e) {
                    throw new ContentDataSourceException(e, 2000);
                }

                // At end of stream this returns -1 without changing bytesRemaining or calling
                // dispatchStart.
                if (bytesRead == -1) {
                    return -1;
                } else {
                    remaining = this.bytesRemaining;
                    // Only a known count is reduced; -1 stays as the marker for an unknown length.
                    if (remaining != -1L) {
                        this.bytesRemaining = remaining - (long) bytesRead;
                    }

                    // Receives the actual count, which may be smaller than requested.
                    dispatchStart(bytesRead);

                    return bytesRead;
                }
            }
        }
    }
}
