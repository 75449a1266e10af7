/*
 * Immutable set of three support flags built through Builder. Its build step allows either
 * secondary flag to be true only when formatSupported is true. DEFAULT is the all-false instance,
 * which passes that check.
 */
package unnamed;

public final class OffloadSupport {
    public static final OffloadSupport DEFAULT = new Builder().build();
    public final boolean formatSupported;
    public final boolean secondaryAttributeSupported;
    public final boolean secondaryOffloadSupported;

    public static final class Builder {
        public boolean formatSupported;
        public boolean secondaryAttributeSupported;
        public boolean secondaryOffloadSupported;

        public static boolean isFormatSupported(Builder builder) {
            return builder.formatSupported;
        }

        public static boolean isSecondaryAttributeSupported(Builder builder) {
            return builder.secondaryAttributeSupported;
        }

        public static boolean isSecondaryOffloadSupported(Builder builder) {
            return builder.secondaryOffloadSupported;
        }

        public OffloadSupport build() {
            // Passes when formatSupported is true or both secondary flags are false. For example,
            // format false with secondaryOffload true goes to Failures.fail and, should that
            // return, yields null.
            if (this.formatSupported || (!this.secondaryOffloadSupported && !this.secondaryAttributeSupported)) {
                return new OffloadSupport(this);
            }
            Failures.fail("Secondary offload attribute fields are true but primary isFormatSupported is false");
            return null;
        }

        public Builder setFormatSupported(boolean value) {
            this.formatSupported = value;
            return this;
        }

        public Builder setSecondaryAttributeSupported(boolean value) {
            this.secondaryAttributeSupported = value;
            return this;
        }

        public Builder setSecondaryOffloadSupported(boolean value) {
            this.secondaryOffloadSupported = value;
            return this;
        }
    }

    public OffloadSupport(Builder builder) {
        // Reads the builder through its static accessors when constructed, so later changes to the
        // builder do not affect this instance.
        this.formatSupported = Builder.isFormatSupported(builder);
        this.secondaryOffloadSupported = Builder.isSecondaryOffloadSupported(builder);
        this.secondaryAttributeSupported = Builder.isSecondaryAttributeSupported(builder);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Requires the exact class, not just instanceof, before comparing all three flags.
        if (object != null && OffloadSupport.class == object.getClass()) {
            OffloadSupport offloadSupport = (OffloadSupport) object;
            if (this.formatSupported == offloadSupport.formatSupported && this.secondaryAttributeSupported == offloadSupport.secondaryAttributeSupported && this.secondaryOffloadSupported == offloadSupport.secondaryOffloadSupported) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Packs the flags into bits worth 4 for format, 2 for attribute and 1 for offload. For
        // example, format and offload true with attribute false gives 5, and each of the eight
        // combinations hashes differently.
        return ((((this.formatSupported ? 1 : 0) << 2) + ((this.secondaryAttributeSupported ? 1 : 0) << 1)) + (this.secondaryOffloadSupported ? 1 : 0));
    }
}
