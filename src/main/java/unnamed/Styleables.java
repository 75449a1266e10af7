package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Styleable attribute resource ids, by the names the screens read them under.
 */
public final class Styleables {
    public static final int BADGE_BACKGROUND = R.styleable.CircleImageView_badgeBackgroundColor;
    public static final int BADGE_TEXT_COLOR = R.styleable.CircleImageView_badgeTextColor;
    public static final int BADGE_TITLE = R.styleable.CircleImageView_badgeTitle;
    public static final int BORDER_COLOR = R.styleable.CircleImageView_contourColor;
    public static final int BORDER_OVERLAY = R.styleable.CircleImageView_contourOverlay;
    public static final int BORDER_WIDTH = R.styleable.CircleImageView_contourThickness;
    public static final int CIRCLE_BACKGROUND = R.styleable.CircleImageView_circleBackgroundColor;
    public static final int[] CIRCLE_IMAGE_VIEW = R.styleable.CircleImageView;
    public static final int CLICKABLE = R.styleable.AwesomeRatingBar_clickable;
    public static final int[] CircleImageView = R.styleable.CircleImageView;
    public static final int CircleImageView_badgeBackgroundColor = R.styleable.CircleImageView_badgeBackgroundColor;
    public static final int CircleImageView_badgeTextColor = R.styleable.CircleImageView_badgeTextColor;
    public static final int CircleImageView_badgeTitle = R.styleable.CircleImageView_badgeTitle;
    public static final int CircleImageView_borderColor = R.styleable.CircleImageView_contourColor;
    public static final int CircleImageView_borderOverlay = R.styleable.CircleImageView_contourOverlay;
    public static final int CircleImageView_borderWidth = R.styleable.CircleImageView_contourThickness;
    public static final int CircleImageView_circleBackgroundColor = R.styleable.CircleImageView_circleBackgroundColor;
    public static final int CircleImageView_hasBadge = R.styleable.CircleImageView_hasBadge;
    public static final int EMPTY_STAR_SRC = R.styleable.AwesomeRatingBar_emptyDrawable;
    public static final int FILLED_STAR_COUNT = R.styleable.AwesomeRatingBar_startRating;
    public static final int FULL_STAR_SRC = R.styleable.AwesomeRatingBar_fullDrawable;
    public static final int HAS_BADGE = R.styleable.CircleImageView_hasBadge;
    public static final int INITIAL_RATING = R.styleable.AwesomeRatingBar_rating;
    public static final int[] ImageHelper = R.styleable.AppCompatImageView;
    public static final int ImageHelper_src = R.styleable.AppCompatImageView_srcCompat;
    public static final int ImageHelper_tint = R.styleable.AppCompatImageView_tint;
    public static final int ImageHelper_tintMode = R.styleable.AppCompatImageView_tintMode;
    public static final int NUMBERED = R.styleable.AwesomeRatingBar_numbered;
    public static final int[] RATING_BAR = R.styleable.AwesomeRatingBar;
    public static final int STAR_COUNT = R.styleable.AwesomeRatingBar_starCount;
    public static final int STAR_MARGIN = R.styleable.AwesomeRatingBar_margin;
    public static final int STAR_SIZE = R.styleable.AwesomeRatingBar_size;
    public static final int[] layoutAttrs = R.styleable.layoutAttrs;
    public static final int layoutElevation = R.styleable.layoutAttrs_android_elevation;
    public static final int layoutVisibility = R.styleable.layoutAttrs_android_visibility;
}
