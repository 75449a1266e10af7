package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Layout resource ids, by the names the screens read them under.
 */
public final class Layouts {
    public static final int CARD_LAYOUT = R.layout.CARD_LAYOUT;
    public static final int NAV_TAB = R.layout.NAV_TAB;
    public static final int activity_web_view = R.layout.activity_web_view;
    public static final int addressPanel = R.layout.addressPanel;
    public static final int bannerItem = R.layout.bannerItem;
    public static final int fragment_item_list = R.layout.fragment_item_list;
    public static final int fragment_profile_photos = R.layout.fragment_profile_photos;
    public static final int google_route_step_view_holder = R.layout.google_route_step_view_holder;
    public static final int item_instruction = R.layout.item_instruction;
    public static final int optionItem = R.layout.optionItem;
    public static final int optionsDialog = R.layout.optionsDialog;
    public static final int otpBottomSheet = R.layout.otpBottomSheet;
    public static final int photoViewer = R.layout.photoViewer;
    public static final int routeSettingSheet = R.layout.routeSettingSheet;
    public static final int spoofAlert = R.layout.spoofAlert;
}
