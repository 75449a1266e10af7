/*
 * Single-method interface for anything that can be asked to reload.
 */
package unnamed;

public interface Reloadable {
    void reload();
}
