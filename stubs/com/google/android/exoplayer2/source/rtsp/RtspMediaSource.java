package com.google.android.exoplayer2.source.rtsp;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;

/**
 * Stand-in for exoplayer-rtsp's RtspMediaSource, which Maven Central does not serve at the
 * ExoPlayer version the app uses (2.19.1). It plays nothing: preparing it reports an IOException,
 * so the player raises onPlayerError for an rtsp:// stream as it does for any stream it can't open.
 */
public final class RtspMediaSource extends BaseMediaSource {

    /** Builds an RtspMediaSource for a media item, like the library's factory. */
    public static final class Factory {

        public RtspMediaSource createMediaSource(MediaItem mediaItem) {
            return new RtspMediaSource(mediaItem);
        }
    }

    private final MediaItem mediaItem;

    private RtspMediaSource(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    protected void prepareSourceInternal(@Nullable TransferListener mediaTransferListener) {
        // No timeline is ever published; the player learns of the failure through
        // maybeThrowSourceInfoRefreshError.
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        throw new IOException("RTSP playback is not available in this build");
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        throw new IllegalStateException("RTSP source has no timeline");
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
    }

    @Override
    protected void releaseSourceInternal() {
    }
}
