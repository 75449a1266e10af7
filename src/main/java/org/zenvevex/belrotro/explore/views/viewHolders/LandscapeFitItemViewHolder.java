/*
 * Renders one point-of-interest card in a wide layout with a title and verification badge, rating,
 * distance, address, vote count, HTML description and a rounded photo. bind first applies the
 * theme through handleDarkMode. It then reads the PoiItemViewEntity carried by the block, fills
 * the views, starts the photo load and installs fresh click listeners. Both listeners build their
 * analytics payload through fillViewHolderLevelEventLog when tapped, so the logged position is the
 * one the holder has at click time, not at bind time. The holder is recycled, so every bind
 * overwrites each colour, text, visibility and listener it touches.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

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

import io.reactivex.subjects.PublishSubject;

public class LandscapeFitItemViewHolder extends ExploreViewHolder {

    private final TextView titleTextView;
    private final TextView ratingTextView;
    private final TextView distanceTextView;
    private final TextView addressTextView;
    private final TextView commentsCountTextView;
    private final TextView descriptionTextView;
    private final CardView imageCardView;
    private final ImageView imageView;
    private final ShimmerFrameLayout photoShimmerLayout;
    private final View bottomShadowView;

    /**
     * Looks up each child view once by id and reuses it on every bind; the layout must contain all
     * ten ids, since findViewById returns null for a missing one and bind then fails on the first
     * call to that view.
     */
    public LandscapeFitItemViewHolder(View itemView) {
        super(itemView);
        titleTextView = itemView.findViewById(R.id.title);
        ratingTextView = itemView.findViewById(R.id.rating);
        distanceTextView = itemView.findViewById(R.id.distance);
        addressTextView = itemView.findViewById(R.id.address);
        commentsCountTextView = itemView.findViewById(R.id.commentsCount);
        descriptionTextView = itemView.findViewById(R.id.description);
        imageCardView = itemView.findViewById(R.id.imageCardView);
        imageView = itemView.findViewById(R.id.imageView);
        photoShimmerLayout = itemView.findViewById(R.id.photoShimmerLayout);
        bottomShadowView = itemView.findViewById(R.id.bottomShadowView);

    }

    /**
     * Both branches set the same colours and drawables, so a holder recycled from a dark item into
     * a light one, or back, keeps no styling from the previous item. The rating's stroked
     * background and the bottom gradient switch with the theme as well as the text colours.
     */
    private void handleDarkMode(boolean isDarkMode) {
        if (isDarkMode) {
            imageCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBackgroundDark));

            titleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));

            ratingTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white1));
            ratingTextView.setBackgroundResource(R.drawable.explore_module_bg_stroke_dark_explore);

            distanceTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white1));

            addressTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white1));

            commentsCountTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white1));

            descriptionTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white1));

            bottomShadowView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_module_bottom_gradient_dark));


        } else {
            imageCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));

            titleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));

            ratingTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black1));
            ratingTextView.setBackgroundResource(R.drawable.explore_module_bg_stroke_light_explore);

            distanceTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black3));

            addressTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black3));

            commentsCountTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black2));
            descriptionTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black2));
            bottomShadowView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_module_bottom_gradient_white));
        }
    }

    @Override
    public void bind(BlockViewEntity blockViewEntity, int index, boolean isDark,
                     PublishSubject<String> textClickConsumer, PublishSubject<TopCategoryListViewHolder.Instruction> loginRequestConsumer, ExploreViewHolderInterfacePack exploreViewHolderInterfacePack) {

        // Applied on every bind, before any content, because isDark may differ from the value used
        // for the item this holder showed last.
        handleDarkMode(isDark);

        // The cast assumes only blocks whose data is a PoiItemViewEntity reach this holder; any
        // other data type throws ClassCastException here.
        PoiItemViewEntity poiItemViewEntity = (PoiItemViewEntity) blockViewEntity.getData();

        titleTextView.setText(poiItemViewEntity.getName());
        // Puts the claim verification badge into the title, sized at 18 dp converted through
        // dpToPx for the current context.
        UiUtils.loadBlueIconIntoTextView(poiItemViewEntity.getClaimVerificationBadgeUrl(), itemView.getContext(), titleTextView, UiUtils.dpToPx(itemView.getContext(), 18));
        distanceTextView.setText(poiItemViewEntity.getDistance());
        commentsCountTextView.setText(poiItemViewEntity.getVote());
        addressTextView.setText(poiItemViewEntity.getAddress());
        // Rating and address use GONE rather than INVISIBLE, so their space collapses when the
        // value fails TextUtils.isValid.
        ratingTextView.setVisibility(TextUtils.isValid(poiItemViewEntity.getRate()) ? View.VISIBLE : View.GONE);
        descriptionTextView.setVisibility(TextUtils.isValid(poiItemViewEntity.getDescription()) ? View.VISIBLE : View.GONE);
        addressTextView.setVisibility(TextUtils.isValid(poiItemViewEntity.getAddress()) ? View.VISIBLE : View.GONE);

        // Pads the rating with two spaces on each side so the text sits clear of the stroked
        // background; a rate of 4.5 becomes "  4.5  ".
        ratingTextView.setText(String.format("  %s  ", poiItemViewEntity.getRate()));
        // This check sets the description's final visibility and agrees with the isValid result
        // above. Any description that passes isValid is shown, parsed as HTML.
        if (!TextUtils.isValid(poiItemViewEntity.getDescription())) {
            descriptionTextView.setVisibility(View.GONE);
        } else {
            descriptionTextView.setText(android.text.Html.fromHtml(poiItemViewEntity.getDescription()));
            descriptionTextView.setVisibility(View.VISIBLE);
        }

        // Only the first photo is shown. A null or empty photo list gives a null url, and
        // ImageLoader is left to handle it.
        String url = poiItemViewEntity.getPhotos() != null && !poiItemViewEntity.getPhotos().isEmpty() ? poiItemViewEntity.getPhotos().get(0).getUrl() : null;

        // The same placeholder drawable is passed for both the loading and the error state.
        // CenterCrop is added before RoundedCorners, so the 8 dp corners are meant for the cropped
        // image.
        ImageLoader.get()
                .setUrl(url)
                .setPlaceholder(R.drawable.explore_module_image_placeholder).setError(R.drawable.explore_module_image_placeholder)
                .setShimmer(photoShimmerLayout).setBeforeLoadRunnable(() -> {
                    // INVISIBLE, unlike GONE, keeps the image's layout space while the shimmer
                    // runs in its place, so the card does not change size during the load.
                    imageView.setVisibility(View.INVISIBLE);
                    photoShimmerLayout.setVisibility(View.VISIBLE);
                    photoShimmerLayout.startShimmer();
                })
                .addTransformation(new CenterCrop())
                .addTransformation(new RoundedCorners(UiUtils.dpToPx(itemView.getContext(), 8)))
                .loadInto(itemView.getContext(), imageView);


        // Listeners are replaced on every bind so they capture this bind's poiItemViewEntity. A
        // null interface pack or a null item listener makes the tap do nothing.
        itemView.setOnClickListener(view -> {
            if (exploreViewHolderInterfacePack != null && exploreViewHolderInterfacePack.onItemClickListener != null)
                exploreViewHolderInterfacePack.onItemClickListener.onClick(InfoboxDataEntity.fromPoiItemViewEntity(poiItemViewEntity), fillViewHolderLevelEventLog(poiItemViewEntity, "POI"));
        });
        imageView.setOnClickListener(view -> {
            // Opens the gallery at index 0 only when the photo list is non-null. The target
            // element carries the adapter position read at click time; at position 3 it is "POI
            // IMAGE_3".
            if (poiItemViewEntity.getPhotos() != null && exploreViewHolderInterfacePack != null && exploreViewHolderInterfacePack.onImageClickListener != null)
                exploreViewHolderInterfacePack.onImageClickListener.onImageClick(InfoboxDataEntity.fromPoiItemViewEntity(poiItemViewEntity), poiItemViewEntity.getPhotos(), 0, fillViewHolderLevelEventLog(poiItemViewEntity, "POI " + "IMAGE" + "_" + getBindingAdapterPosition()));
        });

        // Both branches set the visibility, so a recycled holder does not keep the previous item's
        // shadow.
        if (poiItemViewEntity.isHasBottomShadow()) {
            bottomShadowView.setVisibility(View.VISIBLE);
        } else {
            bottomShadowView.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the click analytics payload. The hashed id fills both the item id and the block id,
     * and the binding adapter position fills both indices; that position is
     * RecyclerView.NO_POSITION (-1) when the holder no longer has an adapter position. hasPhoto is
     * "true" only for a non-empty photo list. hasDescription is "true" for any non-null, non-empty
     * description, which is a plainer test than the TextUtils.isValid check used for display.
     */
    private LoggerItemClickPayload fillViewHolderLevelEventLog(PoiItemViewEntity poiItemViewEntity, String targetElement) {
        return new LoggerItemClickPayloadBuilder()
                .setItemId(poiItemViewEntity.getHashedID())
                .setItemIndex(getBindingAdapterPosition())
                .setBlockId(poiItemViewEntity.getHashedID())
                .setBlockIndex(getBindingAdapterPosition())
                .setTargetElement(targetElement)
                .setItemType("POI")
                .setHasPhoto(String.valueOf(poiItemViewEntity.getPhotos() != null && poiItemViewEntity.getPhotos().size() > 0))
                .setHasDescription(String.valueOf(poiItemViewEntity.getDescription() != null && !poiItemViewEntity.getDescription().isEmpty()))
                .build();
    }

}
