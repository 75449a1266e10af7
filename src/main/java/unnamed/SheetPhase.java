/*
 * Declares three constants whose declaration order gives ordinals zero to two.
 */
package unnamed;

public enum SheetPhase {
    IMMEDIATE, BOUNDARY, END;
}
