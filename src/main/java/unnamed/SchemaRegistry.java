/*
 * Process-wide cache from message class to MessageSchema. getSchema returns a cached schema, or
 * asks DefaultSchemaFactory for one and stores it with putIfAbsent, so concurrent callers agree on
 * a single instance per class.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    public static boolean isInitialized = false;
    public final ConcurrentMap<Class<?>, MessageSchema<?>> schemaCache = new ConcurrentHashMap<>();
    public final ServiceProvider2 schemaFactory = new DefaultSchemaFactory();

    public static SchemaRegistry getInstance() {
        return INSTANCE;
    }

    public MessageSchema<?> putSchemaIfAbsent(Class<?> cls, MessageSchema<?> messageSchema) {
        TypeUtil.checkNotNullWithMessage(cls, "messageType");
        TypeUtil.checkNotNullWithMessage(messageSchema, "schema");
        return this.schemaCache.putIfAbsent(cls, messageSchema);
    }

    public <T> MessageSchema<T> getSchema(Class<T> cls) {
        TypeUtil.checkNotNullWithMessage(cls, "messageType");
        MessageSchema<T> messageSchema = (MessageSchema<T>) this.schemaCache.get(cls);
        if (messageSchema == null) {
            messageSchema = (MessageSchema<T>) this.schemaFactory.getService(cls);
            // If another thread stored a schema first, putIfAbsent returns that one and the
            // freshly built schema is discarded.
            MessageSchema<T> messageSchema2 = (MessageSchema<T>) putSchemaIfAbsent(cls, messageSchema);
            if (messageSchema2 != null) {
                return messageSchema2;
            }
        }
        return messageSchema;
    }

    public <T> MessageSchema<T> getSchemaFor(T t) {
        // t must be non-null; its runtime class, not its static type, selects the schema.
        return (MessageSchema<T>) getSchema((Class) t.getClass());
    }
}
