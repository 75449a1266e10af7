package feature.gamification.core;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Animation resource ids, by the names the screens read them under.
 */
public final class Anims {
    public static final int enter = R.anim.enter;
    public static final int exit = R.anim.exit;
}
