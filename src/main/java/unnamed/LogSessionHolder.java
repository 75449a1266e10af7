/*
 * Holds an optional media LogSessionId wrapper. DEFAULT depends on the platform level: below S its
 * wrapper is null, from S on it wraps LOG_SESSION_ID_NONE.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import com.google.common.base.Preconditions;
import android.os.Build;

public final class LogSessionHolder {
    public final LogSessionIdWrapper holder;
    public static final LogSessionHolder DEFAULT = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? new LogSessionHolder() : new LogSessionHolder(LogSessionIdWrapper.NONE);

    public LogSessionHolder() {
        // Throws IllegalStateException on S or newer, so a holder with a null wrapper can only be
        // built on older releases.
        Preconditions.checkState(Build.VERSION.SDK_INT < Build.VERSION_CODES.S);
        holder = null;
    }

    public LogSessionId getLogSessionId() {
        // Throws NullPointerException when holder is null, which is the case for instances made
        // with the no-argument constructor.
        return Preconditions.checkNotNull(this.holder).logSessionId;
    }

    public LogSessionHolder(LogSessionId logSessionId) {
        this(new LogSessionIdWrapper(logSessionId));
    }

    public LogSessionHolder(LogSessionIdWrapper holder) {
        this.holder = holder;
    }

    public static final class LogSessionIdWrapper {
        public static final LogSessionIdWrapper NONE = new LogSessionIdWrapper(LogSessionId.LOG_SESSION_ID_NONE);
        public final LogSessionId logSessionId;

        public LogSessionIdWrapper(LogSessionId logSessionId) {
            this.logSessionId = logSessionId;
        }
    }
}
