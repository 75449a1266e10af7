/*
 * Maps string keys to classes in a static table, which starts empty, and builds instances by key
 * through the no-argument constructor. createInstance returns null when the key is absent, and
 * also when construction or the cast to RegisteredType fails, because every exception is caught.
 */
package unnamed;

import java.util.HashMap;

public class ClassRegistry {
    public static final HashMap<String, Class> classes;
    
    public static RegisteredType createInstance(final String s) {
        try {
            final Class clazz = ClassRegistry.classes.get(s);
            if (clazz == null) {
                return null;
            }
            return (RegisteredType) clazz.newInstance();
        }
        catch (final Exception ex) {
            return null;
        }
    }
    
    static {
        classes = new HashMap<String, Class>();
    }
}
