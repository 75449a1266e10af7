/*
 * Adapts boolean arrays to the array codec base. Reads append one decoded boolean per index to a
 * BooleanArrayBuilder. Writes emit elements one by one under the shared element descriptor. The
 * base codec is BooleanCodec wrapped by CodecUtils.
 */
package unnamed;

public final class BooleanArrayAdapter extends ArrayCodecBase<Boolean, boolean[], BooleanArrayBuilder> implements ArrayCodec<boolean[]> {
    public static final BooleanArrayAdapter INSTANCE = new BooleanArrayAdapter();

    @Override
    public int sizeOf(boolean[] values) {
        return values.length;
    }

    @Override
    public boolean[] newArray() {
        // A zero-length array serves as the empty starting value.
        return new boolean[0];
    }

    public BooleanArrayAdapter() {
        super(CodecUtils.wrapCodec(BooleanCodec.INSTANCE));
    }

    @Override
    public void readValue(CompositeReader decoder, int index, BooleanArrayBuilder builder, boolean checkIndex) {
        // checkIndex is not read, and the builder appends, so an element's position comes from
        // call order rather than from index.
        builder.add(decoder.readBoolean(getDescriptor(), index));
    }

    @Override
    public BooleanArrayBuilder wrap(boolean[] values) {
        return new BooleanArrayBuilder(values);
    }

    @Override
    public void writeValues(CompositeWriter encoder, boolean[] values, int size) {
        // Only the first size elements are written, so size must not exceed values.length.
        for (int i = 0; i < size; i++) {
            encoder.writeBoolean(getDescriptor(), i, values[i]);
        }
    }
}
