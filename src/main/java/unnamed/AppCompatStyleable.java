package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Styleable attribute resource ids, by the names the screens read them under.
 */
public final class AppCompatStyleable {
    public static final int[] CheckedTextView = R.styleable.CheckedTextView;
    public static final int CheckedTextView_android_checkMark = R.styleable.CheckedTextView_android_checkMark;
    public static final int CheckedTextView_checkMarkCompat = R.styleable.CheckedTextView_checkMarkCompat;
    public static final int CheckedTextView_checkMarkTint = R.styleable.CheckedTextView_checkMarkTint;
    public static final int CheckedTextView_checkMarkTintMode = R.styleable.CheckedTextView_checkMarkTintMode;
}
