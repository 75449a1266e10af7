package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Drawable resource ids, by the names the screens read them under.
 */
public final class Drawables {
    public static final int bannerPlaceholder = R.drawable.bannerPlaceholder;
    public static final int circularIndicatorStatic = R.drawable.circularIndicatorStatic;
    public static final int closeButtonBackground = R.drawable.closeButtonBackground;
    public static final int empty_own_photos = R.drawable.empty_own_photos;
    public static final int empty_photos = R.drawable.empty_photos;
    public static final int likeFilled = R.drawable.likeFilled;
    public static final int likeOutline = R.drawable.likeOutline;
    public static final int listError = R.drawable.listError;
    public static final int photoError = R.drawable.photoError;
    public static final int placeholder = R.drawable.placeholder;
    public static final int placeholderImage = R.drawable.placeholderImage;
    public static final int reportIcon = R.drawable.reportIcon;
    public static final int verifyButtonDisabled = R.drawable.verifyButtonDisabled;
    public static final int verifyButtonEnabled = R.drawable.verifyButtonEnabled;
}
