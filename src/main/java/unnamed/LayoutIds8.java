package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class LayoutIds8 {
    public static final int CAROUSEL_ITEM = R.layout.CAROUSEL_ITEM;
    public static final int INFOBOX_FRAGMENT = R.layout.INFOBOX_FRAGMENT;
    public static final int INFOBOX_LAYOUT = R.layout.INFOBOX_LAYOUT;
    public static final int K = R.layout.K;
    public static final int PREVIEW_ITEM_LAYOUT = R.layout.PREVIEW_ITEM_LAYOUT;
    public static final int activity_internal_web_view = R.layout.activity_internal_web_view;
    public static final int activity_replies = R.layout.activity_replies;
    public static final int c = R.layout.c;
    public static final int activity_review_details = R.layout.activity_review_details;
    public static final int dialogLayout = R.layout.dialogLayout;
    public static final int fragmentInfoboxBrief = R.layout.fragmentInfoboxBrief;
    public static final int fragment_expand_infobox = R.layout.fragment_expand_infobox;
    public static final int fragment_infobox_brief = R.layout.fragment_infobox_brief;
    public static final int itemPreview = R.layout.itemPreview;
    public static final int layout_reply_snackbar = R.layout.layout_reply_snackbar;
    public static final int optionBottomSheet = R.layout.optionBottomSheet;
    public static final int weekDayItem = R.layout.weekDayItem;
}
