package bh;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * String resource ids of the car navigation screen's messages, by the names the screen reads them
 * under.
 */
public final class Messages {
    public static final int AUTO_DRIVE_ENABLED = R.string.android_auto_auto_drive_enabled;
}
