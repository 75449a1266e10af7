/*
 * Contract for a serializable message: it reports its serialized size, writes itself to a coded
 * stream, exposes unknown fields and a parser, and creates builders. Builders merge from a stream
 * or from another message, then produce a message with build or buildPartial.
 */
package unnamed;

import java.io.IOException;

public interface Message2 extends MessageLiteOrBuilder {
    Builder newBuilderForType();

    ByteString getUnknownFields();

    int getSerializedSize();

    Builder toBuilder();

    MessageParser<? extends Message2> getParserForType();

    void writeTo(CodedOutputStream codedOutputStream) throws IOException;

    public interface Builder extends MessageLiteOrBuilder, Cloneable {
        Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException;

        Message2 build();

        Message2 buildPartial();

        Builder mergeFrom(Message2 Message);
    }
}
