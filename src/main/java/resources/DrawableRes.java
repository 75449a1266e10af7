package resources;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class DrawableRes {
    public static final int ic_alert_action = R.drawable.ic_alert_action;
    public static final int ic_empty_places = R.drawable.ic_empty_places;
    public static final int ic_favorite = R.drawable.ic_favorite;
    public static final int ic_home = R.drawable.ic_home;
    public static final int ic_pin_1 = R.drawable.ic_pin_1;
    public static final int ic_pin_2 = R.drawable.ic_pin_2;
    public static final int ic_pin_3 = R.drawable.ic_pin_3;
    public static final int ic_pin_4 = R.drawable.ic_pin_4;
    public static final int ic_sound_alert = R.drawable.ic_sound_alert;
    public static final int ic_sound_silent = R.drawable.ic_sound_silent;
    public static final int ic_sound_speaker = R.drawable.ic_sound_speaker;
    public static final int ic_speaker_action = R.drawable.ic_speaker_action;
    public static final int ic_work = R.drawable.ic_work;
}
