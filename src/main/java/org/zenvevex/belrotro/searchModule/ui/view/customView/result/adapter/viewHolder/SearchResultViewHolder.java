/*
 * Renders one search result row. bind fills the title, subtitle, images, rating, a composed detail
 * line, action lists, nested sub-items, the ad marker and the icon; then setTheme colours the row
 * for day or night, and bindCreative shows an ad creative. Each section is shown or hidden on
 * every bind, so a recycled holder does not carry the previous result's sections. Nested
 * RecyclerViews get a fresh adapter on each bind, and every click path reports this row's position
 * to the shared OnResultClickListener. The creative helpers choose between an image banner and an
 * HTML card, and size either one from the screen size class and a flag passed down from bind.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.viewHolder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevia.core.MapPos;
import com.google.android.material.card.MaterialCardView;

import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.searchModule.ui.model.Distance;
import org.zenvevex.belrotro.searchModule.ui.view.customView.AwesomeRatingBar;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.OnResultClickListener;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.action.ActionAdapter;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.action.MiniActionAdapter;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.image.ImageAdapter;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.subItem.SearchSubItemAdapter;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.Action;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.Item;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.Status;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.creative.Creative;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.creative.CreativeBannerInfo;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.creative.CreativeHtmlInfo;


import org.zenvevex.belrotro.utils.GeoUtils;
import android.webkit.URLUtil;
import org.zenvevex.belrotro.utils.DimensionUtils;
import org.zenvevex.belrotro.searchModule.utils.DurationFormatter;

public class SearchResultViewHolder extends RecyclerView.ViewHolder {
    /**
     * Width cap for creatives, and heights for the HTML card and the banner, all in dp; the
     * constructor converts them to pixels once.
     */
    private static final int MAX_CREATIVE_WIDTH_DP = 500;
    private static final int HTML_CREATIVE_HEIGHT_DP = 30;
    private static final int BANNER_HEIGHT_DP = 55;
    private final TextView mTitleTextView;
    private final TextView mSubtitleTextView;
    private final TextView mDetailTextView;
    private final RecyclerView mImagesRecyclerView;
    private final RecyclerView mVerticalActionRecyclerView;
    private final RecyclerView mHorizontalActionRecyclerView;
    private final TextView mRateCountTextView;
    private final TextView mOverallRateTextView;
    private final LinearLayout mRatingLinearLayout;
    private final AwesomeRatingBar mRatingBar;
    private final LinearLayout mLinearLayout;
    private final RecyclerView mSubItemsRecyclerView;
    private final MaterialCardView mAdsMaterialCardView;
    private final ImageView mIconImageView;
    private final TextView mAdsTextView;
    private final FrameLayout handleLayout;
    private final AppCompatImageView handleImageView;
    private final View separatorView;

    private final FrameLayout flCreative;
    private final MaterialCardView cvCreativeHtml;
    private final ImageView ivCreativeIcon;
    private final TextView tvCreativeHtml;
    private final ImageView ivCreativeBanner;
    private final int creativeHtmlHeightPx;
    private final int creativeMaxWidthDp;
    private final int creativeBannerHeightPx;
    /**
     * Upper bound on mini actions; bind passes at most the first two to MiniActionAdapter.
     */
    private int MAX_MINI_ACTION_COUNT = 2;

    public SearchResultViewHolder(@NonNull View itemView) {
        super(itemView);
        mTitleTextView = itemView.findViewById(R.id.title);
        mSubtitleTextView = itemView.findViewById(R.id.subtitle);
        mDetailTextView = itemView.findViewById(R.id.detail);
        mImagesRecyclerView = itemView.findViewById(R.id.imagesRecycler);
        mVerticalActionRecyclerView = itemView.findViewById(R.id.verticalActions);
        mHorizontalActionRecyclerView = itemView.findViewById(R.id.horizontalActions);
        mRateCountTextView = itemView.findViewById(R.id.rateCount);
        mOverallRateTextView = itemView.findViewById(R.id.overallRate);
        mRatingLinearLayout = itemView.findViewById(R.id.ratingLayout);
        mRatingBar = itemView.findViewById(R.id.ratingBar);
        mLinearLayout = itemView.findViewById(R.id.contentLayout);
        mSubItemsRecyclerView = itemView.findViewById(R.id.subItemsRecycler);
        mAdsMaterialCardView = itemView.findViewById(R.id.adsCard);
        mIconImageView = itemView.findViewById(R.id.icon);
        mAdsTextView = itemView.findViewById(R.id.adsText);
        handleLayout = itemView.findViewById(R.id.handleLayout);
        handleImageView = itemView.findViewById(R.id.handleImage);
        separatorView = itemView.findViewById(R.id.separator);

        // The creative views are looked up inside creativeFrame, so the layout must place them
        // under that frame.
        flCreative = itemView.findViewById(R.id.creativeFrame);
        cvCreativeHtml = flCreative.findViewById(R.id.creativeHtmlCard);
        ivCreativeIcon = flCreative.findViewById(R.id.creativeIcon);
        tvCreativeHtml = flCreative.findViewById(R.id.creativeHtmlText);
        ivCreativeBanner = flCreative.findViewById(R.id.creativeBanner);
        // The sizes are converted once here because every bind reuses them; creativeMaxWidthDp
        // holds the pixel result of dpToPx, and the width helpers use it as pixels.
        creativeHtmlHeightPx = DimensionUtils.dpToPx(HTML_CREATIVE_HEIGHT_DP);
        creativeMaxWidthDp = DimensionUtils.dpToPx(MAX_CREATIVE_WIDTH_DP);
        creativeBannerHeightPx = DimensionUtils.dpToPx(BANNER_HEIGHT_DP);
    }

    /**
     * position is captured by every click lambda; isNotEndOfList gates the image strip and also
     * goes to bindCreative, while isEndOfList picks the separator and the bottom margin.
     */
    public void bind(Context context, int position,
                     boolean isNotEndOfList,
                     boolean isEndOfList,
                     boolean twoPerLineSearch,
                     Item item,
                     MapPos currentPos,
                     boolean isNight,
                     OnResultClickListener onResultClickListener) {

        // The drag handle appears only in the two-per-line layout.
        handleImageView.setVisibility(twoPerLineSearch ? View.VISIBLE : View.GONE);

        if (item.getTitle() != null) {
            mTitleTextView.setText(item.getTitle());
            mTitleTextView.setVisibility(View.VISIBLE);

            // Claim info adds a verify icon to the title through UiUtils at 18 dp, with this
            // holder, its position and its item id passed along.
            if (item.getClaimInfo() != null) {
                UiUtils.loadBlueIconIntoTextViewInRecyclerView(this,
                        position,
                        this.getItemId(),
                        item.getClaimInfo().getVerifyIconUrl(),
                        this.mTitleTextView,
                        UiUtils.dpToPx(context, 18f));
            }
        } else {
            mTitleTextView.setVisibility(View.GONE);
        }

        // The subtitle hides on both null and empty strings, whereas the title hides only on null.
        if (item.getSubtitle() != null && !item.getSubtitle().isEmpty()) {
            mSubtitleTextView.setText(item.getSubtitle());
            mSubtitleTextView.setVisibility(View.VISIBLE);
        } else {
            mSubtitleTextView.setVisibility(View.GONE);
        }

        // Images show only when the list is non-empty and isNotEndOfList is true. The reversed
        // horizontal layout starts from the end edge, and tapping any image acts like tapping the
        // row.
        if (item.getImageUrls() != null && !item.getImageUrls().isEmpty() && isNotEndOfList) {
            mImagesRecyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, true);
            mImagesRecyclerView.setLayoutManager(linearLayoutManager);
            ImageAdapter imageAdapter = new ImageAdapter(context, item.getImageUrls(), view -> {
                onResultClickListener.onClick(position);
            });
            mImagesRecyclerView.setAdapter(imageAdapter);
        } else {
            mImagesRecyclerView.setVisibility(View.GONE);
        }

        // The rate drives both the star bar and the one-decimal label, so a rate of 4.0 appears as
        // 4.0, written in the default locale's number format.
        if (item.getRateStars() != null) {
            mRatingLinearLayout.setVisibility(View.VISIBLE);
            mRatingBar.setRating((float) item.getRateStars().getRate());
            mRateCountTextView.setText(item.getRateStars().getVote());
            mOverallRateTextView.setText(String.format(Locale.getDefault(), "%.1f", item.getRateStars().getRate()));
        } else {
            mRatingLinearLayout.setVisibility(View.GONE);
        }

        // Collects up to four pieces in a fixed order: type title, coloured status, distance and
        // duration. They are joined below.
        Double distance = null;
        List<SpannableString> detailSpannableString = new ArrayList<>();
        if (item.getTypeTitle() != null) {
            // right-to-left mark after the type title
            detailSpannableString.add(new SpannableString(item.getTypeTitle() + '\u200F'));
        }

        if (item.getStatus() != null) {
            Status status = item.getStatus();
            SpannableString spannableString = new SpannableString(status.getDescription());
            // The status colour string goes through Color.parseColor, which throws for a format it
            // does not recognise; the span colours the whole description.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(status.getColor())), 0, spannableString.length(), 0);
            detailSpannableString.add(spannableString);
        }

        // A route distance wins when present. Otherwise the straight-line distance from currentPos
        // is rounded up, so 12.3 becomes 13.0. With neither a route distance nor currentPos, no
        // distance piece is added.
        if (item.getRouteInfo() != null && item.getRouteInfo().getDistance() != null) {
            distance = item.getRouteInfo().getDistance();
        } else if (currentPos != null) {
            distance = Math.ceil(GeoUtils.distance(currentPos, GeoUtils.toMapPos(item.getLocation())));
        }

        if (distance != null) {
            // intValue truncates, so a route distance of 12.9 is formatted as 12; the value and
            // the unit are concatenated with no space between them.
            final Distance dis = Distance.formatDistance(context, distance.intValue());
            detailSpannableString.add(new SpannableString(dis.getValue() + dis.getUnit()));
        }

        if (item.getRouteInfo() != null && item.getRouteInfo().getDuration() != null) {
            detailSpannableString.add(new SpannableString(DurationFormatter.format(context, item.getRouteInfo().getDuration().intValue())));
        }

        // Separators go only between pieces: the three pieces A, B and C give "A  |  B  |  C", and
        // a single piece gets none.
        SpannableStringBuilder detailText = new SpannableStringBuilder();
        for (int i = 0; i < detailSpannableString.size(); i++) {
            detailText.append(detailSpannableString.get(i));
            if (i != detailSpannableString.size() - 1) {
                detailText.append("  |  ");
            }
        }

        // With no pieces the builder stays empty and the whole detail line is hidden.
        if (!detailText.toString().isEmpty()) {
            mDetailTextView.setText(detailText);
            mDetailTextView.setVisibility(View.VISIBLE);
        } else {
            mDetailTextView.setVisibility(View.GONE);
        }


        // Actions are split by isMini: mini ones go to the vertical list and the rest to the
        // horizontal one, each keeping the order of getActions.
        List<Action> horizontalAction = new ArrayList<>();
        List<Action> miniActions = new ArrayList<>();
        if (item.getActions() != null) {
            for (Action action : item.getActions()) {
                if (action.isMini()) {
                    miniActions.add(action);
                } else {
                    horizontalAction.add(action);
                }
            }
        }
        if (miniActions.isEmpty()) {
            mVerticalActionRecyclerView.setVisibility(View.GONE);
        } else {
            mVerticalActionRecyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            mVerticalActionRecyclerView.setLayoutManager(linearLayoutManager);
            // With five mini actions, subList(0, 2) passes a view of the first two; lists of two
            // or fewer are passed as they are.
            MiniActionAdapter miniActionAdapter = new MiniActionAdapter(context, miniActions.size() > MAX_MINI_ACTION_COUNT ? miniActions.subList(0, MAX_MINI_ACTION_COUNT) : miniActions, isNight, position, onResultClickListener);
            mVerticalActionRecyclerView.setAdapter(miniActionAdapter);
        }

        if (horizontalAction.isEmpty()) {
            mHorizontalActionRecyclerView.setVisibility(View.GONE);
        } else {
            mHorizontalActionRecyclerView.setVisibility(View.VISIBLE);
            // Horizontal actions use a reversed layout, so the first action sits at the end edge,
            // like the image strip.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, true);
            mHorizontalActionRecyclerView.setLayoutManager(linearLayoutManager);
            ActionAdapter actionAdapter = new ActionAdapter(context, horizontalAction, isNight, position, onResultClickListener);
            mHorizontalActionRecyclerView.setAdapter(actionAdapter);
        }

        if (item.getSubItems() != null && !item.getSubItems().isEmpty()) {
            // A new adapter is built on each bind and carries this row's position, so sub-item
            // clicks can report which result they belong to.
            SearchSubItemAdapter searchSubItemAdapter = new SearchSubItemAdapter(context, item.getSubItems(), isNight, position, onResultClickListener);
            mSubItemsRecyclerView.setAdapter(searchSubItemAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            mSubItemsRecyclerView.setLayoutManager(linearLayoutManager);
            mSubItemsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mSubItemsRecyclerView.setVisibility(View.GONE);
        }

        // The ad marker card follows isAd; bindCreative checks the same flag before showing any
        // creative.
        if (item.isAd()) {
            mAdsMaterialCardView.setVisibility(View.VISIBLE);
        } else {
            mAdsMaterialCardView.setVisibility(View.GONE);
        }

        // The icon view is shown for any non-null URI, but a load is requested only when
        // URLUtil.isValidUrl accepts it.
        if (item.getIconUri() != null) {
            mIconImageView.setVisibility(View.VISIBLE);
            if (URLUtil.isValidUrl(item.getIconUri())) {
                Picasso.get()
                        .load(item.getIconUri())
                        .placeholder(R.drawable.iconPlaceholder)
                        .fit()
                        .into(mIconImageView);
            } else {
                // Cancelling the pending load and clearing the drawable keeps a recycled row from
                // later showing an icon that was requested for a previous item.
                Picasso.get().cancelRequest(mIconImageView);
                mIconImageView.setImageDrawable(null);
            }
        } else {
            mIconImageView.setVisibility(View.GONE);
        }

        // The last row hides the separator and uses lastItemBottomMargin; every other row shows
        // the separator and uses itemBottomMargin.
        int bottomMargin;
        if (!isEndOfList) {
            separatorView.setVisibility(View.VISIBLE);
            bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.itemBottomMargin);
        } else {
            separatorView.setVisibility(View.GONE);
            bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.lastItemBottomMargin);
        }

        // The cast requires contentLayout's layout params to support margins. The params are set
        // back so that the new margin takes effect.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLinearLayout.getLayoutParams();
        params.bottomMargin = bottomMargin;
        mLinearLayout.setLayoutParams(params);
        // A tap anywhere on the content reports only the row position.
        mLinearLayout.setOnClickListener(v -> onResultClickListener.onClick(position));
        // The theme is reapplied on every bind, so a recycled row switches cleanly between day and
        // night.
        setTheme(context, isNight);
        bindCreative(context, item, isNotEndOfList);
    }

    /**
     * Picks seven colours from the day or night resources and applies them. The handle tint and
     * the separator both use the mode's plain background colour, while the content and the handle
     * layout share the secondary background.
     */
    private void setTheme(Context context, boolean isNight) {
        int backgroundColor, secondaryBackgroundColor, adsCardViewBackgroundColor, adsCardViewTextColor;
        int primaryTextColor, secondaryTextColor, separatorColor;

        if (isNight) {
            backgroundColor = context.getResources().getColor(R.color.nightBackground);
            primaryTextColor = context.getResources().getColor(R.color.nightPrimaryText);
            secondaryBackgroundColor = context.getResources().getColor(R.color.nightSecondaryBackground);
            secondaryTextColor = context.getResources().getColor(R.color.nightSecondaryText);
            adsCardViewBackgroundColor = context.getResources().getColor(R.color.nightAdsBackground);
            adsCardViewTextColor = context.getResources().getColor(R.color.nightAdsText);
            separatorColor = context.getResources().getColor(R.color.nightBackground);
        } else {
            backgroundColor = context.getResources().getColor(R.color.dayBackground);
            primaryTextColor = context.getResources().getColor(R.color.dayPrimaryText);
            secondaryBackgroundColor = context.getResources().getColor(R.color.daySecondaryBackground);
            secondaryTextColor = context.getResources().getColor(R.color.daySecondaryText);
            adsCardViewBackgroundColor = context.getResources().getColor(R.color.dayAdsBackground);
            adsCardViewTextColor = context.getResources().getColor(R.color.dayAdsText);
            separatorColor = context.getResources().getColor(R.color.dayBackground);
        }

        handleImageView.setImageTintList(ColorStateList.valueOf(backgroundColor));

        mTitleTextView.setTextColor(primaryTextColor);
        mLinearLayout.setBackgroundColor(secondaryBackgroundColor);
        mOverallRateTextView.setTextColor(secondaryTextColor);
        mRateCountTextView.setTextColor(secondaryTextColor);
        mDetailTextView.setTextColor(secondaryTextColor);
        mSubtitleTextView.setTextColor(secondaryTextColor);

        mAdsMaterialCardView.setCardBackgroundColor(adsCardViewBackgroundColor);
        mAdsTextView.setTextColor(adsCardViewTextColor);

        handleLayout.setBackgroundColor(secondaryBackgroundColor);
        separatorView.setBackgroundColor(separatorColor);
    }

    /**
     * Hides the creative frame unless the item is an ad whose non-null creative is a banner or
     * HTML type. The flag passed on is bind's isNotEndOfList, which the loaders receive as
     * isTwoPerLine.
     */
    private void bindCreative(Context context, Item item, boolean isNotEndOfList) {
        if (!item.isAd()) {
            flCreative.setVisibility(View.GONE);
            return;
        }

        Creative creative = item.getCreative();
        if (creative == null) {
            flCreative.setVisibility(View.GONE);
            return;
        }
        flCreative.setVisibility(View.VISIBLE);

        if (creative instanceof Creative.BannerCreative) {
            loadCreativeBanner(context, ((Creative.BannerCreative) creative).getBannerInfo(), isNotEndOfList);
        } else if (creative instanceof Creative.HtmlCreative) {
            loadCreativeHtml(context, ((Creative.HtmlCreative) creative).getHtmlInfo(), isNotEndOfList);
        } else {
            flCreative.setVisibility(View.GONE);
        }
    }

    /**
     * A null banner info hides only the banner image and leaves the frame visible. Otherwise the
     * HTML card is hidden, and the banner is sized for the device class.
     */
    private void loadCreativeBanner(Context context, CreativeBannerInfo bannerInfo, boolean isTwoPerLine) {
        if (bannerInfo == null) {
            ivCreativeBanner.setVisibility(View.GONE);
            return;
        }
        showImageBanner();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // Phones with the flag set get a full-width banner at its natural height. Tablets, or
        // phones without the flag, get a fixed-height banner pinned to the end edge.
        if (!isTabletDevice(context) && isTwoPerLine) {
            setupForPhonePortrait(context, bannerInfo.getImageUrl());
        } else {
            setupForTabletOrLandscape(context, displayMetrics, bannerInfo.getImageUrl());
        }
    }

    /**
     * Loads with no resize, so the image keeps its own size inside the full-width, wrap-content
     * view.
     */
    private void setupForPhonePortrait(Context context, String imageUrl) {
        FrameLayout.LayoutParams layoutParams = createBannerLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.NO_GRAVITY);

        ivCreativeBanner.setLayoutParams(layoutParams);
        loadCreativeImageBanner(context, imageUrl);
    }

    /**
     * The width is half the screen, capped at creativeMaxWidthDp. The same pixel width and height
     * go to both the layout and the Picasso resize, so the decoded bitmap matches the view.
     */
    private void setupForTabletOrLandscape(Context context, DisplayMetrics displayMetrics, String imageUrl) {
        int bannerWidth = calculateBannerWidth(displayMetrics.widthPixels, creativeMaxWidthDp);
        FrameLayout.LayoutParams layoutParams = createBannerLayoutParams(
                bannerWidth, creativeBannerHeightPx, Gravity.END);

        ivCreativeBanner.setLayoutParams(layoutParams);
        ivCreativeBanner.setMaxHeight(creativeBannerHeightPx);

        loadCreativeImageBanner(context, imageUrl, bannerWidth, creativeBannerHeightPx);
    }

    private FrameLayout.LayoutParams createBannerLayoutParams(int width, int height, int gravity) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = gravity;
        return params;
    }

    /**
     * Masks the size bits out of screenLayout: LARGE and XLARGE pass, while SMALL, NORMAL and
     * UNDEFINED fail.
     */
    private boolean isTabletDevice(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * With a 1080-pixel screen and a cap of 1000, min(540, 1000) gives 540; with a 2560-pixel
     * screen the cap wins at 1000.
     */
    private int calculateBannerWidth(int screenWidth, int maxWidthDp) {
        return Math.min(screenWidth / 2, maxWidthDp);
    }

    /**
     * A null info hides the HTML card. Otherwise the banner image is hidden, and the card is sized
     * and then filled with text, colours and an icon.
     */
    private void loadCreativeHtml(Context context, CreativeHtmlInfo htmlInfo, boolean isTwoPerLine) {
        if (htmlInfo == null) {
            cvCreativeHtml.setVisibility(View.GONE);
            return;
        }
        showHtmlBanner();

        int width = calculateHtmlCreativeWidth(context, isTwoPerLine);
        setUpHtmlLayout(width, creativeHtmlHeightPx);

        applyHtmlContent(context, htmlInfo);
    }

    /**
     * Returns MATCH_PARENT on a phone with the flag set; otherwise it returns the pixel cap held
     * in creativeMaxWidthDp.
     */
    private int calculateHtmlCreativeWidth(Context context, boolean isTwoPerLine) {
        if (!isTabletDevice(context) && isTwoPerLine) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return creativeMaxWidthDp;
    }

    private void applyHtmlContent(Context context, CreativeHtmlInfo htmlInfo) {
        setHtmlText(htmlInfo.getText());
        applyStyleOptions(htmlInfo);
        loadIconIfNeeded(context, htmlInfo.getIconUrl());
    }

    private void setHtmlText(String htmlText) {
        // Compact mode separates block-level elements with single line breaks rather than blank
        // lines.
        Spanned spannedText = HtmlCompat.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT);
        tvCreativeHtml.setText(spannedText);
    }

    /**
     * An empty colour string leaves the current card or text colour unchanged; non-empty strings
     * go through Color.parseColor, which throws on formats it does not accept.
     */
    private void applyStyleOptions(CreativeHtmlInfo htmlInfo) {
        if (!htmlInfo.getBackgroundColor().isEmpty()) {
            cvCreativeHtml.setCardBackgroundColor(Color.parseColor(htmlInfo.getBackgroundColor()));
        }
        if (!htmlInfo.getTextColor().isEmpty()) {
            tvCreativeHtml.setTextColor(Color.parseColor(htmlInfo.getTextColor()));
        }
    }

    /**
     * A null URL hides the icon, while any non-null URL shows the view and starts a Picasso load
     * into it.
     */
    private void loadIconIfNeeded(Context context, String iconUrl) {
        if (iconUrl != null) {
            ivCreativeIcon.setVisibility(View.VISIBLE);
            loadIconImage(context, iconUrl);
        } else {
            ivCreativeIcon.setVisibility(View.GONE);
        }
    }

    private void loadIconImage(Context context, String iconUrl) {
        Picasso.get()
                .load(iconUrl)
                .fit()
                .into(ivCreativeIcon);
    }

    /**
     * Negative sizes mark the phone path, where no resize is applied.
     */
    private void loadCreativeImageBanner(Context context, String imageUrl) {
        loadCreativeImageBanner(context, imageUrl, -1, -1);
    }

    private void loadCreativeImageBanner(Context context, String imageUrl, int width, int height) {
        // A failed load shows the bannerError drawable in place of the banner.
        RequestCreator request = Picasso.get()
                .load(imageUrl)
                .error(R.drawable.bannerError);

        // a size is only applied when both dimensions are known
        if (width > 0 && height > 0) {
            request.resize(width, height);
        }

        request.into(ivCreativeBanner);
    }

    /**
     * The banner and the HTML card exclude each other: each show helper hides the other view
     * before revealing its own.
     */
    private void showHtmlBanner() {
        ivCreativeBanner.setVisibility(View.GONE);
        cvCreativeHtml.setVisibility(View.VISIBLE);
    }

    private void showImageBanner() {
        cvCreativeHtml.setVisibility(View.GONE);
        ivCreativeBanner.setVisibility(View.VISIBLE);
    }

    /**
     * The card is pinned to the end edge at the fixed HTML height, with a width of either
     * MATCH_PARENT or the pixel cap.
     */
    private void setUpHtmlLayout(int width, int height) {
        FrameLayout.LayoutParams params = width == ViewGroup.LayoutParams.MATCH_PARENT
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                : new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.END;
        cvCreativeHtml.setLayoutParams(params);
    }
}
