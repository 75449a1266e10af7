/*
 * Callback that receives the new index when an implementer reports a change.
 */
package unnamed;

public interface IndexListener {
	void onIndexChanged(final int index);
}
