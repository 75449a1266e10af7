/*
 * Builds the header of a brief infobox: icon, title, subtitle, a gallery image, a mini-map button
 * and a rating row, all inflated from one layout. The mode field switches between the default
 * layout and a larger-text layout. In the larger layout, the gallery, mini-map button and rating
 * row are kept hidden by guards in their setters. Gallery visibility depends on three things:
 * hasImage from loadGallery, the mode, and the screen orientation. It is checked again on each
 * configuration change. clearData puts every part back to empty, so the view can show another
 * place.
 */
package org.zenvevex.belrotro.infobox.view.brief.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import org.zenvevex.belrotro.infobox.model.MiniMap;
import org.zenvevex.belrotro.infobox.model.infobox.RateStars;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.minimap.MiniMapActivity;
import org.zenvevex.belrotro.ui.custom.TiledRatingBar;

import app.shared.core.utils.DisplayUtils;
import app.shared.core.utils.ImageLoader;
import org.zenvevex.belrotro.utils.StringUtils;

public class BriefHeaderView extends LinearLayout {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public MaterialButton miniMapButton;
    public Chip moreButton;
    public ImageView galleryView;
    public LinearLayout ratingLayout;
    public TextView overallRateView;
    public TextView rateCountView;
    public TiledRatingBar ratingBar;

    /**
     * Set only by loadGallery and read by shouldShowGallery. This keeps the last load result
     * available when the orientation changes later.
     */
    public boolean hasImage = false;
    /**
     * Zero is the default mode. Any other value gives a larger title and icon and turns off the
     * gallery, mini-map and rating row.
     */
    public int mode = 0;

    public BriefHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Inflates the layout into this view, then caches its children. The title and icon ids come
     * from a separate library R class, so they must exist in the inflated layout under those ids.
     */
    public final void initViews(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);

        inflate(context, R.layout.infobox_brief_header_view, this);
        titleView = findViewById(org.belrotro.utils.R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        iconView = findViewById(org.belrotro.utils.R.id.icon);
        galleryView = findViewById(R.id.briefGallery);
        miniMapButton = findViewById(R.id.miniMapButton);
        moreButton = findViewById(R.id.moreButton);
        ratingLayout = findViewById(R.id.ratingLayout);
        overallRateView = findViewById(R.id.overallRate);
        rateCountView = findViewById(R.id.rateCount);
        ratingBar = findViewById(R.id.ratingBar);
    }

    /**
     * Shows only the day or night placeholder drawable. It does not change visibility.
     */
    public void setGalleryNightMode(boolean useNightMode) {
        galleryView.setImageResource(useNightMode ? R.drawable.bg_placeholder_dark : R.drawable.bg_placeholder);
    }

    public boolean isDefaultMode() {
        return mode == 0;
    }

    /**
     * True only in default mode, with an image loaded, while in portrait. For example, mode 0,
     * hasImage true and landscape gives false.
     */
    public final boolean shouldShowGallery() {
        if (!isDefaultMode()) return false;
        return hasImage && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public int getMode() {
        return mode;
    }

    /**
     * hasImage is updated before the visibility check, so the check sees the new URL. A null or
     * empty URL hides the gallery and skips loading.
     */
    public void loadGallery(String imageUrl, boolean useNightMode) {
        hasImage = StringUtils.isNotEmpty(imageUrl);
        galleryView.setVisibility(shouldShowGallery() ? VISIBLE : GONE);
        if (hasImage) {
            ImageLoader.load(galleryView, imageUrl,
                    (useNightMode ? R.drawable.bg_placeholder_dark : R.drawable.bg_placeholder));
        }
    }

    /**
     * In day mode the background stays white and the text uses the night background colour. In
     * night mode the text is white on the night colour.
     */
    public void setNightMode(boolean useNightMode) {
        int bgColor = Color.WHITE;
        int textColor = Color.WHITE;
        if (useNightMode) {
            bgColor = getResources().getColor(R.color.background_night);
            textColor = Color.WHITE;
            moreButton.setChipBackgroundColor(ColorStateList.valueOf(getResources().getColor(R.color.main_down_bar_text)));
            moreButton.setTextColor(getResources().getColor(R.color.colorPrimary_night));
        } else {
            textColor = getResources().getColor(R.color.background_night);
            moreButton.setChipBackgroundColor(ColorStateList.valueOf(getResources().getColor(R.color.blueLight01)));
            moreButton.setTextColor(getResources().getColor(R.color.colorPrimary_light));
        }
        setBackgroundColor(bgColor);
        titleView.setTextColor(textColor);
        subtitleView.setTextColor(textColor);
        overallRateView.setTextColor(textColor);
        rateCountView.setTextColor(textColor);
    }

    /**
     * Changes the existing layout params of the icon and title in place. The value is used as
     * given, unlike setIconSize, which converts from dp.
     */
    public final void setIconTopMargin(int margin) {
        ViewGroup.MarginLayoutParams iconMargin = (ViewGroup.MarginLayoutParams) iconView.getLayoutParams();
        iconMargin.topMargin = margin;
        ViewGroup.MarginLayoutParams titleMargin = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        titleMargin.topMargin = margin;
    }

    /**
     * Orientation is part of shouldShowGallery, so rotating the screen re-applies the gallery
     * visibility.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        galleryView.setVisibility(shouldShowGallery() ? VISIBLE : GONE);
    }

    /**
     * Zero or a negative id counts as no icon. The icon is hidden and both top margins go back to
     * 0. Otherwise the margins become 16.
     */
    @SuppressLint("ResourceType")
    public void setIcon(@DrawableRes int icon) {
        if (icon > 0) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(icon);
            setIconTopMargin(16);
        } else {
            setIconTopMargin(0);
            iconView.setVisibility(GONE);
        }
    }

    /**
     * Same visibility and margin rules as the drawable overload, keyed on whether the URL is
     * empty. The image is loaded through ImageLoader.
     */
    public void setIcon(String imageUrl) {
        if (StringUtils.isNotEmpty(imageUrl)) {
            iconView.setVisibility(VISIBLE);
            ImageLoader.with(getContext()).n(imageUrl).j(iconView);
            setIconTopMargin(16);
        } else {
            setIconTopMargin(0);
            iconView.setVisibility(GONE);
        }
    }

    /**
     * Outside default mode this returns without touching the button, so it keeps its current
     * visibility. miniMap must be non-null here.
     */
    public void setMiniMapButton(MiniMap miniMap) {
        if (!isDefaultMode()) return;

        miniMapButton.setVisibility(VISIBLE);
        miniMapButton.setText(miniMap.getName());
        miniMapButton.setOnClickListener(view -> openMiniMap(miniMap, view));
    }

    /**
     * Starts the mini-map screen with the map's id and name. The clicked view is not used.
     */
    private void openMiniMap(MiniMap miniMap, View view) {
        MiniMapActivity.start(getContext(), miniMap.getId(), miniMap.getName());
    }

    /**
     * Converts size from dp to pixels for both width and height. The cast requires the icon's
     * parent to hold RelativeLayout params.
     */
    private void setIconSize(int size) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        params.width = DisplayUtils.dpToPx(size);
        params.height = DisplayUtils.dpToPx(size);
        iconView.setLayoutParams(params);
    }

    /**
     * Mode 0 gives an 18sp title and a 24dp icon. Any other mode gives 20sp and 28dp. Visibility
     * is left unchanged here, so callers set the mode before filling data that is guarded by
     * isDefaultMode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 0) {
            titleView.setTextSize(18);
            setIconSize(24);
        } else {
            titleView.setTextSize(20);
            setIconSize(28);
        }
    }

    /**
     * A null rating or a non-default mode hides the row and clears its text and stars. Otherwise
     * the rate, the vote text and the star value are filled before the row is shown.
     */
    public void setRateBar(RateStars rateStars) {
        if (rateStars == null || !isDefaultMode()) {
            ratingLayout.setVisibility(GONE);
            overallRateView.setText("");
            rateCountView.setText("");
            ratingBar.setRating(0);
        } else {
            overallRateView.setText(rateStars.getRateText());
            rateCountView.setText(rateStars.getVotesText());
            ratingBar.setRating((float) rateStars.getRate());
            ratingLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * The subtitle is parsed as HTML, so markup in it is rendered. An empty or null value hides
     * the view.
     */
    public void setSubtitle(String subtitle) {
        if (StringUtils.isNotEmpty(subtitle)) {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(Html.fromHtml(subtitle));
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Passing null to loadGallery resets hasImage and hides the gallery. Passing null to
     * setRateBar hides and clears the rating row. The icon image is cleared with resource id 0.
     */
    public void clearData() {
        loadGallery(null, false);
        setRateBar(null);
        miniMapButton.setOnClickListener(null);
        miniMapButton.setText("");
        miniMapButton.setVisibility(GONE);
        titleView.setText("");
        subtitleView.setVisibility(GONE);
        subtitleView.setText("");
        titleView.setText("");
        iconView.setImageResource(0);
        ratingLayout.setVisibility(GONE);
    }
}
