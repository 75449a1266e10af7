/*
 * Implements ActivityDao by forwarding each call to an ActivityStore. Some calls add a fixed -0x1
 * argument, and ActivityRecord values are unpacked into type, start and end. For store calls whose
 * result is discarded, the coroutine suspension marker is passed through unchanged when the store
 * suspends; otherwise Unit is returned. Calls that produce a value return the store's result
 * directly, marker included.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class DelegatingTrackSource implements ActivityDao {
    public final ActivityStore store;

    public DelegatingTrackSource(ActivityStore store) {
        this.store = store;
    }

    @Override
    public Object loadSegments(int parentId, int startId, Continuation<? super Unit> continuation) {
        // If the store suspends, returning COROUTINE_SUSPENDED lets the caller's coroutine wait
        // for it. Otherwise the store's own result is dropped and Unit is returned.
        Object p = store.loadSegments(parentId, startId, continuation);
        if (p == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return p;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object getLastTimestamp(Continuation<? super Long> continuation) {
        // Adds -0x1 as the store's leading argument; deleteById, getCountByType and countSince
        // pass the same value.
        return store.getLastTimestamp(-0x1, continuation);
    }

    @Override
    public Object insertItem(int ownerId, ActivityRecord item, Continuation<? super ActivityEntity> continuation) {
        // Returns the store's result unchanged, so a suspension marker or the inserted entity
        // reaches the caller directly.
        return store.insertItem(ownerId, item.getType(), item.getStart(), item.getEnd(), continuation);
    }

    @Override
    public Object updateTimestamp(int segmentId, long newTimestamp, Continuation<? super Unit> continuation) {
        Object p = store.updateTimestamp(segmentId, newTimestamp, continuation);
        if (p == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return p;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object insertRecord(int ownerId, ActivityRecord item, String memo, long startTimestamp, long endTimestamp, Continuation<? super Unit> continuation) {
        // Forwards the record's type, start and end together with memo and endTimestamp.
        Object p = store.insertRecord(ownerId, item.getType(), item.getStart(), item.getEnd(), memo, endTimestamp, continuation);
        if (p == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return p;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object updateItem(ActivityEntity entity, Continuation<? super Unit> continuation) {
        Object p = store.updateItem(entity, continuation);
        if (p == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return p;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object getCountByType(int typeFilter, Continuation<? super Integer> continuation) {
        return store.getCountByType(-0x1, typeFilter, continuation);
    }

    @Override
    public Object insertItems(List<ActivityEntity> entities, Continuation<? super Unit> continuation) {
        Object p = store.insertItems(entities, continuation);
        if (p == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return p;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteById(int entityId, Continuation<? super Unit> continuation) {
        Object p = store.deleteById(entityId, -0x1, continuation);
        if (p == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return p;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object countSince(long threshold, Continuation<? super Integer> continuation) {
        return store.countSince(-0x1, threshold, continuation);
    }
}
