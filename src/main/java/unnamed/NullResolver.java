/*
 * Ignores all of its arguments and always returns null.
 */
package unnamed;

public final class NullResolver {

    public static Object resolve(ProviderScope providerScope, Object first, Object second, Object third) {
        return null;
    }
}
