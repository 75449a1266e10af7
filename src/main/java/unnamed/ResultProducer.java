package unnamed;

public abstract interface ResultProducer {
    /**
     * Returns Object, so callers must cast the result.
     */
    public abstract Object awaitValue(a14<? super qbg> continuation);
}
