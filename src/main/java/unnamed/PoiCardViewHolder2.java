/*
 * Binds a feed item whose data is a PhotoSpec into a card. bind applies the color theme, sizes the
 * card from the item's card size, fills the text views and shows or hides them by content, then
 * loads the first image with a shimmer view during loading. It also attaches click listeners that
 * build an event through buildEvent and pass the mapped item, plus that event, to the handlers
 * given to bind.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import org.belrotro.utils.UiUtils;
import io.reactivex.subjects.PublishSubject;
import androidx.core.content.ContextCompat;

public class PoiCardViewHolder2 extends BaseViewHolder2 {

    public final TextView titleView;
    public final TextView badgeView;
    public final Space spacerView;
    public final TextView subtitleView;
    public final TextView nameView;
    public final TextView descriptionView;
    public final CardView cardView;
    public final ImageView imageView;
    public final ShimmerFrameLayout shimmerView;
    public final View dividerView;

    /**
     * Looks up every child view once, so each bind only changes their content.
     */
    public PoiCardViewHolder2(View view) {
        super(view);
        titleView = view.findViewById(ViewIds.title);
        badgeView = view.findViewById(ViewIds.badge);
        spacerView = view.findViewById(ViewIds.spacer);
        subtitleView = view.findViewById(ViewIds.subtitle);
        nameView = view.findViewById(ViewIds.name);
        descriptionView = view.findViewById(ViewIds.description);
        cardView = view.findViewById(ViewIds.card);
        imageView = view.findViewById(ViewIds.image);
        shimmerView = view.findViewById(ViewIds.shimmer);
        dividerView = view.findViewById(ViewIds.divider);
    }

    /**
     * Describes one click: item and target ids both come from item.getId(), section ids from
     * getSectionId(), and hasImages and hasDescription are the strings "true" or "false", with a
     * null image list or description counting as false.
     */
    private Item2 buildEvent(final PhotoSpec item, String source){
        return new EventBuilder()
            .itemId(item.getId())
            .sectionId(getSectionId())
            .targetId(item.getId())
            .targetSectionId(getSectionId())
            .source(source)
            .contentType("POI")
            .hasImages(String.valueOf(item.getImages() != null && item.getImages().size() > 0))
            .hasDescription(String.valueOf(item.getDescription() != null && !item.getDescription().isEmpty()))
            .build();
    }

    /**
     * Both branches set the same views, so on a recycled holder these views never keep the other
     * theme's colors.
     */
    private void applyTheme(boolean isDarkModeEnabled) {
        if (isDarkModeEnabled) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorIds.darkSurface));
            titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), ColorIds.lightSurface));
            badgeView.setTextColor(ContextCompat.getColor(badgeView.getContext(), ColorIds.darkSecondaryText));
            badgeView.setBackgroundResource(DrawableIds.badgeBackgroundDark);
            subtitleView.setTextColor(ContextCompat.getColor(subtitleView.getContext(), ColorIds.darkSecondaryText));
            nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), ColorIds.darkSecondaryText));
            descriptionView.setTextColor(ContextCompat.getColor(descriptionView.getContext(), ColorIds.darkSecondaryText));
        } else {
            cardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorIds.lightSurface));
            titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), ColorIds.primaryText));
            badgeView.setTextColor(ContextCompat.getColor(badgeView.getContext(), ColorIds.badgeText));
            badgeView.setBackgroundResource(DrawableIds.badgeBackgroundLight);
            subtitleView.setTextColor(ContextCompat.getColor(subtitleView.getContext(), ColorIds.subtitleText));
            nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), ColorIds.secondaryText));
            descriptionView.setTextColor(ContextCompat.getColor(descriptionView.getContext(), ColorIds.secondaryText));
        }
    }

    @Override
    public void bind(final FeedItem item, int position, boolean isDarkModeEnabled,
                  final PublishSubject<String> nearByCategorySignal, PublishSubject<TopCategoriesHolder.SearchOption> searchOptionSignal, BaseViewHolder2.ActionHandlers handlers) {
        applyTheme(isDarkModeEnabled);
        // The cast throws ClassCastException if the item's data is not a PhotoSpec.
        final PhotoSpec data = (PhotoSpec) item.getData();
        final PhotoSpec photoSpec = data;
        applyImageSize(photoSpec);

        titleView.setText(data.getTitle());
        // UiUtils receives the title font value and an 18 dp size converted to pixels, targeting
        // titleView.
        UiUtils.loadBlueIconIntoTextView(data.getTitleFont(), itemView.getContext(), titleView, UiUtils.dpToPx(itemView.getContext(), 18));
        subtitleView.setText(data.getSubtitle());
        nameView.setText(data.getName());

        // Two spaces pad each side of the badge text; e.g. "NEW" is shown as "  NEW  ".
        badgeView.setText(String.format("  %s  ",  data.getBadge() ));
        badgeView.setVisibility(StringUtils6.isNotEmpty(data.getBadge()) ? View.VISIBLE : View.GONE);
        // The spacer follows the badge's visibility so no gap remains when the badge is hidden.
        spacerView.setVisibility(StringUtils6.isNotEmpty(data.getBadge()) ? View.VISIBLE : View.GONE);

        descriptionView.setVisibility(StringUtils6.isNotEmpty(data.getDescription()) ? View.VISIBLE : View.GONE);

        // The divider appears only when both subtitle and name have text.
        if (StringUtils6.isNotEmpty(data.getSubtitle()) && StringUtils6.isNotEmpty(data.getName())) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }

        if (!StringUtils6.isNotEmpty(data.getDescription())) {
            descriptionView.setVisibility(View.GONE);
        } else {
            // The description is parsed as HTML, so its markup is rendered rather than shown
            // literally.
            descriptionView.setText(Html.fromHtml(data.getDescription()));
            descriptionView.setVisibility(View.VISIBLE);
        }

        // Only the first image is used and its element is cast to PoiImage; with a null or empty
        // list, null is passed to load.
        String imageUrl = (data.getImages() != null && !data.getImages().isEmpty()) ? ((PoiImage) data.getImages().get(0)).getUrl() : null;

        ImageRequest requestBuilder = GlideImageLoader.createHolder()
            .load(imageUrl);

        // The same placeholder drawable is used while loading and on error; the image is cropped
        // before its corners are rounded to 8 dp.
        requestBuilder.placeholder(DrawableIds.imagePlaceholder)
            .error(DrawableIds.imagePlaceholder)
            .shimmer(shimmerView)
            .onLoadStart(() -> {
                // INVISIBLE rather than GONE keeps the image's space in the layout while the
                // shimmer shows.
                imageView.setVisibility(View.INVISIBLE);
                shimmerView.setVisibility(View.VISIBLE);
                shimmerView.c();
            })
            .transform(new CropTransformation())
            .transform(new RoundedCornersTransformation(UiUtils.dpToPx(itemView.getContext(), 8)))
            .into(imageView);

        // Listeners are reassigned on every bind so a recycled holder reports its current item;
        // nothing happens when handlers or the click handler is null.
        itemView.setOnClickListener(v -> {
            if(handlers != null && handlers.clickHandler != null){
                Item2 ignite = buildEvent(data, "POI");
                handlers.clickHandler.onItemClick(PoiItemMapper.map(data), ignite);
            }
        });

        imageView.setOnClickListener(v -> {
            if(handlers != null && handlers.itemClickHandler != null){
                // Image taps send the full image list with index 0, matching the single image
                // shown.
                Item2 ignite = buildEvent(data, "GALLERY POI IMAGE_0");
                handlers.itemClickHandler.onImageClick(PoiItemMapper.map(data), data.getImages(), 0, ignite);
            }
        });
    }

    public final void applyImageSize(final PhotoSpec data) {
        // Null data or a null card size falls back to SQUARE_MEDIUM (170 x 170 dp); an unknown
        // size leaves the layout params untouched, which on a recycled holder keeps the previous
        // item's size.
        String size = (data != null && data.getCardSize() != null) ? data.getCardSize() : "SQUARE_MEDIUM";
        switch (size) {
            case "SQUARE_SMALL":
                cardView.getLayoutParams().width = UiUtils.dpToPx(itemView.getContext(), 128);
                cardView.getLayoutParams().height = UiUtils.dpToPx(itemView.getContext(), 128);
                break;

            case "SQUARE_MEDIUM":
                cardView.getLayoutParams().width = UiUtils.dpToPx(itemView.getContext(), 170);
                cardView.getLayoutParams().height = UiUtils.dpToPx(itemView.getContext(), 170);
                break;

            case "SQUARE_LARGE":
                cardView.getLayoutParams().width = UiUtils.dpToPx(itemView.getContext(), 240);
                cardView.getLayoutParams().height = UiUtils.dpToPx(itemView.getContext(), 240);
                break;

            case "LANDSCAPE_SMALL":
                cardView.getLayoutParams().width = UiUtils.dpToPx(itemView.getContext(), 162);
                cardView.getLayoutParams().height = UiUtils.dpToPx(itemView.getContext(), 91);
                break;

            case "LANDSCAPE_MEDIUM":
                cardView.getLayoutParams().width = UiUtils.dpToPx(itemView.getContext(), 170);
                cardView.getLayoutParams().height = UiUtils.dpToPx(itemView.getContext(), 128);
                break;

            case "LANDSCAPE_LARGE":
                cardView.getLayoutParams().width = UiUtils.dpToPx(itemView.getContext(), 228);
                cardView.getLayoutParams().height = UiUtils.dpToPx(itemView.getContext(), 128);
                break;

            case "PORTRAIT":
                cardView.getLayoutParams().width = UiUtils.dpToPx(itemView.getContext(), 128);
                cardView.getLayoutParams().height = UiUtils.dpToPx(itemView.getContext(), 154);
                break;

            default:
                break;
        }
    }
}
