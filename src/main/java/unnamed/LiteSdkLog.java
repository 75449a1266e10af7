package unnamed;

import android.util.Log;

import java.text.Normalizer;

/**
 * Log wrapper for the Lite SDK that forwards to {@link android.util.Log}
 * after checks from {@link LiteSdkConfig}.
 * <p>
 * All messages are normalized via Unicode NFKC before printing.
 *
 * @see android.util.Log
 */
public final class LiteSdkLog {

    /**
     * Public method to call {@link android.util.Log}
     *
     * @param priority type of log level ex: {@link android.util.Log#INFO}, {@link android.util.Log#ERROR}...
     * @param tag      tag of log
     * @param message  content of log to show
     */
    public static void log(int priority, String tag, String message) {
        if (!LiteSdkConfig.isLoggingEnabled()) {
            return;
        }

        // In release mode without debug mode, INFO messages are dropped. Other priorities are
        // still printed.
        if (!LiteSdkConfig.isDebugMode() && priority == Log.INFO && LiteSdkConfig.isReleaseMode()) {
            return;
        }

        LogMessage logMessage = new LogMessage(priority, "LITE_SDK-" + tag);
        logMessage.setMessage(message);
        // No throwable is attached, so only the prefix and body are printed.
        logMessage.setThrowable(null);

        // These replace calls remove the two-character text sequences backslash-n and backslash-r,
        // not actual line breaks.
        String normalizedMessage = Normalizer
                .normalize(logMessage.getPrefix() + logMessage.getBody(), Normalizer.Form.NFKC)
                .replace("\\n", "")
                .replace("\\r", "");

        // Log.println receives the unprefixed tag. The "LITE_SDK-" tag is only given to
        // LogMessage.
        Log.println(priority, tag, normalizedMessage);
    }

    /**
     * Public method to call {@link android.util.Log}
     *
     * @param priority  type of log level ex: {@link android.util.Log#INFO}, {@link android.util.Log#ERROR}...
     * @param tag       tag of log
     * @param message   content of log to show
     * @param throwable throwable attached to the log message
     */
    public static void logWithThrowable(int priority, String tag, String message, Throwable throwable) {
        // Unlike log, this method does not drop INFO messages in release mode.
        if (!LiteSdkConfig.isLoggingEnabled()) {
            return;
        }

        LogMessage logMessage = new LogMessage(priority, "LITE_SDK-" + tag);
        logMessage.setMessage(message);
        logMessage.setThrowable(throwable);

        String normalizedMessage = Normalizer
                .normalize(logMessage.getPrefix() + logMessage.getBody(), Normalizer.Form.NFKC)
                .replace("\\n", "")
                .replace("\\r", "");

        Log.println(priority, tag, normalizedMessage);
    }
}
