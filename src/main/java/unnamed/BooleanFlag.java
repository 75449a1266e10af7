/*
 * Converts a raw flag value into a Boolean for FlagValue. It accepts Boolean objects directly, and
 * strings that match the true or false pattern.
 */
package unnamed;

import javax.annotation.Nullable;

public final class BooleanFlag extends FlagValue {
    public BooleanFlag(FlagSource flagSource, String str, Boolean bool, boolean z) {
        super(flagSource, str, bool, true, null);
    }

    @Override
    @Nullable
    public final Object convertValue(Object obj) {
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        if (obj instanceof String) {
            String str = (String) obj;
            if (BooleanPatterns.TRUE_PATTERN.matcher(str).matches()) {
                return Boolean.TRUE;
            }
            if (BooleanPatterns.FALSE_PATTERN.matcher(str).matches()) {
                return Boolean.FALSE;
            }
        }
        // Strings that match neither pattern, and values of any other type, yield null. A null
        // argument throws NullPointerException at this toString call.
        obj.toString();
        return null;
    }
}
