package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class LayoutIds7 {
    public static final int commentExperienceItem = R.layout.commentExperienceItem;
    public static final int defaultItem = R.layout.defaultItem;
    public static final int distanceVicinityItem = R.layout.distanceVicinityItem;
    public static final int divider = R.layout.divider;
    public static final int experienceInvitation = R.layout.experienceInvitation;
    public static final int experienceItem = R.layout.experienceItem;
    public static final int experienceList = R.layout.experienceList;
    public static final int gridList = R.layout.gridList;
    public static final int horizontalList = R.layout.horizontalList;
    public static final int horizontalShowMore = R.layout.horizontalShowMore;
    public static final int htmlItem = R.layout.htmlItem;
    public static final int paginationLoading = R.layout.paginationLoading;
    public static final int poiGallery = R.layout.poiGallery;
    public static final int poiItem = R.layout.poiItem;
    public static final int poiLandscapeFit = R.layout.poiLandscapeFit;
    public static final int poiLandscapeXsmall = R.layout.poiLandscapeXsmall;
    public static final int poiNoPhoto = R.layout.poiNoPhoto;
    public static final int signVicinityItem = R.layout.signVicinityItem;
    public static final int topCategoriesItem = R.layout.topCategoriesItem;
    public static final int verticalList = R.layout.verticalList;
    public static final int verticalShowMore = R.layout.verticalShowMore;
}
