/*
 * Declares one query, isChecked, for whether an implementor is checked.
 */
package unnamed;

public interface Checkable2 {
    boolean isChecked();
}
