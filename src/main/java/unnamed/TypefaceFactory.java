/*
 * Builds Android Typefaces from a font weight and style int, with an optional family name. Named
 * lookups first try the weight-adjusted name and keep it only if it differs from the default
 * typefaces for that style. Otherwise they fall back to the plain family name.
 */
package unnamed;

import android.graphics.Typeface;
import kotlin.jvm.internal.Intrinsics;

public final class TypefaceFactory implements TypefaceCreator {
    @Override
    public Typeface createDefault(FontWeight fontWeight, int i) {
        return createTypeface(null, fontWeight, i);
    }

    @Override
    public Typeface createNamed(NamedFontFamily family, FontWeight fontWeight, int i) {
        Typeface typeface = findTypeface(FontFamilyNames.adjustForWeight(family.getName(), fontWeight), fontWeight, i);
        return typeface == null ? createTypeface(family.getName(), fontWeight, i) : typeface;
    }

    public final Typeface createTypeface(String str, FontWeight fontWeight, int i) {
        boolean normalStyle = FontStyle2.isEqual(i, FontStyle2.Companion.getNormal());
        FontWeight normalWeight = FontWeight.Companion.getNormal();
        // Normal weight and style with no name returns Typeface.DEFAULT directly.
        if (normalStyle && Intrinsics.areEqual(fontWeight, normalWeight)) {
            if (str == null || str.length() == 0) {
                return Typeface.DEFAULT;
            }
        }
        int style = TypefaceStyles.toStyle(fontWeight, i);
        // An empty or null name maps to the default family in the computed style.
        return (str == null || str.length() == 0) ? Typeface.defaultFromStyle(style) : Typeface.create(str, style);
    }

    public final Typeface findTypeface(String str, FontWeight fontWeight, int i) {
        // Empty names return null early; length is called on str directly, so str must not be
        // null.
        if (str.length() == 0) {
            return null;
        }
        Typeface createTypeface = createTypeface(str, fontWeight, i);
        // A result equal to either default typeface for that style is treated as not found, and
        // the null makes createNamed fall back to the unadjusted family name.
        if (Intrinsics.areEqual(createTypeface, Typeface.create(Typeface.DEFAULT, TypefaceStyles.toStyle(fontWeight, i))) || Intrinsics.areEqual(createTypeface, createTypeface(null, fontWeight, i))) {
            return null;
        }
        return createTypeface;
    }
}
