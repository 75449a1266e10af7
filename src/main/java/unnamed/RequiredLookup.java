/*
 * Turns a miss in either Lookup query into a report. Each method returns the result it finds; on
 * null, it reports the missing name, or the runtime class of t, together with the lookup's
 * description, calls Diagnostics.report, and returns null if control comes back.
 */
package unnamed;

public final class RequiredLookup {

    public static final <T> ValueProvider3<T> lookupOrFail(Lookup<T> lookup, Reader2 reader2, String str) {
        ValueProvider3<T> provider = lookup.find(reader2, str);
        if (provider != null) {
            return provider;
        }
        ErrorHelper.reportMissing(str, lookup.getDescription());
        Diagnostics.report();
        return null;
    }

    public static final <T> ItemBinder<T> lookupOrFailByType(Lookup<T> lookup, LookupKey key, T t) {
        ItemBinder<T> binder = lookup.findByType(key, t);
        if (binder != null) {
            return binder;
        }
        // On this path t must be non-null, because getClass is called on it.
        ErrorHelper.reportMissingType(Reflection.getOrCreateKotlinClass(t.getClass()), lookup.getDescription());
        Diagnostics.report();
        return null;
    }
}
