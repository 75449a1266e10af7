package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTimestampTracker {

    private final int TIMESTAMP_STATE_INITIALIZING = 0;
    private final int TIMESTAMP_STATE_TIMESTAMP = 1;
    private final int TIMESTAMP_STATE_TIMESTAMP_ADVANCING = 2;
    private final int TIMESTAMP_STATE_NO_TIMESTAMP = 3;
    private final int TIMESTAMP_STATE_ERROR = 4;

    public long intervalUs;
    public long startTimeUs;
    public int state;
    public long lastCheckTimeUs;
    public long lastTrackPositionUs;
    public final AudioTimestampPoller timestampPoller;

    /**
     * Creates a tracker for the given audio track. Timestamps are only polled on API 19 and above.
     *
     * @param audioTrack The audio track used for playback.
     */
    public AudioTimestampTracker(AudioTrack audioTrack) {
        if (otm.a >= 19) {
            timestampPoller = new AudioTimestampPoller(audioTrack);
            startTimer();
        } else {
            timestampPoller = null;
            setState(TIMESTAMP_STATE_NO_TIMESTAMP);
        }
    }

    /**
     * Restarts the tracker if it is in the error state.
     */
    public void maybeReset() {
        if (state == TIMESTAMP_STATE_ERROR) {
            startTimer();
        }
    }

    /**
     * Returns the accumulated frame position of the last timestamp, or -1 if timestamps are unsupported.
     */
    public long getFramePosition() {
        return timestampPoller != null ? timestampPoller.getAccumulatedFramePosition() : -1L;
    }

    /**
     * Returns the system time of the last timestamp in microseconds.
     */
    public long getTimestampSystemTimeUs() {
        return timestampPoller != null ? timestampPoller.getSystemTimeUs() : -9223372036854775807L;
    }

    /**
     * Returns whether the tracker is in the advancing-timestamp state.
     */
    public boolean isPaused() {
        return state == TIMESTAMP_STATE_TIMESTAMP_ADVANCING;
    }

    /**
     * Checks the latest timestamp of the timestamp poller.
     */
    public boolean checkTimestamp(long systemTimeUs) {

        if (timestampPoller == null
            || systemTimeUs - lastCheckTimeUs < intervalUs) {
            return false;
        }

        lastCheckTimeUs = systemTimeUs;

        boolean polledTimestamp = timestampPoller.updateTimestamp();

        switch (state) {
            case TIMESTAMP_STATE_INITIALIZING:
                if (polledTimestamp) {
                    // Have a timestamp. If it's not too early, assume its correct and progress to
                    // STATE_TIMESTAMP.
                    long systemTimeTimestampUs = timestampPoller.getSystemTimeUs();
                    if (systemTimeTimestampUs >= startTimeUs) {
                        lastTrackPositionUs = timestampPoller.getAccumulatedFramePosition();
                        setState(TIMESTAMP_STATE_TIMESTAMP);
                    } else {
                        // Too early: not accepted yet.
                        return false;
                    }
                } else if (systemTimeUs - startTimeUs > 500000L) {
                    // No timestamp within 500 ms of starting.
                    setState(TIMESTAMP_STATE_NO_TIMESTAMP);
                }
                break;
            case TIMESTAMP_STATE_TIMESTAMP:
                if (polledTimestamp) {
                    long timestampPositionUs = timestampPoller.getAccumulatedFramePosition();
                    if (timestampPositionUs > lastTrackPositionUs) {
                        // Have an advancing timestamp. Progress to STATE_TIMESTAMP_ADVANCING.
                        setState(TIMESTAMP_STATE_TIMESTAMP_ADVANCING);
                    }
                } else {
                    // Not advancing.
                    startTimer();
                }
                break;
            case TIMESTAMP_STATE_TIMESTAMP_ADVANCING:
                if (!polledTimestamp) {
                    startTimer();
                }
                break;
            case TIMESTAMP_STATE_NO_TIMESTAMP:
                if (polledTimestamp) {
                    startTimer();
                }
                break;
            case TIMESTAMP_STATE_ERROR:
                break;
            default:
                Assertions2.fail();
                return false;
        }
        return polledTimestamp;
    }

    /**
     * Moves the tracker to the error state.
     */
    public void reset() {
        setState(TIMESTAMP_STATE_ERROR);
    }

    /**
     * Restarts initialization if timestamps are supported.
     */
    public void startTimer() {
        if (timestampPoller != null) {
            setState(TIMESTAMP_STATE_INITIALIZING);
        }
    }

    public final void setState(int state) {
        this.state = state;
        switch (state) {
            case TIMESTAMP_STATE_INITIALIZING:
                // Force polling a timestamp immediately, and poll quickly.
                lastCheckTimeUs = 0;
                lastTrackPositionUs = -1L;
                startTimeUs = System.nanoTime() / 1000;
                intervalUs = 10000L;
                break;
            case TIMESTAMP_STATE_TIMESTAMP:
                // Poll at a higher frequency until the timestamp looks like it's advancing.
                intervalUs = 10000L;
                break;
            case TIMESTAMP_STATE_TIMESTAMP_ADVANCING:
            case TIMESTAMP_STATE_NO_TIMESTAMP:
                // Poll infrequently.
                intervalUs = 10000000L;
                break;
            case TIMESTAMP_STATE_ERROR:
                intervalUs = 500000L;
                break;
            default:
                Assertions2.fail();
                break;
        }
    }

    public static final class AudioTimestampPoller {

        public final AudioTrack track;
        public final AudioTimestamp timestamp;

        public long lastFramePosition;
        public long accumulatedFramePosition;
        public long wrapLapCount;

        public AudioTimestampPoller(AudioTrack audioTrack) {
            this.track = audioTrack;
            this.timestamp = new AudioTimestamp();
        }

        public long getAccumulatedFramePosition() {
            return accumulatedFramePosition;
        }

        public long getSystemTimeUs() {
            return timestamp.nanoTime / 1000;
        }

        public boolean updateTimestamp() {
            boolean updated = track.getTimestamp(timestamp);
            if (updated) {
                long rawPosition = timestamp.framePosition;
                if (lastFramePosition > rawPosition) {
                    // The value must have wrapped around.
                    wrapLapCount++;
                }
                lastFramePosition = rawPosition;
                accumulatedFramePosition = rawPosition + (wrapLapCount << 32);
            }
            return updated;
        }
    }
}
