/*
 * Single-method interface for anything that can supply a Coordinate4326 on request.
 */
package unnamed;

public interface ValueSource2 {
    Coordinate4326 provide();
}
