package unnamed;

import android.content.Context;

public final class ScreenRectCalculator {

    public final ColorPalette3 palette;

    public ScreenRectCalculator(ColorPalette3 colorPalette) {
        this.palette = colorPalette;
    }

    /**
     * Horizontal edges scale getPrimaryColor and vertical edges scale getAccentColor. For a
     * primary value of 1000, dark mode gives left 500 and right 950, while light mode gives left
     * 100 and right 900.
     */
    public final ScreenRect computeBounds(Context context) {
        if (this.palette.isDarkMode()) {
            float left = this.palette.getPrimaryColor(context) / 2.0f;
            float right = this.palette.getPrimaryColor(context) * 0.95f;
            float top = this.palette.getAccentColor(context) * 0.2f;
            float bottom = this.palette.getAccentColor(context) * 0.9f;
            return new ScreenRect(left, top, right, bottom);
        }
        float left = this.palette.getPrimaryColor(context) * 0.1f;
        float right = this.palette.getPrimaryColor(context) * 0.9f;
        float top = this.palette.getAccentColor(context) * 0.3f;
        float bottom = this.palette.getAccentColor(context) * 0.8f;
        return new ScreenRect(left, top, right, bottom);
    }
}
