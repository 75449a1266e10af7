/*
 * Array codec for int[] that reads elements one at a time into an IntArrayList builder and writes
 * them back through a ValueWriter2 using the element descriptor.
 */
package unnamed;

public final class IntArraySerializer2 extends ArrayCodecBase<Integer, int[], IntArrayList> implements ArrayCodec<int[]> {
  public static final IntArraySerializer2 instance = new IntArraySerializer2();

  public IntArraySerializer2() {
    super(ElementSerializers.forType(IntCompanion.INSTANCE));
  }

  @Override
  public int sizeOf(int[] encoded) {
    return encoded.length;
  }

  @Override
  public int[] empty() {
    return new int[0];
  }

  @Override
  public void readElement(Reader2 reader, int index, IntArrayList builder, boolean isBackwards) {
    builder.add(reader.readInt(descriptor(), index));
  }

  @Override
  public IntArrayList toBuilder(int[] toBuilder) {
    return new IntArrayList(toBuilder);
  }

  @Override
  public void writeValues(ValueWriter2 writer, int[] data, int index) {
    // Writes indices 0 through index - 1, so index acts as the element count.
    for (int i = 0; i < index; i++) {
      writer.writeInt(descriptor(), i, data[i]);
    }
  }
}
