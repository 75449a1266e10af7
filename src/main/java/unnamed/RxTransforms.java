/*
 * Creates the default suspend handler, and appends an ElementHolder wrapping a given handler to a
 * Modifier chain.
 */
package unnamed;

public final class RxTransforms {
    public static final SuspendHandler createDefault() {
        return new DefaultSuspendHandler();
    }

    public static final Modifier applyTransform(Modifier modifier, SuspendHandler suspend) {
        return modifier.then(new ElementHolder(suspend));
    }
}
