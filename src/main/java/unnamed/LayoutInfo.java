/*
 * Read-only queries about a laid-out element's direction, state flags, coordinates and measured
 * width.
 */
package unnamed;

public interface LayoutInfo {
	eia getLayoutDirection();

	boolean isAttached();

	boolean isEnabled();

	cia getCoordinates();

	boolean isVisible();

	int getMeasuredWidth();
}
