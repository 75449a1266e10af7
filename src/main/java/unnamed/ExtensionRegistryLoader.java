/*
 * Looks up the protobuf ExtensionRegistry class by name once, when this class initializes, and
 * calls its static no-argument getEmptyRegistry by reflection, falling back to yw6.c when the
 * class or the call is unavailable.
 */
package unnamed;

public final class ExtensionRegistryLoader {

    public static yw6 getEmptyRegistry() {
        yw6 extensionRegistryLite = invokeRegistryMethod("getEmptyRegistry");
        return extensionRegistryLite == null ? yw6.c : extensionRegistryLite;
    }

    public static final yw6 invokeRegistryMethod(String method) {
        Class<?> registryClass = extensionRegistryClass;
        if (registryClass == null) {
            return null;
        }
        try {
            // Any reflective failure, including a missing method or a result that is not a yw6, is
            // caught below and becomes null.
            return (yw6) registryClass.getDeclaredMethod(method, new Class[0]).invoke((Object) null, new Object[0]);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Class<?> extensionRegistryClass = loadRegistryClass();

    public static Class<?> loadRegistryClass() {
        try {
            return Class.forName("androidx.datastore.preferences.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException unused) {
            return null;
        }
    }
}
