package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Styleable attribute resource ids, by the names the screens read them under.
 */
public final class ActionBadgeStyleable {
    public static final int actionText = R.styleable.ActionBadgeView_actionText;
    public static final int actionTextAppearance = R.styleable.ActionBadgeView_actionTextAppearance;
    public static final int actionTextColor = R.styleable.ActionBadgeView_actionTextColor;
    public static final int actionTextSize = R.styleable.ActionBadgeView_actionTextSize;
    public static final int actionTextStyle = R.styleable.ActionBadgeView_actionTextStyle;
    public static final int[] attrs = R.styleable.ActionBadgeView;
    public static final int backgroundTint = R.styleable.ActionBadgeView_backgroundTint;
    public static final int dividerColor = R.styleable.ActionBadgeView_dividerColor;
    public static final int icon = R.styleable.ActionBadgeView_icon;
    public static final int iconTint = R.styleable.ActionBadgeView_iconTint;
    public static final int primaryText = R.styleable.ActionBadgeView_primaryText;
    public static final int primaryTextAppearance = R.styleable.ActionBadgeView_primaryTextAppearance;
    public static final int primaryTextColor = R.styleable.ActionBadgeView_primaryTextColor;
    public static final int primaryTextSize = R.styleable.ActionBadgeView_primaryTextSize;
    public static final int primaryTextStyle = R.styleable.ActionBadgeView_primaryTextStyle;
}
