package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class DrawableIds2 {
    public static final int avatarPlaceholder = R.drawable.avatarPlaceholder;
    public static final int avatarPlaceholderDark = R.drawable.avatarPlaceholderDark;
    public static final int badgeBackground = R.drawable.badgeBackground;
    public static final int badgeBackgroundDark = R.drawable.badgeBackgroundDark;
    public static final int badgeBackgroundLight = R.drawable.badgeBackgroundLight;
    public static final int checkedIcon = R.drawable.checkedIcon;
    public static final int closedBackground = R.drawable.closedBackground;
    public static final int closedBackgroundDark = R.drawable.closedBackgroundDark;
    public static final int commentBackground = R.drawable.commentBackground;
    public static final int commentBackgroundDark = R.drawable.commentBackgroundDark;
    public static final int detailsButtonBackgroundDark = R.drawable.detailsButtonBackgroundDark;
    public static final int detailsButtonBackgroundLight = R.drawable.detailsButtonBackgroundLight;
    public static final int divider = R.drawable.divider;
    public static final int dividerLight = R.drawable.dividerLight;
    public static final int imagePlaceholder = R.drawable.imagePlaceholder;
    public static final int likeFilled = R.drawable.likeFilled;
    public static final int likeOutline = R.drawable.likeOutline;
    public static final int photoBackgroundDark = R.drawable.photoBackgroundDark;
    public static final int photoBackgroundLight = R.drawable.photoBackgroundLight;
    public static final int sortIconDark = R.drawable.sortIconDark;
    public static final int sortIconLight = R.drawable.sortIconLight;
    public static final int uncheckedIcon = R.drawable.uncheckedIcon;
}
