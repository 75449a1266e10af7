package unnamed;

/**
 * Why the bookmark list was opened. The value travels as the "type" int extra to the list and
 * comes back in its result, so the caller can tell its own picks from others.
 */
public enum SearchType {
    DEFAULT_SOURCE_TYPE(0),
    SEARCH_SOURCE_TYPE(1),
    ADD_POINT_SOURCE_TYPE(2);

    public static final Companion Companion = new Companion();

    private final int value;

    SearchType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * An unknown value gives DEFAULT_SOURCE_TYPE.
         */
        public SearchType fromValue(int value) {
            for (SearchType type : values()) {
                if (type.value == value) return type;
            }
            return DEFAULT_SOURCE_TYPE;
        }
    }
}
