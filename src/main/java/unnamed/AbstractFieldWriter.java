/*
 * Base writer that funnels every indexed field write through one gate, shouldWrite, before calling
 * the matching single-argument write method that a subclass implements. Each final writeX(field,
 * index, value) checks shouldWrite and, only when it returns true, forwards the bare value; a
 * rejected value is dropped without any signal. Nested messages reuse this same instance, because
 * beginMessage and the one-argument beginNested both return this. The default shouldWrite accepts
 * every field, so filtering happens only when a subclass overrides it.
 */
package unnamed;

public abstract class AbstractFieldWriter implements MessageWriter, ValueWriter2 {

    /**
     * Gate used by every indexed write method and by indexed beginNested; returning false for a
     * field and index drops that value.
     */
    public boolean shouldWrite(ReflectElement field, int index) {
        return true;
    }

    @Override
    public void writeMessage(ReflectElement field) {
    }

    @Override
    public ValueWriter2 beginMessage(ReflectElement field) {
        return this;
    }

    @Override
    public ValueWriter2 forField(ReflectElement field, int index) {
        // Object writes are delegated to MessageWriter.MessageDefaults with this writer, so they
        // land back on this instance's own methods.
        return MessageWriter.MessageDefaults.forField(this, field, index);
    }

    @Override
    public MessageWriter beginNested(ReflectElement field) {
        return this;
    }

    /**
     * Final so a subclass cannot skip the gate; a rejected element gets the shared
     * NoOpMessageWriter.INSTANCE instead of this writer.
     */
    @Override
    public final MessageWriter beginNested(ReflectElement field, int index) {
        if (shouldWrite(field, index)) {
            // Descends into field.getElementAt(index) and hands it to the one-argument
            // beginNested, which returns this unless overridden.
            return beginNested(field.getElementAt(index));
        } else {
            return NoOpMessageWriter.INSTANCE;
        }
    }

    /**
     * Decided by ValueWriter2.Defaults.shouldSerialize, not by shouldWrite, so overriding one of
     * them leaves the other unchanged.
     */
    @Override
    public boolean shouldWriteField(ReflectElement field, int index) {
        return ValueWriter2.Defaults.shouldSerialize(this, field, index);
    }

    @Override
    public final void writeBoolean(ReflectElement field, int index, boolean value) {
        if (shouldWrite(field, index)) {
            writeBool(value);
        }
    }

    @Override
    public final void writeByte(ReflectElement field, int index, byte value) {
        if (shouldWrite(field, index)) {
            writeByte(value);
        }
    }

    @Override
    public final void writeChar(ReflectElement field, int index, char value) {
        if (shouldWrite(field, index)) {
            writeChar(value);
        }
    }

    @Override
    public final void writeShort(ReflectElement field, int index, short value) {
        if (shouldWrite(field, index)) {
            writeShort(value);
        }
    }

    @Override
    public final void writeInt(ReflectElement field, int index, int value) {
        if (shouldWrite(field, index)) {
            writeInt(value);
        }
    }

    @Override
    public final void writeLong(ReflectElement field, int index, long value) {
        if (shouldWrite(field, index)) {
            writeLong(value);
        }
    }

    @Override
    public final void writeFloat(ReflectElement field, int index, float value) {
        if (shouldWrite(field, index)) {
            writeFloat(value);
        }
    }

    @Override
    public final void writeDouble(ReflectElement field, int index, double value) {
        if (shouldWrite(field, index)) {
            writeDouble(value);
        }
    }

    @Override
    public final void writeString(ReflectElement field, int index, String value) {
        if (shouldWrite(field, index)) {
            writeString(value);
        }
    }

    @Override
    public <T> void writeObjectField(ReflectElement field, int index, ItemBinder<? super T> serializer, T value) {
        if (shouldWrite(field, index)) {
            writeObject(serializer, value);
        }
    }

    @Override
    public <T> void writeObject(ItemBinder<? super T> serializer, T value) {
        MessageWriter.MessageDefaults.writeObject(this, serializer, value);
    }

    /**
     * Output sinks for subclasses; when reached through the indexed methods above, they run only
     * after shouldWrite has passed.
     */
    @Override
    public abstract void writeString(String value);

    @Override
    public abstract void writeDouble(double value);

    @Override
    public abstract void writeByte(byte value);

    @Override
    public abstract void writeLong(long value);

    @Override
    public abstract void writeShort(short value);

    @Override
    public abstract void writeBool(boolean value);

    @Override
    public abstract void writeFloat(float value);

    @Override
    public abstract void writeChar(char value);

    @Override
    public abstract void writeInt(int value);

}
