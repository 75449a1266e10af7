/*
 * Wraps a child MediaSource so a player can read a timeline and create a period before the child
 * has reported a real one. Until then it exposes a MaskingTimeline over a one-window, one-period
 * placeholder, or over the child's initial timeline. The period uid given to callers is
 * PLACEHOLDER_UID, and maskObject and unmaskObject translate between it and the real uid.
 * createPeriod starts child preparation if needed and remembers the first period; when
 * onSourceTimelineChanged brings the real timeline, it rebuilds the mask, moves that period's
 * pending position and points its id at the real uid. With lazy preparation, prepareSource does
 * nothing and the first createPeriod prepares the child.
 */
package unnamed;

import android.util.Pair;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;
import com.google.common.base.Preconditions;

public final class UnpreparedMaskingSource extends BaseMediaSource {
    /**
     * True only when requested and the child can update its media item.
     */
    public final boolean useLazyPreparation;
    /**
     * window and period are scratch objects reused for every lookup, so a value must be read
     * before the next call overwrites them.
     */
    public final Timeline.WindowInfo window;
    public final Timeline.PeriodInfo period;

    public UnpreparedMaskingSource.MaskingTimeline timeline;

    /**
     * The period created before the real timeline arrived; it is cleared in releasePeriod.
     */
    public MediaPeriod unpreparedMaskingMediaPeriod;
    /**
     * Set once child preparation has been started, so preparation starts at most once per prepare
     * cycle.
     */
    public boolean prepareRequested;
    /**
     * True after a timeline from the child has been received since the last release.
     */
    public boolean timelineReady;
    /**
     * True once the mask wraps a child timeline; from then on, updates clone it with the same uids
     * instead of building new ones.
     */
    public boolean hasRealTimeline;

    public UnpreparedMaskingSource(MediaSource mediaSource, boolean useLazyPreparation) {
        super(mediaSource);

        this.useLazyPreparation = useLazyPreparation && mediaSource.canUpdateMediaItem();
        window = new Timeline.WindowInfo();
        period = new Timeline.PeriodInfo();

        Timeline timeline = mediaSource.getInitialTimeline();
        if (timeline != null) {
            // With null uids, getPeriodUid is null, so maskObject and unmaskObject pass every uid
            // through unchanged.
            this.timeline = MaskingTimeline.createMaskingTimeline(timeline, null, null);
            hasRealTimeline = true;
        } else {
            this.timeline = MaskingTimeline.createPlaceholderTimeline(mediaSource.getMediaItem());
        }
    }

    /**
     * Clearing both flags makes the next prepare run the placeholder-to-real handling again.
     */
    @Override
    public void releaseSourceState() {
        timelineReady = false;
        prepareRequested = false;
        super.releaseSourceState();
    }

    @Override
    public MediaSource.MediaPeriodId maskPeriodId(MediaSource.MediaPeriodId periodId) {
        return periodId.copyWithPeriodUid(maskObject(periodId.periodUid));
    }

    /**
     * Only the first non-empty timeline moves the pending period and rewrites its id; later
     * timelines just re-wrap the mask and re-clamp the position.
     */
    @Override
    public void onSourceTimelineChanged(Timeline timeline) {
        MediaSource.MediaPeriodId idForMaskingPeriodPreparation = null;
        if (timelineReady) {
            this.timeline = this.timeline.cloneWithTimeline(timeline);
            if (unpreparedMaskingMediaPeriod != null) {
                setPendingPeriodPosition(unpreparedMaskingMediaPeriod.getPendingPositionUs());
            }
        } else if (timeline.isEmpty()) {
            this.timeline =
                    hasRealTimeline
                            ? this.timeline.cloneWithTimeline(timeline)
                            : MaskingTimeline.createMaskingTimeline(
                            timeline, Timeline.WindowInfo.SINGLE_WINDOW_UID, MaskingTimeline.PLACEHOLDER_UID);
        } else {
            timeline.getWindow(0, window);
            long windowPositionUs = window.getDefaultPositionUs();
            Object windowUid = window.uid;
            long oldPeriodPositionUs;
            if (unpreparedMaskingMediaPeriod != null) {
                // The period's requested position is converted to a window position: prepare
                // position plus the period's offset in the window. Example: a prepare position of
                // 2,000,000 us at offset 0, with an old default of 0, replaces the new default.
                long preparePositionUs = unpreparedMaskingMediaPeriod.getPreparePositionUs();
                this.timeline.getPeriodByUid(unpreparedMaskingMediaPeriod.id.periodUid, period);
                oldPeriodPositionUs = preparePositionUs + period.getPositionInWindowUs();
                // Keep the requested position unless it is just the old default position.
                if (oldPeriodPositionUs != this.timeline.getWindow(0, window).getDefaultPositionUs()) {
                    windowPositionUs = oldPeriodPositionUs;
                }
            }
            // Converts the chosen window position into the uid and position of the period that
            // holds it.
            Pair<Object, Long> periodPositionUs = timeline.getPeriodPosition(window, period, 0, windowPositionUs);
            Object periodUid = periodPositionUs.first;
            long newPeriodPositionUs = periodPositionUs.second;

            // Without a previous real timeline, the real first window and the period at that
            // position become the ones reported as the placeholder uids, so ids handed out earlier
            // stay valid.
            this.timeline =
                    hasRealTimeline
                            ? this.timeline.cloneWithTimeline(timeline)
                            : MaskingTimeline.createMaskingTimeline(timeline, windowUid, periodUid);
            if (unpreparedMaskingMediaPeriod != null) {
                setPendingPeriodPosition(newPeriodPositionUs);
                MediaSource.MediaPeriodId idInSource = unpreparedMaskingMediaPeriod.id;
                // This must come after the new mask is assigned: unmaskObject reads this.timeline
                // to map the placeholder to the new real period uid.
                idForMaskingPeriodPreparation = idInSource.copyWithPeriodUid(unmaskObject(idInSource.periodUid));
            }
        }
        hasRealTimeline = true;
        timelineReady = true;
        // The timeline is published before the pending period is given its real id.
        refreshSourceInfo(this.timeline);
        if (idForMaskingPeriodPreparation != null) {
            Preconditions.checkNotNull(unpreparedMaskingMediaPeriod).overridePeriodId(idForMaskingPeriodPreparation);
        }
    }

    /**
     * With lazy preparation the child is prepared on the first createPeriod instead.
     */
    @Override
    public void prepareSource() {
        if (!useLazyPreparation) {
            prepareRequested = true;
            prepareChildSource();
        }
    }

    /**
     * Every period gets the shared event dispatcher; only a period created before the real
     * timeline is remembered for later fix-up.
     */
    @Override
    public MediaPeriod createPeriod(MediaSource.MediaPeriodId id, PlaybackQueue allocator, long startPositionUs) {
        MediaPeriod mediaPeriod = new MediaPeriod(id, allocator, startPositionUs);
        mediaPeriod.setEventDispatcher(eventDispatcher);

        if (timelineReady) {
            // Once the real timeline is known, the period gets the real uid at once.
            mediaPeriod.overridePeriodId(id.copyWithPeriodUid(unmaskObject(id.periodUid)));
            return mediaPeriod;
        }
        this.unpreparedMaskingMediaPeriod = mediaPeriod;

        if (!prepareRequested) {
            prepareRequested = true;
            prepareChildSource();
        }

        return mediaPeriod;
    }

    // Replaces the real period uid with the placeholder uid.
    public final Object maskObject(Object unmaskedObject) {
        // Uids pass through unchanged when the mask has no period uid.
        return MaskingTimeline.getPeriodUid(timeline) != null && MaskingTimeline.getPeriodUid(timeline).equals(unmaskedObject)
                ? MaskingTimeline.PLACEHOLDER_UID : unmaskedObject;
    }

    // Replaces the placeholder uid with the real period uid.
    public final Object unmaskObject(Object maskedObject) {
        // Only the placeholder is translated; every other uid passes through unchanged.
        return MaskingTimeline.getPeriodUid(timeline) != null && maskedObject.equals(MaskingTimeline.PLACEHOLDER_UID)
                ? MaskingTimeline.getPeriodUid(timeline) : maskedObject;
    }

    public Timeline getTimeline() {
        return timeline;
    }

    /**
     * Callers must ensure unpreparedMaskingMediaPeriod is non-null. A period missing from the
     * timeline is left alone. A known duration clamps the position to its last microsecond: with a
     * duration of 10,000,000 us, a request of 12,000,000 becomes 9,999,999, and a duration of 0
     * gives 0.
     */
    @RequiresNonNull("unpreparedMaskingMediaPeriod")
    public final void setPendingPeriodPosition(long periodPositionUs) {
        MediaPeriod mediaPeriod = unpreparedMaskingMediaPeriod;
        int periodIndex = timeline.getIndexOfPeriod(mediaPeriod.id.periodUid);
        if (periodIndex == -1) {
            return;
        }
        long periodDurationUs = timeline.getPeriodByIndex(periodIndex, period).durationUs;
        if (periodDurationUs != -9223372036854775807L && periodPositionUs >= periodDurationUs) {
            periodPositionUs = Math.max(0L, periodDurationUs - 1L);
        }
        mediaPeriod.setPositionUs(periodPositionUs);
    }

    @Override
    public void releaseSourceInternal() {
    }

    /**
     * After a real timeline, the masking uids are kept over a timeline carrying the new item;
     * before one, a fresh placeholder is built for the item.
     */
    @Override
    public void updateMediaItem(MediaItem mediaItem) {
        if (hasRealTimeline) {
            timeline = timeline.cloneWithTimeline(new MediaItemUpdateTimeline(timeline.timeline,
                    mediaItem));
        } else {
            timeline = MaskingTimeline.createPlaceholderTimeline(mediaItem);
        }
        eventDispatcher.updateMediaItem(mediaItem);
    }

    /**
     * Forgets the remembered period when it is the one released, so a later timeline change does
     * not reposition it.
     */
    @Override
    public void releasePeriod(MediaPeriodInterface mediaPeriod) {
        ((MediaPeriod) mediaPeriod).release();
        if (mediaPeriod == unpreparedMaskingMediaPeriod) {
            unpreparedMaskingMediaPeriod = null;
        }
    }

    /**
     * Stands in for content not yet known: one window flagged as a placeholder and one period
     * whose uid is PLACEHOLDER_UID.
     */
    public static final class PlaceholderTimeline extends Timeline {
        public final MediaItem mediaItem;

        public PlaceholderTimeline(MediaItem mediaItem) {
            this.mediaItem = mediaItem;
        }

        @Override
        public int getWindowCount() {
            return 1;
        }

        @Override
        public Timeline.WindowInfo getWindow(int windowIndex, Timeline.WindowInfo window, long defaultPositionProjectionUs) {
            window.set(
                    Timeline.WindowInfo.SINGLE_WINDOW_UID,
                    this.mediaItem,
                    null,
                    -9223372036854775807L,
                    -9223372036854775807L,
                    -9223372036854775807L,
                    false,
                    true,
                    null,
                    0L,
                    -9223372036854775807L,
                    0,
                    0,
                    0L);
            window.isPlaceholder = true;
            return window;
        }

        @Override
        public int getPeriodCount() {
            return 1;
        }

        @Override
        public Timeline.PeriodInfo getPeriod(int periodIndex, Timeline.PeriodInfo period, boolean setIds) {
            // When setIds is false, the period's id and uid are null.
            period.set(
                    setIds ? 0 : null,
                    setIds ? MaskingTimeline.PLACEHOLDER_UID : null,
                    0,
                    -9223372036854775807L,
                    0L,
                    AdPlaybackState.NONE,
                    true);
            return period;
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            // Compares by identity, so only the PLACEHOLDER_UID object itself has index 0.
            return uid == MaskingTimeline.PLACEHOLDER_UID ? 0 : -1;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            return MaskingTimeline.PLACEHOLDER_UID;
        }
    }

    /**
     * Forwards to the wrapped timeline, but reports the first window's real uid as
     * SINGLE_WINDOW_UID and the first period's real uid as PLACEHOLDER_UID, and resolves the
     * placeholder back to the real uid on lookup.
     */
    public static final class MaskingTimeline extends ForwardingTimeline {
        /**
         * A plain Object, so it equals nothing but itself.
         */
        public static final Object PLACEHOLDER_UID = new Object();
        public final Object windowUid;
        public final Object periodUid;

        public MaskingTimeline(Timeline timeline, Object windowUid, Object periodUid) {
            super(timeline);
            this.windowUid = windowUid;
            this.periodUid = periodUid;
        }

        public static Object getPeriodUid(MaskingTimeline maskingTimeline) {
            return maskingTimeline.periodUid;
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            Timeline timeline = this.timeline;
            // A lookup by the placeholder is redirected to the real uid; if periodUid is null, the
            // placeholder is looked up as it is.
            if (PLACEHOLDER_UID.equals(uid) && this.periodUid != null) {
                uid = this.periodUid;
            }

            return timeline.getIndexOfPeriod(uid);
        }

        @Override
        public Timeline.PeriodInfo getPeriod(int periodIndex, Timeline.PeriodInfo period, boolean setIds) {
            this.timeline.getPeriod(periodIndex, period, setIds);
            // The uid is replaced only when ids were requested, matching what the wrapped call
            // filled in.
            if (ObjectUtil.areEqual(period.uid, this.periodUid) && setIds) {
                period.uid = PLACEHOLDER_UID;
            }

            return period;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            Object uid = this.timeline.getUidOfPeriod(periodIndex);
            return ObjectUtil.areEqual(uid, this.periodUid) ? PLACEHOLDER_UID : uid;
        }

        @Override
        public Timeline.WindowInfo getWindow(int windowIndex, Timeline.WindowInfo window, long defaultPositionProjectionUs) {
            this.timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
            if (ObjectUtil.areEqual(window.uid, this.windowUid)) {
                window.uid = Timeline.WindowInfo.SINGLE_WINDOW_UID;
            }

            return window;
        }

        /**
         * Keeps the same masked uids over the new timeline, so ids handed out earlier stay valid.
         */
        public MaskingTimeline cloneWithTimeline(Timeline timeline) {
            return new MaskingTimeline(timeline, this.windowUid, this.periodUid);
        }

        public static MaskingTimeline createPlaceholderTimeline(MediaItem mediaItem) {
            return new MaskingTimeline(
                    new UnpreparedMaskingSource.PlaceholderTimeline(mediaItem), Timeline.WindowInfo.SINGLE_WINDOW_UID,
                    PLACEHOLDER_UID);
        }

        public static MaskingTimeline createMaskingTimeline(Timeline timeline, Object firstWindowUid, Object firstPeriodUid) {
            return new MaskingTimeline(timeline, firstWindowUid, firstPeriodUid);
        }
    }
}
