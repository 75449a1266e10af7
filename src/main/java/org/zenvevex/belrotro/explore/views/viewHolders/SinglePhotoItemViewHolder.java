/*
 * Binds a single point-of-interest row with one photo. bind casts the block's data to
 * PoiItemViewEntity, applies the theme colors, sizes the photo card from the entity's size string,
 * then fills the name (with an optional verification badge), the distance, the vote count, the
 * rating and the HTML description. Each optional field is hidden when its text is not valid. The
 * photo is the first entry of the photo list, loaded behind a shimmer. Tapping the row or the
 * image calls the matching callback from the interface pack with an InfoboxDataEntity and a click
 * payload built by fillViewHolderLevelEventLog. The two payloads differ only in their target
 * element.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayload;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayloadBuilder;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.InfoboxDataEntity;
import org.zenvevex.belrotro.explore.views.entities.PoiItemViewEntity;
import org.zenvevex.belrotro.explore.views.utils.ImageLoader;
import org.zenvevex.belrotro.explore.views.utils.TextUtils;

import androidx.core.content.ContextCompat;

public class SinglePhotoItemViewHolder extends ExploreViewHolder {

    /**
     * Target element reported when the image is tapped. It names the first gallery photo, which
     * matches the index 0 passed to the image callback.
     */
    private static final String SINGLE_GALLERY_PHOTO_TARGET = "GALLERY POI IMAGE_0";

    private final TextView titleTextView;
    private final TextView ratingTextView;
    private final Space spacerView;
    private final TextView distanceTextView;
    private final TextView commentsCountTextView;
    private final TextView descriptionTextView;
    private final CardView imageCardView;
    private final ImageView imageView;
    private final ShimmerFrameLayout photoShimmerLayout;
    private final View dividerView;

    public SinglePhotoItemViewHolder(View itemView) {
        super(itemView);

        titleTextView = itemView.findViewById(R.id.title);
        ratingTextView = itemView.findViewById(R.id.rating);
        spacerView = itemView.findViewById(R.id.spacer);
        distanceTextView = itemView.findViewById(R.id.distance);
        commentsCountTextView = itemView.findViewById(R.id.commentsCount);
        descriptionTextView = itemView.findViewById(R.id.description);
        imageCardView = itemView.findViewById(R.id.imageCardView);
        imageView = itemView.findViewById(R.id.imageView);
        photoShimmerLayout = itemView.findViewById(R.id.photoShimmerLayout);
        dividerView = itemView.findViewById(R.id.divider);
    }

    /**
     * Builds the click log payload. The hashed ID is used as both the item and block id, and the
     * adapter position as both indexes, because this row is a block on its own. The photo and
     * description flags are sent as the strings "true" or "false": an empty photo list gives
     * "false", and so does an empty description.
     */
    private LoggerItemClickPayload fillViewHolderLevelEventLog(PoiItemViewEntity data, String targetElement) {
        return new LoggerItemClickPayloadBuilder()
                .setItemId(data.getHashedID())
                .setItemIndex(getBindingAdapterPosition())
                .setBlockId(data.getHashedID())
                .setBlockIndex(getBindingAdapterPosition())
                .setTargetElement(targetElement)
                .setItemType("POI")
                .setHasPhoto(String.valueOf(data.getPhotos() != null && data.getPhotos().size() > 0))
                .setHasDescription(String.valueOf(data.getDescription() != null && !data.getDescription().isEmpty()))
                .build();
    }

    /**
     * Every themed view gets a color in both branches, so a recycled holder switching themes never
     * keeps a color from the last bind.
     */
    private void handleDarkMode(boolean darkMode) {
        if (darkMode) {
            imageCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBackgroundDark));
            titleTextView.setTextColor(ContextCompat.getColor(titleTextView.getContext(), R.color.white));
            ratingTextView.setTextColor(ContextCompat.getColor(ratingTextView.getContext(), R.color.white1));
            ratingTextView.setBackgroundResource(R.drawable.explore_module_bg_stroke_dark_explore);
            distanceTextView.setTextColor(ContextCompat.getColor(distanceTextView.getContext(), R.color.white1));
            commentsCountTextView.setTextColor(ContextCompat.getColor(commentsCountTextView.getContext(), R.color.white1));
            descriptionTextView.setTextColor(ContextCompat.getColor(descriptionTextView.getContext(), R.color.white1));
        } else {
            imageCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            titleTextView.setTextColor(ContextCompat.getColor(titleTextView.getContext(), R.color.black));
            ratingTextView.setTextColor(ContextCompat.getColor(ratingTextView.getContext(), R.color.black1));
            ratingTextView.setBackgroundResource(R.drawable.explore_module_bg_stroke_light_explore);
            distanceTextView.setTextColor(ContextCompat.getColor(distanceTextView.getContext(), R.color.black3));
            commentsCountTextView.setTextColor(ContextCompat.getColor(commentsCountTextView.getContext(), R.color.black2));
            descriptionTextView.setTextColor(ContextCompat.getColor(descriptionTextView.getContext(), R.color.black2));
        }
    }

    private void handleImageSize(PoiItemViewEntity data) {
        // A null entity or a null size falls back to SQUARE_MEDIUM, which also keeps the string
        // switch from throwing on null.
        String size = data != null && data.getSize() != null? data.getSize() : "SQUARE_MEDIUM";

        // Each case sets the width and height in dp, for example LANDSCAPE_SMALL gives 162x91dp.
        // Any other string matches no case and leaves the card at whatever size it already has.
        switch (size) {
            case "SQUARE_LARGE":
                imageCardView.getLayoutParams().width = UiUtils.dpToPx(itemView.getContext(), 240);
                imageCardView.getLayoutParams().height = UiUtils.dpToPx(itemView.getContext(), 240);
                break;

            case "SQUARE_SMALL":
                imageCardView.getLayoutParams().width = UiUtils.dpToPx(itemView.getContext(), 128);
                imageCardView.getLayoutParams().height = UiUtils.dpToPx(itemView.getContext(), 128);
                break;

            case "SQUARE_MEDIUM":
                imageCardView.getLayoutParams().width = UiUtils.dpToPx(itemView.getContext(), 170);
                imageCardView.getLayoutParams().height = UiUtils.dpToPx(itemView.getContext(), 170);
                break;

            case "LANDSCAPE_MEDIUM":
                imageCardView.getLayoutParams().width = UiUtils.dpToPx(itemView.getContext(), 170);
                imageCardView.getLayoutParams().height = UiUtils.dpToPx(itemView.getContext(), 128);
                break;

            case "LANDSCAPE_LARGE":
                imageCardView.getLayoutParams().width = UiUtils.dpToPx(itemView.getContext(), 228);
                imageCardView.getLayoutParams().height = UiUtils.dpToPx(itemView.getContext(), 128);
                break;

            case "LANDSCAPE_SMALL":
                imageCardView.getLayoutParams().width = UiUtils.dpToPx(itemView.getContext(), 162);
                imageCardView.getLayoutParams().height = UiUtils.dpToPx(itemView.getContext(), 91);
                break;

            case "PORTRAIT":
                imageCardView.getLayoutParams().width = UiUtils.dpToPx(itemView.getContext(), 128);
                imageCardView.getLayoutParams().height = UiUtils.dpToPx(itemView.getContext(), 154);
                break;
        }
    }

    @Override
    public void bind(BlockViewEntity block,
                     int itemCount,
                     boolean darkMode,
                     io.reactivex.subjects.PublishSubject<String> onPageReachedInterface,
                     io.reactivex.subjects.PublishSubject<TopCategoryListViewHolder.Instruction> instructionConsumer,
                     ExploreViewHolderInterfacePack exploreViewHolderInterfacePack) {
        handleDarkMode(darkMode);
        PoiItemViewEntity data = (PoiItemViewEntity) block.getData();
        // Sizing runs before the photo load, so the loader draws into a card that already has its
        // final size.
        handleImageSize(data);

        titleTextView.setText(data.getName());

        // The badge is drawn into the title view at 18dp, after the name is set.
        UiUtils.loadBlueIconIntoTextView(data.getClaimVerificationBadgeUrl(), itemView.getContext(), titleTextView, UiUtils.dpToPx(itemView.getContext(), 18));

        distanceTextView.setText(data.getDistance());
        commentsCountTextView.setText(data.getVote());
        // Two spaces on each side pad the rating inside its stroked background, so "4.5" becomes "
        // 4.5  ".
        ratingTextView.setText(String.format("  %s  ", data.getRate()));
        ratingTextView.setVisibility(TextUtils.isValid(data.getRate()) ? View.VISIBLE : View.GONE);
        // The spacer follows the rating, so hiding the rating doesn't leave an empty gap.
        spacerView.setVisibility(TextUtils.isValid(data.getRate()) ? View.VISIBLE : View.GONE);
        // Visibility is set here from the description, and the block below sets it again, using
        // the same rule whenever a description is present.
        descriptionTextView.setVisibility(TextUtils.isValid(data.getDescription()) ? View.VISIBLE : View.GONE);

        // The divider only makes sense between two values, so it appears only when both the
        // distance and the vote count are valid.
        if (TextUtils.isValid(data.getDistance()) && TextUtils.isValid(data.getVote())) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }

        // A null description is hidden without reaching Html.fromHtml. Otherwise the HTML is
        // parsed into styled text and shown only when the raw string is valid.
        if (data.getDescription() == null) {
            descriptionTextView.setVisibility(View.GONE);
        } else {
            descriptionTextView.setText(Html.fromHtml(data.getDescription()));
            descriptionTextView.setVisibility(TextUtils.isValid(data.getDescription()) ? View.VISIBLE : View.GONE);
        }

        // Only the first photo is shown; a null or empty list gives a null URL, and the
        // placeholder is used.
        String photoUrl = data.getPhotos() != null && !data.getPhotos().isEmpty() ? data.getPhotos().get(0).getUrl() : null;

        ImageLoader.get()
                .setUrl(photoUrl)
                .setPlaceholder(R.drawable.explore_module_image_placeholder)
                .setError(R.drawable.explore_module_image_placeholder)
                .setShimmer(photoShimmerLayout)
                .setBeforeLoadRunnable(() -> {
                    // The image is hidden and the shimmer started before each load, so a recycled
                    // row doesn't show its previous photo.
                    imageView.setVisibility(View.INVISIBLE);
                    photoShimmerLayout.setVisibility(View.VISIBLE);
                    photoShimmerLayout.startShimmer();
                })
                .addTransformation(new CenterCrop())
                .addTransformation(new RoundedCorners(UiUtils.dpToPx(itemView.getContext(), 8)))
                .loadInto(itemView.getContext(), imageView);

        // A row tap converts the entity to InfoboxDataEntity and tags the log payload with the
        // "POI" target. Nothing happens when the pack or its listener is null.
        itemView.setOnClickListener(v -> {
            if (exploreViewHolderInterfacePack != null &&
                    exploreViewHolderInterfacePack.onItemClickListener != null) {
                exploreViewHolderInterfacePack.onItemClickListener.onClick(InfoboxDataEntity.fromPoiItemViewEntity(data), fillViewHolderLevelEventLog(data, "POI"));
            }
        });

        // An image tap passes the whole photo list with start index 0, so the gallery opens on the
        // photo shown in the row.
        imageView.setOnClickListener(v -> {
            if (exploreViewHolderInterfacePack != null &&
                    exploreViewHolderInterfacePack.onImageClickListener != null) {
                exploreViewHolderInterfacePack.onImageClickListener.onImageClick(
                        InfoboxDataEntity.fromPoiItemViewEntity(data),
                        data.getPhotos(), 0,
                        fillViewHolderLevelEventLog(data, SINGLE_GALLERY_PHOTO_TARGET));
            }
        });
    }
}
