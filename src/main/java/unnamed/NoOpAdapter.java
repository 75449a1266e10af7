/*
 * Declares no members, so it adds nothing beyond what Adapter itself provides.
 */
package unnamed;

public final class NoOpAdapter implements Adapter {
}
