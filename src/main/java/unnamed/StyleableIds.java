package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Styleable attribute resource ids, by the names the screens read them under.
 */
public final class StyleableIds {
    public static final int[] ATTRS = R.styleable.TextInputHelper;
    public static final int ATTR_ENABLED = R.styleable.TextInputHelper_android_enabled;
    public static final int[] PagerDotsView = R.styleable.PagerDotsView;
    public static final int PagerDotsView_currentPosition = R.styleable.PagerDotsView_currentPosition;
    public static final int PagerDotsView_dotCount = R.styleable.PagerDotsView_dotCount;
    public static final int PagerDotsView_firstDisableDot = R.styleable.PagerDotsView_firstDisableDot;
    public static final int[] PagerIndicator = R.styleable.PagerIndicator;
    public static final int PagerIndicator_gravity = R.styleable.PagerIndicator_gravity;
    public static final int PagerIndicator_indicatorHeight = R.styleable.PagerIndicator_indicatorHeight;
    public static final int PagerIndicator_indicatorMargin = R.styleable.PagerIndicator_indicatorMargin;
    public static final int PagerIndicator_indicatorWidth = R.styleable.PagerIndicator_indicatorWidth;
    public static final int PagerIndicator_orientation = R.styleable.PagerIndicator_orientation;
    public static final int PagerIndicator_selectedDrawable = R.styleable.PagerIndicator_selectedDrawable;
    public static final int PagerIndicator_unselectedDrawable = R.styleable.PagerIndicator_unselectedDrawable;
    public static final int[] speedLimitPickerView = R.styleable.speedLimitPickerView;
    public static final int speedLimitPickerViewMaxWidth = R.styleable.speedLimitPickerView_android_maxWidth;
}
