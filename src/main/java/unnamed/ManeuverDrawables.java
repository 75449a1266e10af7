package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class ManeuverDrawables {
    public static final int ic_arrive = R.drawable.ic_arrive;
    public static final int ic_depart = R.drawable.ic_depart;
    public static final int ic_left = R.drawable.ic_left;
    public static final int ic_new_exit_roundabout = R.drawable.ic_new_exit_roundabout;
    public static final int ic_right = R.drawable.ic_right;
    public static final int ic_rotary_exit_1 = R.drawable.ic_rotary_exit_1;
    public static final int ic_rotary_exit_2 = R.drawable.ic_rotary_exit_2;
    public static final int ic_rotary_exit_3 = R.drawable.ic_rotary_exit_3;
    public static final int ic_rotary_exit_4 = R.drawable.ic_rotary_exit_4;
    public static final int ic_rotary_exit_5 = R.drawable.ic_rotary_exit_5;
    public static final int ic_rotary_exit_6 = R.drawable.ic_rotary_exit_6;
    public static final int ic_rotary_exit_7 = R.drawable.ic_rotary_exit_7;
    public static final int ic_rotary_exit_8 = R.drawable.ic_rotary_exit_8;
    public static final int ic_roundabout = R.drawable.ic_roundabout;
    public static final int ic_sharp_left = R.drawable.ic_sharp_left;
    public static final int ic_sharp_right = R.drawable.ic_sharp_right;
    public static final int ic_slight_left = R.drawable.ic_slight_left;
    public static final int ic_slight_right = R.drawable.ic_slight_right;
    public static final int ic_straight = R.drawable.ic_straight;
    public static final int ic_u_turn = R.drawable.ic_u_turn;
}
