/*
 * Adds a single onFrame callback, taking a long time, to SemanticsSource.
 */
package unnamed;

public interface FrameListener extends SemanticsSource {
	void onFrame(long time);
}
