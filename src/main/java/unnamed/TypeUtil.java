/*
 * Shared charsets, empty byte constants, null checks and Java-style hash helpers, plus small
 * interfaces for numbered values and random-access lists with mutable copies.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

public final class TypeUtil {

    /**
     * The "US-ASCII" {@link Charset}.
     */
    public static final Charset US_ASCII = Charset.forName("US-ASCII");
    /**
     * The "UTF-8" {@link Charset}.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * The "ISO-8859-1" {@link Charset}.
     */
    public static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");
    public static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * Wraps the shared EMPTY_BYTES with zero capacity, so it can hold no data.
     */
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.wrap(EMPTY_BYTES);
    public static final ByteString EMPTY_BYTE_STRING = ByteString.copyFrom(EMPTY_BYTES);

    public static <T> T checkNotNull(final T object) {
        return Objects.requireNonNull(object);
    }

    public static <T> T checkNotNullWithMessage(final T object, final String message) {
        if (object == null) {
            Preconditions4.fail(message);
        }
        return object;
    }

    public static int hashBoolean(final boolean value) {
        // Same constants as Boolean.hashCode.
        return value ? 1231 : 1237;
    }

    public static int hashBytes(final byte[] bytes) {
        return hashBytesRange(bytes, 0, bytes.length);
    }

    public static int hashBytesRange(final byte[] bytes, final int offset, final int length) {
        // The range length seeds the hash and a result of 0 becomes 1; for example {1, 2} gives
        // 2*31+1 = 63, then 63*31+2 = 1955, while an empty array gives 0, returned as 1.
        final int result = updateHash(length, bytes, offset, length);
        return result == 0 ? 1 : result;
    }

    public static int hashLong(final long value) {
        // Folds the high 32 bits into the low ones, matching Long.hashCode.
        return (int) (value ^ (value >>> 32));
    }

    public static Object mergeMessages(final Object destination, final Object origin) {
        // Both arguments must be Message2 instances or the casts throw ClassCastException.
        return ((Message2) destination).newBuilderForType().mergeFrom((Message2) origin).build();
    }

    public interface ValueLookup<T extends NumberedValue> {
        T lookup(int number);
    }

    public interface NumberedValue {
        int getNumber();
    }

    public static int updateHash(int hashCode, final byte[] input, final int offset, final int length) {
        for (int i = offset; i < offset + length; ++i) {
            // Bytes are signed, so 0xFF adds -1, and int overflow wraps silently; the range must
            // lie inside input or the array access throws.
            hashCode = (hashCode * 31) + input[i];
        }
        return hashCode;
    }

    public interface ProtoList<E> extends List<E>, RandomAccess {
        ProtoList<E> mutableCopyWithCapacity(int capacity);
        void makeImmutable();
        boolean isMutable();
    }

    public interface IntPredicate {
        boolean test(int value);
    }

    public interface IntList extends ProtoList<Integer> {}

    public interface LongList extends ProtoList<Long> {}
}
