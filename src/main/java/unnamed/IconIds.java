package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class IconIds {
    public static final int incognito = R.drawable.incognito;
    public static final int login = R.drawable.login;
}
