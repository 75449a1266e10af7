/*
 * Keeps one process-wide ObservableValue of BufferConfig, built once in the static initializer
 * from a default config, and exposes it through the static getDefaultState and through the
 * companion FlowAccessor, whose getState forwards to that getter.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlowHolder implements StateHolder {
    public static final FlowHolder.FlowAccessor companion = new FlowHolder.FlowAccessor((DefaultConstructorMarker) null);
    public static final ObservableValue<BufferConfig> defaultState;

    public static final ObservableValue getDefaultState() {
        return defaultState;
    }

    static {
        defaultState = FlowBuilders.create(BufferConfig.wrap(BufferConfig.createDefault(0, 1, null)), null, 2, null);
    }

    public static final class FlowAccessor {
        public FlowAccessor() {
        }

        public FlowAccessor(DefaultConstructorMarker marker) {
            this();
        }

        public final ObservableValue<BufferConfig> getState() {
            return FlowHolder.getDefaultState();
        }
    }
}
