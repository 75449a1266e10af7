/*
 * Offers a static run() method whose body does nothing when called.
 */
package unnamed;

public final class NoOp {
    public static void run() {

    }
}
