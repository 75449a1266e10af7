/*
 * Re-exports six integer resource IDs from the app's R class. Each constant is the resource's ID,
 * not its integer value.
 */
package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public final class ResourceIds6 {
    public static final int id1 = R.integer.id1;

    public static final int id2 = R.integer.id2;

    public static final int id3 = R.integer.id3;

    public static final int id4 = R.integer.id4;

    public static final int FADE_DURATION = R.integer.FADE_DURATION;

    public static final int animation_duration_medium = R.integer.animation_duration_medium;
}
