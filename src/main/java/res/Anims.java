package res;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Animation resource ids, by the names the screens read them under.
 */
public final class Anims {
    public static final int hint_anim = R.anim.hint_anim;
    public static final int like_anim = R.anim.like_anim;
    public static final int popup_base_enter = R.anim.popup_base_enter;
    public static final int popup_base_exit = R.anim.popup_base_exit;
}
