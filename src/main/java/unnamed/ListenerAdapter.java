package unnamed;

public final class ListenerAdapter implements Timer2.Listener {
    public final e28<glm> listener;

    public ListenerAdapter(e28<glm> listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent() {
        // Each event calls the wrapped callback's d().
        this.listener.d();
    }
}
