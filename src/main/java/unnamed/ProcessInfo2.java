/*
 * Looks up the current process name and whether the process is isolated, and caches both in static
 * fields. Each getter computes its value on the first call and returns the cached value
 * afterwards.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

public class ProcessInfo2 {
    @Nullable
    public static String processName;
    public static int pid;

    @Nullable
    public static Boolean isolated;

    public static String getProcessName() {
        if (processName == null) {
            // From API 28 on, the platform returns the name directly.
            if (Build.VERSION.SDK_INT >= 28) {
                return processName = Application.getProcessName();
            }
            int myPid = pid;
            // A pid of 0 means it is not yet cached, so the pid is fetched once and stored.
            if (myPid == 0) {
                myPid = android.os.Process.myPid();
                pid = myPid;
            }
            BufferedReader reader = null;
            String packageName = null;
            if (myPid > 0) {
                try {
                    // The first line of the process's cmdline file, trimmed, becomes the name.
                    String filename = "/proc/" + myPid + "/cmdline";

                    // StrictMode disk reads are allowed only while the file is opened, and the
                    // previous policy is restored even if opening fails.
                    StrictMode.ThreadPolicy originalThreadPolicy = StrictMode.allowThreadDiskReads();
                    try {
                        reader = new BufferedReader(new FileReader(filename));
                    } finally {
                        StrictMode.setThreadPolicy(originalThreadPolicy);
                    }

                    String line = reader.readLine();
                    vvf.k(line);
                    packageName = line.trim();
                } catch (IOException e) {
                    // An unreadable cmdline leaves the process name unknown.
                } finally {
                    k79.a(reader);
                }
            }
            // A failed read caches null, so the next call tries again.
            processName = packageName;
            return packageName;
        }
        return processName;
    }

    public static boolean isIsolated() {
        Boolean result = isolated;
        if (result == null) {
            // When Platform.isAtLeastP holds, the platform call is used. Otherwise the same method
            // is invoked by reflection, and a reflection failure counts as not isolated.
            if (Platform.isAtLeastP()) {
                result = android.os.Process.isIsolated();
            } else {
                try {
                    Object value = ReflectiveCalls.invokeStatic(android.os.Process.class, "isIsolated");
                    Object[] args = new Object[0];
                    if (value == null) {
                        throw new sbo(kbo.a("expected a non-null reference", args));
                    }
                    result = (Boolean) value;
                } catch (ReflectiveOperationException roe) {
                    result = false;
                }
            }
            // Unlike the name, this flag is cached even when it came from the fallback.
            isolated = result;
        }
        return result;
    }
}
