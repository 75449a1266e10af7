/*
 * Mixes four hashes with the 31-multiplier scheme used by List.hashCode: key.i(), the array hash
 * of args, an order-sensitive hash of each element's i() from jij.a(key), and the same over each
 * element's d().
 */
package unnamed;

import java.util.Arrays;

public final class HashUtils {
    public static final int computeHash(eij key, eij[] args) {
        int nameHash = key.i().hashCode();
        int argsHash = Arrays.hashCode(args);
        // The iterable is walked twice below, so it must yield the same elements on a second pass.
        Iterable<eij> elements = jij.a(key);
        int kindsHash = 1;
        int namesHash = 1;
        for (eij element : elements) {
            String name = element.i();
            namesHash = (namesHash * 31) + (name != null ? name.hashCode() : 0);
        }
        for (eij element : elements) {
            pij kind = element.d();
            kindsHash = (kindsHash * 31) + (kind != null ? kind.hashCode() : 0);
        }
        return (((((nameHash * 31) + argsHash) * 31) + namesHash) * 31) + kindsHash;
    }
}
