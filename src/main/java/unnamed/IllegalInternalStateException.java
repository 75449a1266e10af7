/*
 * Unchecked exception with only the implicit no-argument constructor, so it carries no message.
 */
package unnamed;

public final class IllegalInternalStateException
extends RuntimeException {
}
