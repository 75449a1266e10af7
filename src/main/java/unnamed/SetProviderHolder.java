/*
 * Holds one StateSourceBase, made at class load by passing process to lp3.h. getSetProvider
 * returns that same instance.
 */
package unnamed;

import java.util.Set;

public final class SetProviderHolder {
    public static final StateSourceBase<Set<ProvidedItem>> setProvider = lp3.h(SetProviderHolder::process);
    public static Set process() {
        return null;
    }

    public static final StateSourceBase<Set<ProvidedItem>> getSetProvider() {
        return setProvider;
    }
}
