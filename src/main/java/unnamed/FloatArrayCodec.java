/*
 * Encodes and decodes float arrays through a float element codec. Writing emits each element
 * together with its index, and reading appends one decoded float per call to a FloatArrayWrapper
 * that collects the array.
 */
package unnamed;

public final class FloatArrayCodec extends ArrayCodecBase<Float, float[], FloatArrayWrapper> implements ArrayCodec<float[]> {
    public static final FloatArrayCodec INSTANCE = new FloatArrayCodec();

    public FloatArrayCodec() {
        super(CodecFactory.createFloat(FieldDescriptors.FLOAT));
    }

    @Override
    public int getSize(float[] ref) {
        return ref.length;
    }

    @Override
    public float[] createEmpty() {
        return new float[0];
    }

    @Override
    public FloatArrayWrapper wrap(float[] ref) {
        return new FloatArrayWrapper(ref);
    }

    @Override
    public void writeValue(ValueWriter2 writer, float[] value, int size) {
        // Writes only the first size elements. A size larger than value.length fails on indexing.
        for (int i = 0; i < size; i++) {
            writer.writeFloat(elementCodec(), i, value[i]);
        }
    }

    @Override
    public void readInto(Reader2 reader, int tag, FloatArrayWrapper inProgress, boolean duringRead) {
        inProgress.add(reader.readFloat(elementCodec(), tag));
    }
}
