/*
 * Binds one area card in an Explore list. bind fills the title, the optional subtitle and the
 * theme colours from the item, then loads the photo behind a shimmer placeholder. It also wires a
 * click that reports the item's uuid and title, with a logging payload, through the interface
 * pack. Every view state is set in both branches on each bind, because a recycled holder otherwise
 * keeps the previous item's look.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayload;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayloadBuilder;
import org.zenvevex.belrotro.explore.views.entities.AreaItemViewEntity;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.utils.ImageLoader;

import io.reactivex.subjects.PublishSubject;

import androidx.core.content.ContextCompat;

public class AreaItemViewHolder extends ExploreViewHolder {

    private final ImageView imageView;
    private final ShimmerFrameLayout photoShimmerLayout;
    private final TextView titleTextView;
    private final TextView descriptionTextView;
    private final CardView imageCardView;

    public AreaItemViewHolder(View itemView) {
        super(itemView);
        imageCardView = itemView.findViewById(R.id.imageCardView);
        imageView = itemView.findViewById(R.id.imageView);
        photoShimmerLayout = itemView.findViewById(R.id.photoShimmerLayout);
        titleTextView = itemView.findViewById(R.id.titleTextView);
        descriptionTextView = itemView.findViewById(R.id.descriptionTextView);
    }

    /**
     * Builds the click log for this card; the index is read when the click happens, so it is the
     * current adapter position, or RecyclerView.NO_POSITION if the holder has been unbound since.
     * hasDescription is "true" or "false" by the same subtitle test bind uses.
     */
    private LoggerItemClickPayload fillViewHolderLevelLogs(AreaItemViewEntity data) {
        return new LoggerItemClickPayloadBuilder()
                .setItemId(data.getUuid())
                .setItemIndex(getBindingAdapterPosition())
                .setTargetElement("ADD EXPERIENCE")
                .setItemType("ADD EXPERIENCE")
                .setHasDescription(String.valueOf(data.getSubtitle() != null && !data.getSubtitle().isEmpty()))
                .build();
    }

    /**
     * Sets card, title and description colours in both themes, so a holder reused after a theme
     * change takes the new palette.
     */
    private void handleDarkMode(boolean isDarkMode) {
        if (isDarkMode) {
            imageCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBackgroundDark));
            titleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            descriptionTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.greya6));
        } else {
            imageCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            titleTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey40));
            descriptionTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey80));
        }
    }

    @Override
    public void bind(BlockViewEntity item,
                     int itemCount,
                     boolean isDarkMode,
                     PublishSubject<String> deepLinkConsumer,
                     PublishSubject<TopCategoryListViewHolder.Instruction> instructionConsumer,
                     ExploreViewHolderInterfacePack interfacePack) {
        // A block without data leaves the holder as its last bind drew it, including the previous
        // click listener.
        if (item == null || item.getData() == null)
            return;

        // The adapter must route only AreaItemViewEntity data here; any other type throws
        // ClassCastException.
        AreaItemViewEntity data = (AreaItemViewEntity) item.getData();
        titleTextView.setText(data.getTitle());

        // Null and empty subtitles both hide the description with GONE, so it takes no layout
        // space instead of leaving a blank line.
        if (data.getSubtitle() != null && !data.getSubtitle().isEmpty()) {
            descriptionTextView.setText(data.getSubtitle());
            descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }

        handleDarkMode(isDarkMode);

        // Placeholder and error use the same drawable, so a failed photo shows the same image as
        // one still waiting.
        ImageLoader.get()
                .setUrl(data.getPhoto())
                .setPlaceholder(R.drawable.explore_module_image_placeholder)
                .setError(R.drawable.explore_module_image_placeholder)
                .setShimmer(photoShimmerLayout)
                .setBeforeLoadRunnable(() -> {
                    // Hides the image and starts the shimmer before the request, so a recycled
                    // holder does not flash the previous item's photo.
                    imageView.setVisibility(View.INVISIBLE);
                    photoShimmerLayout.setVisibility(View.VISIBLE);
                    photoShimmerLayout.startShimmer();
                })
                .addTransformation(new CenterCrop())
                .addTransformation(new RoundedCorners(UiUtils.dpToPx(itemView.getContext(), 8.0F)))
                .loadInto(itemView.getContext(), imageView);

        // The listener is replaced on every bind and captures this item's data, so a click on a
        // reused holder reports the item now shown.
        itemView.setOnClickListener(view -> {
            // Without a pack or a show-more listener the click does nothing.
            if (interfacePack != null && interfacePack.onShowMoreClickListener != null) {
                interfacePack.onShowMoreClickListener.onShowMoreClick(
                        data.getUuid(),
                        data.getTitle(),
                        fillViewHolderLevelLogs(data)
                );
            }
        });
    }
}
