/*
 * Lookup that returns a BinaryPayload for an integer index.
 */
package unnamed;

public interface ItemProvider2 {
    BinaryPayload get(int index);
}
