/*
 * Adds no members, so it behaves exactly as BaseEntry does.
 */
package unnamed;

public class DefaultEntry extends BaseEntry {
}
