/*
 * Declares an empty class implementing ajj, adding no members of its own.
 */
package unnamed;

public class DefaultHolder implements ajj {
}
