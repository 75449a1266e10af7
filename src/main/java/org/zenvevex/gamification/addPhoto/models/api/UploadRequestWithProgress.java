/*
 * An OkHttp request body that streams a file from disk and tells a listener how many bytes have
 * been written so far, so an upload can show progress. The length comes from the file size and the
 * media type from the given string.
 */
package org.zenvevex.gamification.addPhoto.models.api;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class UploadRequestWithProgress extends RequestBody {

    /**
     * Maximum bytes moved per read; a 5000-byte file reports 2048, 4096 and then 5000.
     */
    private static final int SEGMENT_SIZE = 2048;
    private final File file;
    private final ProgressListener listener;
    private final String contentType;

    public UploadRequestWithProgress(File file, String contentType, ProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    public interface ProgressListener {
        void transferred(long num);
    }

    @Override public long contentLength() {
        return file.length();
    }

    @Override public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    /**
     * Each call opens a fresh source and restarts the count at zero; the listener runs on
     * whichever thread writes the request.
     */
    @Override public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(file);
            long total = 0;
            long read;

            // Report the running byte count after each flushed segment
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                total += read;
                // Flushing each segment before reporting makes the count follow bytes pushed to
                // the sink rather than bytes only buffered.
                sink.flush();
                this.listener.transferred(total);
            }
        } finally {
            Util.closeQuietly(source);
        }
    }
}
