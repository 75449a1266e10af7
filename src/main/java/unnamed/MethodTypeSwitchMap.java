/*
 * Translates t68.f constants to fixed case numbers 1 to 7, keyed by ordinal, so a switch keeps
 * working even if the enum's constant order changes.
 */
package unnamed;

// Maps t68.f constants to switch case numbers.
public class MethodTypeSwitchMap {

    /**
     * Any ordinal without an entry below keeps the value 0.
     */
    public static final int[] $SwitchMap$unnamed$t68$f = new int[t68.f.values().length];

    static {
        // Each NoSuchFieldError catch lets a missing constant leave its slot at 0 without failing
        // class initialization.
        try {
            $SwitchMap$unnamed$t68$f[t68.f.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$t68$f[t68.f.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$t68$f[t68.f.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$t68$f[t68.f.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$t68$f[t68.f.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$t68$f[t68.f.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$t68$f[t68.f.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }

}
