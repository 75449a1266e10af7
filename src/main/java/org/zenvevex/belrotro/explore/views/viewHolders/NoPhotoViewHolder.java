/*
 * Renders a text-only point-of-interest card with a title and verification badge, rating,
 * distance, address, vote count and HTML description, and holds no photo view. bind applies theme
 * colours through handleDarkMode, reads the PoiItemViewEntity from the block, and fills and shows
 * or hides each field. It then installs a click listener whose analytics payload is built by
 * fillViewHolderLevelEventLog at tap time. The holder is recycled, so every bind resets the text,
 * visibility and listener state it touches.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayload;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayloadBuilder;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.InfoboxDataEntity;
import org.zenvevex.belrotro.explore.views.entities.PoiItemViewEntity;
import org.zenvevex.belrotro.explore.views.utils.TextUtils;

import io.reactivex.subjects.PublishSubject;

public class NoPhotoViewHolder extends ExploreViewHolder {
    private final TextView titleTextView;
    private final TextView ratingTextView;
    private final TextView distanceTextView;
    private final TextView addressTextView;
    private final TextView commentsCount;
    private final TextView descriptionTextView;
    private final View bottomShadowView;

    /**
     * Seven views are looked up once and reused; a missing id leaves its field null and makes bind
     * fail on the first call to that view.
     */
    public NoPhotoViewHolder(View itemView) {
        super(itemView);
        titleTextView = itemView.findViewById(R.id.title);
        ratingTextView = itemView.findViewById(R.id.rating);
        distanceTextView = itemView.findViewById(R.id.distance);
        addressTextView = itemView.findViewById(R.id.address);
        commentsCount = itemView.findViewById(R.id.commentsCount);
        descriptionTextView = itemView.findViewById(R.id.description);
        bottomShadowView = itemView.findViewById(R.id.bottomShadowView);

    }

    /**
     * Both branches set the same views, including the rating's stroked background and the bottom
     * gradient, so a recycled holder keeps no colour from the previous theme. This layout has no
     * card background to tint.
     */
    private void handleDarkMode(boolean isDarkMode) {
        if (isDarkMode) {
            titleTextView.setTextColor(ContextCompat.getColor(titleTextView.getContext(), R.color.white));

            ratingTextView.setTextColor(ContextCompat.getColor(ratingTextView.getContext(), R.color.white1));
            ratingTextView.setBackgroundResource(R.drawable.explore_module_bg_stroke_dark_explore);

            distanceTextView.setTextColor(ContextCompat.getColor(distanceTextView.getContext(), R.color.white1));

            addressTextView.setTextColor(ContextCompat.getColor(addressTextView.getContext(), R.color.white1));

            commentsCount.setTextColor(ContextCompat.getColor(commentsCount.getContext(), R.color.white1));

            descriptionTextView.setTextColor(ContextCompat.getColor(descriptionTextView.getContext(), R.color.white1));

            bottomShadowView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_module_bottom_gradient_dark));


        } else {
            titleTextView.setTextColor(ContextCompat.getColor(titleTextView.getContext(), R.color.black));

            ratingTextView.setTextColor(ContextCompat.getColor(ratingTextView.getContext(), R.color.black1));
            ratingTextView.setBackgroundResource(R.drawable.explore_module_bg_stroke_light_explore);

            distanceTextView.setTextColor(ContextCompat.getColor(distanceTextView.getContext(), R.color.black3));

            addressTextView.setTextColor(ContextCompat.getColor(addressTextView.getContext(), R.color.black3));

            commentsCount.setTextColor(ContextCompat.getColor(commentsCount.getContext(), R.color.black2));
            descriptionTextView.setTextColor(ContextCompat.getColor(descriptionTextView.getContext(), R.color.black2));
            bottomShadowView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_module_bottom_gradient_white));

        }
    }

    @Override
    public void bind(BlockViewEntity blockViewEntity, int index, boolean isDark,
                     PublishSubject<String> textClickConsumer, PublishSubject<TopCategoryListViewHolder.Instruction> loginRequestConsumer, ExploreViewHolderInterfacePack exploreViewHolderInterfacePack) {

        // Applied on every bind because isDark may differ from the value used for the item shown
        // before.
        handleDarkMode(isDark);

        // The cast assumes the block's data is a PoiItemViewEntity; any other type throws
        // ClassCastException.
        PoiItemViewEntity poiItemViewEntity = (PoiItemViewEntity) blockViewEntity.getData();

        titleTextView.setText(poiItemViewEntity.getName());
        // The verification badge is placed into the title at 18 dp, converted through dpToPx.
        UiUtils.loadBlueIconIntoTextView(poiItemViewEntity.getClaimVerificationBadgeUrl(), itemView.getContext(), titleTextView, UiUtils.dpToPx(itemView.getContext(), 18));
        distanceTextView.setText(poiItemViewEntity.getDistance());
        // The vote value goes into the comments count view as given, with no formatting.
        commentsCount.setText(poiItemViewEntity.getVote());
        addressTextView.setText(poiItemViewEntity.getAddress());
        // GONE collapses the space of a rating or address that fails TextUtils.isValid, so the
        // remaining lines close up.
        ratingTextView.setVisibility(TextUtils.isValid(poiItemViewEntity.getRate()) ? View.VISIBLE : View.GONE);
        descriptionTextView.setVisibility(TextUtils.isValid(poiItemViewEntity.getDescription()) ? View.VISIBLE : View.GONE);
        addressTextView.setVisibility(TextUtils.isValid(poiItemViewEntity.getAddress()) ? View.VISIBLE : View.GONE);

        // Two spaces of padding on each side keep the text off the stroked background; a rate of
        // 3.8 reads "  3.8  ".
        ratingTextView.setText(String.format("  %s  ", poiItemViewEntity.getRate()));

        // This decides the description's final visibility, replacing the isValid result set
        // earlier. Any value that passes isValid is shown and parsed as HTML.
        if (!TextUtils.isValid(poiItemViewEntity.getDescription())) {
            descriptionTextView.setVisibility(View.GONE);
        } else {
            descriptionTextView.setText(android.text.Html.fromHtml(poiItemViewEntity.getDescription()));
            descriptionTextView.setVisibility(View.VISIBLE);
        }

        // Only the whole item is clickable here. The listener is replaced on every bind to capture
        // the current entity, and it does nothing if the pack or its item listener is null.
        itemView.setOnClickListener(view -> {
            if (exploreViewHolderInterfacePack != null && exploreViewHolderInterfacePack.onItemClickListener != null)
                exploreViewHolderInterfacePack.onItemClickListener.onClick(InfoboxDataEntity.fromPoiItemViewEntity(poiItemViewEntity), fillViewHolderLevelEventLog(poiItemViewEntity));
        });

        // Both branches set the visibility, so a recycled holder drops the previous item's shadow
        // state.
        if (poiItemViewEntity.isHasBottomShadow()) {
            bottomShadowView.setVisibility(View.VISIBLE);
        } else {
            bottomShadowView.setVisibility(View.GONE);
        }
    }

    /**
     * Logs hasPhoto as "false" and the target element "NO PHOTO POI" whatever the entity's photo
     * list holds. The hashed id fills both ids, and both indices take the adapter position read at
     * click time, which is NO_POSITION (-1) once the holder has no adapter position.
     * hasDescription is "true" for any non-null, non-empty description.
     */
    private LoggerItemClickPayload fillViewHolderLevelEventLog(PoiItemViewEntity poiItemViewEntity) {
        return new LoggerItemClickPayloadBuilder()
                .setItemId(poiItemViewEntity.getHashedID())
                .setItemIndex(getBindingAdapterPosition())
                .setBlockId(poiItemViewEntity.getHashedID())
                .setBlockIndex(getBindingAdapterPosition())
                .setTargetElement("NO PHOTO POI")
                .setItemType("POI")
                .setHasPhoto(String.valueOf(false))
                .setHasDescription(String.valueOf(poiItemViewEntity.getDescription() != null && !poiItemViewEntity.getDescription().isEmpty()))
                .build();
    }

}
