/*
 * Enum of three constants, SOURCE, TRANSFORMED and NONE, with no other members.
 */
package unnamed;

public enum DataSource3 {
    SOURCE, TRANSFORMED, NONE
}
