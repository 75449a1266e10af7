package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public final class LayoutIds2 {

    /**
     * Assigned in a static block rather than in the declaration, so it is not a compile-time
     * constant and callers read it at run time instead of inlining it.
     */
    public static final int layoutResId;
    public static final int dialogLayout;
    public static final int fragmentBatterySaverSetting;
    public static final int headUpMessageView;
    public static final int item_tip_of_day;
    public static final int locationPermissionDialog;
    public static final int routeSuggestion;
    public static final int tabbedBottomSheet;

    static {
        layoutResId = 2131558933;
        dialogLayout = R.layout.dialogLayout;
        fragmentBatterySaverSetting = R.layout.fragment_battery_saver_setting;
        headUpMessageView = R.layout.head_up_message_view;
        item_tip_of_day = R.layout.item_tip_of_day;
        locationPermissionDialog = R.layout.location_permission_dialog;
        routeSuggestion = R.layout.route_suggestion;
        tabbedBottomSheet = R.layout.tabbed_bottom_sheet;
    }
}
