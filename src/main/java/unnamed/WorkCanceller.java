/*
 * Cancels work stored in an androidx.work WorkDatabase, either for one UUID or for each id that
 * database.b0().g(name) returns. The create methods wrap a cancellation as an oce through wce.c
 * with a label. Each body hands its database part to workDatabase.T as a Runnable and then calls
 * notifyWorkChanged. For each id, cancelWorkAndNotify first walks the dependents, then calls
 * q().p(workId, 1) and b(workId) on each element of r().
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class WorkCanceller {

    /**
     * notifyWorkChanged runs only after the Runnable given to workDatabase.T has been handed over
     * and that call has returned.
     */
    public static Unit cancelWorkByName(String name, ljn workManager) {
        cancelWorkByNameInTransaction(name, workManager);
        notifyWorkChanged(workManager);
        return Unit.INSTANCE;
    }

    public static void cancelEnqueuedNames(WorkDatabase database, String name, ljn workManager) {
        Iterator<String> iterator = database.b0().g(name).iterator();
        while (iterator.hasNext()) {
            cancelWorkAndNotify(workManager, iterator.next());
        }
    }

    public static Unit cancelWorkById(final ljn workManager, final UUID id) {
        final WorkDatabase workDatabase = workManager.t();
        workDatabase.T(new Runnable() {
            public final void run() {
                cancelWorkByUuid(workManager, id);
            }
        });
        notifyWorkChanged(workManager);
        return Unit.INSTANCE;
    }

    public static void cancelWorkByUuid(ljn workManager, UUID id) {
        final String string = id.toString();
        cancelWorkAndNotify(workManager, string);
    }

    public static final void cancelWorkAndNotify(ljn workManager, final String workId) {
        cancelDependentWorkRecursively(workManager.t(), workId);
        workManager.q().p(workId, 1);
        Iterator<rli> iterator = workManager.r().iterator();
        while (iterator.hasNext()) {
            iterator.next().b(workId);
        }
    }

    public static final oce createCancelWorkByIdOperation(final UUID id, final ljn workManager) {
        return wce.c(workManager.m().n(), "CancelWorkById", workManager.u().c(), () -> cancelWorkById(workManager, id));
    }

    public static final oce createCancelWorkByNameOperation(final String name, final ljn workManager) {
        // The label includes the name, so "sync" gives "CancelWorkByName_sync"; the by-id label is
        // fixed and does not include the UUID.
        return wce.c(workManager.m().n(), "CancelWorkByName_" + name, workManager.u().c(), () -> cancelWorkByName(name, workManager));
    }

    public static final void cancelWorkByNameInTransaction(final String name, final ljn workManager) {
        final WorkDatabase workDatabase = workManager.t();
        workDatabase.T(new Runnable() {
            public final void run() {
                cancelEnqueuedNames(workDatabase, name, workManager);
            }
        });
    }

    // Walks the work and everything depending on it, cancelling each one that has not finished yet.
    public static final void cancelDependentWorkRecursively(WorkDatabase database, String workId) {
        final hkn workSpecDao = database.b0();
        final li5 dependencyDao = database.W();
        // The walk starts from workId alone; each pass takes one id through r13.K and appends its
        // dependents, and the loop ends only when the list is empty.
        final List<String> mutableList = CollectionsKt.mutableListOf(new String[]{workId});
        while (!mutableList.isEmpty()) {
            final String currentId = (String) r13.K(mutableList);
            final zin.c workState = workSpecDao.h(currentId);
            // Only SUCCEEDED and FAILED are skipped; every other state is passed to workSpecDao.k.
            if (workState != zin.c.SUCCEEDED && workState != zin.c.FAILED) {
                workSpecDao.k(currentId);
            }
            // Dependents are added even for finished work, so the walk continues past it; an id
            // reachable by two paths can be processed more than once.
            mutableList.addAll((Collection) dependencyDao.a(currentId));
        }
    }

    public static final void notifyWorkChanged(ljn wt) {
        zli.f(wt.m(), wt.t(), wt.r());
    }
}
