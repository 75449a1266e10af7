/*
 * Holds one asynchronously loaded value with its state and error. The mark methods move it between
 * states and return the same object so calls can chain. It starts in CREATED with null data and
 * error.
 */
package unnamed;

public class AsyncResource<T> {
    public T data = null;

    public State state = State.CREATED;

    public Throwable error = null;

    public static enum State {
        CREATED,
        SUCCESS,
        ERROR,
        LOADING,
        COMPLETE;

        /**
         * Builds a fresh array on each call, so callers may change it freely.
         */
        public static State[] all() {
            return new State[]{
                    CREATED,
                    SUCCESS,
                    ERROR,
                    LOADING,
                    COMPLETE
            };
        }
    }

    public T getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }

    public State getState() {
        return state;
    }

    /**
     * Only the state changes; data and error from the previous state are kept.
     */
    public AsyncResource<T> markComplete() {
        this.state = State.COMPLETE;
        return this;
    }

    public AsyncResource<T> markError(Throwable error) {
        this.state = State.ERROR;
        // Clears data so the last result is not reported alongside the error.
        this.data = null;
        this.error = error;

        return this;
    }

    public AsyncResource<T> markLoading() {
        this.state = State.LOADING;
        this.data = null;
        this.error = null;

        return this;
    }

    public AsyncResource<T> markSuccess(T data) {
        this.state = State.SUCCESS;
        this.data = data;
        this.error = null;

        return this;
    }
}
