package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.util.EnumMap;
import java.util.Map;

/**
 * Loads the app's typefaces once and shares them. A style whose font file can't be read gets the
 * system typeface of its weight, so text still draws.
 */
public final class FontLoader {
    private static FontLoader instance;

    private final Map<FontStyle, Typeface> typefaces = new EnumMap<>(FontStyle.class);

    public static synchronized FontLoader getInstance() {
        if (instance == null) {
            instance = new FontLoader();
        }
        return instance;
    }

    /** Returns the typeface of the style, reading it from the assets on first use. */
    public synchronized Typeface getTypeface(Context context, FontStyle style) {
        Typeface typeface = typefaces.get(style);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), style.assetPath);
            } catch (RuntimeException e) {
                typeface = Typeface.defaultFromStyle(style.fallbackStyle);
            }
            typefaces.put(style, typeface);
        }
        return typeface;
    }
}
