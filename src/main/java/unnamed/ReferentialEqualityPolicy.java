/*
 * Equality policy that treats two values as equal only when they are the same reference, never
 * through equals; resolve delegates to ProviderScopeDefaults, and INSTANCE is a shared instance.
 */
package unnamed;

public final class ReferentialEqualityPolicy implements ProviderScope<Object> {
    public static final ReferentialEqualityPolicy INSTANCE = new ReferentialEqualityPolicy();

    @Override
    public Object resolve(Object obj, Object obj2, Object obj3) {
        return ProviderScopeDefaults.resolve(this, obj, obj2, obj3);
    }

    @Override
    public boolean isEqual(Object a, Object b) {
        return a == b;
    }

    @Override
    public String toString() {
        return "ReferentialEqualityPolicy";
    }
}
