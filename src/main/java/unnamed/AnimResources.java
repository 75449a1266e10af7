package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Animation resource ids, by the names the screens read them under.
 */
public final class AnimResources {
    public static final int fadeIn = R.anim.fadeIn;
}
