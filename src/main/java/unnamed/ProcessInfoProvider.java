/*
 * Describes this app's running processes as ProcessInfo records through a singleton.
 * listSameUidProcesses asks the ActivityManager for running processes, keeps those with the app's
 * uid, and marks as main the one named like the application's process. currentProcess picks the
 * listed entry matching the current pid. When none matches, it builds a record from the pid and
 * the name given by currentProcessName.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ProcessInfoProvider {
    /**
     * Singleton instance, created once during class initialization.
     */
    public static final ProcessInfoProvider INSTANCE;

    static {
        ProcessInfoProvider getInstance = new ProcessInfoProvider();
        INSTANCE = getInstance;
    }

    /**
     * Applies default arguments by bit mask: bit 2 zeroes pid, bit 4 zeroes importance and bit 8
     * clears isMainProcess. The name is always passed through, and obj is not used. For example,
     * mask 12 (4 and 8) keeps the given pid but sets importance to 0 and isMainProcess to false.
     */
    public static ProcessInfo createProcessInfo$default(ProcessInfoProvider processInfoProvider, String str, int i, int i2, boolean z, int i3, Object obj) {
        if ((i3 & 2) != 0) {
            i = 0;
        }
        if ((i3 & 4) != 0) {
            i2 = 0;
        }
        if ((i3 & 8) != 0) {
            z = false;
        }
        return processInfoProvider.createProcessInfo(str, i, i2, z);
    }

    public final ProcessInfo createProcessInfo(String name, int pid, int importance, boolean isMainProcess) {
        return new ProcessInfo(name, pid, importance, isMainProcess);
    }

    public final List<ProcessInfo> listSameUidProcesses(Context context) {
        int uid = context.getApplicationInfo().uid;
        String appProcessName = context.getApplicationInfo().processName;
        // "activity" is the activity-manager service name. A missing or unexpected service leads
        // to an empty result, not an exception.
        Object systemService = context.getSystemService("activity");
        if (!(systemService instanceof ActivityManager)) {
            systemService = null;
        }
        ActivityManager activityManager = (ActivityManager) systemService;
        List running = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        // getRunningAppProcesses can return null, and it is replaced by an empty list.
        if (running == null) {
            running = CollectionDefaults.emptyList();
        }

        Iterable processes = (Iterable) IterableConversions.toList(running);
        ArrayList sameUidProcesses = new ArrayList();
        for (Object element : processes) {
            if (((ActivityManager.RunningAppProcessInfo) element).uid == uid) {
                sameUidProcesses.add(element);
            }
        }
        ArrayList<ProcessInfo> result = new ArrayList<>(CollectionSizes.sizeOrDefault(sameUidProcesses, 10));
        for (Object item : sameUidProcesses) {
            ActivityManager.RunningAppProcessInfo process =
                (ActivityManager.RunningAppProcessInfo) item;
            // isMainProcess is true only for the process whose name equals the application's
            // declared process name.
            result.add(new ProcessInfo(process.processName, process.pid, process.importance, Intrinsics.areEqual(process.processName, appProcessName)));
        }
        return result;
    }

    public final ProcessInfo currentProcess(Context context) {
        int currentPid = android.os.Process.myPid();

        Object match = null;
        // Takes the first listed process with the current pid.
        for (Object element : listSameUidProcesses(context)) {
            if (((ProcessInfo) element).getPid() == currentPid) {
                match = element;
                break;
            }
        }
        ProcessInfo processInfo = (ProcessInfo) match;
        // Not listed by the system: describe the current process from its pid and name
        return processInfo != null ? processInfo : createProcessInfo$default(this, currentProcessName(), currentPid, 0, false, 12, null);
    }

    public final String currentProcessName() {
        // Uses Process.myProcessName above SDK 33 and Application.getProcessName from SDK 28.
        // Otherwise, or when that returns null, it falls back to ProcessInfo2, and returns an
        // empty string when no name is found.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt > 33) {
            return android.os.Process.myProcessName();
        }
        if (sdkInt >= 28) {
            String processName = Application.getProcessName();
            if (processName != null) {
                return processName;
            }
        }
        String fallbackName = ProcessInfo2.getProcessName();
        if (fallbackName != null) {
            return fallbackName;
        }
        return "";
    }
}
