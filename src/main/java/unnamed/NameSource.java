/*
 * Exposes a current name, a stream of names through ffl, and listener registration; Listener
 * declares no members.
 */
package unnamed;

public interface NameSource {
	void addListener(NameSource.Listener listener);

	ffl<String> nameFlow();

	String getName();

	public interface Listener {
	}
}
