package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class LayoutIds10 {
    public static final int PHOTO_SELECTION = R.layout.PHOTO_SELECTION;
    public static final int SNACKBAR_ERROR = R.layout.SNACKBAR_ERROR;
    public static final int actionDialog = R.layout.actionDialog;
    public static final int actionItem = R.layout.actionItem;
    public static final int activityAddComment = R.layout.activityAddComment;
    public static final int activityLikers = R.layout.activityLikers;
    public static final int activityUploadCenter = R.layout.activityUploadCenter;
    public static final int activity_add_photo = R.layout.activity_add_photo;
    public static final int addPhotoComment = R.layout.addPhotoComment;
    public static final int clickItem = R.layout.clickItem;
    public static final int dropdownItem = R.layout.dropdownItem;
    public static final int fragmentAddCommentSearch = R.layout.fragmentAddCommentSearch;
    public static final int itemAggregateTemp = R.layout.itemAggregateTemp;
    public static final int itemEmpty = R.layout.itemEmpty;
    public static final int itemLoading = R.layout.itemLoading;
    public static final int itemNormal = R.layout.itemNormal;
    public static final int itemTempDescription = R.layout.itemTempDescription;
    public static final int likersFragment = R.layout.likersFragment;
    public static final int listItem = R.layout.listItem;
    public static final int loginRecommendation = R.layout.loginRecommendation;
    public static final int optionsBottomSheet = R.layout.optionsBottomSheet;
    public static final int reasonDialog = R.layout.reasonDialog;
    public static final int reasonItem = R.layout.reason_item;
    public static final int singleQuestion = R.layout.singleQuestion;
}
