package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Animation resource ids, by the names the screens read them under.
 */
public final class AnimRes {
    public static final int ENTER = R.anim.ENTER;
    public static final int EXIT = R.anim.EXIT;
    public static final int POP_ENTER = R.anim.POP_ENTER;
    public static final int POP_EXIT = R.anim.POP_EXIT;
    public static final int enter = R.anim.enter;
    public static final int enterAnimation = R.anim.enterAnimation;
    public static final int exit = R.anim.exit;
    public static final int exitAnimation = R.anim.exitAnimation;
    public static final int fragmentCloseEnter = R.anim.fragmentCloseEnter;
    public static final int fragmentCloseExit = R.anim.fragmentCloseExit;
    public static final int fragmentOpenEnter = R.anim.fragmentOpenEnter;
    public static final int fragmentOpenExit = R.anim.fragmentOpenExit;
}
