package unnamed;

public interface SuspendProvider {
    /**
     * The String result is delivered through the continuation parameter.
     */
    public Object fetchValue(a14<? super String> continuation);
}
