package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class ResDrawable {
    public static final int backgroundDrawable = R.drawable.backgroundDrawable;
    public static final int ic_my_chick_friend1 = R.drawable.ic_my_chick_friend1;
    public static final int ic_my_chick_friend_gray = R.drawable.ic_my_chick_friend_gray;
    public static final int ic_my_man_friend_gray = R.drawable.ic_my_man_friend_gray;
    public static final int ic_my_men_friend1 = R.drawable.ic_my_men_friend1;
    public static final int point_tag_success_icon = R.drawable.point_tag_success_icon;
}
