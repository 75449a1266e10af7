package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class StateObserver extends erc.c implements EventListener {
    public State state;
    public Function1<? super State, Unit> callback;

    public StateObserver(Function1<? super State, Unit> callback) {
        this.callback = callback;
    }

    public final void setCallback(Function1<? super State, Unit> callback) {
        this.callback = callback;
    }

    /**
     * The callback runs only when Intrinsics.areEqual(previous, new) is false. The state is stored before the
     * callback runs.
     */
    @Override
    public void onEvent(State state) {
            if (!Intrinsics.areEqual(this.state, state)) {
                this.state = state;
                this.callback.invoke(state);
            }
    }
}
