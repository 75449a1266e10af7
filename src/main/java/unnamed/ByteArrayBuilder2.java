/*
 * Accumulates bytes in a growable array. write appends the data, count tracks how many bytes are
 * in use, and toByteArray returns a fresh copy of exactly count bytes.
 */
package unnamed;

public class ByteArrayBuilder2 {
    public byte[] buffer = null;
    public int count = 0;

    public ByteArrayBuilder2(int capacity) {
        buffer = new byte[capacity];
    }

    public void write(byte[] paramArray, int len) {
        if (len <= 0) return;

        if (buffer.length - count >= len) {
            System.arraycopy(paramArray, 0, buffer, count, len);
        } else {
            // The new size is twice the old length plus len. For example, length 8 with 10
            // incoming bytes gives 36, so the new data always fits.
            byte[] temp = new byte[(buffer.length + len) << 1];
            System.arraycopy(buffer, 0, temp, 0, count);
            System.arraycopy(paramArray, 0, temp, count, len);
            buffer = temp;
        }

        count += len;
    }

    public byte[] toByteArray() {
        if (count <= 0) return new byte[0];
        byte[] temp = new byte[count];
        System.arraycopy(buffer, 0, temp, 0, count);
        return temp;
    }

    public int size() {
        return count;
    }
}
