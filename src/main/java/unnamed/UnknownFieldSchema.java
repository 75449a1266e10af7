/*
 * Adapts UnknownFieldSet to a schema interface so generic message code can read, create, fill,
 * merge, freeze and serialize the unknown fields stored on GeneratedMessageLite messages. The set
 * serves both as builder and as finished value. It is obtained from a message or made new, filled
 * through the add methods with tags that combine field number and wire type, then frozen by
 * makeImmutable or toImmutable.
 */
package unnamed;

import java.io.IOException;

public class UnknownFieldSchema extends SchemaBase<UnknownFieldSet, UnknownFieldSet> {

    @Override
    public UnknownFieldSet getUnknownFields(Object message) {
        // The message must be a GeneratedMessageLite; anything else fails the cast.
        return ((GeneratedMessageLite) message).unknownFields;
    }

    @Override
    public void setUnknownFields(Object message, UnknownFieldSet unknownFields) {
        ((GeneratedMessageLite) message).unknownFields = unknownFields;
    }

    @Override
    public boolean shouldDiscardUnknownFields(MessageType messageType) {
        // Unknown fields are kept for every message type.
        return false;
    }

    @Override
    public UnknownFieldSet getBuilderFromMessage(Object message) {
        UnknownFieldSet result = getUnknownFields(message);
        // The shared default instance is never modified; replace it with a fresh one first
        if (result == UnknownFieldSet.getDefaultInstance()) {
            // The new set is installed on the message before it is returned, so later additions
            // land on the message directly.
            UnknownFieldSet newFields = UnknownFieldSet.newInstance();
            setUnknownFields(message, newFields);
            return newFields;
        }
        return result;
    }

    @Override
    public void setBuilderToMessage(Object message, UnknownFieldSet builder) {
        setUnknownFields(message, builder);
    }

    @Override
    public void makeImmutable(Object message) {
        // Freezes whatever set the message currently holds, which may be the shared default
        // instance.
        getUnknownFields(message).makeImmutable();
    }

    @Override
    public UnknownFieldSet newBuilder() {
        return UnknownFieldSet.newInstance();
    }

    @Override
    public void addVarint(UnknownFieldSet unknownFields, int fieldNumber, long value) {
        // Wire type 0 is the protobuf varint type. The fixed32, fixed64, length-delimited and
        // start-group methods below use types 5, 1, 2 and 3.
        unknownFields.addField(WireFormat.makeTag(fieldNumber, 0), value);
    }

    @Override
    public void addFixed32(UnknownFieldSet unknownFields, int fieldNumber, int value) {
        unknownFields.addField(WireFormat.makeTag(fieldNumber, 5), value);
    }

    @Override
    public void addFixed64(UnknownFieldSet unknownFields, int fieldNumber, long value) {
        unknownFields.addField(WireFormat.makeTag(fieldNumber, 1), value);
    }

    @Override
    public void addLengthDelimited(UnknownFieldSet unknownFields, int fieldNumber, ByteString value) {
        unknownFields.addField(WireFormat.makeTag(fieldNumber, 2), value);
    }

    @Override
    public void addGroup(UnknownFieldSet unknownFields, int fieldNumber, UnknownFieldSet subFieldSet) {
        unknownFields.addField(WireFormat.makeTag(fieldNumber, 3), subFieldSet);
    }

    @Override
    public UnknownFieldSet toImmutable(UnknownFieldSet builder) {
        // Freezes the builder in place and returns the same object.
        builder.makeImmutable();
        return builder;
    }

    @Override
    public UnknownFieldSet merge(UnknownFieldSet unknownFields, UnknownFieldSet fields) {
        // If fields equals the default set, unknownFields is returned unchanged. If only
        // unknownFields equals the default, concat builds the result. So mergeFrom is only called
        // on a receiver that is not equal to the default.
        return UnknownFieldSet.getDefaultInstance().equals(fields) ? unknownFields : UnknownFieldSet.getDefaultInstance().equals(unknownFields) ? UnknownFieldSet.concat(unknownFields, fields) : unknownFields.mergeFrom(fields);
    }

    @Override
    public void writeTo(UnknownFieldSet unknownFields, CodedWriter writer) throws IOException {
        // Serialization and sizing are delegated to the set, and each size method pairs with the
        // write method of the same encoding.
        unknownFields.writeTo(writer);
    }

    @Override
    public void writeAsMessageSetTo(UnknownFieldSet unknownFields, CodedWriter writer) throws IOException {
        unknownFields.writeAsMessageSetTo(writer);
    }

    @Override
    public int getSerializedSize(UnknownFieldSet unknownFields) {
        return unknownFields.getSerializedSize();
    }

    @Override
    public int getSerializedSizeAsMessageSet(UnknownFieldSet unknownFields) {
        return unknownFields.getSerializedSizeAsMessageSet();
    }
}
