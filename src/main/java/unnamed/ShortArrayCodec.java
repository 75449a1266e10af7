/*
 * Encodes short arrays through ArrayCodecBase with ShortCodec as the element codec; reading
 * appends one short per index to a ShortArrayBox, and writing emits each element with its index.
 */
package unnamed;

public final class ShortArrayCodec
extends ArrayCodecBase<Short, short[], ShortArrayBox>
implements ValueCodec<short[]> {
    public static final ShortArrayCodec INSTANCE = new ShortArrayCodec();

    public ShortArrayCodec() {
        super(Codecs.codecOf(ShortCodec.INSTANCE));
    }

    @Override
    public int sizeOf(short[] sArray) {
        return sArray.length;
    }

    @Override
    public short[] empty() {
        return new short[0];
    }

    @Override
    public void readInto(Reader2 reader2, int index, ShortArrayBox shortArrayBox, boolean bl) {
        // The boolean flag is not used.
        shortArrayBox.append(reader2.readShort(this.getFieldDescriptor(), index));
    }

    @Override
    public ShortArrayBox wrap(short[] sArray) {
        return new ShortArrayBox(sArray);
    }

    @Override
    public void writeTo(ValueWriter2 valueWriter2, short[] sArray, int arrayLength) {
        int index = 0;
        // Writes the first arrayLength elements; a length above sArray.length throws
        // ArrayIndexOutOfBoundsException.
        while (index < arrayLength) {
            short s = sArray[index];
            valueWriter2.writeShort(this.getFieldDescriptor(), index, s);
            ++index;
        }
    }

}
