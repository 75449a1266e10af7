/*
 * Declares one query, isChecked, that reports an implementer's checked state as a boolean.
 */
package unnamed;

@vi5
public interface Checkable {
    boolean isChecked();
}
