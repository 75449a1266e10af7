/*
 * Fills one list row with a place's review data: title, rating, address, summary, two images,
 * phone, favorite state, two counts and an action badge. The constructor looks up the child views
 * once and stores the callbacks. bind(ReviewMapper) is the entry point: it applies colours, sets
 * the texts and images, then calls bindFavorite, bindCounts and bindBadge, then adjustLayout, and
 * finally hands imageContainer to frameReadyCallback. The compact flag is fixed at construction
 * and picks one of two colour sets for the whole row, badge included. Click listeners are set
 * again on each bind, so they act on the review last bound to this holder.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.belrotro.infobox.utils.ui.AwesomeRatingBar;
import org.zenvevex.uikit.badge.ActionBadgeView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PoiInfoViewHolder extends RecyclerView.ViewHolder {
    public final View avatarContainer;
    public final ImageView avatarImage;
    public final TextView addressText;
    public final ImageView secondaryImage;
    public final TextView titleText;
    public final TextView phoneText;
    public final TextView summaryText;
    public final AwesomeRatingBar ratingBar;
    public final ImageView favoriteIcon;
    public final ImageView shareIcon;
    public final TextView leftCountText;
    public final TextView rightCountText;
    public final ImageView iconImage;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout contentLayout;
    public final FrameLayout imageContainer;
    public final ActionBadgeView actionBadge;
    public final View.OnClickListener infoClickListener;
    public final View.OnClickListener shareClickListener;
    public final View.OnClickListener badgeClickListener;
    public final ValueConsumer<String> badgeCallback;
    public final ValueConsumer<View> frameReadyCallback;
    /**
     * Set once per holder; applyColors, bindFavorite and the favorite click handler read it to
     * choose compact or regular colours.
     */
    public final boolean compact;
    public final ValueConsumer<Boolean> favoriteStateListener;

    /**
     * Each child is found by id once and kept for the holder's life. The only null check on a
     * child view is the one bind makes on imageContainer, together with frameReadyCallback.
     */
    public PoiInfoViewHolder(View itemView, boolean compact, View.OnClickListener infoClickListener, View.OnClickListener shareClickListener,
                             View.OnClickListener badgeClickListener, ValueConsumer<Boolean> favoriteStateListener,
                             ValueConsumer<String> badgeCallback, ValueConsumer<View> frameReadyCallback) {
        super(itemView);
        this.compact = compact;
        this.infoClickListener = infoClickListener;
        this.avatarImage = itemView.findViewById(ViewIds2.avatar_image);
        this.avatarContainer = itemView.findViewById(ViewIds2.avatar_container);
        this.secondaryImage = itemView.findViewById(ViewIds2.secondary_image);
        this.titleText = itemView.findViewById(ViewIds2.title_text);
        this.addressText = itemView.findViewById(ViewIds2.address_text);
        this.phoneText = itemView.findViewById(ViewIds2.phone_text);
        this.summaryText = itemView.findViewById(ViewIds2.summary_text);
        this.ratingBar = itemView.findViewById(ViewIds2.rating_bar);
        this.favoriteIcon = itemView.findViewById(ViewIds2.favorite_icon);
        this.shareIcon = itemView.findViewById(ViewIds2.share_icon);
        this.headerLayout = itemView.findViewById(ViewIds2.header_layout);
        this.actionBadge = itemView.findViewById(ViewIds2.action_badge);
        this.leftCountText = itemView.findViewById(ViewIds2.left_count_text);
        this.rightCountText = itemView.findViewById(ViewIds2.right_count_text);
        this.contentLayout = itemView.findViewById(ViewIds2.content_layout);
        this.imageContainer = itemView.findViewById(ViewIds2.image_container);
        this.iconImage = itemView.findViewById(ViewIds2.icon_image);
        this.favoriteStateListener = favoriteStateListener;
        this.shareClickListener = shareClickListener;
        this.badgeClickListener = badgeClickListener;
        this.badgeCallback = badgeCallback;
        this.frameReadyCallback = frameReadyCallback;
    }

    /**
     * bindFavorite and its click handler pair this with tintFor, so the icon and its tint always
     * change together.
     */
    private int iconResFor(boolean isFavorite) {
        if (isFavorite) {
            return InfoBoxTypes.favorite_active_icon;
        }
        return InfoBoxTypes.favorite_inactive_icon;
    }

    /**
     * A favorited icon gets the active colour in both modes. Only the inactive tint depends on
     * isCompact, which callers pass as the compact field or as a fixed true or false from
     * applyColors' own branch.
     */
    private int tintFor(boolean isFavorite, boolean isCompact) {
        if (isFavorite) {
            return ColorResources.getColor(itemView.getContext(), ColorIds.favorite_active);
        }
        return isCompact ? ColorResources.getColor(itemView.getContext(), ColorIds.icon_inactive_compact) :
                ColorResources.getColor(itemView.getContext(), ColorIds.icon_inactive);
    }

    /**
     * Re-anchors addressText and contentLayout in one of two arrangements, chosen by the badge
     * flag or by phoneText's current visibility. It must run after phoneText's visibility has been
     * set for the current review, as bind does. The params objects are edited in place and then
     * set back on each view so the changes take effect.
     */
    private void adjustLayout(boolean hasBadge) {
        boolean hasPhone = phoneText.getVisibility() == View.VISIBLE;
        ConstraintLayout.LayoutParams addressParams = (ConstraintLayout.LayoutParams) addressText.getLayoutParams();
        ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
        ConstraintLayout.LayoutParams phoneParams = (ConstraintLayout.LayoutParams) phoneText.getLayoutParams();
        // With a badge or a phone line, the address params reference summary_text with an 8 dp top
        // margin and the content params reference address_text. Otherwise the address params
        // reference content_layout with no margin and the content params reference summary_text.
        if (hasBadge || hasPhone) {
            addressParams.i = -1;
            addressParams.l = -1;
            addressParams.j = ViewIds2.summary_text;
            addressParams.topMargin = DensityUtils.dpToPx(itemView.getContext(), 8.0f);
            contentParams.j = ViewIds2.address_text;
        } else {
            addressParams.j = -1;
            addressParams.i = ViewIds2.content_layout;
            addressParams.l = ViewIds2.content_layout;
            addressParams.topMargin = 0;
            contentParams.j = ViewIds2.summary_text;
        }
        // The phone params and the 16 dp end margin are the same in both arrangements.
        phoneParams.u = -1;
        phoneParams.v = 0;
        phoneParams.setMarginEnd(DensityUtils.dpToPx(itemView.getContext(), 16.0f));
        addressText.setLayoutParams(addressParams);
        contentLayout.setLayoutParams(contentParams);
        phoneText.setLayoutParams(phoneParams);
    }

    /**
     * The mode changes the background, text, divider and icon colours, while the action text
     * colour is badge_action in both. Within a mode, text, divider and icon share one colour.
     */
    public final void applyBadgeColors(Context context, boolean isCompact) {
        int bgColor;
        int textColor;
        int actionColor;
        int dividerColor;
        int iconTint;
        if (isCompact) {
            bgColor = ColorResources.getColor(context, ColorIds.badge_background_compact);
            textColor = ColorResources.getColor(context, ColorIds.badge_content_compact);
            actionColor = ColorResources.getColor(context, ColorIds.badge_action);
            dividerColor = ColorResources.getColor(context, ColorIds.badge_content_compact);
            iconTint = ColorResources.getColor(context, ColorIds.badge_content_compact);
        } else {
            bgColor = ColorResources.getColor(context, ColorIds.badge_background);
            textColor = ColorResources.getColor(context, ColorIds.badge_content);
            actionColor = ColorResources.getColor(context, ColorIds.badge_action);
            dividerColor = ColorResources.getColor(context, ColorIds.badge_content);
            iconTint = ColorResources.getColor(context, ColorIds.badge_content);
        }
        actionBadge.setBackgroundTintColor(bgColor);
        actionBadge.setPrimaryTextColor(textColor);
        actionBadge.setActionTextColor(actionColor);
        actionBadge.setDividerColor(dividerColor);
        actionBadge.setIconTint(iconTint);
    }

    public void bind(ReviewMapper review) {
        Context context = itemView.getContext();
        // Without a context nothing is bound, and the row keeps whatever an earlier bind left in
        // it.
        if (context == null) {
            return;
        }
        applyColors(context, review.isFavorite());
        // A missing place is replaced by a new PlaceRecord2, so the getters below run without null
        // checks. The avatar click lambda captures this same record.
        PlaceRecord2 place = review.getPlace() == null ? new PlaceRecord2() : review.getPlace();
        titleText.setText(place.getTitle());
        // A rating of exactly 0.0 hides the bar. Any other value is cast to int, which drops the
        // fraction, so 3.9 shows 3 stars.
        if (review.getRating() == 0.0) {
            ratingBar.setVisibility(View.GONE);
        } else {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setStar((int) review.getRating());
        }
        String address = review.getAddress();
        // Empty values set "" instead of leaving the old text, so a reused row doesn't keep the
        // previous place's address or summary.
        if (StringChecks.isNotEmpty(address)) {
            addressText.setText(address);
        } else {
            addressText.setText("");
        }
        if (StringChecks.isNotEmpty(review.getSummary())) {
            summaryText.setText(review.getSummary());
        } else {
            summaryText.setText("");
        }
        // With a URL, placeholder_image shows while loading and on failure. Without one, the else
        // branch passes placeholder_image to Glide instead of a URL.
        if (StringChecks.isNotEmpty(place.getImageUrl())) {
            Glide.with(context)
                    .load(place.getImageUrl())
                    .placeholder(InfoBoxTypes.placeholder_image)
                    .error(InfoBoxTypes.placeholder_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(avatarImage);
        } else {
            Glide.with(context)
                    .w(InfoBoxTypes.placeholder_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(avatarImage);
        }
        // The secondary image is made INVISIBLE, not GONE, so it keeps its space. The phone line
        // below is made GONE, and adjustLayout later reads that visibility.
        if (StringChecks.isNotEmpty(place.getSecondaryImageUrl())) {
            secondaryImage.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(review.getPlace().getSecondaryImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(secondaryImage);
        } else {
            secondaryImage.setVisibility(View.INVISIBLE);
        }
        if (StringChecks.isNotEmpty(review.getPhoneHtml())) {
            phoneText.setVisibility(View.VISIBLE);
            phoneText.setText(Html.fromHtml(review.getPhoneHtml()));
        } else {
            phoneText.setVisibility(View.GONE);
        }
        bindFavorite(review);
        bindCounts(review);
        // The place id is checked at click time: a null or -1 id, or a null infoClickListener,
        // makes the click do nothing.
        avatarContainer.setOnClickListener(v -> {
            if (place.getId() == null || place.getId() == -1L || infoClickListener == null) {
                return;
            }
            infoClickListener.onClick(v);
        });
        shareIcon.setOnClickListener(shareClickListener);
        rightCountText.setOnClickListener(badgeClickListener);
        // On each click, the left-count action of the review bound at that time is handed to the
        // shared AppContext instance.
        leftCountText.setOnClickListener(v -> {
            AppContext.instance.handle(review.getLeftCountAction());
        });
        // bindBadge runs before adjustLayout because adjustLayout is given actionBadge's
        // visibility to choose the arrangement.
        bindBadge(review);
        adjustLayout(actionBadge.getVisibility() == View.VISIBLE);
        // The callback gets imageContainer only after the rest of the row has been bound and laid
        // out for this review.
        if (imageContainer != null && frameReadyCallback != null) {
            frameReadyCallback.accept(imageContainer);
        }
    }

    public final void bindBadge(ReviewMapper review) {
        BadgeBinder.bind(actionBadge, review.getBadge(), badgeCallback);
    }

    /**
     * Colours for the header, title, summary, counts, share icon, icon image and frame come only
     * from the compact field. isFavorite affects only the favorite icon's tint. It ends with
     * applyBadgeColors, using the same compact flag.
     */
    public final void applyColors(Context context, boolean isFavorite) {
        if (compact) {
            headerLayout.setBackgroundColor(ColorResources.getColor(context, ColorIds.header_background_compact));
            titleText.setTextColor(ColorResources.getColor(context, ColorIds.surface));
            summaryText.setTextColor(ColorResources.getColor(context, ColorIds.summary_text_color_compact));
            favoriteIcon.setColorFilter(tintFor(isFavorite, true));
            leftCountText.setTextColor(ColorResources.getColor(context, ColorIds.surface));
            rightCountText.setTextColor(ColorResources.getColor(context, ColorIds.icon_inactive_compact));
            shareIcon.setColorFilter(ColorResources.getColor(context, ColorIds.surface));
            iconImage.setColorFilter(ColorResources.getColor(context, ColorIds.surface));
            c1n.o0(imageContainer, ColorStateList.valueOf(ColorResources.getColor(context, ColorIds.frame_tint_compact)));
        } else {
            headerLayout.setBackgroundColor(ColorResources.getColor(context, ColorIds.surface));
            titleText.setTextColor(ColorResources.getColor(context, ColorIds.title_text_color));
            summaryText.setTextColor(ColorResources.getColor(context, ColorIds.summary_text_color));
            favoriteIcon.setColorFilter(tintFor(isFavorite, false));
            leftCountText.setTextColor(ColorResources.getColor(context, ColorIds.icon_inactive));
            shareIcon.setColorFilter(ColorResources.getColor(context, ColorIds.icon_inactive));
            rightCountText.setTextColor(ColorResources.getColor(context, ColorIds.icon_inactive));
            iconImage.setColorFilter(ColorResources.getColor(context, ColorIds.icon_tint));
            c1n.o0(imageContainer, ColorStateList.valueOf(ColorResources.getColor(context, ColorIds.frame_tint)));
        }
        applyBadgeColors(context, compact);
    }

    /**
     * The icon and tint are set from the review now. On each click, favoriteStateListener receives
     * the current favorite state, and then review.isFavorite() and the counts are read again. The
     * row therefore shows whatever the listener left in the review.
     */
    public final void bindFavorite(ReviewMapper review) {
        favoriteIcon.setImageResource(iconResFor(review.isFavorite()));
        favoriteIcon.setColorFilter(tintFor(review.isFavorite(), compact));
        favoriteIcon.setOnClickListener(v -> {
            favoriteStateListener.accept(review.isFavorite());
            favoriteIcon.setImageResource(iconResFor(review.isFavorite()));
            favoriteIcon.setColorFilter(tintFor(review.isFavorite(), compact));
            bindCounts(review);
        });
    }

    /**
     * Each count is shown, formatted by CountFormatter, only when it is above zero. Otherwise its
     * text is cleared and the view is made GONE, so a count of 0 leaves no gap.
     */
    public final void bindCounts(ReviewMapper review) {
        if (review.getLeftCount() > 0) {
            leftCountText.setVisibility(View.VISIBLE);
            leftCountText.setText(CountFormatter.format(review.getLeftCount()));
        } else {
            leftCountText.setText("");
            leftCountText.setVisibility(View.GONE);
        }
        // The right count is boxed and may be null. A null, zero or negative value all hide the
        // view in the same way.
        if (review.getRightCount() != null && review.getRightCount() > 0) {
            rightCountText.setVisibility(View.VISIBLE);
            rightCountText.setText(CountFormatter.format(review.getRightCount()));
        } else {
            rightCountText.setText("");
            rightCountText.setVisibility(View.GONE);
        }
    }
}
