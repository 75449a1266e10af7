/*
 * Binds one comment-experience block into a list row: the author header, the comment text and
 * date, the point's name, rate, distance and type, a photo area, and like and share controls. The
 * constructor finds the views and sizes the photo cards from the screen width once. Each bind sets
 * the theme, fills the views, picks a photo layout by photo count, replaces every click listener
 * with one that captures the new item, and restores the nested photo strip's scroll. Like state is
 * shared by toggleLike, the like click listener and the revert stream, which flips a like back
 * when its uuid matches the item on screen. Detach saves the strip's scroll and drops the revert
 * subscriptions.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayload;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayloadBuilder;
import org.zenvevex.belrotro.explore.views.adapters.CommentExperiencePhotoAdapter;
import org.zenvevex.belrotro.explore.views.customview.CircleImageView;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.CommentExperienceItemViewEntity;
import org.zenvevex.belrotro.explore.views.entities.InfoboxDataEntity;
import org.zenvevex.belrotro.explore.views.entities.ReviewDataEntity;
import org.zenvevex.belrotro.explore.views.listmangers.ExploreListManager;
import org.zenvevex.belrotro.explore.views.utils.ImageLoader;

import io.reactivex.Observable;

import androidx.core.content.ContextCompat;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Row holder reused across items, so each bind must reset the visibility, colors and listeners
 * that the previous item left behind.
 */
public class CommentExperienceItemViewHolder extends ListExploreViewHolder {

    // Image ratios (height/width)
    private static final float TWO_IMAGE_RATIO = 0.65789473F;
    /**
     * Height ratio for the single full-width card: a 984px-wide card gets (int)(984 * 0.41025642)
     * = 403px of height.
     */
    private static final float ONE_IMAGE_RATIO = 0.41025642F;
    private final TextView userNameTextView;
    private final TextView userBadgeTextView;
    private final CircleImageView userAvatarImageView;
    private final ImageView userBadgeImageView;
    private final LinearLayout likeLinearLayout;
    private final ImageView likeImageView;
    private final TextView likeCountTextView;
    private final ImageView shareImageView;
    private final TextView poiDescriptionTextView;
    private final TextView poiTypeTextView;
    private final TextView poiNameTextView;
    private final TextView poiDistanceTextView;
    private final TextView commentPrettyDateTextView;
    private final CardView poiOnePhotoCardView;
    private final CardView poiTwoPhotoFirstCardView;
    private final CardView poiTwoPhotoSecondCardView;
    private final ImageView poiOnePhotoImageView;
    private final ImageView poiTwoPhotoFirstImageView;
    private final ImageView poiTwoPhotoSecondImageView;
    private final ShimmerFrameLayout poiOnePhotoShimmerLayout;
    private final ShimmerFrameLayout poiTwoPhotoFirstShimmerLayout;
    private final ShimmerFrameLayout poiTwoPhotoSecondShimmerLayout;
    private final RecyclerView poiPhotosRecyclerView;
    private final ImageView poiEnterImageView;
    private final TextView poiRateTextView;
    private final View bottomShadowView;
    private final CompositeDisposable compositeDisposable;
    private final ViewGroup poiViewGroup;
    private final ViewGroup userViewGroup;
    private final ConstraintLayout rootConstraintLayout;
    /**
     * Set on each bind and read by the revert-like subscription, which therefore acts on the item
     * shown now rather than the one bound when it subscribed.
     */
    private CommentExperienceItemViewEntity currentItem;
    /**
     * Non-null only while the item has three or more photos; every other photo branch resets it to
     * null, so handleDarkMode and setNonShadowListeners skip an adapter the row no longer shows.
     */
    private CommentExperiencePhotoAdapter photosAdapter;
    /**
     * Theme of the latest bind, kept because getLikeIconColor also runs on like toggles and
     * reverts outside bind.
     */
    private boolean isDarkMode;
    /**
     * Each use converts this to pixels for the current context before passing it to
     * RoundedCorners.
     */
    public static final int IMAGES_CORNER_RADIUS_DP = 8;

    /**
     * Finds each child view once and fixes the photo card sizes here, so the sizes stay the same
     * across binds.
     */
    public CommentExperienceItemViewHolder(View itemView, ExploreListManager exploreListManager) {
        super(itemView, exploreListManager);
        rootConstraintLayout = itemView.findViewById(R.id.rootConstraintLayout);
        userNameTextView = itemView.findViewById(R.id.usernameTextView);
        userBadgeTextView = itemView.findViewById(R.id.badgeTextView);
        userAvatarImageView = itemView.findViewById(R.id.avatarImageView);
        userBadgeImageView = itemView.findViewById(R.id.badgeImageView);
        likeLinearLayout = itemView.findViewById(R.id.likeLinearLayout);
        likeImageView = itemView.findViewById(R.id.likeImageView);
        likeCountTextView = itemView.findViewById(R.id.likeCountTextView);
        shareImageView = itemView.findViewById(R.id.shareImageView);
        poiDescriptionTextView = itemView.findViewById(R.id.descriptionTextView);
        poiTypeTextView = itemView.findViewById(R.id.poiTypeTextView);
        poiNameTextView = itemView.findViewById(R.id.titleTextView);
        poiDistanceTextView = itemView.findViewById(R.id.distanceTextView);
        poiViewGroup = itemView.findViewById(R.id.poiViewGroup);
        userViewGroup = itemView.findViewById(R.id.profileHeader);
        poiRateTextView = itemView.findViewById(R.id.rateTextView);
        commentPrettyDateTextView = itemView.findViewById(R.id.commentPrettyDateTextView);
        poiOnePhotoCardView = itemView.findViewById(R.id.poiOnePhotoCardView);
        poiTwoPhotoFirstCardView = itemView.findViewById(R.id.poiTwoPhotoFirstCardView);
        poiTwoPhotoSecondCardView = itemView.findViewById(R.id.poiTwoPhotoSecondCardView);
        poiOnePhotoImageView = itemView.findViewById(R.id.poiOnePhotoImageView);
        poiTwoPhotoFirstImageView = itemView.findViewById(R.id.poiTwoPhotoFirstImageView);
        poiTwoPhotoSecondImageView = itemView.findViewById(R.id.poiTwoPhotoSecondImageView);
        poiOnePhotoShimmerLayout = itemView.findViewById(R.id.poiOnePhotoShimmerLayout);
        poiTwoPhotoFirstShimmerLayout = itemView.findViewById(R.id.poiTwoPhotoFirstShimmerLayout);
        poiTwoPhotoSecondShimmerLayout = itemView.findViewById(R.id.poiTwoPhotoSecondShimmerLayout);
        poiPhotosRecyclerView = itemView.findViewById(R.id.poiPhotosRecyclerView);
        poiEnterImageView = itemView.findViewById(R.id.poiEnterImageView);

        bottomShadowView = itemView.findViewById(R.id.bottomShadowView);

        // The third argument reverses the layout, so adapter position 0 sits at the end edge of
        // the horizontal strip instead of the start.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, true);
        // Tells the nested strip how many items to prefetch when it is about to come into view
        // inside the outer list.
        layoutManager.setInitialPrefetchItemCount(3);
        // Leaves the photo children in place when the strip is detached from the window instead of
        // recycling them into the pool.
        layoutManager.setRecycleChildrenOnDetach(false);
        poiPhotosRecyclerView.setLayoutManager(layoutManager);
        // Full-width card is the screen width minus 48dp: on a 1080px screen where 48dp is 96px,
        // that gives 984px.
        int onePhotoWidth = getScreenWidth() - UiUtils.dpToPx(itemView.getContext(), 48);
        // Two side-by-side cards share what is left after 52dp: with 52dp as 104px, (1080 - 104) /
        // 2 = 488px each, and the integer division drops any odd pixel.
        int twoPhotoWidth = (getScreenWidth() - UiUtils.dpToPx(itemView.getContext(), 52)) / 2;
        poiOnePhotoCardView.getLayoutParams().width = onePhotoWidth;
        poiOnePhotoCardView.getLayoutParams().height = (int) (onePhotoWidth * ONE_IMAGE_RATIO);
        poiTwoPhotoFirstCardView.getLayoutParams().width = twoPhotoWidth;
        // Same ratio for both cards of the pair keeps them equal: 488px wide gives (int)(488 *
        // 0.65789473) = 321px high.
        poiTwoPhotoFirstCardView.getLayoutParams().height = (int) (twoPhotoWidth * TWO_IMAGE_RATIO);
        poiTwoPhotoSecondCardView.getLayoutParams().width = twoPhotoWidth;
        poiTwoPhotoSecondCardView.getLayoutParams().height = (int) (twoPhotoWidth * TWO_IMAGE_RATIO);
        // Created once per holder; detach calls clear rather than dispose, so later
        // attachRevertExperienceLike calls can still add subscriptions to it.
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Starts from the given payload (the adapter's, for strip taps) or from an empty builder, then
     * sets id, position, target, type and the two flags. The position is RecyclerView.NO_POSITION
     * (-1) while the holder has no bound adapter position. The flags are the strings "true" or
     * "false": hasPhoto is "true" only for a non-null, non-empty photo list, and hasDescription
     * only for non-null, non-empty comment text.
     */
    private LoggerItemClickPayload fillViewHolderLevelLogs(CommentExperienceItemViewEntity item, String targetElement, LoggerItemClickPayload loggerPayload) {
        LoggerItemClickPayloadBuilder builder;
        if (loggerPayload != null) {
            builder = new LoggerItemClickPayloadBuilder(loggerPayload);
        } else {
            builder = new LoggerItemClickPayloadBuilder();
        }
        return builder
                .setItemId(item.getId())
                .setItemIndex(getBindingAdapterPosition())
                .setTargetElement(targetElement)
                .setItemType("COMMENT EXPERIENCE")
                .setHasPhoto(String.valueOf(item.getPoint() != null && item.getPoint().getPhotos() != null && !item.getPoint().getPhotos().isEmpty()))
                .setHasDescription(String.valueOf(item.getComment() != null
                        && item.getComment().getText() != null
                        && !item.getComment().getText().isEmpty()))
                .build();
    }

    /**
     * Runs on every bind. The entity's data is cast to CommentExperienceItemViewEntity, so it must
     * be of that type. Every listener set here is a new lambda that captures this item and this
     * interface pack and replaces the one from the previous bind.
     */
    @Override
    public void bind(BlockViewEntity entity,
                     int entityPosition,
                     boolean isDarkTheme,
                     io.reactivex.subjects.PublishSubject<String> selectActionCallback,
                     io.reactivex.subjects.PublishSubject<TopCategoryListViewHolder.Instruction> instructionCallback,
                     ExploreViewHolderInterfacePack exploreViewHolderInterfacePack
    ) {
        super.bind(entity,
                entityPosition,
                isDarkTheme,
                selectActionCallback,
                instructionCallback,
                exploreViewHolderInterfacePack
        );

        // The strip gets its pool on every bind, before the photo branch below may attach a new
        // adapter.
        poiPhotosRecyclerView.setRecycledViewPool(getRecycledViewPool(10));

        // Runs before the photo branch reassigns photosAdapter, so setDark reaches the previous
        // bind's adapter; an adapter created below gets the theme through its constructor instead.
        handleDarkMode(isDarkTheme);
        CommentExperienceItemViewEntity item =
                (CommentExperienceItemViewEntity) entity.getData();

        // Stored before any listener is wired, so revert events that arrive afterwards compare
        // against this item.
        this.currentItem = item;

        // Point texts are written only when a point exists; without one the point box is hidden
        // further down, so texts left from a previous item stay out of sight.
        if (item.getPoint() != null) {
            poiNameTextView.setText(item.getPoint().getName());
            // Passes an 18dp size, converted to pixels, along with the badge URL and the title
            // view.
            UiUtils.loadBlueIconIntoTextView(item.getPoint().getClaimVerificationBadgeUrl(), itemView.getContext(), poiNameTextView, UiUtils.dpToPx(itemView.getContext(), 18));
            poiRateTextView.setText(item.getPoint().getRate());
            poiDistanceTextView.setText(item.getPoint().getDistance());
            poiTypeTextView.setText(item.getPoint().getLayer());
        }

        if (item.getComment() != null) {
            commentPrettyDateTextView.setText(item.getComment().getDateOfWriting());
        }

        if (item.getAuthor() != null) {
            userNameTextView.setText(item.getAuthor().getName());
            userBadgeTextView.setText(item.getAuthor().getLevelName());
            // The avatar's placeholder and error drawables follow the theme; the badge image below
            // is loaded with neither.
            ImageLoader.get().setUrl(item.getAuthor().getAvatarUrl())
                    .setPlaceholder(isDarkTheme ? R.drawable.explore_module_bg_placeholder_dark : R.drawable.explore_module_bg_placeholder)
                    .setError(isDarkTheme ? R.drawable.explore_module_bg_placeholder_dark : R.drawable.explore_module_bg_placeholder)
                    .loadInto(itemView.getContext(), userAvatarImageView);
            ImageLoader.get().setUrl(item.getAuthor().getLevelUrl())
                    .loadInto(itemView.getContext(), userBadgeImageView);
        }

        // Forced visible on each bind, whatever state a previous bind left.
        poiRateTextView.setVisibility(View.VISIBLE);

        // Only a missing comment or null text hides the description; an empty string still shows
        // the view, with no text.
        if (item.getComment() == null || item.getComment().getText() == null) {
            poiDescriptionTextView.setVisibility(View.GONE);
        } else {
            // Called before setText, with a 2-line limit, the continue label in the primary color
            // and the regular typeface.
            UiUtils.makeTextViewResizable(poiDescriptionTextView,
                    2, itemView.getContext().getString(R.string.explore_module_continue),
                    ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary),
                    unnamed.FontLoader.getInstance().getTypeface(itemView.getContext(), unnamed.FontStyle.REGULAR_FD), true);
            poiDescriptionTextView.setVisibility(View.VISIBLE);
            poiDescriptionTextView.setText(item.getComment().getText());
        }

        // One photo fills the single card, two fill the pair of half-width cards, and three or
        // more go to the horizontal strip; a missing point or a null or empty photo list hides all
        // four containers.
        if (item.getPoint() != null
                && item.getPoint().getPhotos() != null
                && !item.getPoint().getPhotos().isEmpty()) {
            if (item.getPoint().getPhotos().size() == 1) {
                poiOnePhotoCardView.setVisibility(View.VISIBLE);
                poiTwoPhotoFirstCardView.setVisibility(View.GONE);
                poiTwoPhotoSecondCardView.setVisibility(View.GONE);
                poiPhotosRecyclerView.setVisibility(View.GONE);
                // Only the field is dropped here; it keeps later theme and listener code from
                // reaching an adapter that belongs to an earlier item.
                photosAdapter = null;
                ImageLoader.get().setUrl(item.getPoint().getPhotos().get(0).getUrl())
                        .setPlaceholder(R.drawable.explore_module_image_placeholder)
                        .setError(R.drawable.explore_module_image_placeholder)
                        .setShimmer(poiOnePhotoShimmerLayout)
                        .setBeforeLoadRunnable(() -> {
                            // INVISIBLE rather than GONE keeps the card at its fixed size while
                            // the shimmer shows in its place.
                            poiOnePhotoImageView.setVisibility(View.INVISIBLE);
                            poiOnePhotoShimmerLayout.setVisibility(View.VISIBLE);
                            poiOnePhotoShimmerLayout.startShimmer();
                        })
                        .addTransformation(new CenterCrop())
                        .addTransformation(new RoundedCorners(UiUtils.dpToPx(itemView.getContext(), IMAGES_CORNER_RADIUS_DP)))
                        .loadInto(itemView.getContext(), poiOnePhotoImageView);
            } else if (item.getPoint().getPhotos().size() == 2) {
                poiOnePhotoCardView.setVisibility(View.GONE);
                poiTwoPhotoFirstCardView.setVisibility(View.VISIBLE);
                poiTwoPhotoSecondCardView.setVisibility(View.VISIBLE);
                poiPhotosRecyclerView.setVisibility(View.GONE);
                photosAdapter = null;
                ImageLoader.get().setUrl(item.getPoint().getPhotos().get(0).getUrl())
                        .setPlaceholder(R.drawable.explore_module_image_placeholder)
                        .setError(R.drawable.explore_module_image_placeholder)
                        .setShimmer(poiTwoPhotoFirstShimmerLayout)
                        .setBeforeLoadRunnable(() -> {
                            poiTwoPhotoFirstImageView.setVisibility(View.INVISIBLE);
                            poiTwoPhotoFirstShimmerLayout.setVisibility(View.VISIBLE);
                            poiTwoPhotoFirstShimmerLayout.startShimmer();
                        })
                        .addTransformation(new CenterCrop())
                        .addTransformation(new RoundedCorners(UiUtils.dpToPx(itemView.getContext(), IMAGES_CORNER_RADIUS_DP)))
                        .loadInto(itemView.getContext(), poiTwoPhotoFirstImageView);
                // The second card loads the photo at index 1, the same index its click listener
                // passes to the viewer.
                ImageLoader.get().setUrl(item.getPoint().getPhotos().get(1).getUrl())
                        .setPlaceholder(R.drawable.explore_module_image_placeholder)
                        .setError(R.drawable.explore_module_image_placeholder)
                        .setShimmer(poiTwoPhotoSecondShimmerLayout)
                        .setBeforeLoadRunnable(() -> {
                            poiTwoPhotoSecondImageView.setVisibility(View.INVISIBLE);
                            poiTwoPhotoSecondShimmerLayout.setVisibility(View.VISIBLE);
                            poiTwoPhotoSecondShimmerLayout.startShimmer();
                        })
                        .addTransformation(new CenterCrop())
                        .addTransformation(new RoundedCorners(UiUtils.dpToPx(itemView.getContext(), IMAGES_CORNER_RADIUS_DP)))
                        .loadInto(itemView.getContext(), poiTwoPhotoSecondImageView);
            } else {
                // For three or more photos the strip is shown and a new adapter is built on every
                // bind, so its contents never carry over from the previous item.
                poiOnePhotoCardView.setVisibility(View.GONE);
                poiTwoPhotoFirstCardView.setVisibility(View.GONE);
                poiTwoPhotoSecondCardView.setVisibility(View.GONE);
                poiPhotosRecyclerView.setVisibility(View.VISIBLE);
                photosAdapter = new CommentExperiencePhotoAdapter(item.getPoint().getPhotos(), isDarkTheme);
                poiPhotosRecyclerView.setAdapter(photosAdapter);
            }
        } else {
            poiOnePhotoCardView.setVisibility(View.GONE);
            poiTwoPhotoFirstCardView.setVisibility(View.GONE);
            poiTwoPhotoSecondCardView.setVisibility(View.GONE);
            poiPhotosRecyclerView.setVisibility(View.GONE);
            photosAdapter = null;
        }

        // Like and share views are filled first; for shadow rows the branch below then hides the
        // like icon and count again.
        loadLikeViews(item);
        loadShareView(item);

        // Shadow rows show the gradient overlay and no point box, like icon, like count or image
        // taps. The image listeners are cleared here because a recycled holder may still hold the
        // ones from an earlier non-shadow bind.
        if (item.isHasBottomShadow()) {
            poiViewGroup.setVisibility(View.GONE);

            likeImageView.setVisibility(View.GONE);
            likeCountTextView.setVisibility(View.GONE);

            bottomShadowView.setVisibility(View.VISIBLE);

            poiOnePhotoCardView.setOnClickListener(null);
            poiTwoPhotoFirstCardView.setOnClickListener(null);
            poiTwoPhotoSecondCardView.setOnClickListener(null);
            if (photosAdapter != null) {
                photosAdapter.setOnImageClickListener(null);
            }
        } else {
            // Without a point the box stays hidden, which keeps stale point texts off screen.
            poiViewGroup.setVisibility(item.getPoint() != null ? View.VISIBLE : View.GONE);

            bottomShadowView.setVisibility(View.GONE);

            // Runs after photosAdapter has been settled for this item, so only a strip shown now
            // gets an image listener.
            setNonShadowListeners(item, exploreViewHolderInterfacePack);
        }

        userViewGroup.setOnClickListener(v -> {
            // open user profile
            if (Explore.profileViewerInterface != null && item.getAuthor() != null) {
                // Opens only when the profile interface is registered and the author exists; the
                // source tag passed is "explore_experience".
                Explore.profileViewerInterface.openProfileActivity(item.getAuthor().getId(), "explore_experience");
            }
        });

        poiViewGroup.setOnClickListener(v -> {
            // open POI page
            if (exploreViewHolderInterfacePack != null
                    && exploreViewHolderInterfacePack.onItemClickListener != null
            ) {
                // Builds the infobox data from the item's point and logs with target "POI" on a
                // fresh payload.
                exploreViewHolderInterfacePack
                        .onItemClickListener
                        .onClick(
                                InfoboxDataEntity.fromPointViewEntity(item.getPoint()),
                                fillViewHolderLevelLogs(item, "POI", null)
                        );
            }

        });

        // Taps on the row outside the areas with their own listeners open the review screen built
        // from this item; nothing happens while no review interface is registered.
        rootConstraintLayout.setOnClickListener(v -> {
            // open Review Activity
            Explore.ReviewActivityViewerInterface reviewActivityViewerInterface = Explore.reviewActivityViewerInterface;
            if (reviewActivityViewerInterface == null) {
                return;
            }
            reviewActivityViewerInterface.openReviewActivity(
                    ReviewDataEntity.fromCommentExperienceItem(item));
        });

        likeLinearLayout.setOnClickListener(v -> {
            // toggle like
            if (exploreViewHolderInterfacePack != null
                    && exploreViewHolderInterfacePack.onExperienceLikeClickListener != null
                    && item.getComment() != null
                    && item.getComment().getUuid() != null
                    && item.getComment().getLike() != null
                    && item.getComment().getLike().getIsLikedByMe() != null
            ) {
                // The like is flipped locally first, so the listener gets the new state: an
                // unliked comment with 4 likes shows 5, and the listener receives the uuid with
                // true.
                toggleLike(item);
                exploreViewHolderInterfacePack.onExperienceLikeClickListener.onClick(
                        item.getComment().getUuid(),
                        item.getComment().getLike().getIsLikedByMe()
                );
            }
        });

        shareImageView.setOnClickListener(v -> {
            // share
            if (item.getShare() != null
                    && item.getShare().getUrl() != null) {
                // Sends the URL as plain text through the system chooser, titled by the share
                // string resource.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, item.getShare().getUrl());
                shareIntent.setType("text/plain");
                itemView.getContext().startActivity(Intent.createChooser(
                        shareIntent, itemView.getContext().getString(R.string.explore_module_share_with_colon)));
            }
        });

        // Runs after the adapter for this item is in place; detach saves the offset of this same
        // strip.
        restoreScrollPosition(poiPhotosRecyclerView);
    }

    /**
     * Used only for non-shadow rows. The single card and the first of the pair open the viewer at
     * index 0, the second card at index 1, and strip taps at the tapped index. Each check runs at
     * tap time against the captured item and interface pack.
     */
    private void setNonShadowListeners(CommentExperienceItemViewEntity item, ExploreViewHolderInterfacePack exploreViewHolderInterfacePack) {

        poiOnePhotoCardView.setOnClickListener(v -> {
            //open image
            if (exploreViewHolderInterfacePack != null
                    && exploreViewHolderInterfacePack.onImageClickListener != null
                    && item.getPoint() != null
                    && item.getPoint().getPhotos() != null) {
                // Starts from a fresh payload with target "EXPERIENCE IMAGE", unlike strip taps,
                // which extend the adapter's payload.
                LoggerItemClickPayload loggerItemClickPayload = fillViewHolderLevelLogs(item, "EXPERIENCE IMAGE", null);
                exploreViewHolderInterfacePack.onImageClickListener.onImageClick(
                        null,
                        item.getPoint().getPhotos(),
                        0,
                        loggerItemClickPayload
                );
            }
        });

        poiTwoPhotoFirstCardView.setOnClickListener(v -> {
            //open image
            if (exploreViewHolderInterfacePack != null
                    && exploreViewHolderInterfacePack.onImageClickListener != null
                    && item.getPoint() != null
                    && item.getPoint().getPhotos() != null) {
                LoggerItemClickPayload loggerItemClickPayload = fillViewHolderLevelLogs(item, "EXPERIENCE IMAGE", null);
                exploreViewHolderInterfacePack.onImageClickListener.onImageClick(
                        null,
                        item.getPoint().getPhotos(),
                        0,
                        loggerItemClickPayload
                );
            }
        });

        poiTwoPhotoSecondCardView.setOnClickListener(v -> {
            //open image
            if (exploreViewHolderInterfacePack != null
                    && exploreViewHolderInterfacePack.onImageClickListener != null
                    && item.getPoint() != null
                    && item.getPoint().getPhotos() != null) {
                LoggerItemClickPayload loggerItemClickPayload = fillViewHolderLevelLogs(item, "EXPERIENCE IMAGE", null);
                exploreViewHolderInterfacePack.onImageClickListener.onImageClick(
                        null,
                        item.getPoint().getPhotos(),
                        1,
                        loggerItemClickPayload
                );
            }
        });

        if (photosAdapter != null) {
            // The target gets the index added, for example "EXPERIENCE IMAGE_2" for the third
            // photo, and the adapter's payload is the starting point.
            photosAdapter.setOnImageClickListener((index, payload) -> {
                if (exploreViewHolderInterfacePack != null
                        && exploreViewHolderInterfacePack.onImageClickListener != null
                        && item.getPoint() != null
                        && item.getPoint().getPhotos() != null) {
                    LoggerItemClickPayload loggerItemClickPayload = fillViewHolderLevelLogs(item, "EXPERIENCE IMAGE_" + index, payload);
                    exploreViewHolderInterfacePack.onImageClickListener.onImageClick(
                            null,
                            item.getPoint().getPhotos(),
                            index,
                            loggerItemClickPayload
                    );
                }
            });
        }
    }

    /**
     * Width in pixels from the system display metrics; read only in the constructor, so the card
     * sizes depend on the width when the holder was created.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Saves the strip's scroll so the next bind's restoreScrollPosition can return to it, then
     * clears the subscriptions so revert events stop reaching this holder while it is detached.
     */
    @Override
    public void detach() {
        super.detach();

        saveScrollPosition(poiPhotosRecyclerView);
        // clear disposes the current subscriptions but leaves the container open, whereas dispose
        // would also dispose any subscription added later.
        compositeDisposable.clear();
    }

    /**
     * Each emitted uuid is handled on the main thread because toggleLike updates views. When it
     * matches the current item's comment uuid, the like flips back: continuing the earlier
     * example, liked with 5 returns to unliked with 4. An error is only printed, and it ends this
     * subscription.
     */
    @Override
    public void attachRevertExperienceLike(Observable<String> revertedExperienceLikeFlowable) {
        compositeDisposable.add(
                revertedExperienceLikeFlowable
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(stringUuid -> {
                            if (currentItem.getComment() != null
                                    && currentItem.getComment().getUuid() != null
                                    && currentItem.getComment().getUuid().equals(stringUuid))
                                toggleLike(currentItem);
                        }, Throwable::printStackTrace));
    }

    /**
     * Hides the icon and count unless comment, like, isLikedByMe and count are all present.
     * Otherwise it picks the filled or outline icon, tints it through getLikeIconColor, and shows
     * the count only above zero: 0 gives empty text, 3 gives "3".
     */
    private void loadLikeViews(CommentExperienceItemViewEntity item) {
        if (item.getComment() == null
                || item.getComment().getLike() == null
                || item.getComment().getLike().getIsLikedByMe() == null
                || item.getComment().getLike().getCount() == null) {
            likeImageView.setVisibility(View.GONE);
            likeCountTextView.setVisibility(View.GONE);
            return;
        }

        likeImageView.setVisibility(View.VISIBLE);
        likeCountTextView.setVisibility(View.VISIBLE);

        boolean isLikedByMe = item.getComment().getLike().getIsLikedByMe();
        int loveCount = item.getComment().getLike().getCount();

        likeImageView.setImageResource(
                isLikedByMe ? R.drawable.explore_module_ic_like_fill : R.drawable.explore_module_ic_like_outline
        );
        likeImageView.setColorFilter(getLikeIconColor(isLikedByMe));
        likeCountTextView.setText(loveCount > 0 ? String.valueOf(loveCount) : "");
    }

    private void loadShareView(CommentExperienceItemViewEntity item) {
        if (item.getShare() == null) {
            shareImageView.setVisibility(View.GONE);
            return;
        }
        shareImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Changes the item's like model in place and redraws: liked with 5 becomes unliked with 4, and
     * unliked with 4 becomes liked with 5. It uses the same null guards as loadLikeViews, so
     * incomplete like data is left as it is. Because the model itself changes, a later bind of the
     * same entity shows the toggled state.
     */
    private void toggleLike(CommentExperienceItemViewEntity item) {
        if (item.getComment() == null
                || item.getComment().getLike() == null
                || item.getComment().getLike().getIsLikedByMe() == null
                || item.getComment().getLike().getCount() == null) {
            return;
        }

        boolean isLikedByMe = item.getComment().getLike().getIsLikedByMe();
        int loveCount = item.getComment().getLike().getCount();

        item.getComment().getLike().setCount(isLikedByMe ? loveCount - 1 : loveCount + 1);
        item.getComment().getLike().setIsLikedByMe(!isLikedByMe);

        loadLikeViews(item);
    }

    /**
     * Liked icons use likedIconColor in both themes; unliked ones use white in dark mode and
     * grey40 in light mode.
     */
    private int getLikeIconColor(boolean isLiked) {
        if (isDarkMode) {
            return ContextCompat.getColor(itemView.getContext(), isLiked ? R.color.likedIconColor : android.R.color.white);
        } else {
            return ContextCompat.getColor(itemView.getContext(), isLiked ? R.color.likedIconColor : R.color.grey40);
        }
    }

    /**
     * Stores the theme for later like redraws, then colors each themed view. Both branches set the
     * same views, so a holder recycled across a theme change is fully repainted.
     */
    private void handleDarkMode(boolean isDarkTheme) {
        isDarkMode = isDarkTheme;
        if (photosAdapter != null) {
            photosAdapter.setDark(isDarkTheme);
        }

        if (isDarkTheme) {
            poiOnePhotoCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBackgroundDark));
            poiTwoPhotoFirstCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBackgroundDark));
            poiTwoPhotoSecondCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBackgroundDark));
            rootConstraintLayout.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBackgroundDark));
            userNameTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            userBadgeTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.greya6));
            poiDescriptionTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            commentPrettyDateTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.greya6));
            likeCountTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
            shareImageView.setColorFilter(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
            poiNameTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            poiRateTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.greya6));
            poiTypeTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.greya6));
            poiDistanceTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.greya6));
            poiViewGroup.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_module_rounded_bordered_grey66_box));
            // SRC_IN replaces the icon's colors with the tint and keeps only its alpha shape.
            poiEnterImageView.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.nds_sys_dark_on_surface), PorterDuff.Mode.SRC_IN);
            bottomShadowView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_module_bottom_gradient_dark));
        } else {
            poiOnePhotoCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            poiTwoPhotoFirstCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            poiTwoPhotoSecondCardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            rootConstraintLayout.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            userNameTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey40));
            userBadgeTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey80));
            poiDescriptionTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey40));
            commentPrettyDateTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey80));
            likeCountTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey40));
            shareImageView.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.grey40));
            poiNameTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey40));
            poiRateTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey80));
            poiTypeTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey80));
            poiDistanceTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey80));
            poiViewGroup.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_module_rounded_bordered_greyd9_box));
            poiEnterImageView.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.nds_sys_light_on_surface_1), PorterDuff.Mode.SRC_IN);
            bottomShadowView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_module_bottom_gradient_white));
        }
    }

}
