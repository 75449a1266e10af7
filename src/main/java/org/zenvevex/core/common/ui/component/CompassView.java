package org.zenvevex.core.common.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.BitmapLoaders;
import unnamed.MarkerSymbol;

/**
 * The map's compass button: shows the skin's north icon for a light or a dark map; the screens
 * rotate it with the map.
 */
public class CompassView extends ImageView {
    private MarkerSymbol lightIcon = MarkerSymbol.None.INSTANCE;
    private MarkerSymbol darkIcon = MarkerSymbol.None.INSTANCE;
    private boolean dark;

    public CompassView(Context context) {
        super(context);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the icons of the current skin and shows the one for the current theme. */
    public void setNorthIcons(MarkerSymbol light, MarkerSymbol dark) {
        this.lightIcon = light;
        this.darkIcon = dark;
        showIcon();
    }

    /** Switches between the light and the dark icon. */
    public void setTheme(boolean dark) {
        this.dark = dark;
        showIcon();
    }

    private void showIcon() {
        BitmapLoaders.setImage(this, dark ? darkIcon : lightIcon);
    }
}
