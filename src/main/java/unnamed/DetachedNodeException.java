/*
 * A DetachedException that always carries the fixed message about a detached Modifier.Node.
 */
package unnamed;

public final class DetachedNodeException extends DetachedException {

	public DetachedNodeException() {
		super("The Modifier.Node was detached");
	}
}
