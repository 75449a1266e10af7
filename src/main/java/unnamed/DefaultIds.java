/*
 * Holds a static default id, set to -1, for shared use.
 */
package unnamed;

public abstract class DefaultIds {
	public static int DEFAULT_ID = -1;
}
