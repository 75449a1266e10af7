package bh;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids of the car navigation screen's actions, by the names the screen reads them
 * under.
 */
public final class Icons {
    public static final int BACK = R.drawable.ic_android_auto_stop;
    public static final int SETTING = R.drawable.ic_settings;
    public static final int MUTED = R.drawable.ic_android_auto_volume_silent;
    public static final int ALERTS_ONLY = R.drawable.ic_android_auto_volume_alert;
    public static final int UNMUTED = R.drawable.ic_android_auto_volume_speaker;
}
