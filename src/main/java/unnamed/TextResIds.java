/*
 * Two integer resource identifiers kept as named constants.
 */
package unnamed;

public final class TextResIds {
    public static final int firstTextRes = 2131951814;
    public static final int secondTextRes = 2131951815;
}
