package unnamed;

public final class CloseDefaultsKt {
    // Calls close() filling in the default cause when bit 0 of the mask is set
    public static boolean closeWithDefaults(ChannelLike channel, Throwable cause, int mask, Object marker) {
        if (marker == null) {
            Throwable closeCause;
            // Bit 0 set means the caller omitted the cause, so null is passed even when a cause
            // was given.
            if ((mask & 1) != 0) {
                closeCause = null;
            } else {
                closeCause = cause;
            }

            return channel.close(closeCause);
        } else {
            // A non-null marker takes this branch, and the close call is not made.
            ThrowHelper.unsupported("Super calls with default arguments not supported in this target, function: close");
            return false;
        }
    }
}
