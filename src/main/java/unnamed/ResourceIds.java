/*
 * Collects Android resource ids in static fields assigned in a static initializer, so they are not
 * compile-time constants and are read from the generated R class when this class initialises;
 * RESOURCE_ID alone is a numeric literal.
 */
package unnamed;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public final class ResourceIds {

    public static final int RESOURCE_ID;
    public static final int ITEM_ID;
    public static final int bottomSheetId;
    public static final int buttonDark;
    public static final int buttonLight;
    public static final int containerId;
    public static final int dot_text_padding;
    public static final int placeholder;

    static {
        RESOURCE_ID = 2130903048;
        ITEM_ID = R.id.ITEM_ID;
        bottomSheetId = R.id.bottomSheetId;
        buttonDark = R.color.button_dark;
        buttonLight = R.color.button_light;
        containerId = R.id.containerId;
        dot_text_padding = R.array.dot_text_padding;
        placeholder = R.drawable.placeholder;
    }
}
