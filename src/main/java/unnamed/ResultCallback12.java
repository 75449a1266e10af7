package unnamed;

// Callback that receives either an asynchronous result or the failure that prevented it.
public interface ResultCallback12<V> {
    void onSuccess(V result);
    /**
     * Takes any Throwable, so checked and unchecked failures both arrive here.
     */
    void onFailure(Throwable exception);
}
