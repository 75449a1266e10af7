/*
 * Logging hooks that do nothing at all; lookupIndex answers -1 for any tag.
 */
package unnamed;

public final class NoOpLog {
    public static int lookupIndex(String tag) {
        return -1;
    }

    public static void setLevel(String str, int i) {
    }

    public static void logStart(String str) {
    }

    public static void logEvent(String str, Object obj, Object obj2) {
    }

    public static void logEventWithParams(String str, Object obj, Object obj2, Object obj3) {
    }

    public static void reset() {
    }
}
