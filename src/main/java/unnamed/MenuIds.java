package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Menu resource ids, by the names the screens read them under.
 */
public final class MenuIds {
    public static final int menu_edit_neverrico_inbox = R.menu.menu_edit_neverrico_inbox;
    public static final int panorama_popup_menu = R.menu.panorama_popup_menu;
}
