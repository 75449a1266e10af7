package unnamed;

/**
 * Every method takes a continuation as its last argument and returns an Object.
 */
public interface FlowSource {
    Object awaitCount(a14<? super Integer> continuation);

    <T> Object retryWith(g28<? super a14<? super T>, ? extends Object> block, a14<? super T> continuation);

    vn7<glm> getStateFlow();

    Object awaitSize(a14<? super Integer> continuation);

    <T> Object collectWhile(u28<? super Boolean, ? super a14<? super T>, ? extends Object> block, a14<? super T> continuation);
}
