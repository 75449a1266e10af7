package unnamed;

/**
 * State of a screen's single request: 1 loading, 0 done, -1 failed, 2 idle (the state was shown).
 */
public final class LoadingState {
    private final int status;

    public LoadingState(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
