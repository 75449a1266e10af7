/*
 * Handles messages laid out as a message set, which consist only of unknown fields plus
 * extensions. Size, hash, equality and merge delegate to the UnknownFieldSchema and, when
 * hasExtensions is set, to the ExtensionSchema's FieldSet. Writing emits each extension as a
 * message-set item keyed by its field number, then the unknown fields in message-set form. Reading
 * loops over tags, sends each one through parseExtension, and writes the unknown-field builder
 * back into the message once the loop stops. hasExtensions is decided once, from the default
 * instance, in the constructor.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public final class GeneratedMessageSchema<T> implements ServiceHolder<T> {
    public final MessageType defaultInstance;
    public final boolean hasExtensions;
    public final ExtensionSchema<?> extensionSchema;
    public final UnknownFieldSchema<?, ?> unknownFieldSchema;

    public GeneratedMessageSchema(UnknownFieldSchema<?, ?> unknownFieldSchema, ExtensionSchema<?> extensionSchema, MessageType messageType) {
        this.unknownFieldSchema = unknownFieldSchema;
        // Computed once here; mergeFrom, getSerializedSize, getHashCode and isEqual skip all
        // extension work when this is false.
        this.hasExtensions = extensionSchema.hasExtensions(messageType);
        this.extensionSchema = extensionSchema;
        this.defaultInstance = messageType;
    }

    private <UT, UB> int getUnknownFieldsSize(UnknownFieldSchema<UT, UB> schema, T message) {
        UT unknowns = schema.getFromMessage(message);
        // Uses the message-set size of the unknown fields, which matches the form
        // writeUnknownFields produces, so the size agrees with writeTo.
        return schema.getSerializedSizeAsMessageSet(unknowns);
    }

    public static <T> GeneratedMessageSchema<T> newSchema(UnknownFieldSchema<?, ?> unknownFieldSchema, ExtensionSchema<?> extensionSchema, MessageType defaultInstance) {
        return new GeneratedMessageSchema<>(unknownFieldSchema, extensionSchema, defaultInstance);
    }

    @Override
    public void mergeFrom(T message, T other) {
        // Unknown fields are always merged, and extensions only when the type has them.
        SchemaUtil.mergeUnknownFields(this.unknownFieldSchema, message, other);
        if (this.hasExtensions) {
            SchemaUtil.mergeExtensions(this.extensionSchema, message, other);
        }
    }

    @Override
    public void makeImmutable(T message) {
        this.unknownFieldSchema.makeImmutable(message);
        // Both parts are frozen regardless of hasExtensions.
        this.extensionSchema.makeImmutable(message);
    }

    @Override
    public final boolean isInitialized(T message) {
        // Initialization is judged only by the extension set; unknown fields are not consulted.
        FieldSet<?> extensions = this.extensionSchema.getFieldSet(message);
        return extensions.isInitialized();
    }

    @Override
    public int getSerializedSize(T message) {
        int size = getUnknownFieldsSize(this.unknownFieldSchema, message);
        if (this.hasExtensions) {
            FieldSet<?> extensions = this.extensionSchema.getFieldSet(message);
            size += extensions.getSerializedSize();
        }
        return size;
    }

    @Override
    public T newInstance() {
        // A Session3 default instance creates the new message directly; any other type goes
        // through newBuilder().build().
        if (this.defaultInstance instanceof Session3) {
            return (T) ((Session3) this.defaultInstance).createInstance();
        }
        return (T) this.defaultInstance.newBuilder().build();
    }

    @Override
    public int getHashCode(T message) {
        int hashCode = this.unknownFieldSchema.getFromMessage(message).hashCode();
        if (this.hasExtensions) {
            FieldSet<?> extensions = this.extensionSchema.getFieldSet(message);
            // Mixes the two hashes with a factor of 53, in wrapping int arithmetic. Example:
            // unknown hash 2 and extension hash 5 give 2*53+5 = 111.
            return (hashCode * 53) + extensions.hashCode();
        }
        return hashCode;
    }

    @Override
    public boolean isEqual(T message, T other) {
        Object unknown1 = this.unknownFieldSchema.getFromMessage(message);
        Object unknown2 = this.unknownFieldSchema.getFromMessage(other);
        // Unknown fields are compared first, and a mismatch returns before the extension sets are
        // fetched.
        if (!unknown1.equals(unknown2)) {
            return false;
        }
        if (this.hasExtensions) {
            FieldSet extension1 = this.extensionSchema.getFieldSet(message);
            FieldSet extension2 = this.extensionSchema.getFieldSet(other);
            return extension1.equals(extension2);
        }
        return true;
    }

    @Override
    public void writeTo(T message, CodedWriter writer) throws IOException {
        // Reads the extension set without checking hasExtensions.
        FieldSet<?> extensions = this.extensionSchema.getFieldSet(message);
        Iterator<?> iterator = extensions.iterator();
        while (iterator.hasNext()) {
            Map.Entry<?, Object> extension = (Map.Entry) iterator.next();
            FieldSet.FieldDescriptorLite<?> extensionDescriptor = (FieldSet.FieldDescriptorLite) extension.getKey();
            // A message-set item can carry only a singular, unpacked, message-typed extension. Any
            // other kind goes to Failures.fail, and if that returns, the method stops without
            // writing the remaining extensions or the unknown fields.
            if (extensionDescriptor.getLiteJavaType() != WireFormat.JavaType.MESSAGE || extensionDescriptor.isRepeated() || extensionDescriptor.isPacked()) {
                Failures.fail("Found invalid MessageSet item.");
                return;
            } else if (extension instanceof LazyFieldHolder2.LazyEntry) {
                // A lazy entry is written from the value its lazy holder keeps rather than from
                // the entry's getValue.
                writer.writeField(extensionDescriptor.getNumber(), ((LazyFieldHolder2.LazyEntry) extension).getLazyValue().getValue());
            } else {
                writer.writeField(extensionDescriptor.getNumber(), extension.getValue());
            }
        }
        UnknownFieldSchema<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        // Unknown fields go after all extensions.
        writeUnknownFields(unknownFieldSchema, message, writer);
    }

    @Override
    public void readFrom(T message, CodedReader reader, ExtensionRegistry registry) throws IOException {
        mergeExtensions(this.unknownFieldSchema, this.extensionSchema, message, reader, registry);
    }

    private <UT, UB, ET extends FieldSet.FieldDescriptorLite<ET>> void mergeExtensions(UnknownFieldSchema<UT, UB> unknownSchema, ExtensionSchema<ET> extensionSchema, T message, CodedReader reader, ExtensionRegistry extensionRegistry) throws IOException {
        UB unknownsBuilder = unknownSchema.getBuilderFromMessage(message);
        FieldSet<ET> extensionSet = extensionSchema.getMutableExtensions(message);
        try {
            while (true) {
                int number = reader.nextTag();
                // A tag of Integer.MAX_VALUE ends the input. The loop also stops when
                // parseExtension returns false, for example when skipField reaches an end-group
                // tag.
                if (number == Integer.MAX_VALUE) {
                    return;
                }
                boolean readValue = parseExtension(reader, extensionRegistry, extensionSchema, extensionSet, unknownSchema, unknownsBuilder);
                if (!readValue) {
                    return;
                }
            }
        } finally {
            // The finally block stores the builder back even when parsing throws, so unknown
            // fields read before the failure stay in the message.
            unknownSchema.setToMessage(message, unknownsBuilder);
        }
    }

    public final <UT, UB, ET extends FieldSet.FieldDescriptorLite<ET>> boolean parseExtension(CodedReader reader, ExtensionRegistry registry, ExtensionSchema<ET> extensionSchema, FieldSet<ET> extensions, UnknownFieldSchema<UT, UB> unknownSchema, UB unknown) throws IOException {
        int tag = reader.getLastTag();
        int startGroupTag = WireFormat.START_GROUP_TAG;
        // A tag other than the item's start-group tag is an ordinary field. A length-delimited
        // field (wire type 2) with a registered extension is parsed into the set, an unregistered
        // one is merged into the unknown fields, and any other wire type is skipped, with
        // skipField's result returned.
        if (tag != startGroupTag) {
            int wireType = WireFormat.wireType(tag);
            if (wireType == 2) {
                int fieldNumber = WireFormat.fieldNumber(tag);
                Object extension = extensionSchema.findExtension(registry, this.defaultInstance, fieldNumber);
                if (extension != null) {
                    extensionSchema.parseValue(reader, extension, registry, extensions);
                    return true;
                }
                return unknownSchema.mergeOneFieldFrom(unknown, reader, 0);
            }
            return reader.skipField();
        }
        // Message set item: a group holding a type id and the raw message bytes.
        int typeId = 0;
        ByteString rawBytes = null;
        Object extension = null;
        while (true) {
            int number = reader.nextTag();
            if (number == Integer.MAX_VALUE) {
                break;
            }
            int tag2 = reader.getLastTag();
            // The type id and the message bytes may come in either order. If the id comes first
            // and is registered, the bytes are parsed straight into the set. Otherwise they are
            // kept raw and resolved after the group ends.
            if (tag2 == WireFormat.TYPE_ID_TAG) {
                typeId = reader.readUInt32();
                extension = extensionSchema.findExtension(registry, this.defaultInstance, typeId);
            } else if (tag2 == WireFormat.MESSAGE_TAG) {
                if (extension == null) {
                    rawBytes = reader.readBytes();
                } else {
                    extensionSchema.parseValue(reader, extension, registry, extensions);
                }
            } else {
                // Other fields inside the item are skipped. A false result from skipField ends the
                // item loop.
                boolean reached = reader.skipField();
                if (!reached) {
                    break;
                }
            }
        }
        // The item must end on its end-group tag; running out of input or stopping on any other
        // tag counts as malformed.
        if (reader.getLastTag() != WireFormat.END_GROUP_TAG) {
            throw ParseErrors.malformedMessage();
        }
        if (rawBytes != null) {
            if (extension != null) {
                // Bytes that came before their type id are parsed here, once the id has named a
                // registered extension.
                extensionSchema.parseValueFromBytes(rawBytes, extension, registry, extensions);
            } else {
                // Bytes whose type id is unregistered are kept as a length-delimited unknown field
                // numbered by that id; for example, type id 42 becomes unknown field 42.
                unknownSchema.addLengthDelimited(unknown, typeId, rawBytes);
            }
        }
        return true;
    }

    public final <UT, UB> void writeUnknownFields(UnknownFieldSchema<UT, UB> schema, T message, CodedWriter writer) throws IOException {
        UT unknowns = schema.getFromMessage(message);
        // Written in message-set form, matching the size counted by getUnknownFieldsSize.
        schema.writeAsMessageSetTo(unknowns, writer);
    }
}
