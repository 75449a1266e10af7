/*
 * Mutable holder for a single long, handy where a lambda or callee must update a value the caller
 * keeps.
 */
package unnamed;

public final class LongValueHolder
{
    public long value;

}
