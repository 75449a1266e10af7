/*
 * A value paired with an enabled flag, in two forms. WrappedValue reads both from an
 * ObservableValue on each call, while DefaultValue fixes both at construction.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public interface ToggleableValue extends ValueSource<Object> {
    boolean isEnabled();

    public static final class WrappedValue implements ToggleableValue, ValueSource<Object> {

        public final ObservableValue delegate;

        public WrappedValue(ObservableValue delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean isEnabled() {
            // isActive is read on every call, so the result follows any change in the delegate.
            return this.delegate.isActive();
        }

        @Override
        public Object getValue() {
            return this.delegate.getValue();
        }
    }

    public static final class DefaultValue implements ToggleableValue {

        public final boolean enabled;

        public final Object value;

        public DefaultValue(Object value, boolean enabled) {
            this.value = value;
            this.enabled = enabled;
        }

        @Override
        public boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public Object getValue() {
            return this.value;
        }

        // Uses true for enabled when bit 2 of the mask is set.
        public DefaultValue(Object value, boolean enabled, int mask, DefaultConstructorMarker marker) {
            // For example, mask 2 with enabled false gives true, while mask 0 keeps false; no
            // other mask bits are read.
            this(value, (mask & 2) != 0 ? true : enabled);
        }
    }
}
