/*
 * Serializes a long[] by writing each element together with its index. On reading, each decoded
 * long is passed to the e method of a vdb builder made from the array. instance is a shared
 * singleton.
 */
package unnamed;

/**
 * This class represents serializer for {@code long[]}.
 */
public final class LongArraySerializer extends ArrayCodecBase<Long, long[], vdb> implements ArrayCodec<long[]> {
  public static final LongArraySerializer instance = new LongArraySerializer();

  public LongArraySerializer() {
    super(d02.w(aeb.a));
  }

  @Override public int size(long[] content) {
    return content.length;
  }

  @Override
  public long[] empty() {
    return new long[0];
  }

  @Override public void readElement(Reader2 decoder, int index, vdb builder, boolean checkIndex) {
    builder.e(decoder.readLong(getDescriptor(), index));
  }

  @Override public vdb toBuilder(long[] collection) {
    return new vdb(collection);
  }

  @Override public void writeValues(ValueWriter2 encoder, long[] content, int size) {
    // Writes indices 0 to size-1 only, so a size larger than content.length throws
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < size; i++)
      encoder.writeLong(getDescriptor(), i, content[i]);
  }
}
