/*
 * Pairs two byte arrays in final fields; the arrays themselves are stored without copying.
 */
package unnamed;

public class ByteArrayPair {
    public final byte[] first;
    public final byte[] second;

    public ByteArrayPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
