/*
 * isEmpty returns text.n(0, text.length()), covering the whole text.
 */
package unnamed;

public final class CharSequenceUtilsKt {
    public static final boolean isEmpty(of text) {
        return text.n(0, text.length());
    }
}
