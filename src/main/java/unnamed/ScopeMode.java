/*
 * Four scope modes: CURRENT, ISOLATION, GLOBAL and COMBINED; no behaviour here.
 */
package unnamed;

public enum ScopeMode {
    CURRENT,
    ISOLATION,
    GLOBAL,
    COMBINED
}
