/*
 * Works on int arrays through typed helpers. The one-letter overrides cast their Object arguments,
 * unwrap them with w() where needed, and forward to those helpers.
 */
package unnamed;

public final class IntArraySerializer extends ozf implements p7a<mhm> {
    /**
     * One shared instance; the class declares no instance fields of its own.
     */
    public static final IntArraySerializer INSTANCE = new IntArraySerializer();

    public IntArraySerializer()
    {
        super(d02.A(khm.b));
    }

    public int sizeOf(int[] array) {
        return mhm.p(array);
    }

    public int[] emptyArray() {
        return mhm.f(0);
    }

    public void writeValue(tn3 reader, int index, nhm builder, boolean checkIndex)
    {
        builder.e(khm.h(reader.u(a(), index).f()));
    }

    public nhm fromArray(int[] uInts) {
        return new nhm(uInts, null);
    }

    public void writeArray(xn3 encoder, int[] uInts, int size) {
        // Emits one element for each index from 0 to size - 1 and passes that index as the
        // position, so a size of 0 writes nothing.
        for (int i = 0; i < size; i++) {
            encoder.y(a(), i).x(mhm.m(uInts, i));
        }
    }

    @Override
    public int j(Object o) {
        return sizeOf(((mhm) o).w());
    }

    @Override
    public void m(tn3 reader, int index, Object builder, boolean checkIndex) {
        writeValue(reader, index, (nhm) builder, checkIndex);
    }

    @Override
    public Object p(Object o) {
        return fromArray(((mhm) o).w());
    }

    @Override
    public Object w() {
        return mhm.a(emptyArray());
    }

    @Override
    public void z(xn3 encoder, Object o, int size) {
        writeArray(encoder, ((mhm) o).w(), size);
    }
}
