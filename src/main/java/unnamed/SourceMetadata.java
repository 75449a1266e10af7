/*
 * Abstract value pairing a source type with platform info; instances come from the Builder
 * returned by builder(), an AutoSourceMetadata.Builder.
 */
package unnamed;

public abstract class SourceMetadata {

    public abstract SourceType getSource();

    public abstract PlatformInfo getInfo();

    public static Builder builder() {
        return new AutoSourceMetadata.Builder();
    }

    public enum SourceType {
        UNKNOWN(0),
        ANDROID_FIREBASE(23);

        /**
         * Kept apart from ordinal(): ANDROID_FIREBASE has ordinal 1 but code 23.
         */
        public final int code;

        SourceType(int code) {
            this.code = code;
        }
    }

    public static abstract class Builder {
        public abstract Builder setSource(SourceType source);

        public abstract Builder setInfo(PlatformInfo info);

        public abstract SourceMetadata build();
    }
}
