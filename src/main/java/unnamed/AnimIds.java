package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Animation resource ids, by the names the screens read them under.
 */
public final class AnimIds {
    public static final int defaultEnter = R.anim.defaultEnter;
    public static final int defaultExit = R.anim.defaultExit;
    public static final int enterAnim = R.anim.enterAnim;
    public static final int exitAnim = R.anim.exitAnim;
    public static final int openEnter = R.anim.openEnter;
    public static final int openExit = R.anim.openExit;
    public static final int radar_list_hide = R.anim.radar_list_hide;
    public static final int radar_list_show = R.anim.radar_list_show;
    public static final int step2_seeking = R.anim.step2_seeking;
    public static final int step3_client = R.anim.step3_client;
}
