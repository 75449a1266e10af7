/*
 * An abstract value type that pairs an OverrideType with an OverrideContext. It is created through
 * builder(), which returns EventOverrideConfigImpl.Builder, and each setter is called before
 * build().
 */
package unnamed;

import android.util.SparseArray;

public abstract class EventOverrideConfig {
    public static Builder builder() {
        return new EventOverrideConfigImpl.Builder();
    }

    public abstract OverrideType getOverrideType();

    public abstract OverrideContext getEventOverride();

    public enum OverrideType {
        NOT_SET(0),
        EVENT_OVERRIDE(5);

        /**
         * Maps each constant's numeric value back to the constant, so BY_VALUE.get(5) yields
         * EVENT_OVERRIDE. A value that was never put here, such as 3, gets null from
         * SparseArray.get.
         */
        public static final SparseArray<OverrideType> BY_VALUE;

        static {
            BY_VALUE = new SparseArray<>();

            BY_VALUE.put(0, NOT_SET);
            BY_VALUE.put(5, EVENT_OVERRIDE);
        }

        public final int value;

        OverrideType(int value) {
            this.value = value;
        }
    }

    public abstract static class Builder {
        public abstract Builder setOverrideType(OverrideType value);

        public abstract Builder setEventOverride(OverrideContext value);

        public abstract EventOverrideConfig build();
    }
}
