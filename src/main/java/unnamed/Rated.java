/*
 * Exposes a named value and a count, readable as a long, double or boolean.
 */
package unnamed;

public interface Rated {
    String getName();

    int getCount();

    long getLongValue() throws IllegalArgumentException;

    double getDoubleValue() throws IllegalArgumentException;

    boolean getBooleanValue() throws IllegalArgumentException;
}
