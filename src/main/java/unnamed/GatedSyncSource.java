/*
 * Wraps a FlowSource, reusing its flow and delay unchanged, and checks each sample against a Gate
 * before sending. When the gate is open, the clock's current time is recorded on the source before
 * the send call starts.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;

/**
 * Forwards samples to the underlying source only when the gate lets them through.
 */
public final class GatedSyncSource implements SyncSource {
    public final FlowSource source;
    public final Clock clock;
    public final Gate gate;

    public GatedSyncSource(FlowSource source, Clock clock, Gate gate) {
        this.source = source;
        this.clock = clock;
        this.gate = gate;
    }

    @Override
    public Flow<RouteSuggestionData> getFlow() {
        return this.source.getFlow();
    }

    @Override
    public long getDelayMillis() {
        return this.source.getDelayMillis();
    }

    @Override
    public Object sendWhenAllowed(LocationState locationState, String str, long time, Sample sample, Continuation<? super Unit> continuation) {
        // When the gate is closed, nothing is recorded or sent and Unit returns at once.
        if (this.gate.isOpen(sample)) {
            this.source.recordSendTime(this.clock.now());
            Object result = this.source.send(locationState, str, time, sample, continuation);
            // Passing the suspension marker back lets the caller suspend until the send finishes.
            // Any other result is replaced by Unit.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
