/*
 * Looks up libcore.io.Memory and Robolectric once at class load, and reports enabled when forced,
 * or when Memory loaded and Robolectric did not.
 */
package unnamed;

public final class ClassProbe {

    public static boolean forced;

    public static final Class<?> memoryClass = loadClass("libcore.io.Memory");

    /**
     * forced is read here at class load, so setting it later changes isEnabled but never this
     * flag.
     */
    public static final boolean robolectricPresent = !forced && loadClass("org.robolectric.Robolectric") != null;

    public static <T> Class<T> loadClass(String name) {
        try {
            return (Class<T>) Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Class<?> getMemoryClass() {
        return memoryClass;
    }

    public static boolean isEnabled() {
        return forced || (memoryClass != null && !robolectricPresent);
    }
}
