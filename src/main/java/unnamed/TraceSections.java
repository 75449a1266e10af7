/*
 * Begins and ends android.os.Trace sections only on SDK 18 or later, where Trace is available;
 * below that both calls do nothing. Each begin must be paired with an end on the same thread, and
 * the most recent open section closes first.
 */
package unnamed;

import android.os.Trace;

@Deprecated
public final class TraceSections {

    public static void beginSection(String sectionName) {
        if (PlatformInfo.SDK_INT >= 18) {
            beginTraceSection(sectionName);
        }
    }

    public static void beginTraceSection(String sectionName) {
        Trace.beginSection(sectionName);
    }

    public static void endSection() {
        if (PlatformInfo.SDK_INT >= 18) {
            endTraceSection();
        }
    }

    public static void endTraceSection() {
        Trace.endSection();
    }
}
