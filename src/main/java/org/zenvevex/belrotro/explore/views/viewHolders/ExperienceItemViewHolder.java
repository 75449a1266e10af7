/*
 * Binds one experience block of the explore list into a card: author row, a horizontal photo
 * gallery, comment text and date, a like counter, a share icon and a place panel. bind stores the
 * block's item, the dark-mode flag and the listener pack in fields, recolors the views, then runs
 * each setUp step in turn. The click handlers read those same fields later. A like tap changes the
 * item in place and redraws before the listener hears of it, and a stream passed to
 * attachRevertExperienceLike flips the like back when it emits this comment's uuid. detach clears
 * those subscriptions and saves the gallery scroll position, which bind restores at its end.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import unnamed.Toaster;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayload;
import org.zenvevex.belrotro.explore.utils.logger.LoggerItemClickPayloadBuilder;
import org.zenvevex.belrotro.explore.views.adapters.ExperiencePhotoAdapter;
import org.zenvevex.belrotro.explore.views.customview.CircleImageView;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.CommentViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExperienceItemViewEntity;
import org.zenvevex.belrotro.explore.views.entities.InfoboxDataEntity;
import org.zenvevex.belrotro.explore.views.entities.LikeViewEntity;
import org.zenvevex.belrotro.explore.views.entities.PhotoViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ReviewDataEntity;
import org.zenvevex.belrotro.explore.views.listmangers.ExploreListManager;
import org.zenvevex.belrotro.explore.views.utils.FractionLinearLayoutManager;
import org.zenvevex.belrotro.explore.views.utils.ImageLoader;

import io.reactivex.Observable;

import androidx.core.content.ContextCompat;

import io.reactivex.disposables.CompositeDisposable;

import androidx.core.content.res.ResourcesCompat;

import unnamed.FontLoader;
import unnamed.FontStyle;

public final class ExperienceItemViewHolder extends ListExploreViewHolder {

    public static final Companion Companion = new Companion();

    /**
     * Passed as the first fraction to FractionLinearLayoutManager in createLayoutManager, next to
     * 1f; 0.8333333 is close to five sixths.
     */
    private static final float IMAGE_WIDTH_IN_LIST_RATIO = 0.8333333F;

    /**
     * Each view field is looked up when fields initialise. That happens after the superclass
     * constructor returns, so itemView is already set.
     */
    private final ConstraintLayout root = findViewById(R.id.exploreItemExperienceRoot);

    private final TextView userNameTextView = findViewById(R.id.usernameTextView);
    private final TextView userBadgeTextView = findViewById(R.id.badgeTextView);
    private final CircleImageView userAvatarImageView = findViewById(R.id.avatarImageView);
    private final ImageView userBadgeImageView = findViewById(R.id.badgeImageView);

    private final RecyclerView photosRecyclerView = findViewById(R.id.photosRecyclerView);

    private final TextView commentTextView = findViewById(R.id.descriptionTextView);
    private final TextView commentPrettyDateTextView = findViewById(R.id.commentPrettyDateTextView);

    private final ImageView shareImageView = findViewById(R.id.shareImageView);
    private final TextView likeCountTextView = findViewById(R.id.likeCountTextView);

    private final View poiViewGroup = findViewById(R.id.poiViewGroup);
    private final TextView poiNameTextView = findViewById(R.id.titleTextView);
    private final TextView poiTypeTextView = findViewById(R.id.poiTypeTextView);
    private final TextView poiRateTextView = findViewById(R.id.rateTextView);
    private final TextView poiDistanceTextView = findViewById(R.id.distanceTextView);
    private final ImageView poiEnterImageView = findViewById(R.id.poiEnterImageView);

    private final View bottomShadowView = findViewById(R.id.bottomShadowView);

    /**
     * Holds the revert-like subscriptions. detach uses clear rather than dispose, so the container
     * stays usable and a later attachRevertExperienceLike call can add to it again.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * These three fields are only assigned in bind, so every handler and setUp step that reads
     * them assumes bind has run for the current block.
     */
    private boolean isDarkMode;
    private ExperienceItemViewEntity currentItem;
    private ExploreViewHolder.ExploreViewHolderInterfacePack interfacePack;

    public ExperienceItemViewHolder(View itemView, ExploreListManager exploreListManager) {
        super(itemView, exploreListManager);
    }

    /**
     * A new layout manager is built on each gallery setup. Prefetching 3 items lets the nested
     * list prepare photos early, and keeping children on detach stops them from being handed back
     * to the pool when the gallery leaves the window.
     */
    private RecyclerView.LayoutManager createLayoutManager() {
        FractionLinearLayoutManager linearLayoutManager = new FractionLinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false, IMAGE_WIDTH_IN_LIST_RATIO,1f);
        linearLayoutManager.setInitialPrefetchItemCount(3);
        linearLayoutManager.setRecycleChildrenOnDetach(false);
        return linearLayoutManager;
    }

    /**
     * Starts from a copy of the given payload when there is one, otherwise from an empty builder,
     * then adds the item-level fields. hasPhoto is "true" only for a non-null, non-empty photo
     * list. hasDescription is "true" only when comment and text exist and the text is non-empty,
     * so a text of "" gives "false". The index is whatever getBindingAdapterPosition reports at
     * click time.
     */
    private LoggerItemClickPayload fillViewHolderLevelLogs(String targetElement, LoggerItemClickPayload loggerItemClickPayload) {
        LoggerItemClickPayloadBuilder loggerItemClickPayloadBuilder = (loggerItemClickPayload != null) ? new LoggerItemClickPayloadBuilder(loggerItemClickPayload) : new LoggerItemClickPayloadBuilder();
        return loggerItemClickPayloadBuilder.setItemId(currentItem.getId())
                .setItemIndex(getBindingAdapterPosition())
                .setTargetElement(targetElement)
                .setItemType("EXPERIENCE")
                .setHasPhoto(String.valueOf((currentItem.getPhotos() != null) && !currentItem.getPhotos().isEmpty()))
                .setHasDescription(String.valueOf(((currentItem.getComment() != null) && (currentItem.getComment().getText() != null) && (currentItem.getComment().getText().length() > 0))))
                .build();
    }

    /**
     * The unchecked cast means a field declared with the wrong view type fails with
     * ClassCastException when that field is initialised.
     */
    private <T extends View> T findViewById(int id) {
        //noinspection unchecked
        return (T) itemView.findViewById(id);
    }

    /**
     * Unboxes the liked flag without a null check. Its only caller, setUpLike, has already
     * returned early when the flag is null. If the drawable cannot be loaded, null is returned and
     * the counter shows no icon.
     */
    private Drawable getLikeIcon() {
        boolean isLiked = currentItem.getComment().getLike().getIsLikedByMe();

        int drawableResId = isLiked ? R.drawable.explore_module_ic_like_fill : R.drawable.explore_module_ic_like_outline;
        Drawable drawable = ResourcesCompat.getDrawable(itemView.getResources(), drawableResId, null);

        if (drawable != null) {
            drawable.setTint(getLikeIconColor(isLiked));
        }
        return drawable;
    }

    /**
     * A liked icon always uses likedIconColor. An unliked one is white in dark mode and grey40 in
     * light mode.
     */
    private int getLikeIconColor(boolean isLiked) {
        if (isDarkMode) {
            return ContextCompat.getColor(itemView.getContext(), isLiked ? R.color.likedIconColor : android.R.color.white);
        }
        return ContextCompat.getColor(itemView.getContext(), isLiked ? R.color.likedIconColor : R.color.grey40);
    }

    /**
     * Both branches set colors on the same views, so a recycled holder that switches mode does not
     * keep colors from its previous bind.
     */
    private void handleDarkMode() {
        if (isDarkMode) {
            root.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.colorBackgroundDark));

            userNameTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            userBadgeTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.greya6));


            commentTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            commentPrettyDateTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.greya6));

            likeCountTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
            shareImageView.setColorFilter(ContextCompat.getColor(itemView.getContext(), android.R.color.white));

            poiNameTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            poiRateTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.greya6));
            poiTypeTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.greya6));
            poiDistanceTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.greya6));
            poiEnterImageView.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.nds_sys_dark_on_surface), PorterDuff.Mode.SRC_IN);
            poiViewGroup.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_module_rounded_bordered_grey66_box));

            bottomShadowView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.explore_module_bottom_gradient_dark));

        } else {
            root.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));

            userNameTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey40));
            userBadgeTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey80));

            commentTextView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey40));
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

    /**
     * Handed to the photo adapter as its click listener in setUpPhotoGallery. position indexes the
     * photo list, so a tap on the third photo logs the target "EXPERIENCE IMAGE_2" and passes 2 on
     * with the full list.
     */
    private void handleGalleryImageTap(int position, LoggerItemClickPayload loggerItemClickPayload) {
        if ((interfacePack != null) && (interfacePack.onImageClickListener != null)) {
            LoggerItemClickPayload updatedLoggerItemClickPayload = fillViewHolderLevelLogs("EXPERIENCE IMAGE_" + position, loggerItemClickPayload);
            if (interfacePack != null && interfacePack.onImageClickListener != null)
                interfacePack.onImageClickListener.onImageClick(null, currentItem.getPhotos(), position, updatedLoggerItemClickPayload);
        }
    }

    /**
     * The click event is sent before the viewer check, so it is logged even when no review viewer
     * is registered.
     */
    private void onItemClick() {
        Explore.eventLogger.sendOneTimeEvent("Explore Item Clicked", fillViewHolderLevelLogs("EXPERIENCE COMMENT", null).getAsKeyValues());
        if (Explore.reviewActivityViewerInterface == null) return;
        Explore.reviewActivityViewerInterface.openReviewActivity(ReviewDataEntity.fromExperienceItem(currentItem));
    }

    /**
     * Anonymous users get a long toast and nothing changes. Otherwise toggleLike runs before the
     * listener is called, so the listener receives the new state: an unliked comment reports true.
     * When the count is null, toggleLike leaves the item as it was and the listener gets the
     * unchanged flag.
     */
    private void onLikeClick() {
        if (Explore.anonymousInterface.isAnonymousUser()) {
            Toaster.show(itemView.getContext(), itemView.getContext().getString(R.string.explore_module_disable_in_anonymous_mode), Toast.LENGTH_LONG);
            return;
        }
        if ((interfacePack != null) && (interfacePack.onExperienceLikeClickListener != null) &&
                (currentItem.getComment() != null) &&
                (currentItem.getComment().getUuid() != null) &&
                (currentItem.getComment().getLike() != null) && (currentItem.getComment().getLike().getIsLikedByMe() != null)) {
            toggleLike(currentItem);
            if (interfacePack != null && interfacePack.onExperienceLikeClickListener != null)
                interfacePack.onExperienceLikeClickListener.onClick(currentItem.getComment().getUuid(), currentItem.getComment().getLike().getIsLikedByMe());
        }
    }

    /**
     * The place panel click converts the item's point into an infobox entity and tags the log with
     * "EXPERIENCE POI". Unlike the item and user clicks, it sends no one-time event here.
     */
    private void onPoiClick() {
        if ((interfacePack != null) && (interfacePack.onItemClickListener != null)) {
            if (interfacePack.onItemClickListener == null) return;

            interfacePack.onItemClickListener.onClick(InfoboxDataEntity.fromPointViewEntity(currentItem.getPoint()), fillViewHolderLevelLogs("EXPERIENCE POI", null));
        }
    }

    /**
     * Shares only when both the share entry and its url exist. The url goes out as plain text
     * through a system chooser titled with the share string.
     */
    private void onShareClick() {
        if (currentItem.getShare() != null && currentItem.getShare().getUrl() != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, currentItem.getShare().getUrl());
            sendIntent.setType("text/plain");

            Intent shareIntent = Intent.createChooser(sendIntent, itemView.getContext().getString(R.string.explore_module_share_with_colon));
            itemView.getContext().startActivity(shareIntent);
        }
    }

    /**
     * The event is always logged. The profile opens only when a viewer is registered and the item
     * has an author, and "explore_experience" is passed along with the author id.
     */
    private void onUserClick() {
        Explore.eventLogger.sendOneTimeEvent("Explore Item Clicked", fillViewHolderLevelLogs("EXPERIENCE PROFILE", null).getAsKeyValues());

        if ((Explore.profileViewerInterface != null) && (currentItem.getAuthor() != null))
            Explore.profileViewerInterface.openProfileActivity(currentItem.getAuthor().getId(), "explore_experience");
    }

    /**
     * Called only from the non-shadow branch of setUpBottomShadow. It restores the place panel
     * listener that the shadow branch removes, and also sets the root and like listeners.
     */
    private void setListeners() {
        poiViewGroup.setOnClickListener(view -> onPoiClick());
        root.setOnClickListener(view -> onItemClick());
        likeCountTextView.setOnClickListener(view -> onLikeClick());
    }

    /**
     * The avatar, badge image, name and badge text all lead to the same profile action. This is
     * wired from setUser only after an author is found.
     */
    private void setOnUserClickListener() {
        userAvatarImageView.setOnClickListener(view -> onUserClick());
        userBadgeImageView.setOnClickListener(view -> onUserClick());
        userNameTextView.setOnClickListener(view -> onUserClick());
        userBadgeTextView.setOnClickListener(view -> onUserClick());
    }

    /**
     * Runs after setUpLike and setUpPoi in bind, so its visibility choices win. With a shadow, the
     * place panel and like counter are hidden whatever those steps decided. Without one, the panel
     * follows whether a point exists, and the like counter keeps what setUpLike chose.
     */
    private void setUpBottomShadow() {
        if (currentItem.isHasBottomShadow()) {
            poiViewGroup.setVisibility(View.GONE);
            likeCountTextView.setVisibility(View.GONE);
            bottomShadowView.setVisibility(View.VISIBLE);

            poiViewGroup.setOnClickListener(null);
            commentTextView.setOnClickListener(null);
        } else {
            poiViewGroup.setVisibility((currentItem.getPoint() != null) ? View.VISIBLE : View.GONE);
            bottomShadowView.setVisibility(View.GONE);
            setListeners();
        }
    }

    /**
     * A null text hides the comment view. Otherwise makeTextViewResizable is given 2, the continue
     * string, the primary color and the regular font before the text is set.
     */
    private void setUpComment() {
        if (currentItem.getComment().getText() == null) {
            commentTextView.setVisibility(View.GONE);

        } else {
            UiUtils.makeTextViewResizable(commentTextView, 2, itemView.getContext().getString(R.string.explore_module_continue)
                    , ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary), FontLoader.getInstance().getTypeface(itemView.getContext(), FontStyle.REGULAR_FD), true);
            commentTextView.setVisibility(View.VISIBLE);
            commentTextView.setText(currentItem.getComment().getText());
        }
    }

    /**
     * Clearing the date when there is no comment keeps a recycled holder from showing the previous
     * item's date.
     */
    private void setUpCommentDate() {
        if (currentItem.getComment() != null) {
            commentPrettyDateTextView.setText(currentItem.getComment().getDateOfWriting());
        } else {
            commentPrettyDateTextView.setText(null);
        }
    }

    /**
     * Counts above zero show the number. Zero or less shows an empty label with just the icon, so
     * unliking a comment with 1 like gives count 0 and a blank label.
     */
    private void setUpLike() {
        CommentViewEntity comment = currentItem.getComment();
        LikeViewEntity like = (comment != null) ? comment.getLike() : null;
        // Hide the like counter when the like state or the count is unknown
        if ((like == null) || (like.getIsLikedByMe() == null) || (like.getCount() == null)) {
            likeCountTextView.setVisibility(View.GONE);
            return;
        }
        likeCountTextView.setVisibility(View.VISIBLE);
        if (currentItem.getComment().getLike().getCount() > 0) {
            likeCountTextView.setText(currentItem.getComment().getLike().getCount().toString());
        } else {
            likeCountTextView.setText("");
        }
        likeCountTextView.setCompoundDrawablesWithIntrinsicBounds(getLikeIcon(), null, null, null);
    }

    /**
     * Each bind creates a fresh adapter and layout manager over the item's photos and attaches the
     * pool returned by getRecycledViewPool(20). An empty list hides the gallery.
     */
    private void setUpPhotoGallery() {
        List<PhotoViewEntity> photos = currentItem.getPhotos();
        RecyclerView recyclerView = photosRecyclerView;
        if (!photos.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setRecycledViewPool(getRecycledViewPool(20));
            ExperiencePhotoAdapter experiencePhotoAdapter = new ExperiencePhotoAdapter(photos, isDarkMode);
            experiencePhotoAdapter.setOnImageClickListener(this::handleGalleryImageTap);
            recyclerView.setLayoutManager(createLayoutManager());
            recyclerView.setAdapter(experiencePhotoAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * With no point, the four texts are cleared as well as hidden, so a recycled holder cannot
     * reveal stale place details. The verification badge is loaded into the name view at 18dp
     * converted to pixels.
     */
    private void setUpPoi() {
        if (currentItem.getPoint() != null) {
            poiViewGroup.setVisibility(View.VISIBLE);
            poiNameTextView.setText(currentItem.getPoint().getName());
            UiUtils.loadBlueIconIntoTextView(currentItem.getPoint().getClaimVerificationBadgeUrl(), itemView.getContext(), poiNameTextView, UiUtils.dpToPx(itemView.getContext(), 18f));
            poiRateTextView.setText(currentItem.getPoint().getRate());
            poiDistanceTextView.setText(currentItem.getPoint().getDistance());
            poiTypeTextView.setText(currentItem.getPoint().getLayer());
        } else {
            poiViewGroup.setVisibility(View.GONE);
            poiNameTextView.setText(null);
            poiRateTextView.setText(null);
            poiDistanceTextView.setText(null);
            poiTypeTextView.setText(null);
        }
    }

    /**
     * The icon shows whenever a share entry exists, even one with a null url. Tapping it then does
     * nothing, because onShareClick checks the url again.
     */
    private void setUpShareIcon() {
        if (currentItem.getShare() == null) {
            shareImageView.setVisibility(View.GONE);
        } else {
            shareImageView.setVisibility(View.VISIBLE);
            shareImageView.setOnClickListener(view -> onShareClick());
        }
    }

    /**
     * Null image urls are replaced with "NO_URL" so ImageLoader always gets a string. The avatar
     * uses the mode-matching placeholder for both loading and error, while the badge image sets
     * neither.
     */
    private void setUser() {
        if (currentItem.getAuthor() == null) return;

        String authorImageUrl = currentItem.getAuthor().getAvatarUrl();
        if (authorImageUrl == null) authorImageUrl = "NO_URL";
        String levelUrl = currentItem.getAuthor().getLevelUrl();
        if (levelUrl == null) levelUrl = "NO_URL";
        userNameTextView.setText(currentItem.getAuthor().getName());
        userBadgeTextView.setText(currentItem.getAuthor().getLevelName());
        ImageLoader.get()
                .setUrl(authorImageUrl)
                .setPlaceholder(isDarkMode ? R.drawable.explore_module_bg_placeholder_dark : R.drawable.explore_module_bg_placeholder)
                .setError(isDarkMode ? R.drawable.explore_module_bg_placeholder_dark : R.drawable.explore_module_bg_placeholder)
                .loadInto(itemView.getContext(), userAvatarImageView);
        ImageLoader.get().setUrl(levelUrl).loadInto(itemView.getContext(), userBadgeImageView);

        setOnUserClickListener();
    }

    /**
     * Changes the like inside the bound entity, so the new count and flag stay in the block data
     * and survive a rebind. Liked with count 4 becomes unliked with 3, and unliked with 4 becomes
     * liked with 5. The same flip is used to revert, which undoes a change exactly once per call.
     */
    private void toggleLike(ExperienceItemViewEntity experienceItemViewEntity) {
        if ((experienceItemViewEntity.getComment() == null) ||
                (experienceItemViewEntity.getComment().getLike() == null) ||
                (experienceItemViewEntity.getComment().getLike().getIsLikedByMe() == null) ||
                (experienceItemViewEntity.getComment().getLike().getCount() == null)) return;

        boolean alreadyLiked = experienceItemViewEntity.getComment().getLike().getIsLikedByMe();
        int likeCount = experienceItemViewEntity.getComment().getLike().getCount();

        if (alreadyLiked) {
            experienceItemViewEntity.getComment().getLike().setCount(likeCount - 1);
        } else {
            experienceItemViewEntity.getComment().getLike().setCount(likeCount + 1);
        }
        experienceItemViewEntity.getComment().getLike().setIsLikedByMe(!alreadyLiked);
        setUpLike();
    }

    @Override
    public void attachRevertExperienceLike(Observable<String> onRevertExperienceLikeSubject) {
        // Toggles the like back when the uuid of this item's comment is emitted
        compositeDisposable.add(onRevertExperienceLikeSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(uuid -> {
                    // Without a comment uuid there is nothing to match, so emissions are ignored.
                    if ((currentItem.getComment() == null) || (currentItem.getComment().getUuid() == null))
                        return;

                    if (Objects.equals(currentItem.getComment().getUuid(), uuid)) {
                        toggleLike(currentItem);
                    }
                }, Throwable::printStackTrace)
        );
    }

    /**
     * The fields are assigned before handleDarkMode and the setUp steps because all of them read
     * these fields. The order of the steps matters: setUpBottomShadow overrides earlier visibility
     * choices, and the scroll position is restored only after setUpPhotoGallery has installed the
     * adapter and layout manager.
     */
    @Override
    public void bind(BlockViewEntity block, int index, boolean isDarkMode, io.reactivex.subjects.PublishSubject<String> taxonClickListener, io.reactivex.subjects.PublishSubject<TopCategoryListViewHolder.Instruction> categoryListMapInstructionReporter, ExploreViewHolder.ExploreViewHolderInterfacePack exploreViewHolderInterfacePack) {
        super.bind(block, index, isDarkMode, taxonClickListener, categoryListMapInstructionReporter, exploreViewHolderInterfacePack);
        this.isDarkMode = isDarkMode;
        // Assumes the block carries an ExperienceItemViewEntity; any other data type throws
        // ClassCastException here.
        currentItem = (ExperienceItemViewEntity) block.getData();
        interfacePack = exploreViewHolderInterfacePack;
        handleDarkMode();

        setUser();

        setUpPhotoGallery();
        setUpComment();
        setUpCommentDate();
        setUpShareIcon();

        setUpLike();

        setUpPoi();
        setUpBottomShadow();

        restoreScrollPosition(photosRecyclerView);
    }

    @Override
    public void detach() {
        // Clearing the subscriptions stops a detached holder from flipping likes on whatever item
        // it shows next.
        compositeDisposable.clear();

        // Save scroll position when the view is detached
        saveScrollPosition(photosRecyclerView);
    }

    /**
     * Has no members. Because its constructor is private, the static Companion field holds its
     * only instance.
     */
    public static final class Companion {
        private Companion() {}
    }
}
