/*
 * OkHttp request body that streams a file and reports, through a listener, the running total of
 * bytes written. contentLength gives the file's size, and contentType parses the stored media-type
 * string.
 */
package org.zenvevex.gamification.uploadCenter.models.api;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class UploadPhotoRequestWithProgress extends RequestBody {

    public final File file;
    public final String mediaType;

    public final ProgressListener progressListener;

    public UploadPhotoRequestWithProgress(File file, String mediaType, final ProgressListener progressListener) {
        this.file = file;
        this.mediaType = mediaType;
        this.progressListener = progressListener;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.get(mediaType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = Okio.source(file);
        long uploaded = 0;
        try {
            long read;
            long bufferSize = 2048;
            // Reads at most 2048 bytes per pass straight into the sink's buffer, then flushes and
            // reports the running total. For example, a 5000-byte file reports 2048, then 4096,
            // then 5000.
            while ((read = source.read(sink.buffer(), bufferSize)) != -1) {
                uploaded += read;
                sink.flush();
                progressListener.transferred(uploaded);
            }
        } finally {
            // Closes the file source even when a read, a flush or the listener throws.
            Util.closeQuietly(source);
        }

    }

    public interface ProgressListener {
        void transferred(long num);
    }
}
