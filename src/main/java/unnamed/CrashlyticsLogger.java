/*
 * Offers one shared logger tagged "FirebaseCrashlytics" plus per-tag instances, each with a
 * minimum level that starts at INFO. Each one-argument level method forwards to its two-argument
 * form with a null throwable, and that form passes its own level to isLoggable.
 */
package unnamed;

import android.util.Log;

public class CrashlyticsLogger {
    public final String tag;
    /**
     * Mutable threshold; a level at or above it passes without asking Log.isLoggable.
     */
    public int minLevel;
    /**
     * Created eagerly when the class loads, and returned by getInstance.
     */
    public static final CrashlyticsLogger defaultLogger = new CrashlyticsLogger("FirebaseCrashlytics");

    public CrashlyticsLogger(String tag) {
        this.tag = tag;
        this.minLevel = Log.INFO;
    }

    public static CrashlyticsLogger getInstance() {
        return defaultLogger;
    }

    /**
     * Example: with minLevel INFO, DEBUG passes only if Log.isLoggable enables it for the tag.
     */
    public final boolean isLoggable(int level) {
        // Short-circuits, so Log.isLoggable runs only for levels below minLevel.
        return this.minLevel <= level || Log.isLoggable(this.tag, level);
    }

    public void error(String message) {
        this.error(message, null);
    }

    // The level methods below only evaluate the level; they write nothing.
    public void error(String message, Throwable throwable) {
        this.isLoggable(Log.ERROR);
    }

    public void warn(String message) {
        this.warn(message, null);
    }

    public void warn(String message, Throwable throwable) {
        this.isLoggable(Log.WARN);
    }

    public void info(String message) {
        this.info(message, null);
    }

    public void info(String message, Throwable throwable) {
        this.isLoggable(Log.INFO);
    }

    public void debug(String message) {
        this.debug(message, null);
    }

    public void debug(String message, Throwable throwable) {
        this.isLoggable(Log.DEBUG);
    }

    public void verbose(String message) {
        this.verbose(message, null);
    }

    public void verbose(String message, Throwable throwable) {
        this.isLoggable(Log.VERBOSE);
    }
}
