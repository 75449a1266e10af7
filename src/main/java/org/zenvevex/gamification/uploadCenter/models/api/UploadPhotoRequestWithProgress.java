package org.zenvevex.gamification.uploadCenter.models.api;

import ic.m_2;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Source;

import tb.p_2;
import tb.u_2;

import ub.d_2;

public class UploadPhotoRequestWithProgress extends u_2 {

    public final File file;
    public final String mediaType;

    public final ProgressListener progressListener;

    public UploadPhotoRequestWithProgress(File file, String mediaType, final ProgressListener progressListener) {
        this.file = file;
        this.mediaType = mediaType;
        this.progressListener = progressListener;
    }

    /**
     * Returns the file's length in bytes at the time of the call.
     */
    @Override
    public long a() {
        return file.length();
    }

    @Override
    public p_2 b() {
        return p_2.g(mediaType);
    }

    /**
     * Copies the file in reads of up to 2048 bytes and flushes after each read, so progress
     * follows bytes handed to the sink. For a 5000-byte file the listener gets 2048, 4096, then
     * 5000.
     */
    @Override
    public void i(BufferedSink sink) throws IOException {
        Source source = m_2.j(file);
        long uploaded = 0;
        try {
            long read;
            long bufferSize = 2048;
            while ((read = source.read(sink.buffer(), bufferSize)) != -1) {
                uploaded += read;
                sink.flush();
                progressListener.transferred(uploaded);
            }
        } finally {
            d_2.m(source);
        }

    }

    public interface ProgressListener {
        void transferred(long num);
    }
}
