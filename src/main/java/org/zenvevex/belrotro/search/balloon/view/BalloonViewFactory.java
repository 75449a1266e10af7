/*
 * Builds the child views of a search balloon row: a divider line, a fixed-width spacer, a tinted
 * detail icon, a one-line label and a main icon. Each view is created on the stored Context with
 * LinearLayout.LayoutParams, so the results are meant to go into a LinearLayout. Sizes named with
 * DP are converted to pixels through dp, while icon sizes arrive already in pixels.
 */
package org.zenvevex.belrotro.search.balloon.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.zenvevex.belrotro.utils.DimensionUtils;

public final class BalloonViewFactory
{
    /**
     * All the *_DP values are density-independent pixels and are converted by dp wherever they are
     * used.
     */
    private static final int DIVIDER_HEIGHT_DP              = 12;
    private static final int DIVIDER_WIDTH_DP               = 1;
    private static final int DIVIDER_MARGIN_HORIZONTAL_DP   = 2;
    private static final int MAIN_ICON_MARGIN_END_DP        = 4;
    private static final int LABEL_MARGIN_DP                = 1;

    /**
     * Companion has no members and a private constructor, so this field is its only instance.
     */
    public static final Companion Companion = new Companion();

    private final Context context;

    public BalloonViewFactory(Context context) {
        this.context = context;
    }


    private int dp(int value)
    {
        return DimensionUtils.dpToPx(value);
    }

    /**
     * A thin vertical bar 1 dp wide and 12 dp tall, centered in the row with 2 dp on each side and
     * filled with the given ARGB color.
     */
    public View createDivider(int color)
    {
        View divider = new View(context);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(dp(DIVIDER_WIDTH_DP), dp(DIVIDER_HEIGHT_DP));
        params.gravity = Gravity.CENTER;
        params.setMargins(dp(DIVIDER_MARGIN_HORIZONTAL_DP), 0, dp(DIVIDER_MARGIN_HORIZONTAL_DP), 0);

        divider.setLayoutParams(params);
        divider.setBackgroundColor(color);
        return divider;
    }

    /**
     * A blank spacer as wide as the 4 dp main-icon end margin; it draws nothing.
     */
    public View createEmptyView()
    {
        View emptyView = new View(context);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(dp(MAIN_ICON_MARGIN_END_DP), LinearLayout.LayoutParams.WRAP_CONTENT));
        return emptyView;
    }

    /**
     * sizePx is used as is for both width and height, with no dp conversion, and the single-color
     * tint list is applied over the bitmap.
     */
    public ImageView createDetailIcon(Bitmap bitmap, int sizePx, int iconTintColor, String contentDescription)
    {
        ImageView detailIcon = new ImageView(context);
        detailIcon.setLayoutParams(new LinearLayout.LayoutParams(sizePx, sizePx));
        detailIcon.setImageBitmap(bitmap);
        detailIcon.setImageTintList(ColorStateList.valueOf(iconTintColor));
        detailIcon.setContentDescription(contentDescription);
        return detailIcon;
    }

    public TextView createLabel(String name, float sizeDp, int color, Typeface fontTypeface)
    {
        TextView label = new TextView(context);
        label.setText(name);
        // TextView.setTextSize(float) reads the value as scaled pixels (sp), so sizeDp also
        // follows the user's font scale.
        label.setTextSize(sizeDp);
        label.setTextColor(color);
        label.setTypeface(fontTypeface);
        // Keeps the label to one line and ends it with an ellipsis when the text is too wide.
        label.setMaxLines(1);
        label.setEllipsize(TextUtils.TruncateAt.END);

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(dp(LABEL_MARGIN_DP), 0, dp(LABEL_MARGIN_DP), 0);
        label.setLayoutParams(layoutParams);
        return label;
    }

    public ImageView createMainIcon(Bitmap bitmap, int sizePx)
    {
        ImageView mainIcon = new ImageView(context);
        mainIcon.setLayoutParams(new LinearLayout.LayoutParams(sizePx, sizePx));
        mainIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mainIcon.setImageBitmap(bitmap);
        return mainIcon;
    }

    public static final class Companion
    {
        private Companion()
        {
        }

    }

}
