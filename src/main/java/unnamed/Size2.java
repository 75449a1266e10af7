/*
 * Immutable width and height pair with two fixed-size variants: LegacySize is 64 by 64 and wraps
 * the default buffer, while BufferedSize is 168 by 136 and builds two buffers with the values 128
 * and 256.
 */
package unnamed;

public abstract class Size2 {

    public final int width;
    public final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Deprecated
    public static class LegacySize extends Size2 {

        public final WrappedBuffer buffer;

        public LegacySize() {
            super(64, 64);
            this.buffer = Buffers.wrap(BufferDefaults.defaultBuffer());
        }
    }

    public static class BufferedSize extends Size2 {

        public final SizedBuffer primaryBuffer;
        public final SizedBuffer secondaryBuffer;

        public BufferedSize() {
            super(168, 136);
            this.primaryBuffer = new SizedBuffer(128);
            this.secondaryBuffer = new SizedBuffer(256);
        }
    }
}
