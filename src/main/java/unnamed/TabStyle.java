package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Colours of the bottom navigation for the light or dark map theme.
 */
public final class TabStyle {
    public final int backgroundColor;
    public final int selectedColor;
    public final int unselectedColor;
    public final int badgeBackgroundRes;

    public TabStyle(int backgroundColor, int selectedColor, int unselectedColor, int badgeBackgroundRes) {
        this.backgroundColor = backgroundColor;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.badgeBackgroundRes = badgeBackgroundRes;
    }

    public static TabStyle light(Context context) {
        return new TabStyle(ContextCompat.getColor(context, ColorIds.backgroundDay),
                ContextCompat.getColor(context, ColorIds.blueText),
                ContextCompat.getColor(context, ColorIds.grayIconColor),
                R.drawable.bg_nav_tab_badge_day);
    }

    public static TabStyle dark(Context context) {
        return new TabStyle(ContextCompat.getColor(context, ColorIds.backgroundNight),
                ContextCompat.getColor(context, ColorIds.blueText),
                ContextCompat.getColor(context, ColorIds.grayLight),
                R.drawable.bg_nav_tab_badge_night);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    public int getBadgeBackgroundRes() {
        return badgeBackgroundRes;
    }
}
