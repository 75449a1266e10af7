/*
 * Receives the values of a ReflectElement field by field, each tagged with an int index. It has
 * one typed method per primitive, plus strings, objects written through an ItemBinder, whole
 * messages and nested encoders. shouldWriteField lets an implementation choose fields;
 * Defaults.shouldSerialize accepts every field.
 */
package unnamed;

public interface ValueWriter2 {
    boolean shouldWriteField(ReflectElement element, int i);

    void writeByte(ReflectElement object, int i, byte value);

    void writeShort(ReflectElement object, int i, short value);

    void writeInt(ReflectElement object, int i, int value);

    void writeLong(ReflectElement object, int i, long value);

    void writeChar(ReflectElement object, int i, char value);

    void writeFloat(ReflectElement object, int i, float value);

    void writeDouble(ReflectElement object, int i, double value);

    void writeBoolean(ReflectElement object, int i, boolean value);

    void writeString(ReflectElement object, int i, String value);

    <T> void writeObject(ReflectElement reflectElement, int i, ItemBinder<? super T> itemBinder, T t);

    void writeMessage(ReflectElement object);

    NestedEncoder beginNested(ReflectElement reflectElement, int i);

    public final class Defaults {
        public static boolean shouldSerialize(ValueWriter2 writer, ReflectElement element, int i) {
            return true;
        }
    }
}
