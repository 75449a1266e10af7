/*
 * Returns the shared StyleSet.DEFAULT_STYLE, whatever style set is passed in.
 */
package unnamed;

public final class StyleProvider {

    public static fa4.c getDefaultStyle(StyleSet styleSet) {
        return StyleSet.DEFAULT_STYLE;
    }
}
