/*
 * Turns one category's explore items into Epoxy models. submitList stores the items with divider
 * entries inserted. buildModels then maps each stored item to a model by its display type string
 * and wires clicks back to the ExploreCallback with this controller's category id. Dark mode, the
 * bottom loading row and a PublishSubject for reverting comment likes are state read during each
 * build. submitList and setDarkMode only change state, so the caller must request a build
 * afterwards; clearList and setShowLoading request one themselves.
 */
package org.zenvevex.belrotro.explore.views.ui.details;

import android.view.View;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.views.entities.CommentLikeViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExploreItemViewEntity;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.ActionCallback;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.ExploreCallback;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemBottomLoadingModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemCommentedPhotoModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemGalleryImageViewModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemGalleryModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemLandscapeFitModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemLandscapeXSmallModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemNoPhotoModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemPortLandModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemWebViewModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.helper.DividerViewModel_;
import org.zenvevex.belrotro.explore.views.utils.Dimens;
import org.zenvevex.belrotro.explore.views.utils.SingleClickListener;
import org.zenvevex.belrotro.explore.views.utils.TextUtils;

public class ExploreDetailsController extends EpoxyController {
    /**
     * Holds the list from submitList after divider entries are inserted; buildModels reads only
     * this list.
     */
    private final List<ExploreItemViewEntity> exploreContainers = new ArrayList<>();

    private final ExploreCallback callback;
    private final String categoryId;
    private final int categoryPosition;
    /**
     * Passed to the content models so the grid can size their spans; dividers, gallery images,
     * commented photos and the loading row are built without it.
     */
    private final EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback;

    private boolean isDarkMode = false;
    private boolean showLoading;
    /**
     * One subject shared by every commented-photo model; revertCommentLike emits a comment key on
     * it for those models to react to.
     */
    private PublishSubject<String> commentLikeRevertPublishSubject;

    public ExploreDetailsController(String categoryId, int categoryPosition, ExploreCallback callback, EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super();
        this.categoryId = categoryId;
        this.callback = callback;
        this.categoryPosition = categoryPosition;
        this.spanSizeOverrideCallback = spanSizeOverrideCallback;
        commentLikeRevertPublishSubject = PublishSubject.create();
        // A global Epoxy setting: null disables default snapping for every Carousel created
        // afterwards, not just for this controller.
        Carousel.setDefaultGlobalSnapHelperFactory(null);
    }

    /**
     * The single-photo handlers for first, extra-small and fit items all report index 0; only the
     * gallery handler passes the tapped image's index.
     */
    private void onFirstPhotoClicked(ExploreItemViewEntity item, View view) {
        onClickPhoto(item, 0);
    }

    private void onXSmallPhotoClicked(ExploreItemViewEntity item, View view) {
        onClickPhoto(item, 0);
    }

    private void onFitPhotoClicked(ExploreItemViewEntity item, View view) {
        onClickPhoto(item, 0);
    }

    private void onGalleryPhotoClicked(ExploreItemViewEntity item, int position, View view) {
        onClickPhoto(item, position);
    }

    private CommentLikeViewEntity getValidCommentLikeEntity(ExploreItemViewEntity item) {
        // Falls back to a new CommentLikeViewEntity when the item has no comment or the comment
        // has no like entity.
        return item.getComment() != null && item.getComment().getCommentLike() != null ? item.getComment().getCommentLike() : new CommentLikeViewEntity();
    }

    /**
     * Each item gets its own SingleClickListener that forwards the item with this controller's
     * category id; with no callback the tap is ignored.
     */
    private SingleClickListener onClick(ExploreItemViewEntity item) {
        return new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (callback != null) {
                    callback.onAction(item, categoryId);
                }
            }
        };
    }

    private void onClickPhoto(ExploreItemViewEntity item, int position) {
        if (callback != null) {
            callback.onImageClicked(item, position);
        }
    }

    /**
     * Clears first so no old item survives; a null list leaves the controller empty.
     */
    public void submitList(List<ExploreItemViewEntity> items) {
        exploreContainers.clear();
        items = preprocessNewList(items);
        if (items != null) {
            exploreContainers.addAll(items);
        }
    }

    // Inserts a divider after landscape-fit, no-photo and gallery items, except after the last item.
    private List<ExploreItemViewEntity> preprocessNewList(List<ExploreItemViewEntity> items) {
        // Null is passed back unchanged so submitList keeps the stored list empty.
        if (items==null) return null;
        List<ExploreItemViewEntity> result = new ArrayList<>();
        // For [GALLERY, PORTRAIT, NO_PHOTO] the result is [GALLERY, divider, PORTRAIT, NO_PHOTO]:
        // the portrait item never gets one, and the last item is skipped by the size check.
        for (int i = 0; i < items.size(); i++) {
            ExploreItemViewEntity current = items.get(i);
            result.add(current);
            // Every item needs a non-null display type, since equals is called on it here and
            // addAll switches on it.
            if (!items.isEmpty()
                    && (
                    current.getDisplayType().equals("LANDSCAPE_FIT") ||
                            current.getDisplayType().equals("NO_PHOTO") ||
                            current.getDisplayType().equals("GALLERY")
            )
                    && i < items.size() - 1){
                // The divider entry reuses the id of the item it follows.
                result.add(ExploreItemViewEntity.newDivider(current.getId()));
            }
        }
        return result;
    }

    /**
     * Turns each stored item into zero, one or two Epoxy models, in list order; the flags and
     * sizes below are worked out per item before the model is chosen.
     */
    private void addAll(List<ExploreItemViewEntity> items) {
        for (int i = 0; i < items.size(); i++) {
            ExploreItemViewEntity item = items.get(i);
            boolean hasDescription = false;
            boolean hasAddress = false;
            boolean hasRatingAndComment = false;
            boolean hasRatingAndDistance = false;
            // Both dimensions start at the small square size, which LANDSCAPE_FIT, SQUARE_SMALL
            // and any unlisted type keep.
            int dim1 = Dimens.SQUARE_SIZE_SMALL;
            int dim2 = Dimens.SQUARE_SIZE_SMALL;
            // hasRatingAndComment needs both a valid distance and a valid comment count and drives
            // hasDivider; hasRatingAndDistance checks only the rate and drives hasRating.
            hasRatingAndComment = TextUtils.isValid(item.getDistance()) && TextUtils.isValid(item.getCommentCount());
            hasRatingAndDistance = TextUtils.isValid(item.getRate());
            hasDescription = item.getDescription() != null && TextUtils.isValid(item.getDescription().getTitle());
            hasAddress = TextUtils.isValid(item.getAddress());
            // Sets width and height for the sized types; for PORTRAIT, dim1 becomes Dimens._128
            // and dim2 Dimens._154. Only the port-land and extra-small models read these values.
            switch (item.getDisplayType()) {
                case "LANDSCAPE_FIT":
                    break;
                case "PORTRAIT":
                    dim1 = Dimens._128;
                    dim2 = Dimens._154;
                    break;
                case "LANDSCAPE_SMALL":
                    dim1 = Dimens._162;
                    dim2 = Dimens._91;
                    break;
                case "LANDSCAPE_MEDIUM":
                    dim1 = Dimens._170;
                    dim2 = Dimens._128;
                    break;
                case "LANDSCAPE_XSMALL":
                    dim1 = Dimens._128;
                    dim2 = Dimens._64;
                    break;
                case "SQUARE_SMALL":
                    break;
                case "SQUARE_MEDIUM":
                    dim1 = Dimens.SQUARE_SIZE_MEDIUM;
                    dim2 = Dimens.SQUARE_SIZE_MEDIUM;
                    break;
                case "SQUARE_LARGE":
                    dim1 = Dimens.SQUARE_SIZE_LARGE;
                    dim2 = Dimens.SQUARE_SIZE_LARGE;
                    break;
                case "LANDSCAPE_LARGE":
                    dim1 = Dimens._228;
                    dim2 = Dimens._128;
                    break;
                case "COMMENT_WITH_PHOTO":
                    dim1 = Dimens._228;
                    dim2 = Dimens._128;
                    break;
                default:
            }
            // Picks the model for the display type; the seven sized types below share one model
            // that differs only in the width and height computed above.
            switch (item.getDisplayType()) {
                case "LANDSCAPE_LARGE":
                case "LANDSCAPE_MEDIUM":
                case "LANDSCAPE_SMALL":
                case "PORTRAIT":
                case "SQUARE_LARGE":
                case "SQUARE_MEDIUM":
                case "SQUARE_SMALL":
                    ItemPortLandModel_ model = new ItemPortLandModel_()
                            .darkMode(isDarkMode)
                            .title(item.getTitle())
                            .hasDescription(hasDescription)
                            .description(item.getDescription())
                            .distance(item.getDistance())
                            .hasRating(hasRatingAndDistance)
                            .rating(item.getRate())
                            .hasDivider(hasRatingAndComment)
                            .commentsCount(item.getCommentCount())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .listener(onClick(item))
                            .image(item.getImageUrl())
                            .imageListener((v) -> onFirstPhotoClicked(item, v))
                            .width(dim1)
                            .height(dim2);
                    // Epoxy diffs models between builds by id, so this pair of category id and
                    // item id has to stay stable for the same item.
                    add(model.id(categoryId, item.getId()));
                    break;
                case "LANDSCAPE_XSMALL":
                    ItemLandscapeXSmallModel_ model1 = new ItemLandscapeXSmallModel_()
                            .darkMode(isDarkMode)
                            .title(item.getTitle())
                            .distance(item.getDistance())
                            .hasRating(hasRatingAndDistance)
                            .rating(item.getRate())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .listener(onClick(item))
                            .imageListener((v) -> onXSmallPhotoClicked(item, v))
                            .image(item.getImageUrl())
                            .width(dim1)
                            .height(dim2);
                    // Unlike the other content models, this id uses the item id alone.
                    add(model1.id(item.getId()));
                    break;
                case "LANDSCAPE_FIT":
                    ItemLandscapeFitModel_ model3 = new ItemLandscapeFitModel_()
                            .darkMode(isDarkMode)
                            .title(item.getTitle())
                            .hasDescription(hasDescription)
                            .description(item.getDescription())
                            .distance(item.getDistance())
                            .hasRating(hasRatingAndDistance)
                            .rating(item.getRate())
                            .commentsCount(item.getCommentCount())
                            .hasAddress(hasAddress)
                            .address(item.getAddress())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .listener(onClick(item))
                            .imageListener((v) -> onFitPhotoClicked(item, v))
                            .image(item.getImageUrl());
                    add(model3.id(categoryId, item.getId()));
                    break;
                case "GALLERY":
                    List<ItemGalleryImageViewModel_> models = new ArrayList<>();
                    // Each image URL becomes its own clickable model inside the gallery.
                    for (int j = 0; j < item.getImageUrls().size(); j++) {
                        // The loop index is copied because the click lambda can only capture an
                        // effectively final local.
                        int pos = j;
                        String imageUrl = item.getImageUrls().get(j);
                        ItemGalleryImageViewModel_ model2 =
                                new ItemGalleryImageViewModel_()
                                        .darkMode(isDarkMode)
                                        .image(imageUrl)
                                        .imageListener((v) -> onGalleryPhotoClicked(item, pos, v))
                                        .listener(onClick(item));
                        // Adding the image index to the id keeps each image of one gallery
                        // distinct.
                        models.add(model2.id(categoryId, item.getId(), String.valueOf(j)));
                    }
                    // The image models are handed to the gallery model as a nested list instead of
                    // being added to the controller directly.
                    ItemGalleryModel_ model3_1 = new ItemGalleryModel_()
                            .title(item.getTitle())
                            .hasDescription(hasDescription)
                            .description(item.getDescription())
                            .distance(item.getDistance())
                            .hasRating(hasRatingAndDistance)
                            .rating(item.getRate())
                            .commentsCount(item.getCommentCount())
                            .hasAddress(hasAddress)
                            .address(item.getAddress())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .darkMode(isDarkMode)
                            .listener(onClick(item))
                            .models(models);
                    add(model3_1.id(categoryId, item.getId()));
                    break;
                case "WEB_VIEW":
                    // A web-view item carries only its raw data and the span override.
                    add(new ItemWebViewModel_().data(item.getData()).spanSizeOverride(spanSizeOverrideCallback).id(categoryId, item.getId()));
                    break;
                case "DIVIDER":
                    // Divider entries get an id built from "divider" plus the entry's own id.
                    add(new DividerViewModel_().id("divider", item.getId()).darkMode(isDarkMode));
                    break;
                case "NO_PHOTO":
                    ItemNoPhotoModel_ model3_2 = new ItemNoPhotoModel_()
                            .title(item.getTitle())
                            .hasDescription(hasDescription)
                            .description(item.getDescription())
                            .distance(item.getDistance())
                            .hasRating(hasRatingAndDistance)
                            .rating(item.getRate())
                            .commentsCount(item.getCommentCount())
                            .hasAddress(hasAddress)
                            .address(item.getAddress())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .darkMode(isDarkMode)
                            .listener(onClick(item))
                            .spanSizeOverride(spanSizeOverrideCallback);
                    add(model3_2.id(categoryId, item.getId()));
                    break;
                case "COMMENT_WITH_PHOTO":
                    // The shared static map keeps the first like state seen for each comment item;
                    // later builds with the same id do not overwrite it.
                    if (!Explore.knownCommentLikes.containsKey(item.getId())) {
                        Explore.knownCommentLikes.put(item.getId(), item.getComment() != null ? item.getComment().getCommentLike() : new CommentLikeViewEntity());
                    }
                    // For this type, getPoint and getUserInfo are dereferenced directly. A missing
                    // comment, the photo list and the load-more value fall back to an empty string.
                    add(new ItemCommentedPhotoModel_()
                            .id(item.getDisplayType(), item.getId())
                            .commentId(item.getComment() != null ? item.getComment().getUuid() : "")
                            .hasRating(true)
                            .poiDistanceTextView(item.getPoint().getDistance())
                            .poiDescriptionTextView(item.getComment() != null ? item.getComment().getComment() : "")
                            .poiPhotoImageView(item.getPhotos() != null && item.getPhotos().size() > 0 ? item.getPhotos().get(0).getUrl() : "")
                            .poiNameTextView(item.getPoint().getName())
                            .commentEntity(item.getId())
                            .poiRateTextView("" + item.getPoint().getRate())
                            .observeCommentLikeRevert(commentLikeRevertPublishSubject)
                            .userNameTextView(item.getUserInfo().getName())
                            .userBadgeTextView(item.getUserInfo().getBadgeName())
                            .userAvatarImageView(item.getUserInfo().getAvatar())
                            .userBadgeImageView(item.getUserInfo().getBadgeAvatar())
                            .poiTypeTextView(item.getPoint().getLayerName())
                            .poiVoteTextView(item.getPoint().getVote())
                            .actionListener(provideActionCallback(item, i))
                            .prettyDateTextView(item.getComment() != null ? item.getComment().getDateOfWriting() : "")
                            .hasShowMore(item.getLoadMore() != null ? item.getLoadMore() : "")
                            .darkMode(isDarkMode)
                    );
                    // A divider goes only between two consecutive commented photos; for [COMMENT,
                    // COMMENT, GALLERY] it appears after the first comment alone. The check reads
                    // the stored list, which already contains the inserted dividers.
                    if (i < items.size() - 1 && items.get(i + 1).getDisplayType().equals("COMMENT_WITH_PHOTO")) {
                        add(new DividerViewModel_().id("divider", item.getId()).darkMode(isDarkMode));
                    }
                    break;
                // Unknown display types produce no model and are dropped from the list.
                default:
                    break;
            }
        }
    }

    /**
     * Builds the action handler for one commented-photo item, routing each action to the matching
     * ExploreCallback method with that item.
     */
    private ActionCallback provideActionCallback(ExploreItemViewEntity item, int counter) {
        return new ActionCallback() {
            @Override
            public void commentClicked() {
                callback.onCommentClicked(item);
            }

            @Override
            public void experienceLikeClicked(boolean isLiked) {
                if (callback != null) {
                    callback.onCommentLikeClicked(item, isLiked);
                }
            }

            @Override
            public void bookmarkClicked() {

            }

            @Override
            public void photoClicked() {
                // Reports -1 as the position, unlike the zero-based indexes the other photo
                // handlers pass.
                callback.onImageClicked(item, -1);
            }

            @Override
            public void poiInfoClicked() {
                if (callback != null) {
                    callback.onAction(null, item);
                }
            }

            @Override
            public void showMoreClicked() {
                if (callback != null) {
                    // The show-more action passes this controller's category id together with the
                    // item.
                    callback.onActionWithString(categoryId, item);
                }
            }

            @Override
            public void userInfoClicked() {
                if (Explore.onExploreProfileClickListener != null) {
                    // Profile taps go to the static listener on Explore rather than to the
                    // controller's callback, and pass the user's player id.
                    Explore.onExploreProfileClickListener.onClick(item.getUserInfo().getPlayerId());
                }
            }
        };
    }

    @Override
    public void buildModels() {
        // Epoxy calls this on each requested build; content models come first, and the loading
        // row, when enabled, comes last.
        addAll(exploreContainers);
        if (showLoading)
            add(new ItemBottomLoadingModel_().id("id", "loading"));
    }

    public void clearList() {
        // Unlike submitList, this requests a rebuild itself, so the emptied list is shown without
        // another call.
        exploreContainers.clear();
        requestModelBuild();
    }

    public void revertCommentLike(String commentEntity) {
        // Emits the key to every commented-photo model subscribed through
        // observeCommentLikeRevert.
        commentLikeRevertPublishSubject.onNext(commentEntity);
    }

    public boolean isDarkMode() {
        return isDarkMode;
    }

    public void setDarkMode(boolean darkMode) {
        isDarkMode = darkMode;
    }


    public void setShowLoading(boolean showLoading) {
        // Requests a build right away so the loading row is added or removed.
        this.showLoading = showLoading;
        requestModelBuild();
    }

    public boolean isEmpty() {
        // Counts inserted divider entries too, but those only exist after real items, so this is
        // true exactly when no items were submitted.
        return exploreContainers.isEmpty();
    }

}
