package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Array resource ids, by the names the screens read them under.
 */
public final class ArrayIds {
    public static final int c = R.array.c;
    public static final int f = R.array.f;
    public static final int languageNames = R.array.language_label;
    public static final int voice_languages = R.array.language_label;
}
