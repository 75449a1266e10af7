/*
 * The source is prepared with listeners, publishes a Timeline, and creates and releases periods
 * keyed by MediaPeriodId. Event listeners are registered together with a Handler.
 * MediaSourceBuilder configures chunkless preparation, the error policy, DRM, extractors and a
 * customizer; each setter returns the builder for chaining before createMediaSource makes a source
 * for an item. MediaPeriodId is a key with final fields that uses -1 for every unset index or
 * position.
 */
package unnamed;

import android.os.Handler;

import java.io.IOException;

/**
 * Provides media periods and reports source and DRM events to registered listeners.
 */
public interface MediaSource {

  /** A listener for source information updates. */
  interface SourceInfoListener {

    /** Called when the timeline of a source has been refreshed. */
    void onSourceInfoRefreshed(MediaSource source, Timeline timeline);
  }

  /** Factory for creating {@link MediaSource MediaSources}. */
  interface MediaSourceBuilder {

    MediaSourceBuilder setAllowChunklessPreparation(boolean allowChunklessPreparation);

    MediaSourceBuilder setLoadErrorPolicy(LoadErrorPolicy loadErrorHandlingPolicy);

    MediaSourceBuilder setDrmProvider(DrmProvider drmProvider);

    /** Returns a new {@link MediaSource} for the given item. */
    MediaSource createMediaSource(PlayableItem mediaItem);

    MediaSourceBuilder setExtractorsFactory(
            ExtractorProvider.Factory extractorsFactory);

    MediaSourceBuilder setCustomizer(SourceCustomizer customizer);
  }

  /** Identifier for a period of a {@link MediaSource}. */
  final class MediaPeriodId {

    /**
     * Must be non-null, because equals, hashCode and copyWithPeriodUid all call methods on it.
     */
    public final Object periodUid;

    public final int windowSequenceNumber;

    public final int adGroupIndex;

    public final int adIndex;

    public final long positionUs;

    public MediaPeriodId(Object periodUid) {
      // Delegates with position -1, which leaves every field except periodUid at -1.
      this(periodUid, /* positionUs= */ -1L);
    }

    public MediaPeriodId(Object periodUid, long positionUs) {
      // Window sequence, ad group and ad index all become -1, so isAd() is false.
      this(periodUid, -1, -1, positionUs, -1);
    }

    /**
     * Sets the ad index but leaves the ad group at -1, so isAd() is still false for such an id.
     */
    public MediaPeriodId(Object periodUid, long positionUs, int adIndexInAdGroup) {
      this(
          periodUid,
          /* windowSequenceNumber= */ -1,
          /* adGroupIndex= */ -1,
          positionUs,
          adIndexInAdGroup);
    }

    public MediaPeriodId(
        Object periodUid, int windowSequenceNumber, int adGroupIndex, long positionUs) {
      // The ad index is left at -1.
      this(periodUid, windowSequenceNumber, adGroupIndex, positionUs, -1);
    }

    public MediaPeriodId(
        Object periodUid,
        int windowSequenceNumber,
        int adGroupIndex,
        long positionUs,
        int adIndexInAdGroup) {
      this.periodUid = periodUid;
      this.windowSequenceNumber = windowSequenceNumber;
      this.adGroupIndex = adGroupIndex;
      this.positionUs = positionUs;
      this.adIndex = adIndexInAdGroup;
    }

    /**
     * Returns this identifier if {@code periodUid} equals the current one, otherwise a copy with
     * the new {@code periodUid}.
     */
    public MediaPeriodId copyWithPeriodUid(Object periodUid) {
      // Returns this when the uids are equal and so creates no new object; the fields are final,
      // so sharing the instance is fine.
      return this.periodUid.equals(periodUid)
          ? this
          : new MediaPeriodId(periodUid, windowSequenceNumber, adGroupIndex, positionUs, adIndex);
    }

    public boolean isAd() {
      // This is true whenever an ad group index was set.
      return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof MediaPeriodId)) {
        return false;
      }

      MediaPeriodId mediaPeriodId = (MediaPeriodId) obj;
      // All five fields take part. periodUid is compared with equals and the rest by value.
      return periodUid.equals(mediaPeriodId.periodUid)
          && windowSequenceNumber == mediaPeriodId.windowSequenceNumber
          && adGroupIndex == mediaPeriodId.adGroupIndex
          && positionUs == mediaPeriodId.positionUs
          && adIndex == mediaPeriodId.adIndex;
    }

    @Override
    public int hashCode() {
      int result = 17;
      result = 31 * result + periodUid.hashCode();
      result = 31 * result + windowSequenceNumber;
      result = 31 * result + adGroupIndex;
      // Only the low 32 bits of positionUs enter the hash, so positions that differ only in higher
      // bits share a hash; equals still tells them apart.
      result = 31 * result + (int) positionUs;
      result = 31 * result + adIndex;
      return result;
    }
  }

  PlayableItem getMediaItem();

  boolean canUpdateMediaItem();

  void updateMediaItem(PlayableItem mediaItem);

  void addEventListener(Handler handler, SourceEventListener eventListener);

  void removeEventListener(SourceEventListener eventListener);

  void prepareSource(
      MediaSource.SourceInfoListener mediaSourceListener,
      RouteListener mediaTransferListener,
      LogSessionHolder playerId);

  void setTransferListener(DrmEventListener mediaTransferListener);

  void maybeThrowSourceInfoRefreshError() throws IOException;

  void addSourceInfoListener(SourceInfoListener listener);

  void removeSourceInfoListener(SourceInfoListener listener);

  Timeline getTimeline();

  SourcePeriod createPeriod(
      MediaPeriodId id, PlaybackQueue allocator, long startPositionUs);

  void releasePeriod(SourcePeriod mediaPeriod);

  void releaseSource(MediaSource.SourceInfoListener mediaSourceListener);

  void addDrmEventListener(
      Handler handler, DrmEventListener eventListener);
}
