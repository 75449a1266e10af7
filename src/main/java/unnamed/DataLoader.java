package unnamed;

import android.content.Context;

/**
 * Loads at start, off the main thread, the data the first screens read from disk: every
 * typeface of the app, so no view reads a font file while it draws.
 */
public final class DataLoader {
    public final Context context;

    public DataLoader(Context context) {
        this.context = context;
    }

    public void loadData() {
        FontLoader fonts = FontLoader.getInstance();
        for (FontStyle style : FontStyle.values()) {
            fonts.getTypeface(context, style);
        }
    }
}
