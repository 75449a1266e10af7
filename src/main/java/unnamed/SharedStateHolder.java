/*
 * Keeps one static y8g<StateData> made by lp3.f with createDefaultState as its factory; getState
 * returns that same instance.
 */
package unnamed;

public final class SharedStateHolder {

    public static final y8g<StateData> state = lp3.f(null, SharedStateHolder::createDefaultState, 1, null);

    public static StateData createDefaultState() {
        return new StateData(0L, null, 3, null);
    }

    public static final y8g<StateData> getState() {
        return state;
    }
}
