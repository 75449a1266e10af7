/*
 * Holds two shared state sources, first and second, each built once at class load through
 * StateSources.stateOf$default. Their default factories, defaultFirst and defaultSecond, return
 * null, and the getters hand out the same two instances every time.
 */
package unnamed;

public final class DefaultStatesKt {
    public static final StateSourceBase<DefaultState> first = StateSources.stateOf$default(null, DefaultStatesKt::defaultFirst, 1, null);
    public static final StateSourceBase<DefaultState> second = StateSources.stateOf$default(null, DefaultStatesKt::defaultSecond, 1, null);

    public static DefaultState defaultFirst() {
        return null;
    }

    public static DefaultState defaultSecond() {
        return null;
    }

    public static final StateSourceBase<DefaultState> getFirst() {
        return first;
    }

    public static final StateSourceBase<DefaultState> getSecond() {
        return second;
    }
}
