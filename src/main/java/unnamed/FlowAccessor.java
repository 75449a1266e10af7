package unnamed;

public abstract class FlowAccessor {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * Returns the source's hint flow as is. A null source throws NullPointerException.
         */
        public final ValueHolder<ConfigState> extractFlow(HintSource source) {
            return source.hintFlow();
        }
    }
}
