/*
 * Abstract renderer base that runs a small lifecycle state machine and forwards each transition to
 * overridable hooks. The state moves 0 → 1 in prepare, 1 → 2 in start, 2 → 1 in stop and 1 → 0 in
 * disable, and reset and release require state 0. Each of these moves is checked with
 * Assertions.checkState. Subclasses pull samples through readSource and skipSource, which
 * translate between stream time and renderer time using streamOffsetUs and track the furthest read
 * position. Long.MIN_VALUE in that position marks that the end of the source was read. The
 * listener is the only field guarded by lock.
 */
package unnamed;

import java.io.IOException;
import com.google.android.exoplayer2.util.Assertions;

@Deprecated
public abstract class BaseRenderer implements MediaPlayer2, Renderer {

    public final Object lock;
    public final int trackType;
    /**
     * Shared holder, cleared in disable, in reset and on every getFormatHolder call.
     */
    public final ClearableHolder formatHolder;

    public RendererConfig stream;
    public int trackIndex;
    public LogSessionWrapper configuration;
    public int state;
    public MediaSampleStream sampleStream;
    public Format2[] streamFormats;
    public long streamOffsetUs;
    public long lastResetPositionUs;
    /**
     * Largest sample time read so far, in renderer time, or Long.MIN_VALUE once end of stream was
     * read; hasEnded tests for exactly that value.
     */
    public long readingPositionUs;
    /**
     * Set by setStreamFinal and cleared by disable and resetPosition. While true, an end-of-stream
     * buffer in readSource is reported as -4 rather than -3.
     */
    public boolean streamIsFinal;
    public boolean throwingRendererException;
    public Renderer.Listener listener;

    public BaseRenderer(final int trackType) {
        lock = new Object();
        this.trackType = trackType;
        formatHolder = new ClearableHolder();
        readingPositionUs = Long.MIN_VALUE;
    }

    @Override
    public final void prepare(final RendererConfig stream, final Format2[] streamFormats, final MediaSampleStream sampleStream, final long positionUs, final boolean joining, final boolean mayRenderStartOfStream, final long startPositionUs, final long offsetUs) throws PlaybackException {
        // Only a renderer in state 0 can be prepared. The hooks run in the order onEnabled, then
        // onStreamChanged through replaceStream, then onPositionReset through resetPosition, so a
        // subclass sees the stream before its first position.
        Assertions.checkState(state == 0);
        this.stream = stream;
        state = 1;
        onEnabled(joining, mayRenderStartOfStream);
        replaceStream(streamFormats, sampleStream, startPositionUs, offsetUs);
        resetPosition(positionUs, joining);
    }

    @Override
    public final void handleMessage(final int trackIndex, final LogSessionWrapper logSessionWrapper) {
        this.trackIndex = trackIndex;
        configuration = logSessionWrapper;
    }

    @Override
    public final void replaceStream(final Format2[] formats, final MediaSampleStream stream, final long startPositionUs,
                                    final long offsetUs) throws PlaybackException {
        // Streams cannot be swapped once marked final. readingPositionUs is seeded from
        // startPositionUs only while it still holds Long.MIN_VALUE, so an existing read position
        // survives the swap.
        Assertions.checkState(!streamIsFinal);
        sampleStream = stream;
        if (readingPositionUs == Long.MIN_VALUE) {
            readingPositionUs = startPositionUs;
        }
        streamFormats = formats;
        streamOffsetUs = offsetUs;
        onStreamChanged(formats, startPositionUs, offsetUs);
    }

    @Override
    public final void start() throws PlaybackException {
        Assertions.checkState(state == 1);
        state = 2;
        onStarted();
    }

    @Override
    public final void stop() {
        Assertions.checkState(state == 2);
        state = 1;
        onStopped();
    }

    @Override
    public final void disable() {
        Assertions.checkState(state == 1);
        // Stream references and the final flag are cleared before onDisabled runs, so the hook
        // sees the renderer already detached.
        formatHolder.clear();
        state = 0;
        sampleStream = null;
        streamFormats = null;
        streamIsFinal = false;
        onDisabled();
    }

    @Override
    public final void reset() {
        Assertions.checkState(state == 0);
        formatHolder.clear();
        onReset();
    }

    @Override
    public final void release() {
        Assertions.checkState(state == 0);
        onReleased();
    }

    @Override
    public final void setListener(final Renderer.Listener listener) {
        synchronized (lock) {
            this.listener = listener;
        }
    }

    @Override
    public final void clearListener() {
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public final int getTrackType() {
        return trackType;
    }

    @Override
    public final Renderer getTrackGroups() {
        return this;
    }

    @Override
    public final int getState() {
        return state;
    }

    @Override
    public final MediaSampleStream getStreamSource() {
        return sampleStream;
    }

    @Override
    public final long getReadPositionUs() {
        return readingPositionUs;
    }

    @Override
    public final boolean hasReadStreamToEnd() {
        return streamIsFinal;
    }

    @Override
    public final void setStreamFinal() {
        streamIsFinal = true;
    }

    @Override
    public final boolean hasEnded() {
        // Also true for a new renderer before prepare, because the constructor starts
        // readingPositionUs at Long.MIN_VALUE.
        return readingPositionUs == Long.MIN_VALUE;
    }

    @Override
    public final void seekToUs(final long positionUs) throws PlaybackException {
        // A seek is a position reset with mayRenderStartOfStream set to false, so it also clears
        // streamIsFinal.
        resetPosition(positionUs, false);
    }

    @Override
    public final void maybeThrowError() throws IOException {
        Assertions.checkNotNull(sampleStream).maybeThrowError();
    }

    @Override
    public int getCapabilitiesFlags() throws PlaybackException {
        return 0;
    }

    @Override
    public void handleMessage(final int what, final Object object) throws PlaybackException {
    }

    @Override
    public MetadataHolder getMediaClock() {
        return null;
    }

    public void onEnabled(final boolean joining, final boolean mayRenderStartOfStream) throws PlaybackException {
    }

    public abstract void onStreamChanged(final Format2[] formats, final long startPositionUs, final long offsetUs)
            throws PlaybackException;

    public abstract void onPositionReset(final long positionUs, final boolean mayRenderStartOfStream) throws PlaybackException;

    public void onStarted() throws PlaybackException {
    }

    public void onStopped() {
    }

    public abstract void onDisabled();

    public void onReset() {
    }

    public void onReleased() {
    }

    @Override
    public void setVolume(final float volume, final float targetVolume) {
        try {
            // Any throwable from the bounds check, checked or not, propagates unchanged and
            // undeclared through sneakyThrow.
            BoundsChecker.checkBounds(this, volume, targetVolume);
        } catch (final Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final void notifyListener() {
        Renderer.Listener listener;
        // The listener is copied under the lock and invoked outside it. The callback therefore
        // never runs while lock is held, and a concurrent clearListener cannot null it mid-call.
        synchronized (lock) {
            listener = this.listener;
        }
        if (listener != null) {
            listener.onCapabilitiesChanged(this);
        }
    }

    public final LogSessionWrapper getConfiguration() {
        return Assertions.checkNotNull(configuration);
    }

    public final int getTrackIndex() {
        return trackIndex;
    }

    public final ClearableHolder getFormatHolder() {
        // The same instance is returned every time, emptied first, so a caller must not keep its
        // contents across calls.
        formatHolder.clear();
        return formatHolder;
    }

    public final Format2[] getStreamFormats() {
        return Assertions.checkNotNull(streamFormats);
    }

    public final RendererConfig getStream() {
        return Assertions.checkNotNull(stream);
    }

    public final boolean isSourceReady() {
        // Once end of stream was read, readiness depends only on whether the stream is final;
        // otherwise the sample stream's own isReady decides.
        if (hasEnded()) {
            return streamIsFinal;
        } else {
            return Assertions.checkNotNull(sampleStream).isReady();
        }
    }

    public final int readSource(final ClearableHolder formatHolder, final DecoderInputBuffer buffer, final int readFlags) {
        final int result = Assertions.checkNotNull(sampleStream).readData(formatHolder, buffer, readFlags);
        // -4 marks a filled buffer. At end of stream the read position becomes Long.MIN_VALUE, and
        // the result becomes -3 unless the stream is final.
        if (result == -4) {
            if (buffer.isEndOfStream()) {
                readingPositionUs = Long.MIN_VALUE;
                return streamIsFinal ? -4 : -3;
            }
            // Shift the sample time by the stream offset.
            buffer.timeUs += streamOffsetUs;
            // readingPositionUs only grows, so an out-of-order sample never moves it back.
            // Example: with streamOffsetUs 1000, a sample at 500 gets timeUs 1500 and leaves
            // readingPositionUs at 1500 or more.
            readingPositionUs = Math.max(readingPositionUs, buffer.timeUs);
        } else if (result == -5) {
            // -5 marks a format read into formatHolder.secondary. Its subsample offset is shifted
            // into renderer time unless it holds the Long.MAX_VALUE sentinel, which is left as it
            // is.
            final Format2 format = Assertions.checkNotNull(formatHolder.secondary);
            if (format.subsampleOffsetUs != Long.MAX_VALUE) {
                formatHolder.secondary = format.buildUpon().setSubsampleOffsetUs(format.subsampleOffsetUs + streamOffsetUs).build();
            }
        }
        return result;
    }

    public int skipSource(final long positionUs) {
        // Converts renderer time back to stream time, the inverse of the shift in readSource: with
        // streamOffsetUs 1000, skipSource(1500) skips to stream time 500.
        return Assertions.checkNotNull(sampleStream).skipData(positionUs - streamOffsetUs);
    }

    public final void resetPosition(final long positionUs, final boolean mayRenderStartOfStream) throws PlaybackException {
        // Both positions are set before onPositionReset so the hook can read them. Because the
        // final flag is cleared here, it must be set again after each reset.
        streamIsFinal = false;
        lastResetPositionUs = positionUs;
        readingPositionUs = positionUs;
        onPositionReset(positionUs, mayRenderStartOfStream);
    }

    public final PlaybackException createRendererException(final Throwable cause, final Format2 format, final int rendererFormatSupport) {
        return createRendererExceptionWithFormat(cause, format, false, rendererFormatSupport);
    }

    public final PlaybackException createRendererExceptionWithFormat(final Throwable cause, final Format2 format,
                                                                     final boolean isRecoverable, final int rendererFormatSupport) {
        // 4 is the support value kept when format is null, when supportsFormat throws, or when
        // this call is nested inside another one.
        int formatSupport = 4;
        // throwingRendererException guards against re-entry. If supportsFormat itself builds a
        // renderer exception, the nested call skips the lookup instead of recursing, and finally
        // re-arms the guard.
        if (format != null && !throwingRendererException) {
            throwingRendererException = true;
            try {
                formatSupport = RendererSupport.getFormatSupport(supportsFormat(format));
            } catch (final PlaybackException e) {
                // Keep the default format support value.
            } finally {
                throwingRendererException = false;
            }
        }
        return PlaybackException.createForRenderer(cause, getName(), getTrackIndex(), format, formatSupport, isRecoverable,
                rendererFormatSupport);

    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so a checked throwable passes straight through.
        // The method never returns; the throw at its call site exists only for the compiler.
        throw (T) thrown;
    }

}
