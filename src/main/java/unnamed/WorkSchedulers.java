/*
 * Creates the job-service scheduler and decides which pending work specs go to which schedulers.
 * schedulePendingWork makes every DAO read between workDatabase.i() and workDatabase.p(), and p()
 * sits in a finally block. It then sends one list of specs to schedulers with limited slots and
 * another to the rest. registerListener makes each finished execution cancel that spec in every
 * scheduler and run the whole pass again on the given executor.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemjob.SystemJobService;

import java.util.List;
import java.util.concurrent.Executor;

public class WorkSchedulers {
    public static final String LOG_TAG;

    static {
        LOG_TAG = WorkLogger.tag("Schedulers");
    }

    /**
     * Enables SystemJobService when the scheduler is created, so the job service component can
     * run.
     */
    public static WorkScheduler createScheduler(Context context, WorkDatabase workDatabase, Configuration configuration) {
        SystemJobScheduler scheduler = new SystemJobScheduler(context, workDatabase, configuration);
        ComponentStates.setEnabled(context, SystemJobService.class, true);
        WorkLogger.get().debug(LOG_TAG, "Created SystemJobScheduler and enabled SystemJobService");
        return scheduler;
    }

    /**
     * All specs in the list get the same timestamp from one now() call. An empty list skips the
     * call entirely.
     */
    public static void updateTimestamps(WorkSpecDao workSpecDao, TimeSource timeSource, List<SourceField> list) {
        if (list.size() > 0) {
            long now = timeSource.now();
            for (SourceField workSpec : list) {
                workSpecDao.p(workSpec.id, now);
            }
        }
    }

    public static void registerListener(final List<WorkScheduler> list, WorkProcessor processor, final Executor executor, final WorkDatabase workDatabase, final Configuration configuration) {
        // The listener itself only queues work, so the cancelling and rescheduling run on the
        // executor and not on the processor's callback thread.
        processor.addExecutionListener((workId, rescheduleNeeded) -> executor.execute(() -> {
            for (WorkScheduler scheduler : list) {
                scheduler.cancel(workId.getWorkSpecId());
            }
            schedulePendingWork(configuration, workDatabase, list);
        }));
    }

    public static void schedulePendingWork(Configuration configuration, WorkDatabase workDatabase, List<WorkScheduler> list) {
        // Returns at once with no schedulers, so the database is never opened.
        if (list == null || list.size() == 0) {
            return;
        }
        WorkSpecDao workSpecDao = workDatabase.b0();
        workDatabase.i();
        List<SourceField> limitedWork;
        List<SourceField> allEligibleWork;
        try {
            List<SourceField> triggeredWork;
            // The w() list is read and stamped only on API 24 and later. It is then appended to
            // the limited list, so those specs go only to schedulers with limited slots.
            if (Build.VERSION.SDK_INT >= 24) {
                triggeredWork = workSpecDao.w();
                updateTimestamps(workSpecDao, configuration.a(), triggeredWork);
            } else {
                triggeredWork = null;
            }
            limitedWork = workSpecDao.s(configuration.h());
            updateTimestamps(workSpecDao, configuration.a(), limitedWork);
            if (triggeredWork != null) {
                limitedWork.addAll(triggeredWork);
            }
            allEligibleWork = workSpecDao.m(200);
            workDatabase.U();
        } finally {
            workDatabase.p();
        }
        // Each list is turned into an array once and shared by all the matching schedulers. A
        // scheduler receives either the limited array or the other one, never both.
        if (limitedWork.size() > 0) {
            SourceField[] limitedArray = limitedWork.toArray(new SourceField[limitedWork.size()]);
            for (WorkScheduler scheduler : list) {
                if (scheduler.hasLimitedSlots()) {
                    scheduler.schedule(limitedArray);
                }
            }
        }
        if (allEligibleWork.size() > 0) {
            SourceField[] allArray = allEligibleWork.toArray(new SourceField[allEligibleWork.size()]);
            for (WorkScheduler scheduler : list) {
                if (!scheduler.hasLimitedSlots()) {
                    scheduler.schedule(allArray);
                }
            }
        }
    }
}
