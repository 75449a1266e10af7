/*
 * A static facade in which every method forwards its arguments unchanged and adds no logic. The
 * version and plain string lookups go to FlagDefaults, and everything else goes to FlagValues.
 */
package unnamed;

public final class ConfigFlags {
    public static final int getFlagsVersion() {
        return FlagDefaults.getFlagsVersion();
    }

    /**
     * The first parameter is the flag name. defaultVal, min and max pass through as given, so any
     * limiting happens in FlagValues.
     */
    public static final int getIntFlag(String $this$getIntFlag, int defaultVal, int min, int max) {
        return FlagValues.getIntFlag($this$getIntFlag, defaultVal, min, max);
    }

    public static final long getLongFlag(String $this$getLongFlag, long defaultVal, long min, long max) {
        return FlagValues.getLongFlag($this$getLongFlag, defaultVal, min, max);
    }

    public static final String getStringFlag(String $this$getStringFlag) {
        return FlagDefaults.getStringFlag($this$getStringFlag);
    }

    public static final String getStringFlagWithDefault(String $this$getStringFlagWithDefault, String defaultVal) {
        return FlagValues.getStringFlagWithDefault($this$getStringFlagWithDefault, defaultVal);
    }

    public static final boolean getBooleanFlag(String $this$getBooleanFlag, boolean defaultVal) {
        return FlagValues.getBooleanFlag($this$getBooleanFlag, defaultVal);
    }

    /**
     * mask and marker go untouched to FlagValues.getIntFlag$default. This follows Kotlin's
     * $default convention, where mask bits select the parameters that take their defaults; the
     * long variant below works the same way.
     */
    public static int getIntFlagWithDefaults$default(String name, int defaultVal, int min, int max, int mask, Object marker) {
        return FlagValues.getIntFlag$default(name, defaultVal, min, max, mask, marker);
    }

    public static long getLongFlagWithDefaults$default(String name, long defaultVal, long min, long max, int mask, Object marker) {
        return FlagValues.getLongFlag$default(name, defaultVal, min, max, mask, marker);
    }
}
