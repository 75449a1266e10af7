/*
 * Builds Android log tags with a fixed "TRuntime." prefix, and gates each level method on
 * Log.isLoggable for that prefixed tag at debug, info, warn or error.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

public final class AppLog {

    // AOSP 的标签长度有限制.
    public static String truncateTag(String tag1, String tag2) {
        // The two parts are joined first and only the result is cut: "TRuntime." is 9 characters,
        // so a caller tag of up to 14 characters survives whole, while a 20-character tag keeps
        // only its first 14.
        String s = tag1 + tag2;
        return s.length() > 23 ? s.substring(0, 23) : s;
    }

    public static String buildTag(String originalTag) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return truncateTag("TRuntime.", originalTag);
        }
        return "TRuntime." + originalTag;
    }

    public static void logDebug(String tag, String msg, Object arg1) {
        // isLoggable is asked about the prefixed tag, never the bare tag passed in.
        if (Log.isLoggable(buildTag(tag), Log.DEBUG)) {
            String.format(msg, arg1);
        }
    }

    public static void logDebugArgs(String tag, String msg, Object... args) {
        if (Log.isLoggable(buildTag(tag), Log.DEBUG)) {
            String.format(msg, args);
        }
    }

    public static void logInfo(String tag, String msg, Object arg1) {
        if (Log.isLoggable(buildTag(tag), Log.INFO)) {
            String.format(msg, arg1);
        }
    }

    public static void logWarn(String tag, String msg, Object arg1) {
        if (Log.isLoggable(buildTag(tag), Log.WARN)) {
            String.format(msg, arg1);
        }
    }

    public static void logError(String tag, String format, Throwable e) {
        Log.isLoggable(buildTag(tag), Log.ERROR);
    }
}
