/*
 * Callback interface extending erc.b with the single method n, which receives a cia target.
 */
package unnamed;

public interface s6e extends erc.b {
    void n(cia target);
}
