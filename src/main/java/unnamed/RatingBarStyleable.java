package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Styleable attribute resource ids, by the names the screens read them under.
 */
public final class RatingBarStyleable {
    public static final int[] attributes = R.styleable.StarRatingBar;
    public static final int emptyStarDrawable = R.styleable.StarRatingBar_emptyStarDrawable;
    public static final int filledStarDrawable = R.styleable.StarRatingBar_filledStarDrawable;
    public static final int halfStarEnabled = R.styleable.StarRatingBar_halfStarEnabled;
    public static final int leadingStarCount = R.styleable.StarRatingBar_leadingStarCount;
    public static final int numStars = R.styleable.StarRatingBar_numStars;
    public static final int rating = R.styleable.StarRatingBar_rating;
    public static final int starClickable = R.styleable.StarRatingBar_starClickable;
    public static final int starSize = R.styleable.StarRatingBar_starSize;
    public static final int starSpacing = R.styleable.StarRatingBar_starSpacing;
}
