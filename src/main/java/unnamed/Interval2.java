package unnamed;

/**
 * A labelled interval, created through {@link Builder}.
 */
public abstract class Interval2 {

    public abstract long getStartMillis();

    public abstract long getEndMillis();

    public abstract String getLabel();

    /**
     * Creates a new builder instance for constructing an {@link Interval2} object.
     */
    public static Builder newBuilder() {
        // AutoValue_Interval2 is generated from this class; its properties are the abstract
        // getters.
        return new AutoValue_Interval2.Builder();
    }

    /**
     * Builder for {@link Interval2} instances.
     */
    public abstract static class Builder {

        public abstract Builder setLabel(String label);

        public abstract Builder setStartMillis(long startMillis);

        public abstract Builder setEndMillis(long endMillis);

        /**
         * The generated build() throws if a required property, such as a non-nullable label, was
         * never set.
         */
        public abstract Interval2 build();
    }
}
