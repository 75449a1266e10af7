/*
 * Declares a single getter returning a label string.
 */
package unnamed;

public interface Labeled {

    public abstract String getLabel();
}
