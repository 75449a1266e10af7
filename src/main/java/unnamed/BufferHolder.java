/*
 * Holds two sets of reusable work objects. PooledBuffers pairs a byte pool and a char-array pool
 * with a resource scope created from the dispatcher. SizedBuffers holds a reader bounded to 128
 * and two digests built with 256 and 512.
 */
package unnamed;

public abstract class BufferHolder {

    public static class PooledBuffers extends BufferHolder {

        public PooledBuffers() {

            super();
        }

        public final BytePool bytes = new BytePool();

        public final CharArrayPool chars = new CharArrayPool();

        public final ResourceScope scope = ScopeFactory.createScope(DispatcherProvider.getDispatcher());

    }

    public static class SizedBuffers extends BufferHolder {

        public SizedBuffers() {

            super();
        }

        public final ByteReader buffer = new BoundedByteReader(128);

        public final Sha3Digest shortBuffer = new Sha3Digest(256);

        public final Sha3Digest longBuffer = new Sha3Digest(512);
    }
}
