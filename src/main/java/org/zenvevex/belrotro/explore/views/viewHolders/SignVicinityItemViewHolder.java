/*
 * Binds one nearby-place card inside a horizontal list: bind casts the block's data to
 * SignVicinityViewEntity, sets the theme colors, sets the margins from the card's adapter
 * position, fills the title and subtitle, and starts the photo load. While the photo loads, a
 * shimmer replaces the image. When the load ends, whether it worked or failed, the sign badge and
 * the shadow overlay are shown. A tap sends the entity's X, Y and zoom level to the vicinity click
 * callback, if one was supplied.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.SignVicinityViewEntity;
import org.zenvevex.belrotro.explore.views.utils.ImageLoader;

import androidx.core.content.ContextCompat;

public class SignVicinityItemViewHolder extends ExploreViewHolder {

    private final CardView itemCardView;
    private final ShimmerFrameLayout photoShimmerLayout;
    private final ImageView imageView;
    private final View shadowView;
    private final CardView signCardView;
    private final ConstraintLayout signStrokeLayout;
    private final ImageView signIconImageView;
    private final TextView titleTextView;
    private final TextView subtitleTextView;

    public SignVicinityItemViewHolder(View itemView) {
        super(itemView);

        itemCardView = itemView.findViewById(R.id.itemCardView);
        photoShimmerLayout = itemView.findViewById(R.id.photoShimmerLayout);
        imageView = itemView.findViewById(R.id.imageView);
        shadowView = itemView.findViewById(R.id.shadowView);
        signCardView = itemView.findViewById(R.id.signCardView);
        signStrokeLayout = itemView.findViewById(R.id.signStrokeLayout);
        signIconImageView = itemView.findViewById(R.id.signIconImageView);
        titleTextView = itemView.findViewById(R.id.titleTextView);
        subtitleTextView = itemView.findViewById(R.id.subtitleTextView);
    }

    /**
     * The shadow drawable is the opposite of the theme: dark mode gets the light bottom-up shadow
     * and light mode the dark one, so the overlay stands out against the card's background.
     */
    private void handleDarkMode(boolean darkMode) {
        if (darkMode) {
            itemCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBackgroundDark));
            shadowView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_module_shadow_vicinity_bottom_up_light));
        } else {
            itemCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            shadowView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_module_shadow_vicinity_bottom_up_dark));
        }
    }

    /**
     * Both margins are set on every bind because recycled holders keep the layout params from
     * their last position. Position 1 gets an 8dp right margin and position itemCount-2 gets an
     * 8dp left margin; every other side gets 4dp. For example, with itemCount 6, position 1 is
     * right 8/left 4, position 4 is right 4/left 8, and positions 2 and 3 are 4/4.
     */
    private void handleItemMargins(int itemCount, int position) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();

        if (position == 1) {
            marginLayoutParams.rightMargin = UiUtils.dpToPx(itemView.getContext(), 8);
        } else {
            marginLayoutParams.rightMargin = UiUtils.dpToPx(itemView.getContext(), 4);
        }

        if (position == itemCount - 2) {
            marginLayoutParams.leftMargin = UiUtils.dpToPx(itemView.getContext(), 8);
        } else {
            marginLayoutParams.leftMargin = UiUtils.dpToPx(itemView.getContext(), 4);
        }

        // Setting the params again makes the view request a new layout, so the changed margins
        // take effect.
        itemView.setLayoutParams(marginLayoutParams);
    }

    @Override
    public void bind(BlockViewEntity block,
                     int itemCount,
                     boolean darkMode,
                     io.reactivex.subjects.PublishSubject<String> onPageReachedInterface,
                     io.reactivex.subjects.PublishSubject<TopCategoryListViewHolder.Instruction> instructionConsumer,
                     ExploreViewHolderInterfacePack exploreViewHolderInterfacePack) {
        // Colors are applied before any data is read, so a recycled card never shows the previous
        // theme.
        handleDarkMode(darkMode);
        SignVicinityViewEntity data = (SignVicinityViewEntity) block.getData();
        // The adapter position is read at bind time, so the margins match the slot this card fills
        // now.
        handleItemMargins(itemCount, getBindingAdapterPosition());

        titleTextView.setText(data.getTitle());
        subtitleTextView.setText(data.getSubtitle());

        ImageLoader.get()
                .setUrl(data.getImageUrl())
                .setPlaceholder(R.drawable.explore_module_image_placeholder)
                .setError(R.drawable.explore_module_image_placeholder)
                .setShimmer(photoShimmerLayout)
                .setBeforeLoadRunnable(() -> {
                    // The image is hidden and the shimmer started before each load, so a recycled
                    // card doesn't flash its old photo.
                    imageView.setVisibility(View.INVISIBLE);
                    photoShimmerLayout.setVisibility(View.VISIBLE);
                    photoShimmerLayout.startShimmer();
                })
                .setLoadSuccessListener(success -> {
                    // The sign card and shadow are shown only after the load finishes, and the
                    // failure listener does the same, so they appear either way with the
                    // placeholder as the fallback.
                    signCardView.setVisibility(View.VISIBLE);
                    shadowView.setVisibility(View.VISIBLE);
                })
                .setLoadFailedListener(error -> {
                    signCardView.setVisibility(View.VISIBLE);
                    shadowView.setVisibility(View.VISIBLE);
                })
                .addTransformation(new CenterCrop())
                .addTransformation(new RoundedCorners(UiUtils.dpToPx(itemView.getContext(), 8)))
                .loadInto(itemView.getContext(), imageView);

        // The listener is replaced on every bind and captures this bind's data, so a tap always
        // reports the coordinates of the place shown now.
        itemView.setOnClickListener(v -> {
            if (exploreViewHolderInterfacePack != null &&
                    exploreViewHolderInterfacePack.vicinityClickInterface != null) {
                exploreViewHolderInterfacePack.vicinityClickInterface.onClicked(data.getX(), data.getY(), data.getZoomLevel());
            }
        });
    }

}
