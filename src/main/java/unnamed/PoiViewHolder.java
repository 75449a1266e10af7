/*
 * Binds a feed item carrying a PhotoSpec to a card row. It sets theme colors, the title with a
 * loaded icon, the subtitle, an optional badge, the first image with a shimmer while it loads, and
 * the divider. Two click listeners pass the item and an analytics event to the handlers when they
 * are set. bind replaces both listeners each time, so a recycled holder reports its current item.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import org.belrotro.utils.UiUtils;
import io.reactivex.subjects.PublishSubject;
import androidx.core.content.ContextCompat;

public class PoiViewHolder extends BaseViewHolder2 {
    public final CardView cardView;
    public final TextView badgeView;
    public final View divider;
    public final Space spacer;
    public final ImageView imageView;
    public final ShimmerFrameLayout shimmerView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * View lookups happen once here, so bind only updates them.
     */
    public PoiViewHolder(View view) {
        super(view);

        this.titleView = view.findViewById(ViewIds.poiTitle);
        this.spacer = view.findViewById(ViewIds.poiSpacer);
        this.subtitleView = view.findViewById(ViewIds.poiSubtitle);
        this.badgeView = view.findViewById(ViewIds.poiBadge);
        this.cardView = view.findViewById(ViewIds.poiCard);
        this.imageView = view.findViewById(ViewIds.poiImage);
        this.shimmerView = view.findViewById(ViewIds.poiShimmer);
        this.divider = view.findViewById(ViewIds.poiDivider);
    }

    /**
     * Built when a click happens, so the position is read at click time. Model and brand both get
     * the id, and build number and version code both get the position. Hardware records "true" or
     * "false" for having any images; product does the same for non-empty details.
     */
    private AnalyticsEvent buildAnalytics(PhotoSpec post, String tag) {
        return new InfoBuilder()
                .setModel(post.getId())
                .setBuildNumber(getItemPosition())
                .setBrand(post.getId())
                .setVersionCode(getItemPosition())
                .setTag(tag)
                .setBoard("POI")
                .setHardware(String.valueOf(post.getImages() != null && post.getImages().size() > 0))
                .setProduct(String.valueOf(post.getDetails() != null && !post.getDetails().isEmpty()))
                .build();
    }

    /**
     * Each branch sets every themed view, so a recycled row doesn't keep colors from its previous
     * theme; the light card uses cardBackgroundLight and its title uses the surface color.
     */
    private void applyTheme(boolean isLightTheme) {
        if (isLightTheme) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(this.itemView.getContext(), ColorIds.cardBackgroundLight));
            titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), ColorIds.surface));
            badgeView.setTextColor(ContextCompat.getColor(badgeView.getContext(), ColorIds.secondaryTextLight));
            badgeView.setBackgroundResource(DrawableIds.badgeBackgroundLight);
            subtitleView.setTextColor(ContextCompat.getColor(subtitleView.getContext(), ColorIds.secondaryTextLight));
            divider.setBackground(ContextCompat.getDrawable(this.itemView.getContext(), DrawableIds.dividerLight));
            return;
        }

        cardView.setCardBackgroundColor(ContextCompat.getColor(this.itemView.getContext(), ColorIds.surface));
        titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), ColorIds.primaryText));
        badgeView.setTextColor(ContextCompat.getColor(badgeView.getContext(), ColorIds.badgeText));
        badgeView.setBackgroundResource(DrawableIds.badgeBackground);
        subtitleView.setTextColor(ContextCompat.getColor(subtitleView.getContext(), ColorIds.secondaryText));
        divider.setBackground(ContextCompat.getDrawable(this.itemView.getContext(), DrawableIds.divider));
    }

    @Override
    public void bind(FeedItem feedItem, int position, boolean isLightTheme, PublishSubject<String> stateSignal, PublishSubject<TopCategoriesHolder.SearchOption> searchOptionSignal, ActionHandlers actionHandlers) {
        applyTheme(isLightTheme);
        // The payload must be a PhotoSpec; any other payload fails this cast.
        PhotoSpec photoSpec = (PhotoSpec) feedItem.getPayload();
        titleView.setText(photoSpec.getTitle());
        // The title icon is sized to 18dp, converted to pixels.
        UiUtils.loadBlueIconIntoTextView(photoSpec.getIcon(), this.itemView.getContext(), this.titleView, UiUtils.dpToPx(this.itemView.getContext(), 18.0f));
        subtitleView.setText(photoSpec.getSubtitle());

        // Badge and spacer are shown or hidden together, based on whether the badge has text.
        badgeView.setVisibility(StringUtils6.hasText(photoSpec.getBadge()) ? View.VISIBLE : View.GONE);
        spacer.setVisibility(StringUtils6.hasText(photoSpec.getBadge()) ? View.VISIBLE : View.GONE);

        // The text is padded with two spaces on each side, so "New" becomes "  New  ". It is set
        // even when the badge is hidden.
        badgeView.setText(String.format("  %s  ", photoSpec.getBadge()));
        // Null when the image list is missing or empty; otherwise the first image's URL.
        String imagePath = photoSpec.getImages() != null && !photoSpec.getImages().isEmpty() ? ((PhotoImage) photoSpec.getImages().get(0)).getUrl() : null;
        ImageRequest imageRequest = ImageLoader.get().load(imagePath);
        int placeholder = DrawableIds.imagePlaceholder;
        // While loading, the image is hidden and the shimmer is shown and started. The image is
        // cropped first, then given 8dp rounded corners.
        imageRequest.placeholder(placeholder).error(placeholder).withShimmer(shimmerView).onLoadStarted(() -> {
            imageView.setVisibility(View.INVISIBLE);
            shimmerView.setVisibility(View.VISIBLE);
            shimmerView.c();
        }).transform(new CropTransformation()).transform(new RoundedCornersTransformation(UiUtils.dpToPx(this.itemView.getContext(), 8.0f))).into(this.imageView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing when no handler is set.
                if (actionHandlers != null && actionHandlers.onItemClick != null) {
                    actionHandlers.onItemClick.onItemClicked(
                            Item2.from(photoSpec),
                            buildAnalytics(photoSpec, "POI")
                    );
                }
            }
        });

        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a non-null image list, though it may be empty. Opens the gallery at index
                // 0 with the tag "GALLERY POI".
                if (photoSpec.getImages() != null && actionHandlers != null && actionHandlers.onGalleryClick != null) {
                    actionHandlers.onGalleryClick.onGalleryClicked(
                            Item2.from(photoSpec),
                            photoSpec.getImages(),
                            0,
                            buildAnalytics(photoSpec, "GALLERY POI")
                    );
                }
            }
        });

        // Visibility is set both ways so a recycled row doesn't keep the previous item's divider.
        if (photoSpec.isDividerVisible()) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }
}
