/*
 * Callback that reports loading as ready or as failed with a LoadError.
 */
package unnamed;

public interface Listener
{
	void onReady();

	void onFailure(LoadError error);
}
