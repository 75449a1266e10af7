/*
 * Static logging facade that prefixes each tag with "UCS-", formats each message with
 * MessageFormat and passes the result to a replaceable LogSink held in a static field.
 */
package unnamed;

import java.text.MessageFormat;

public class LogHelper {

    /**
     * Public and mutable, so it can be set to null directly without going through setLogger; each
     * log method checks for null for that case.
     */
    public static LogSink logger = new DefaultLogSink();

    public static void logDebug(String tag, String message, Object... arguments) {
        // Read once into a local, so the null check and the call use the same sink even if the
        // logger is replaced in between.
        LogSink sink = logger;
        if (sink != null)
            sink.debug(buildTag(tag), formatMessage(tag, message, arguments));
    }

    public static void logInfo(String tag, String message, Object... arguments) {
        LogSink sink = logger;
        if (sink != null)
            sink.info(buildTag(tag), formatMessage(tag, message, arguments));
    }

    /**
     * MessageFormat patterns use {0}-style placeholders, and single quotes escape. A formatting
     * failure returns the unformatted message and the error instead of throwing. tag is not used.
     */
    public static String formatMessage(String tag, String message, Object... arguments) {
        try {
            return MessageFormat.format(message, arguments);
        } catch (Throwable e) {
            e.getMessage();
            // Example: the pattern "value {0" has an unmatched brace, so MessageFormat throws
            // IllegalArgumentException and the raw pattern comes back with the error text
            // appended.
            return message + " (format error: " + e + ")";
        }
    }

    public static String buildTag(String tag) {
        // Example: the tag "Net" becomes "UCS-Net".
        return "UCS-" + tag;
    }

    public static void logVerbose(String tag, String message, Object... arguments) {
        LogSink sink = logger;
        if (sink != null)
            sink.verbose(buildTag(tag), formatMessage(tag, message, arguments));
    }

    public static void setLogger(LogSink sink) {
        // A null argument is ignored, so this method cannot clear the logger.
        if (sink != null)
            logger = sink;
    }

    public static void logError(String tag, String message, Object...arguments) {
        LogSink sink = logger;
        if (sink != null)
            sink.error(buildTag(tag), formatMessage(tag, message, arguments));
    }
}
