/*
 * In-memory StateStore. It holds the current navigator session (seeded once from the PhotoApi
 * session flow), an atomic counter and the time of the last update from Clock. It also exposes
 * three observables for state, count and reset events. The counter and countFlow are separate:
 * emitCount sends a given number without touching the counter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;

public final class SessionState2 implements StateStore {
    public final Clock clock;

    public NavigatorSession state;

    /**
     * An AtomicInteger, so concurrent increments and resets are not lost; the other fields are
     * plain.
     */
    public AtomicInteger count;

    public long lastUpdate;

    public final Observable2<StableState> stateFlow;

    public final Observable2<Integer> countFlow;

    public final Observable2<UnitValue> resetFlow;

    public SessionState2(PhotoApi photoApi, Clock clock) {
        this.clock = clock;
        // Reads the flow's current value once; later values are not followed unless setSession is
        // called.
        this.state = (NavigatorSession)photoApi.getSessionFlow().getValue();
        this.count = new AtomicInteger(0);
        // The state stream starts at Initial.
        this.stateFlow = new Observable2<>(StableState.Initial.INSTANCE);
        this.countFlow = new Observable2<>(null, 1, null);
        this.resetFlow = new Observable2<>(null, 1, null);
    }

    @Override
    public void markUpdated() {
        // Stores the clock reading at the moment of the call.
        this.lastUpdate = this.clock.now();
    }

    @Override
    public Observable2<StableState> getStateFlow() {
        return this.stateFlow;
    }

    @Override
    public Observable2<UnitValue> getResetFlow() {
        return this.resetFlow;
    }

    @Override
    public Observable2<Integer> getCountFlow() {
        return this.countFlow;
    }

    @Override
    public long getLastUpdate() {
        return this.lastUpdate;
    }

    @Override
    public NavigatorSession getSession() {
        return this.state;
    }

    @Override
    public int getCount() {
        return this.count.get();
    }

    @Override
    public void resetCount() {
        this.count.set(0);
    }

    @Override
    public void incrementCount() {
        this.count.incrementAndGet();
    }

    @Override
    public void updateState(StableState newState) {
        this.getStateFlow().emit(newState);
    }

    @Override
    public void emitReset() {
        this.getResetFlow().emit(Unit.INSTANCE);
    }

    @Override
    public void emitCount(int progress) {
        // Sends the given value as is; it neither reads nor changes count.
        this.getCountFlow().emit(progress);
    }

    @Override
    public void setSession(NavigatorSession navigatorSession) {
        this.state = navigatorSession;
    }
}
