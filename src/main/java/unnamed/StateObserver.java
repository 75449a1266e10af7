package unnamed;

public final class StateObserver extends erc.c implements EventListener {
    public State state;
    public g28<? super State, glm> callback;

    public StateObserver(g28<? super State, glm> callback) {
        this.callback = callback;
    }

    public final void setCallback(g28<? super State, glm> callback) {
        this.callback = callback;
    }

    /**
     * The callback runs only when zv9.c(previous, new) is false. The state is stored before the
     * callback runs.
     */
    @Override
    public void onEvent(State state) {
            if (!zv9.c(this.state, state)) {
                this.state = state;
                this.callback.a(state);
            }
    }
}
