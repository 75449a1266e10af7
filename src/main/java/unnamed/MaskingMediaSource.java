/*
 * Wraps a child media source and shows a placeholder timeline until the child reports its first
 * real timeline. The recorded first period uid is masked as PLACEHOLDER_UID, so ids handed out
 * before preparation stay valid afterwards. Before the timeline is ready, createPeriod holds one
 * period as pendingPeriod and starts child preparation. onTimelineChanged then swaps in the real
 * timeline, corrects the pending period's position and creates its child period. The timeline,
 * pendingPeriod and the three flags form the state shared by all these methods.
 */
package unnamed;

import android.util.Pair;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;
import com.google.common.base.Preconditions;

@Deprecated
public final class MaskingMediaSource extends ForwardingMediaSource {
    /**
     * True only when lazy preparation is requested and the child is single-window; in that case
     * prepareSourceInternal skips preparation, and the first createPeriod starts it.
     */
    public final boolean allowMasking;
    /**
     * window and period are reused scratch objects that every getWindow or getPeriod call
     * overwrites, so a value must be read out before the next query.
     */
    public final Timeline.Window window;
    public final Timeline.Period period;

    /**
     * Always a MaskingTimeline: it wraps the initial child timeline with null uids, the
     * placeholder, or a later child timeline.
     */
    public MaskingTimeline timeline;

    /**
     * At most one period is held here; a later createPeriod before the timeline is ready replaces
     * it.
     */
    public MaskingMediaPeriod pendingPeriod;

    /**
     * preparePending records that child preparation was requested, and timelineReady that a real
     * timeline has arrived since the last reset.
     */
    public boolean preparePending;
    public boolean timelineReady;
    /**
     * Once true, later timelines are wrapped with withTimeline, so the uids recorded first keep
     * being masked.
     */
    public boolean hasRealTimeline;

    public MaskingMediaSource(MediaSource2 mediaSource, boolean useLazyPreparation) {
        super(mediaSource);
        this.allowMasking =
                useLazyPreparation && mediaSource.isSingleWindow();
        this.window = new Timeline.Window();
        this.period = new Timeline.Period();
        Timeline initialTimeline = mediaSource.getInitialTimeline();
        // With a child timeline available at once, the uids are null, so maskPeriodUid and
        // unmaskPeriodUid leave every uid unchanged.
        if (initialTimeline != null) {
            this.timeline =
                    MaskingTimeline.create(
                            initialTimeline, /* firstWindowUid= */ null, /* firstPeriodUid= */ null);
            hasRealTimeline = true;
        } else {
            this.timeline = MaskingTimeline.createPlaceholder(mediaSource.getMediaItem());
        }
    }

    @Override
    public void resetState() {
        // timeline, hasRealTimeline and pendingPeriod are not touched here, so the next timeline
        // goes through the not-ready branches of onTimelineChanged again.
        timelineReady = false;
        preparePending = false;
        super.resetState();
    }

    @Override
    public MediaSource2.MediaPeriodId translatePeriodId(MediaSource2.MediaPeriodId mediaPeriodId) {
        // Only the recorded first period uid is replaced by PLACEHOLDER_UID; every other uid
        // passes through.
        return mediaPeriodId.copyWithPeriodUid(maskPeriodUid(mediaPeriodId.periodUid));
    }

    @Override
    public void onTimelineChanged(Timeline newTimeline) {
        MediaSource2.MediaPeriodId periodIdToPrepare = null;
        if (timelineReady) {
            // Already ready: the new timeline is wrapped with the same recorded uids, and the
            // pending period's override position is clamped to the new duration.
            timeline = timeline.withTimeline(newTimeline);
            if (pendingPeriod != null) {
                updateMediaPeriodPosition(pendingPeriod.getPreparePositionOverrideUs());
            }
        } else if (newTimeline.isEmpty()) {
            timeline =
                    hasRealTimeline
                            ? timeline.withTimeline(newTimeline)
                            : MaskingTimeline.create(newTimeline, Timeline.Window.SINGLE_WINDOW_UID, MaskingTimeline.PLACEHOLDER_UID);
        } else {
            newTimeline.getWindow(0, window);
            // The default position and uid are saved now because the getWindow call below
            // overwrites window.
            long windowDefaultPositionUs = window.getDefaultPositionUs();
            Object windowUid = window.uid;
            long windowPositionUs;
            if (pendingPeriod != null) {
                long periodPreparePositionUs = pendingPeriod.getPreparePositionUs();
                // timeline still holds the old placeholder timeline here, so the pending prepare
                // position is converted into old window time.
                timeline.getPeriodByUid(pendingPeriod.id.periodUid, period);
                windowPositionUs = period.getPositionInWindowUs() + periodPreparePositionUs;
                // Keep the new default position if the old one was in use.
                if (windowPositionUs == timeline.getWindow(0, window).getDefaultPositionUs()) {
                    windowPositionUs = windowDefaultPositionUs;
                }
            } else {
                windowPositionUs = windowDefaultPositionUs;
            }
            // Resolves the chosen window-0 position into the uid of the period that contains it
            // and the position inside that period.
            Pair<Object, Long> defaultPeriodPositionUs =
                    newTimeline.getPeriodPositionUs(
                            window,
                            period,
                            0,
                            windowPositionUs);
            Object periodUid = defaultPeriodPositionUs.first;
            long defaultPositionUs = defaultPeriodPositionUs.second;
            // On first arrival, the new window and period uids are recorded so that they map to
            // the placeholder ids handed out earlier.
            timeline =
                    hasRealTimeline
                            ? timeline.withTimeline(newTimeline)
                            : MaskingTimeline.create(newTimeline, windowUid, periodUid);
            if (pendingPeriod != null) {
                updateMediaPeriodPosition(defaultPositionUs);
                // The pending period's masked id is turned back into the child's real uid before
                // its child period is created.
                periodIdToPrepare =
                        pendingPeriod.id.copyWithPeriodUid(unmaskPeriodUid(pendingPeriod.id.periodUid));
            }
        }
        hasRealTimeline = true;
        this.timelineReady = true;
        refreshSourceInfo(this.timeline);
        if (periodIdToPrepare != null) {
            // periodIdToPrepare is set only while pendingPeriod is non-null, but checkNotNull
            // still throws NullPointerException if the pending period was released during
            // refreshSourceInfo.
            Preconditions.checkNotNull(pendingPeriod).createPeriod(periodIdToPrepare);
        }
    }

    @Override
    public void prepareSourceInternal() {
        if (!allowMasking) {
            preparePending = true;
            prepareChildSource();
        }
    }

    @Override
    public MaskingMediaPeriod createPeriod(
            MediaSource2.MediaPeriodId mediaPeriodId, Allocator allocator, long startPositionUs) {
        MaskingMediaPeriod mediaPeriod = new MaskingMediaPeriod(mediaPeriodId, allocator, startPositionUs);
        mediaPeriod.setMediaSource(mediaSource);
        // With the timeline ready, the child period is created at once under the real uid.
        if (timelineReady) {
            Object realPeriodUid = unmaskPeriodUid(mediaPeriodId.periodUid);
            MediaSource2.MediaPeriodId idInSource = mediaPeriodId.copyWithPeriodUid(realPeriodUid);
            mediaPeriod.createPeriod(idInSource);
        } else {
            this.pendingPeriod = mediaPeriod;
            // preparePending keeps prepareChildSource to a single call until resetState clears the
            // flag.
            if (!preparePending) {
                preparePending = true;
                prepareChildSource();
            }
        }
        return mediaPeriod;
    }

    @Override
    public void releasePeriod(MediaPeriod2 mediaPeriod) {
        ((MaskingMediaPeriod) mediaPeriod).releasePeriod();
        // Dropping the reference stops onTimelineChanged from positioning or creating a period
        // that has already been released.
        if (mediaPeriod == pendingPeriod) {
            pendingPeriod = null;
        }
    }

    @Override
    public void releaseSourceInternal() {
    }

    public final Object maskPeriodUid(Object periodUid) {
        // A null recorded uid masks nothing, which is the case when the source started with a real
        // initial timeline.
        if (MaskingTimeline.getPeriodUid(timeline) != null && MaskingTimeline.getPeriodUid(timeline).equals(periodUid)) {
            return MaskingTimeline.PLACEHOLDER_UID;
        }
        return periodUid;
    }

    public final Object unmaskPeriodUid(Object maskedPeriodUid) {
        // equals is called on the argument, so a null maskedPeriodUid throws NullPointerException
        // whenever a uid is recorded.
        if (MaskingTimeline.getPeriodUid(timeline) != null && maskedPeriodUid.equals(MaskingTimeline.PLACEHOLDER_UID)) {
            return MaskingTimeline.getPeriodUid(timeline);
        }
        return maskedPeriodUid;
    }

    public Timeline getTimeline() {
        return timeline;
    }

    @RequiresNonNull("unpreparedMaskingMediaPeriod")
    public final void updateMediaPeriodPosition(long newPositionUs) {
        MaskingMediaPeriod mediaPeriod = this.pendingPeriod;
        int index = timeline.getIndexOfPeriod(mediaPeriod.id.periodUid);
        if (index == -1) {
            return;
        }
        long periodDurationUs = timeline.getPeriod(index, period).durationUs;
        // Unless the duration equals -9223372036854775807 (Long.MIN_VALUE + 1), a position at or
        // past the end is pulled back. Example: a duration of 10000000 and a position of 12000000
        // give 9999999; a duration of 0 gives max(0, -1) = 0.
        if (periodDurationUs != -9223372036854775807L) {
            if (newPositionUs >= periodDurationUs) {
                // Ensure position doesn't exceed duration.
                newPositionUs = Math.max(0, periodDurationUs - 1);
            }
        }
        mediaPeriod.overridePreparePositionUs(newPositionUs);
    }

    /**
     * A one-window, one-period timeline whose times all hold the same sentinel value and whose
     * window is flagged as a placeholder; only PLACEHOLDER_UID resolves to period index 0.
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
        public Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
            window.set(
                    Timeline.Window.SINGLE_WINDOW_UID,
                    mediaItem,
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
        public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
            // With setIds false, both the period id and the uid are left null.
            period.set(setIds ? Integer.valueOf(0) : null, setIds ? MaskingTimeline.PLACEHOLDER_UID : null, 0, -9223372036854775807L, 0L, AdPlaybackState.NONE, true);
            return period;
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            // PLACEHOLDER_UID is a plain Object, so the identity test and equals give the same
            // answer.
            return uid == MaskingTimeline.PLACEHOLDER_UID ? 0 : -1;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            return MaskingTimeline.PLACEHOLDER_UID;
        }
    }

    /**
     * Forwards to the wrapped timeline, translating in both directions: the recorded windowUid
     * becomes SINGLE_WINDOW_UID, and the recorded periodUid becomes PLACEHOLDER_UID.
     */
    public static final class MaskingTimeline extends ForwardingTimeline {
        /**
         * A fresh Object is equal only to itself, so no uid reported by a child can ever collide
         * with it.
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

        public static MaskingTimeline createPlaceholder(MediaItem mediaItem) {
            return new MaskingTimeline(
                    new PlaceholderTimeline(mediaItem), Timeline.Window.SINGLE_WINDOW_UID, PLACEHOLDER_UID);
        }

        public static MaskingTimeline create(Timeline timeline, Object firstWindowUid,
                                             Object firstPeriodUid) {
            return new MaskingTimeline(timeline, firstWindowUid, firstPeriodUid);
        }

        public MaskingTimeline withTimeline(Timeline timeline) {
            return new MaskingTimeline(timeline, windowUid, periodUid);
        }

        @Override
        public Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
            timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
            if (Util.areEqual(window.uid, windowUid)) {
                window.uid = Timeline.Window.SINGLE_WINDOW_UID;
            }
            return window;
        }

        @Override
        public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
            timeline.getPeriod(periodIndex, period, setIds);
            // The uid is masked only when ids were requested; otherwise it is left as the wrapped
            // timeline set it.
            if (Util.areEqual(period.uid, periodUid) && setIds) {
                period.uid = PLACEHOLDER_UID;
            }
            return period;
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            if (PLACEHOLDER_UID.equals(uid)) {
                // With no recorded uid, the placeholder itself is passed on, and the wrapped
                // timeline decides its index.
                uid = periodUid != null ? periodUid : uid;
            }
            return timeline.getIndexOfPeriod(uid);
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            Object uid = timeline.getUidOfPeriod(periodIndex);
            return Util.areEqual(uid, periodUid) ? PLACEHOLDER_UID : uid;
        }
    }

}
