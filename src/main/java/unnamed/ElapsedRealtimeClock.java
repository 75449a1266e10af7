/*
 * Clock that reads milliseconds since boot, deep sleep included, from SystemClock.elapsedRealtime.
 */
package unnamed;

import android.os.SystemClock;

public class ElapsedRealtimeClock implements Clock {
    @Override // unnamed.Clock
    public long now() {
        return SystemClock.elapsedRealtime();
    }
}
