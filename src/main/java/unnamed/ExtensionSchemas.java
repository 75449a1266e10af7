/*
 * Provides two extension schemas: a lite one created directly, and a full one loaded by reflection
 * during class initialisation. The full one is null whenever that load fails.
 */
package unnamed;

public final class ExtensionSchemas {

    public static final ExtensionSchema<?> LITE_SCHEMA = new ExtensionSchemaLite();

    public static final ExtensionSchema<?> FULL_SCHEMA = loadFullSchema();

    public static ExtensionSchema<?> getFullSchema() {
        // A null full schema is reported through Failures.fail before the field is returned.
        if (FULL_SCHEMA == null) {
            Failures.fail("Protobuf runtime is not correctly loaded.");
        }
        return FULL_SCHEMA;
    }

    public static ExtensionSchema<?> getLiteSchema() {
        return LITE_SCHEMA;
    }

    public static ExtensionSchema<?> loadFullSchema() {
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
            return (ExtensionSchema<?>) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
