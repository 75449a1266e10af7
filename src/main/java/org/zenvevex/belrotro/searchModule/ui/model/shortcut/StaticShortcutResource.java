package org.zenvevex.belrotro.searchModule.ui.model.shortcut;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * The shortcuts that ship with the app (the same categories as res/raw/shortcut_list.json), each
 * with the string resource of its title and the drawable of its icon.
 */
public enum StaticShortcutResource {
    RESTAURANT(R.string.shortcutRestaurantTitle, R.drawable.ic_restaurant),
    CAFE(R.string.shortcutCafeTitle, R.drawable.ic_cafe),
    FAST_FOOD(R.string.shortcutFastFoodTitle, R.drawable.ic_fast_food),
    GAS_STATION(R.string.shortcutGasStationTitle, R.drawable.ic_gas_station),
    PARKING(R.string.shortcutParkingTitle, R.drawable.ic_parking);

    private final int titleResId;
    private final int iconResId;

    StaticShortcutResource(int titleResId, int iconResId) {
        this.titleResId = titleResId;
        this.iconResId = iconResId;
    }

    public final int getTitleResId() {
        return titleResId;
    }

    public final int getIconResId() {
        return iconResId;
    }
}
