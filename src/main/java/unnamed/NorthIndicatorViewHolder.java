package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Holds the north indicator image of the navigator's north button and draws the skin's day or
 * night north icon in it.
 */
public final class NorthIndicatorViewHolder {
    private final ImageView indicatorView;

    public NorthIndicatorViewHolder(Context context, FrameLayout parent) {
        this.indicatorView = new ImageView(context);
        parent.addView(indicatorView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final ImageView getIndicatorView() {
        return indicatorView;
    }

    /** Draws the skin's icon for the current day or night mode, fading it in when allowed. */
    public final void applySkin(boolean allowAnimations, SkinInfo skinInfo) {
        int nightMode = indicatorView.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        LocationKind kind = nightMode == Configuration.UI_MODE_NIGHT_YES
                ? LocationKind.NORTH_FAB_NIGHT : LocationKind.NORTH_FAB_DAY;
        BitmapLoaders.setImage(indicatorView, skinInfo.styleFor(kind));
        if (allowAnimations) {
            indicatorView.setAlpha(0f);
            indicatorView.animate().alpha(1f).start();
        }
    }
}
