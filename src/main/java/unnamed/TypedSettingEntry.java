/*
 * x7g subclass that fixes the first super argument to g82.g and forwards the other four unchanged.
 */
package unnamed;

public class TypedSettingEntry extends x7g {
    public TypedSettingEntry(Class type, String key, String defaultValue, int valueRawType) {
        super(g82.g, type, key, defaultValue, valueRawType);
    }
}
