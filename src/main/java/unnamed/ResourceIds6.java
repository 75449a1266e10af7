package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Compile-time constants are inlined by callers, so changes need callers rebuilt.
 */
public final class ResourceIds6 {
    public static final int id1 = 2131427345;

    public static final int id2 = 2131427384;

    public static final int id3 = 2131427417;

    public static final int id4 = 2131427418;

    public static final int FADE_DURATION = R.integer.FADE_DURATION;

    public static final int animation_duration_medium = R.integer.animation_duration_medium;
}
