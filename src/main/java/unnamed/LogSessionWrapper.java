package unnamed;

import android.media.metrics.LogSessionId;
import com.google.android.exoplayer2.util.Assertions;
import android.os.Build;

/**
 * A wrapper around a {@link LogSessionId}.
 */
@Deprecated
public final class LogSessionWrapper {

    /** Default instance; it holds no session id below API 31. */
    public static final LogSessionWrapper DEFAULT =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? new LogSessionWrapper() : new LogSessionWrapper(SessionIdHolder.NONE);

    /**
     * null only for instances from the no-arg constructor. For those, getLogSessionId fails its
     * non-null check.
     */
    public final SessionIdHolder holder;

    public LogSessionWrapper() {
        this((SessionIdHolder) null);
        // The no-arg constructor is allowed only below API 31; on 31 and above this state check
        // fails.
        Assertions.checkState(Build.VERSION.SDK_INT < Build.VERSION_CODES.S);
    }

    public LogSessionWrapper(LogSessionId logSessionId) {
        this(new SessionIdHolder(logSessionId));
    }

    public LogSessionWrapper(SessionIdHolder holder) {
        this.holder = holder;
    }

    public LogSessionId getLogSessionId() {
        return Assertions.checkNotNull(holder).logSessionId;
    }

    /**
     * Holds a {@link LogSessionId}.
     */
    public static final class SessionIdHolder {
        /** The holder for the {@link LogSessionId#LOG_SESSION_ID_NONE} session id. */
        public static final SessionIdHolder NONE =
                new SessionIdHolder(LogSessionId.LOG_SESSION_ID_NONE);

        public final LogSessionId logSessionId;

        public SessionIdHolder(LogSessionId logSessionId) {
            this.logSessionId = logSessionId;
        }
    }
}
