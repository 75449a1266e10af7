/*
 * Operations a schema supplies for one message type T: write and size it, merge from a reader or
 * another message, create, hash, compare and check initialization.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema<T> {

    void writeTo(T message, StreamWriter writer) throws IOException;

    void mergeFromReader(T message, StreamReader reader, ExtensionRegistryLite extensionRegistry) throws IOException;

    void mergeFrom(T message, T other);

    void marked(T message);

    boolean isInitialized(T message);

    int getSerializedSize(T message);

    T newInstance();

    int getHashCode(T message);

    boolean isEqual(T message, T other);
}
