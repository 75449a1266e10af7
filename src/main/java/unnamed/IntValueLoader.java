/*
 * Loads a value by reading from Factory, casting it to int and returning it boxed as an Integer.
 */
package unnamed;

import java.util.List;

public final class IntValueLoader implements Loader2 {
    @Override
    public final Object load() {
        final List stubList = DefaultLists.values;
        return (int) Factory.readValue();
    }
}
