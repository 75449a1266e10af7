/*
 * Walks a ByteSource one byte at a time from index 0. The size is read once in the constructor, so
 * hasNext and nextByte always compare against that fixed bound.
 */
package unnamed;

public final class ByteSourceIterator extends ReadOnlyIterator {
    public final ByteSource source;
    public int position;
    public final int size;

    public ByteSourceIterator(ByteSource source) {
        this.position = 0;
        this.source = source;
        this.size = source.size();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final byte nextByte() {
        int index = this.position;
        if (index >= this.size) {
            ExceptionHelper.throwNoSuchElement();
            return (byte) 0;
        }
        // The position moves forward before the read, so it ends equal to size after the last
        // byte.
        this.position = index + 1;
        return this.source.byteAt(index);
    }
}
