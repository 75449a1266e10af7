/*
 * Wraps a Typeface in a new TypefaceFontSource on each call and passes it to FontFamilyFactory to
 * get a FontFamily.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceUtils {
    public static final FontFamily fontFamilyOf(final Typeface typeface) {
        return FontFamilyFactory.create(wrapTypeface(typeface));
    }

    public static final FontSource wrapTypeface(final Typeface typeface) {
        return new TypefaceFontSource(typeface);
    }
}
