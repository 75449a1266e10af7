/*
 * Bounded cache whose create step casts the key to a String id, validates it, and resolves it
 * through the owner's current lookup when a runtime config flag is on, otherwise the legacy
 * lookup.
 */
package unnamed;

public final class CacheLookupFunction extends BoundedCache {
    public final LookupHost owner;

    public CacheLookupFunction(LookupHost owner, int size) {
        super(20);
        this.owner = owner;
    }

    @Override
    public final Object create(Object key) {
        String id = (String) key;
        Preconditions5.validate(id);
        LookupHost owner = this.owner;
        return owner.runtime.getConfig().isEnabled(null, DefaultLists.lookupFlag) ? LookupHost.lookupCurrent(owner, id) : LookupHost.lookupLegacy(owner, id);
    }
}
