/*
 * Stores byte content with a publish time, long and int values, and composite entries, all keyed
 * by string, and removes entries by key.
 */
package unnamed;

public interface KeyValueStore {
	void put(String key, byte[] content, long lastpublished);

	void remove(String key);

	void putLong(String key, long value);

	void putInt(String key, int value);

	void putEntry(String key, String hsmConversation, int remaining, byte[] iv);
}
