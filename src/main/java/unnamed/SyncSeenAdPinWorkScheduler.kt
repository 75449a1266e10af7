/*
 * Schedules the seen-ad-pin sync work at most once per interval. The interval comes from online
 * config, falls back to a default, and has a one-minute floor. scheduleAdPinWorker checks the
 * throttle, then rechecks it under a mutex, so concurrent callers schedule only once.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.zenvevex.belrotro.onlineconfig.model.OnlineConfigAdPins
import org.zenvevex.belrotro.seenadpin.data.worker.SyncSeenAdPinWork
import java.util.concurrent.TimeUnit

class SyncSeenAdPinWorkScheduler(
    private val context: Context,
    private val workScheduler: WorkScheduler,
    private val clock: Clock,
    private val adPinRepository: OnlineConfigSource
) {

    private val mutex = Mutex()

    @Volatile
    private var lastScheduledTime = 0L

    private fun computeInterval(): Long {

        val remote = adPinRepository.source.value.adPins
            ?.syncIntervalInMillis
            ?.takeIf { it > 0 }

        // A missing or non-positive remote value uses the default; a remote 30_000 stays 30_000
        // here, then becomes 60_000 below.
        val base = remote ?: OnlineConfigAdPins.createDefault().syncIntervalInMillis

        return base.coerceAtLeast(MIN_INTERVAL_MS)
    }

    private fun shouldSchedule(now: Long, interval: Long): Boolean {
        // Zero means nothing scheduled yet; a gap exactly equal to interval does not qualify.
        return lastScheduledTime == 0L ||
                (now - lastScheduledTime) > interval
    }

    suspend fun scheduleAdPinWorker() {

        val interval = computeInterval()
        val now = clock.now()

        if (!shouldSchedule(now, interval)) return

        mutex.withLock {

            // A caller that waited on the lock may find lastScheduledTime already updated by the
            // caller before it.
            if (!shouldSchedule(now, interval)) return

            lastScheduledTime = now

            workScheduler.schedule(
                context,
                JobInfo(SyncSeenAdPinWork::class.java, ""),
                interval,
                TimeUnit.MILLISECONDS
            )
        }
    }

    companion object {
        const val MIN_INTERVAL_MS = 60_000L
    }
}
