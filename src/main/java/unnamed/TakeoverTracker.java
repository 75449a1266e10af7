/*
 * Turns takeover reports into log lines made of the event key, optionally followed by "-" and a
 * detail string built from the report's arguments. record always writes the line to the tagged
 * "Takeover" log. While a session is collecting, traceable events are buffered as EvaluationTrace
 * entries, and all other lines go straight to the EventLogger. startSession flushes any buffer and
 * switches collecting on, and endSession flushes again. flushTraces sends the buffered messages to
 * the EventLogger as one line, but only when their event sequence differs from the previous flush.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class TakeoverTracker implements ErrorReporter {
    public final Gson gson;
    public final EventLogger logger;
    /**
     * False until startSession is called, so before that every line goes straight to the
     * EventLogger; flushTraces switches it off again.
     */
    public boolean collecting;
    /**
     * Filled only by record while collecting is on, and emptied at the end of every flush that
     * runs.
     */
    public final List<EvaluationTrace> traces;
    /**
     * Event sequence from the last flush; it starts null, so the first flush always counts as a
     * change, even when its list is empty.
     */
    public List<? extends TakeoverEvent> lastReported;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public TakeoverTracker(Gson gson, EventLogger logger) {
        this.gson = gson;
        this.logger = logger;
        this.traces = new ArrayList<>();
    }

    @Override
    public void reportAboveZeroSpeedNotEnough(int i) {
        // Details are hand-built JSON-like text: for 3 the line becomes the event key followed by
        // -{"aboveZeroSpeedCount" : 3}.
        record(TakeoverEvent.COUNT_OF_SPEED_ABOVE_ZERO_NOT_ENOUGH, "{\"aboveZeroSpeedCount\" : " + i + "}");
    }

    @Override
    public void reportDisabled(String str) {
        record(TakeoverEvent.IS_DISABLE, str);
    }

    @Override
    public void reportDistanceDiff(double d) {
        record(TakeoverEvent.DISTANCE_DIFF, "{\"distanceDiff\" : " + d + "}");
    }

    @Override
    public void reportDownloadBannerFail(Exception exc) {
        TakeoverEvent takeoverEvent = TakeoverEvent.DOWNLOAD_BANNER_FAIL;
        String message = exc.getMessage();
        // When the exception has no message, the exception object itself is concatenated, so its
        // toString fills the message field.
        record(takeoverEvent, "{\"message\" : \"" + ((Object) (message == null ? exc : message)) + "\"}");
    }

    @Override
    public void reportDownloaded() {
        // The default helper passes null details, so the line is only the event key.
        record$default(this, TakeoverEvent.IS_DOWNLOADED, null, 2, null);
    }

    @Override
    public void reportDownloading() {
        record$default(this, TakeoverEvent.IS_DOWNLOADING, null, 2, null);
    }

    @Override
    public void reportEnabled() {
        record$default(this, TakeoverEvent.IS_ENABLED, null, 2, null);
    }

    @Override
    public void reportNonSnappedSpeedNotAcceptable(float f) {
        // Three speed reports share SPEED_NOT_ACCEPTABLE and differ only in the detail's field
        // name: nonSnappedSpeed, providerSpeed or snappedSpeed.
        record(TakeoverEvent.SPEED_NOT_ACCEPTABLE, "{\"nonSnappedSpeed\" : " + f + "}");
    }

    @Override
    public void reportOverOffsetDistance(double d) {
        // Uses the same distanceDiff field name as reportDistanceDiff, so only the event key tells
        // the two apart.
        record(TakeoverEvent.OVER_OFFSET_DISTANCE, "{\"distanceDiff\" : " + d + "}");
    }

    @Override
    public void reportProviderSpeedNotAcceptable(float f) {
        record(TakeoverEvent.SPEED_NOT_ACCEPTABLE, "{\"providerSpeed\" : " + f + "}");
    }

    @Override
    public void reportRouteTravelLength(double d) {
        // The route travel length is recorded under CANT_FIND_MATCH_ITEM.
        record(TakeoverEvent.CANT_FIND_MATCH_ITEM, "{\"routeTravelLength\" : " + d + "}");
    }

    @Override
    public void reportSnappedSpeedNotAcceptable(float f) {
        record(TakeoverEvent.SPEED_NOT_ACCEPTABLE, "{\"snappedSpeed\" : " + f + "}");
    }

    @Override
    public void reportSessionCounterFull() {
        record$default(this, TakeoverEvent.SESSION_COUNTER_IS_FULL, null, 2, null);
    }

    @Override
    public void reportStartSessionTimeDiff(long timeDiff) {
        // Shares TIME_DIFF with reportTimeDiff; the field name startSessionTimeDiff, rather than
        // timeDiff, tells them apart.
        record(TakeoverEvent.TIME_DIFF, "{\"startSessionTimeDiff\" : " + timeDiff + "}");
    }

    @Override
    public void reportTakeoverHide(int i, TakeoverCloseType closeType) {
        record(TakeoverEvent.TAKEOVER_HIDE, "{\"id\": " + i + ",\"closeType\": " + closeType + "}");
    }

    @Override
    public void reportTakeoverResponse(TakeoverResult takeoverResult) {
        // The detail is Gson's JSON serialisation of the whole result object.
        record(TakeoverEvent.TAKEOVER_RESPONSE, this.gson.toJson(takeoverResult));
    }

    @Override
    public void reportTakeoverShow(int i) {
        record(TakeoverEvent.TAKEOVER_SHOW, "{\"id\": " + i + "}");
    }

    @Override
    public void reportResetZeroSpeedAndTimer() {
        record$default(this, TakeoverEvent.TAKEOVER_RESET_ZERO_SPEED_AND_TIMER, null, 2, null);
    }

    @Override
    public void reportActive() {
        record$default(this, TakeoverEvent.IS_ACTIVE, null, 2, null);
    }

    @Override
    public void reportGetTakeoverFail(Exception exDescription) {
        TakeoverEvent takeoverEvent = TakeoverEvent.GET_TAKEOVER_FAIL;
        String message = exDescription.getMessage();
        // Falls back to the exception itself when there is no message, as in
        // reportDownloadBannerFail.
        record(takeoverEvent, "{\"message\" : \"" + ((Object) (message == null ? exDescription : message)) + "\"}");
    }

    @Override
    public void reportGetTakeoverMessageFail(Exception exDescription) {
        TakeoverEvent takeoverEvent = TakeoverEvent.GET_TAKEOVER_MESSAGE_FAIL;
        String message = exDescription.getMessage();
        record(takeoverEvent, "{\"message\" : \"" + ((Object) (message == null ? exDescription : message)) + "\"}");
    }

    @Override
    public void reportZeroSpeedCountNotEnough(int i) {
        record(TakeoverEvent.ZERO_SPEED_COUNT_NOT_ENOUGH, "{\"zeroSpeedCount\" : " + i + "}");
    }

    @Override
    public void reportTimeDiff(long timeDiff) {
        record(TakeoverEvent.TIME_DIFF, "{\"timeDiff\" : " + timeDiff + "}");
    }

    @Override
    public void reportZeroSpeedDurationNotPassed(long passedTime) {
        record(TakeoverEvent.ZERO_SPEED_DURATION_NOT_PASSED, "{\"passedTime\" : " + passedTime + "}");
    }

    @Override
    public void reportTimeAndDistanceNotPassed() {
        record$default(this, TakeoverEvent.TIME_AND_DISTANCE_NOT_PASSED, null, 2, null);
    }

    public static void record$default(TakeoverTracker takeoverTracker, TakeoverEvent takeoverEvent, String str, int i, Object obj) {
        /**
         * Bit 2 of the mask selects the default and replaces details with null; the other bits and
         * obj are ignored.
         */
        if ((i & 2) != 0) {
            str = null;
        }
        takeoverTracker.record(takeoverEvent, str);
    }

    /**
     * Synchronized on the tracker, the same lock that startSession and endSession hold while
     * flushing, so a report cannot add to traces during a flush started by either of them.
     */
    public final synchronized void record(TakeoverEvent event, String details) {
        String str;
        if (details != null) {
            str = event.getKey() + "-" + details;
        } else {
            str = event.getKey();
        }
        TaggedLog.INSTANCE.tag("Takeover").log(str);
        // A line is buffered only when collecting is on and the event is traceable. A buffered
        // line reaches the EventLogger later through flushTraces, or never if the session's event
        // sequence repeats the last one.
        if (this.collecting && event.isTraceable()) {
            this.traces.add(new EvaluationTrace(event, str));
        } else {
            this.logger.log("Takeover", str);
        }
    }

    // Logs the buffered traces only when the sequence of their events differs from the last one reported.
    public final void flushTraces() {
        if (!this.collecting) {
            return;
        }
        // Collecting switches off here, so lines recorded after endSession go straight to the
        // EventLogger until the next startSession.
        this.collecting = false;
        List<EvaluationTrace> list = this.traces;
        ArrayList arrayList = new ArrayList(CollectionHelper.collectionSizeOrDefault(list, 10));
        for (EvaluationTrace trace : list) {
            arrayList.add(trace.getEvent());
        }
        // Only the events are compared, not the messages. Example: a session that traces
        // IS_ENABLED then TIME_DIFF with timeDiff 40 is logged; a following session with the same
        // two events but timeDiff 90 is not logged, and its traces are dropped.
        if (!Intrinsics.areEqual(arrayList, this.lastReported)) {
            this.lastReported = arrayList;
            // An empty session still replaces lastReported, so a later non-empty sequence is
            // compared against the empty list.
            if (!arrayList.isEmpty()) {
                // The messages are joined with "; " into a single EventLogger call.
                this.logger.log("Takeover", ListAccess.joinToString(this.traces, "; ", null, null, 0, null, new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return TakeoverTracker.toMessageText$lambda$2((TakeoverTracker.EvaluationTrace) obj);
                    }
                }, 30, null));
            }
        }
        // The buffer is cleared whether or not anything was logged.
        this.traces.clear();
    }

    @Override
    public synchronized void startSession() {
        // Flushing first closes any session that was left open, so its traces are compared and
        // logged before the new session starts collecting.
        flushTraces();
        this.collecting = true;
    }

    @Override
    public synchronized void endSession() {
        flushTraces();
    }

    public static CharSequence toMessageText$lambda$2(EvaluationTrace it) {
        return it.getMessage();
    }

    public static CharSequence toCandidateText$lambda$3(CandidateItem candidateItem) {
        return String.valueOf(candidateItem.getId());
    }

    @Override
    public void reportShowingCandidates(List<CandidateItem> candidateItems) {
        // The detail is the candidates' ids, each turned into text with String.valueOf, wrapped in
        // square brackets.
        record(TakeoverEvent.TAKEOVER_SHOWING_CANDIDATES, ListAccess.joinToString(candidateItems, null, "[", "]", 0, null, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return TakeoverTracker.toCandidateText$lambda$3((CandidateItem) obj);
            }
        }, 25, null));
    }

    /**
     * One buffered entry: the event, which flushTraces uses for its change check, and the full log
     * line, which is the text that gets logged.
     */
    public static final class EvaluationTrace {
        public final TakeoverEvent event;
        public final String message;

        public final TakeoverEvent getEvent() {
            return this.event;
        }

        public final String getMessage() {
            return this.message;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof EvaluationTrace)) {
                return false;
            }
            EvaluationTrace evaluationTrace = (EvaluationTrace) other;
            return this.event == evaluationTrace.event && Intrinsics.areEqual(this.message, evaluationTrace.message);
        }

        public int hashCode() {
            return (this.event.hashCode() * 31) + this.message.hashCode();
        }

        public String toString() {
            TakeoverEvent takeoverEvent = this.event;
            String str = this.message;
            return "EvaluationTrace(event=" + takeoverEvent + ", message=" + str + ")";
        }

        public EvaluationTrace(TakeoverEvent event, String message) {
            this.event = event;
            this.message = message;
        }
    }
}
