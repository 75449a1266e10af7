/*
 * A mutable holder for one String in a public field, which is null until assigned.
 */
package unnamed;

public class TextHolder {
    public String text;
}
