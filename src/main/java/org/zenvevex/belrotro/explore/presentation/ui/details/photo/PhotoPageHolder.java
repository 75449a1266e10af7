/*
 * One page of the photo pager. It loads the photo with a shimmer, offers a retry, toggles the
 * caption on tap and shows like state. A tap on the like icon reports the page's adapter position,
 * while a tap on the photo reports whether the caption is now shown. The caption state is kept in
 * a static flag, so every holder shares it, and bind applies it to each page as it is bound.
 */
package org.zenvevex.belrotro.explore.presentation.ui.details.photo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.chrisbanes.photoview.PhotoView;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.presentation.models.ExploreItemPhotoViewEntity;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.callback.OnItemClickListener;
import org.zenvevex.belrotro.explore.presentation.utils.ImageLoader;

public class PhotoPageHolder extends RecyclerView.ViewHolder {

    /**
     * Shared by every holder. True means the caption was hidden by the last photo tap, so pages
     * bound afterwards hide their caption too. It starts false, so captions are shown at first.
     */
    private static boolean isVisible;
    private final PhotoView photoView;
    private final ProgressBar progressBar;
    private final View retryView;
    private final View retryButton;
    private final TextView captionTitle;
    private final ImageView likeIc;
    private final TextView likeText;
    private final TextView likeCount;
    private final ShimmerFrameLayout shimmerFrameLayout;

    public PhotoPageHolder(@NonNull View itemView, OnItemClickListener<Boolean> onItemClickListener, OnItemClickListener<Integer> onLikeClickedListener) {
        super(itemView);
        photoView = itemView.findViewById(R.id.photoView);
        progressBar = itemView.findViewById(R.id.progressBar);
        retryView = itemView.findViewById(R.id.retryLayout);
        retryButton = itemView.findViewById(R.id.retryTitle);
        // With zoom, this lets the pager take over a horizontal swipe once the zoomed photo
        // reaches its edge.
        photoView.setAllowParentInterceptOnEdge(true);
        captionTitle = itemView.findViewById(R.id.captionTitle);
        likeIc = itemView.findViewById(R.id.likeIc);
        likeText = itemView.findViewById(R.id.likeText);
        likeCount = itemView.findViewById(R.id.likeCount);
        shimmerFrameLayout = itemView.findViewById(R.id.shimmerFrameLayout);
        photoView.setOnClickListener(view -> onPhotoClicked(onItemClickListener, view));
        likeIc.setOnClickListener(view -> onLikeIconClicked(onLikeClickedListener, view));
    }

    /**
     * The retry layout is hidden and the progress bar shown before the same URL is loaded again.
     */
    private void onRetryClicked(ExploreItemPhotoViewEntity explorePhotoEntity, View view) {
        this.retryView.setVisibility(View.INVISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
        loadPhoto(explorePhotoEntity.getUrl());
    }

    private void onPhotoClicked(OnItemClickListener<Boolean> itemClickListener, View view) {
        // Reads the visibility before toggling. Example: the caption is visible, so the flag
        // becomes true, the caption is hidden, and the listener receives false, meaning the
        // caption is no longer shown.
        isVisible = captionTitle.getVisibility() == View.VISIBLE;
        hideViews(isVisible);
        itemClickListener.onClick(!isVisible);
    }

    public static PhotoPageHolder create(@NonNull LayoutInflater inflater, ViewGroup container,
                                         OnItemClickListener<Boolean> onItemClickListener,
                                         OnItemClickListener<Integer> onLikeClickedListener) {
        View view = inflater.inflate(R.layout.item_explore_photo_page, container, false);
        return new PhotoPageHolder(view, onItemClickListener, onLikeClickedListener);
    }

    private void onLikeIconClicked(OnItemClickListener<Integer> itemClickListener, View view) {
        // Passes the position in the adapter, which the dialog uses to index its photo list.
        itemClickListener.onClick(getBindingAdapterPosition());
    }

    /**
     * A true argument hides the caption and a false one shows it.
     */
    private void hideViews(Boolean isVisible) {
        if (isVisible) {
            captionTitle.setVisibility(View.INVISIBLE);
        } else {
            captionTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like texts are hidden when details are missing or nobody has liked the photo.
     */
    private boolean isTextHidable(ExploreItemPhotoViewEntity explorePhotoEntity) {
        return explorePhotoEntity.getFullPhotoInfo() == null || explorePhotoEntity.getFullPhotoInfo().getLikeCount() == 0;
    }

    private void loadPhoto(String url) {
        ImageLoader.loadImageWithShimmer(photoView, url, shimmerFrameLayout);
    }

    private void setExtraData(ExploreItemPhotoViewEntity explorePhotoEntity) {
        processLikeView(explorePhotoEntity);
    }

    /**
     * The retry listener is set again on every bind, so a recycled holder retries its current
     * photo. Like views are reset to their empty state until full info is loaded.
     */
    public void bind(ExploreItemPhotoViewEntity explorePhotoEntity) {
        loadPhoto(explorePhotoEntity.getUrl());
        this.retryButton.setOnClickListener(v -> onRetryClicked(explorePhotoEntity, v));
        hideViews(isVisible);
        if (explorePhotoEntity.getFullPhotoInfo() != null) {
            setExtraData(explorePhotoEntity);
        } else {
            likeText.setVisibility(View.GONE);
            likeCount.setVisibility(View.GONE);
            likeIc.setImageResource(R.drawable.ic_favorite_outline);
            likeIc.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.white));
        }
    }

    /**
     * Requires non-null full photo info; bind calls it only in that case. Example: a like count of
     * 0 hides both texts; 1 shows "1" with the one-person string; 5 shows "5" with the plural
     * string. The icon is filled and tinted when getLikedByMe() is true, and an outline in white
     * otherwise.
     */
    public void processLikeView(ExploreItemPhotoViewEntity explorePhotoEntity) {
        boolean isTextUnvisible = isTextHidable(explorePhotoEntity);
        likeText.setVisibility(isTextUnvisible ? View.GONE : View.VISIBLE);
        likeCount.setVisibility(isTextUnvisible ? View.GONE : View.VISIBLE);
        likeIc.setImageResource(R.drawable.ic_favorite_outline);

        likeIc.setImageResource(explorePhotoEntity.getFullPhotoInfo().getLikedByMe() ?
                R.drawable.ic_favorite_fill : R.drawable.ic_favorite_outline);

        likeIc.setColorFilter(ContextCompat.getColor(itemView.getContext(),
                explorePhotoEntity.getFullPhotoInfo().getLikedByMe() ?
                        R.color.likedIconColor : R.color.white));

        likeCount.setText(String.valueOf(explorePhotoEntity.getFullPhotoInfo().getLikeCount()));
        likeText.setText(explorePhotoEntity.getFullPhotoInfo().getLikeCount() == 1 ?
                R.string.explore_module_one_person_liked_this_photo :
                R.string.explore_module_people_liked_this_photo);
    }
}
