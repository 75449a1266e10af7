/*
 * Three-valued setting: automatic, on or off.
 */
package unnamed;

public enum TriState {
    AUTO,
    ON,
    OFF
}
