/*
 * Exposes a protobuf lite extension schema and an optional full schema. The full schema is loaded
 * once, by reflection, when the class initialises.
 */
package unnamed;

public final class ExtensionSchemas2 {
    public static final ExtensionSchema<?> liteSchema = new ExtensionSchemaLite();
    public static final ExtensionSchema<?> fullSchema = loadFullSchema();

    // Returns null when the full schema class cannot be instantiated.
    public static ExtensionSchema<?> loadFullSchema() {
        Object obj;
        // When SchemaRegistry.isInitialized is set, reflection is skipped entirely and the full
        // schema stays null.
        boolean isInitialized = SchemaRegistry.isInitialized;
        if (isInitialized) {
            return null;
        }
        try {
            obj = Class.forName("androidx.datastore.preferences.protobuf.ExtensionSchemaFull").getDeclaredConstructor(null).newInstance(null);
        } catch (Exception unused) {
            obj = null;
        }
        return (ExtensionSchema) obj;
    }

    public static ExtensionSchema<?> full() {
        ExtensionSchema<?> extensionSchema = fullSchema;
        if (extensionSchema != null) {
            return extensionSchema;
        }
        // Reached whenever fullSchema is null; null is returned only if Failures.fail returns.
        Failures.fail("Protobuf runtime is not correctly loaded.");
        return null;
    }

    public static ExtensionSchema<?> lite() {
        return liteSchema;
    }
}
