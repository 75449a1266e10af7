/*
 * Five priority levels in ascending order, so a higher ordinal means a higher priority.
 */
package unnamed;

public enum Priority {
    LOWEST,
    LOW,
    MEDIUM,
    HIGH,
    HIGHEST
}
