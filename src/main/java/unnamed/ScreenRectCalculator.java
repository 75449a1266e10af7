package unnamed;

import android.content.Context;

public final class ScreenRectCalculator {

    public final ScreenSizeProvider palette;

    public ScreenRectCalculator(ScreenSizeProvider colorPalette) {
        this.palette = colorPalette;
    }

    /**
     * Horizontal edges scale getScreenWidth and vertical edges scale getScreenHeight. For a
     * primary value of 1000, dark mode gives left 500 and right 950, while light mode gives left
     * 100 and right 900.
     */
    public final ScreenRect computeBounds(Context context) {
        if (this.palette.isDarkMode()) {
            float left = this.palette.getScreenWidth(context) / 2.0f;
            float right = this.palette.getScreenWidth(context) * 0.95f;
            float top = this.palette.getScreenHeight(context) * 0.2f;
            float bottom = this.palette.getScreenHeight(context) * 0.9f;
            return new ScreenRect(left, top, right, bottom);
        }
        float left = this.palette.getScreenWidth(context) * 0.1f;
        float right = this.palette.getScreenWidth(context) * 0.9f;
        float top = this.palette.getScreenHeight(context) * 0.3f;
        float bottom = this.palette.getScreenHeight(context) * 0.8f;
        return new ScreenRect(left, top, right, bottom);
    }
}
