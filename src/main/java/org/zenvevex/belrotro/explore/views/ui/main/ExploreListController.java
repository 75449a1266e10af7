/*
 * Turns a list of explore categories into Epoxy models for one scrolling screen. addModels first
 * normalises the categories and stores the result in exploreContainers. It inserts a header before
 * each titled or load-more category that is not a comment section, adds divider and show-more
 * entries inside categories, and puts a divider between categories. On each model build,
 * buildModels() emits an empty model and the top-category row, then calls buildModels(container)
 * for each stored container; that method turns the container's items into item models through
 * createEpoxyItems and places them according to the container type. Clicks on the built models go
 * back through the callbacks given to the constructor, while two PublishSubjects push top-category
 * data and comment-like reverts into views that are already bound.
 */
package org.zenvevex.belrotro.explore.views.ui.main;

import android.view.View;

import com.airbnb.epoxy.Carousel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.views.entities.CommentLikeViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExploreCategoryViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExploreItemViewEntity;
import org.zenvevex.belrotro.explore.views.entities.ExploreTopCategoryViewEntity;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.ActionCallback;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.AddExperienceCallback;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.DeeplinkClickCallback;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.ExploreCallback;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.ShowMoreCallback;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.TopCategoryCallback;
import org.zenvevex.belrotro.explore.views.ui.adapter.container.ContainerCarouselModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.container.ContainerGridCarouselModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.container.ContainerHeaderModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.container.HorizontalSpaceModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemAddExperienceModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemBottomLoadingModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemCommentedPhotoModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemEmptyModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemGalleryImageViewModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemGalleryModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemLandscapeFitModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemLandscapeXSmallModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemNoPhotoModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemPortLandModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemTopCategoryModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ItemWebViewModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.ShowMoreModel_;
import org.zenvevex.belrotro.explore.views.ui.adapter.item.helper.DividerViewModel_;
import org.zenvevex.belrotro.explore.views.utils.Dimens;
import org.zenvevex.belrotro.explore.views.utils.SingleClickListener;
import org.zenvevex.belrotro.explore.views.utils.TextUtils;

public class ExploreListController extends EpoxyController {

    /**
     * Read only while models are built, so a change made through setDarkMode shows after the next
     * model build.
     */
    private boolean isDarkMode = false;

    private final ShowMoreCallback showMoreCallback;
    private final ExploreCallback exploreCallback;
    private final EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback;
    private final AddExperienceCallback addExperienceCallback;
    private final DeeplinkClickCallback deeplinkClickCallback;
    private final TopCategoryCallback topCategoryCallback;

    /**
     * When true, buildModels() appends a bottom loading row after all containers.
     */
    private boolean showLoading;

    /**
     * Holds the preprocessed containers, which are the input categories plus the header and
     * divider entries added by preprocessListToAdd. addModels replaces it as a whole, and every
     * model build reads it.
     */
    private final List<ExploreCategoryViewEntity> exploreContainers = new ArrayList<>();
    /**
     * Carries comment ids to the comment models that observe it. As a PublishSubject it delivers
     * only to subscribers present at the time of onNext and keeps nothing for later ones.
     */
    private PublishSubject<String> commentLikeRevertPublishSubject;
    /**
     * Feeds the top-category row; an emitted list reaches only the row's current subscribers, and
     * removeAndHideTopCategories sends an empty list through it.
     */
    private PublishSubject<List<ExploreTopCategoryViewEntity>> topCategoriesPublishSubject;

    public ExploreListController(ExploreCallback exploreCallback,
                                 ShowMoreCallback showMoreCallback,
                                 EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback,
                                 AddExperienceCallback addExperienceCallback,
                                 DeeplinkClickCallback deeplinkClickCallback,
                                 TopCategoryCallback topCategoryCallback
    ) {
        this.showMoreCallback = showMoreCallback;
        this.exploreCallback = exploreCallback;
        this.spanSizeOverrideCallback = spanSizeOverrideCallback;
        this.addExperienceCallback = addExperienceCallback;
        this.deeplinkClickCallback = deeplinkClickCallback;
        this.topCategoryCallback = topCategoryCallback;
        this.commentLikeRevertPublishSubject = PublishSubject.create();
        this.topCategoriesPublishSubject = PublishSubject.create();
        // A static Epoxy setting: with a null factory, carousels initialised afterwards anywhere
        // in the app get no snap helper, so horizontal lists scroll freely instead of snapping to
        // items.
        Carousel.setDefaultGlobalSnapHelperFactory(null);
    }

    /**
     * A header's load-more click asks for more of that category from position 0, whereas the
     * show-more item passes its index plus one.
     */
    private void onHeaderLoadMoreClick(ExploreCategoryViewEntity exploreCategoryViewEntity, View view) {
        showLoading(exploreCategoryViewEntity, 0);
    }

    /**
     * Because && binds before ||, a header is wanted when the title is non-null and non-empty, or
     * when the category has load more whatever its title; a null title with load more still gets a
     * header.
     */
    private boolean canAddHeader(ExploreCategoryViewEntity category) {
        return category.getTitle() != null && !category.getTitle().isEmpty() ||
                category.isHasLoadMore();
    }

    /**
     * Builds one model per item in list order, sizing image cards by display type.
     * buildModels(entity) places the returned list into the container. COMMENT_WITH_PHOTO and
     * EXPERIENCE_INVITATION items are instead added straight to the controller while this runs, so
     * they are not in the returned list and land before the container's own models.
     */
    private List<EpoxyModel<? extends View>> createEpoxyItems(ExploreCategoryViewEntity entity) {

        List<EpoxyModel<? extends View>> models = new ArrayList<>();

        List<ExploreItemViewEntity> items = entity.getItems();
        // A category without items yields an empty list, so its container builds with no children.
        if (items == null) return models;
        for (int i = 0; i < items.size(); i++) {
            ExploreItemViewEntity item = items.get(i);
            // The divider between distance and comment count shows only when both values pass
            // TextUtils.isValid.
            boolean hasDivider = TextUtils.isValid(item.getDistance()) && TextUtils.isValid(item.getCommentCount());
            boolean hasRating = TextUtils.isValid(item.getRate());
            boolean hasDescription = item.getDescription() != null && TextUtils.isValid(item.getDescription().getTitle());
            boolean hasAddress = TextUtils.isValid(item.getAddress());

            // Small square is the default, so SQUARE_SMALL and any type not listed below keep this
            // size.
            int width = Dimens.SQUARE_SIZE_SMALL;
            int height = Dimens.SQUARE_SIZE_SMALL;
            // An item without a display type stops the loop and returns what was built so far. For
            // items A, B and C where B has no type, only A's model is returned and C is never
            // reached.
            if (item.getDisplayType() == null) return models;
            // item size depends on its display type
            switch (item.getDisplayType()) {
                case "SQUARE_LARGE":
                    width = Dimens.SQUARE_SIZE_LARGE;
                    height = width;
                    break;
                case "SQUARE_MEDIUM":
                    width = Dimens.SQUARE_SIZE_MEDIUM;
                    height = width;
                    break;
                case "LANDSCAPE_MEDIUM":
                    width = Dimens._170;
                    height = Dimens._128;
                    break;
                case "LANDSCAPE_LARGE":
                // COMMENT_WITH_PHOTO shares the large landscape size, though its model below reads
                // neither width nor height.
                case "COMMENT_WITH_PHOTO":
                    width = Dimens._228;
                    height = Dimens._128;
                    break;
                case "LANDSCAPE_SMALL":
                    width = Dimens._162;
                    height = Dimens._91;
                    break;
                case "LANDSCAPE_XSMALL":
                    width = Dimens._128;
                    height = Dimens._64;
                    break;
                case "PORTRAIT":
                    width = Dimens._128;
                    height = Dimens._154;
                    break;
                default:
                    break;
            }
            // Picks the model class. The seven square, landscape and portrait types share one card
            // model that differs only in the size set above.
            switch (item.getDisplayType()) {
                case "SQUARE_LARGE":
                case "SQUARE_SMALL":
                case "SQUARE_MEDIUM":
                case "LANDSCAPE_MEDIUM":
                case "LANDSCAPE_LARGE":
                case "LANDSCAPE_SMALL":
                case "PORTRAIT": {
                    // The image lambda needs an effectively final copy of the loop index; the
                    // later cases follow the same pattern, while onClick takes i directly as a
                    // method argument.
                    final int index = i;
                    models.add(new ItemPortLandModel_()
                            .darkMode(isDarkMode)
                            .title(item.getTitle())
                            .hasDescription(hasDescription)
                            .description(item.getDescription())
                            .distance(item.getDistance())
                            .hasRating(hasRating)
                            .rating(item.getRate())
                            .hasDivider(hasDivider)
                            .commentsCount(item.getCommentCount())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .listener(onClick(item, entity, i))
                            .image(item.getImageUrl())
                            .imageListener(v -> onPhotoClick(item, entity, index, v))
                            .width(width)
                            .height(height)
                            .id(entity.getId(), item.getId())
                    );
                    break;
                }
                case "DIVIDER":
                    // Item-level dividers, such as those preprocessCategoryItems inserts into
                    // vertical lists, get an id made of the word divider and the item id.
                    models.add(new DividerViewModel_().id("divider", item.getId()).darkMode(isDarkMode));
                    break;
                case "EXPERIENCE_INVITATION":
                    // Needs a non-null description, because its title is read without a check.
                    add(new ItemAddExperienceModel_()
                            .addPhotoListener(addExperienceCallback)
                            .id(item.getDisplayType(), item.getId())
                            .titleTextView(item.getTitle())
                            .subtitleTextView(item.getDescription().getTitle())
                            .darkMode(isDarkMode));
                    break;
                case "NO_PHOTO":
                    models.add(new ItemNoPhotoModel_()
                            .title(item.getTitle())
                            .hasDescription(hasDescription)
                            .description(item.getDescription())
                            .distance(item.getDistance())
                            .hasRating(hasRating)
                            .rating(item.getRate())
                            .commentsCount(item.getCommentCount())
                            .hasAddress(hasAddress)
                            .address(item.getAddress())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .darkMode(isDarkMode)
                            .listener(onClick(item, entity, i))
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .id(entity.getId(), item.getId()));
                    break;
                case "LANDSCAPE_XSMALL": {
                    final int index1 = i;
                    models.add(new ItemLandscapeXSmallModel_()
                            .darkMode(isDarkMode)
                            .title(item.getTitle())
                            .distance(item.getDistance())
                            .hasRating(hasRating)
                            .rating(item.getRate())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .listener(onClick(item, entity, i))
                            .image(item.getImageUrl())
                            .imageListener(v -> onLandscapeXSmallPhotoClick(item, entity, index1, v))
                            .width(width)
                            .height(height)
                            .id(item.getId())
                    );
                    break;
                }
                case "WEB_VIEW": {
                    final int index7 = i;
                    models.add(new ItemWebViewModel_()
                            .data(item.getData())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .deepLinkListener(link -> onDeeplinkClick(index7, link))
                            .id(entity.getId(), item.getId()));
                    break;
                }
                case "GALLERY": {
                    final List<EpoxyModel<? extends View>> subModels = new ArrayList<>();
                    // Needs non-null image urls. Each image becomes two sub-models, an empty model
                    // and then the image, both keyed by the image position so their ids stay
                    // distinct; three urls give six sub-models inside one gallery model.
                    for (int j = 0 ; j < item.getImageUrls().size() ; j++) {
                        String image = item.getImageUrls().get(j);
                        subModels.add(new ItemEmptyModel_().id("empty", item.getId(), String.valueOf(j)));
                        final int index5 = i ;
                        final int index6 = j ;
                        subModels.add(new ItemGalleryImageViewModel_()
                                .darkMode(isDarkMode)
                                .image(image)
                                .listener(onClick(item, entity, i))
                                .imageListener(v -> onGalleryImageClick(item, entity, index5, index6, v))
                                .id(entity.getId(), item.getId(), String.valueOf(j)));
                    }
                    models.add(new ItemGalleryModel_()
                            .title(item.getTitle())
                            .hasDescription(hasDescription)
                            .description(item.getDescription())
                            .distance(item.getDistance())
                            .hasRating(hasRating)
                            .rating(item.getRate())
                            .commentsCount(item.getCommentCount())
                            .hasAddress(hasAddress)
                            .address(item.getAddress())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .darkMode(isDarkMode)
                            .listener(onClick(item, entity, i))
                            .models(subModels)
                            .id(entity.getId(), item.getId()));
                    break;
                }
                case "SHOW_MORE": {
                    final int index8 = i;
                    // Keyed by the category id alone, which fits preprocessCategoryItems appending
                    // at most one show-more entry per category.
                    models.add(new ShowMoreModel_()
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .listener(v -> onShowMoreClick(entity, index8, v))
                            .darkMode(isDarkMode)
                            .id(entity.getId(), "show_more"));
                    break;
                }
                case "LANDSCAPE_FIT": {
                    final int index2 = i;
                    models.add(new ItemLandscapeFitModel_()
                            .darkMode(isDarkMode)
                            .title(item.getTitle())
                            .hasDescription(hasDescription)
                            .description(item.getDescription())
                            .distance(item.getDistance())
                            .hasRating(hasRating)
                            .rating(item.getRate())
                            .commentsCount(item.getCommentCount())
                            .hasAddress(hasAddress)
                            .address(item.getAddress())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .listener(onClick(item, entity, i))
                            .image(item.getImageUrl())
                            .imageListener(v -> onLandscapeFitPhotoClick(item, entity, index2, v))
                            .id(entity.getId(), item.getId()));
                    break;
                }
                case "COMMENT_WITH_PHOTO": {
                    // Explore.knownCommentLikes is shared static state keyed by item id. The first
                    // like state seen for an item is kept, so a rebuild with newer data does not
                    // overwrite it, and a missing comment records an empty CommentLikeViewEntity.
                    if (!Explore.knownCommentLikes.containsKey(item.getId())) {
                        Explore.knownCommentLikes.put(item.getId(), item.getComment() != null ? item.getComment().getCommentLike() : new CommentLikeViewEntity());
                    }
                    // The point and user info are read without null checks, so comment items must
                    // carry both. Missing comment fields fall back to empty strings, and a missing
                    // or empty photo list falls back to an empty url.
                    ItemCommentedPhotoModel_ commentWithPhotoModel = new ItemCommentedPhotoModel_()
                            .id(item.getId())
                            .darkMode(isDarkMode)
                            .commentId(item.getComment() != null ? item.getComment().getUuid() : "")
                            .hasRating(true)
                            .poiDistanceTextView(item.getPoint().getDistance())
                            .poiDescriptionTextView(item.getComment() != null ? item.getComment().getComment() : "")
                            .poiPhotoImageView(item.getPhotos() != null && item.getPhotos().size() > 0 ? item.getPhotos().get(0).getUrl() : "")
                            .poiNameTextView(item.getPoint().getName())
                            .poiRateTextView(item.getPoint().getRate() + "")
                            .userNameTextView(item.getUserInfo().getName())
                            .userBadgeTextView(item.getUserInfo().getBadgeName())
                            .commentEntity(item.getId())
                            .observeCommentLikeRevert(commentLikeRevertPublishSubject)
                            .userAvatarImageView(item.getUserInfo().getAvatar())
                            .userBadgeImageView(item.getUserInfo().getBadgeAvatar())
                            .poiTypeTextView(item.getPoint().getLayerName())
                            .poiVoteTextView(item.getPoint().getVote())
                            .actionListener(provideActionCallback(item, entity, i))
                            .prettyDateTextView(item.getComment() != null ? item.getComment().getDateOfWriting() : "");
                    // The load-more text that preprocessCategoryItems sets on the last comment
                    // item turns on the show-more link; every other item passes an empty string.
                    add(commentWithPhotoModel.hasShowMore(item.getLoadMore() != null ? item.getLoadMore() : ""));
                    // Only consecutive COMMENT_WITH_PHOTO items are separated by a divider.
                    if (items.size() > i + 1 && "COMMENT_WITH_PHOTO".equals(items.get(i + 1).getDisplayType())) {
                        add(new DividerViewModel_()
                                .id("divider", item.getId())
                                .darkMode(isDarkMode));
                    }
                    break;
                }
                default:
                    break;
            }
        }

        return models;
    }

    /**
     * Single-image cards report image index 0 to onImageClick, as do the landscape handlers; only
     * gallery images pass their own position.
     */
    private void onPhotoClick(ExploreItemViewEntity item, ExploreCategoryViewEntity entity, int j, View v) {
        onImageClick(item, entity, j, 0);
    }

    private void onLandscapeXSmallPhotoClick(ExploreItemViewEntity item, ExploreCategoryViewEntity entity, int j, View v) {
        onImageClick(item, entity, j, 0);
    }

    private CommentLikeViewEntity getValidCommentLikeEntity(ExploreItemViewEntity item) {

        return item.getComment() == null || item.getComment().getCommentLike() == null ? new CommentLikeViewEntity() : item.getComment().getCommentLike();
    }

    private void onLandscapeFitPhotoClick(ExploreItemViewEntity item, ExploreCategoryViewEntity entity, int j, View v) {
        onImageClick(item, entity, j, 0);
    }

    /**
     * The first item alone decides whether a category is a comment section. Null or empty items
     * count as not a comment section, and so does a null display type on the first item.
     */
    private boolean isNotCommentSection(ExploreCategoryViewEntity exploreCategory) {
        return exploreCategory.getItems() == null || exploreCategory.getItems().size() == 0 || !"COMMENT_WITH_PHOTO".equals(exploreCategory.getItems().get(0).getDisplayType());

    }

    private void onGalleryImageClick(ExploreItemViewEntity item, ExploreCategoryViewEntity entity, int j, int index, View v) {
        onImageClick(item, entity, j, index);
    }

    /**
     * The callback gets a one-based position, so the web view at index 2 reports 3.
     */
    private void onDeeplinkClick(int index, String link) {
        deeplinkClickCallback.onClick(link, index + 1);
    }

    /**
     * Asks for more items from the position after the show-more entry, so a show-more item at
     * index 6 requests from 7.
     */
    private void onShowMoreClick(ExploreCategoryViewEntity entity, int i, View v) {
        showLoading(entity, i + 1);
    }

    /**
     * Only the item and image index reach the callback, and the click is ignored when no callback
     * is set.
     */
    private void onImageClick(ExploreItemViewEntity exploreItemViewEntity, ExploreCategoryViewEntity exploreCategoryViewEntity, int j, int index) {
        if (exploreCallback != null)
            exploreCallback.onImageClicked(exploreItemViewEntity, index);
    }

    /**
     * Returns the input unchanged when it has no items. Otherwise it builds a new category with
     * the same fields and gives it an item list that may hold extra divider and show-more entries.
     * The item objects are reused, and the last comment item gets its load-more text set on it
     * directly.
     */
    private ExploreCategoryViewEntity preprocessCategoryItems(ExploreCategoryViewEntity temp) {
        if (temp.getItems() == null) return temp;
        ExploreCategoryViewEntity exploreCategoryViewEntity = new ExploreCategoryViewEntity(temp.getId(), temp.getTitle(),
                temp.isHasLoadMore(), temp.getType(), temp.getItems(), temp.getLazyUrl(), temp.getLoadMoreTitle());
        List<ExploreItemViewEntity> items = new ArrayList<>();
        for (int i = 0 ; i < exploreCategoryViewEntity.getItems().size() ; i++) {
            ExploreItemViewEntity exploreItemViewEntity = exploreCategoryViewEntity.getItems().get(i);
            // Only the last item gets the category's load-more title, and only when it is a
            // comment and the category has load more. createEpoxyItems turns that title into the
            // comment's show-more link.
            if (i == exploreCategoryViewEntity.getItems().size() - 1 && "COMMENT_WITH_PHOTO".equals(exploreItemViewEntity.getDisplayType()) && exploreCategoryViewEntity.isHasLoadMore()) {
                exploreItemViewEntity.setLoadMore(exploreCategoryViewEntity.getLoadMoreTitle());
            }
            items.add(exploreItemViewEntity);
            // In LINEAR_VERTICAL categories a divider follows each LANDSCAPE_FIT, NO_PHOTO or
            // GALLERY item except the last. For example, FIT, NO_PHOTO, GALLERY becomes FIT,
            // divider, NO_PHOTO, divider, GALLERY.
            if (exploreCategoryViewEntity.getType() != null && exploreItemViewEntity.getDisplayType() != null && exploreCategoryViewEntity.getType().equals("LINEAR_VERTICAL") && exploreCategoryViewEntity.getItems() != null && !exploreCategoryViewEntity.getItems().isEmpty() && (
                    exploreItemViewEntity.getDisplayType().equals("LANDSCAPE_FIT")
                            || exploreItemViewEntity.getDisplayType().equals("NO_PHOTO")
                            || exploreItemViewEntity.getDisplayType().equals("GALLERY"))
                    && i < exploreCategoryViewEntity.getItems().size() - 1) {
                items.add(ExploreItemViewEntity.newDivider(exploreItemViewEntity.getId()));
            }
        }
        // Horizontal lists with more than five items end with a show-more entry keyed by the last
        // item's id, so six items become seven entries while five stay five.
        if (exploreCategoryViewEntity.getType() != null && exploreCategoryViewEntity.getType().equals("LINEAR_HORIZONTAL") && exploreCategoryViewEntity.getItems() != null && exploreCategoryViewEntity.getItems().size() > 5) {
            items.add(ExploreItemViewEntity.newShowMore(exploreCategoryViewEntity.getItems().get(exploreCategoryViewEntity.getItems().size() - 1).getId()));
        }
        exploreCategoryViewEntity.setItems(items);
        return exploreCategoryViewEntity;
    }

    /**
     * Expands the categories into the flat container list: an optional header, the processed
     * category, then a divider unless it is the last one. A titled vertical list A followed by a
     * comment section B gives header A, A, divider, B.
     */
    private List<ExploreCategoryViewEntity> preprocessListToAdd(List<ExploreCategoryViewEntity> exploreCategories) {
        List<ExploreCategoryViewEntity> preprocessed = new ArrayList<>();
        for (int index = 0 ; index < exploreCategories.size() ; index++) {
            ExploreCategoryViewEntity entity = exploreCategories.get(index);
            // Comment sections never get a header here, even when they have a title or load more.
            if (canAddHeader(entity) && isNotCommentSection(entity)) {
                preprocessed.add(
                        ExploreCategoryViewEntity.newHeader(
                                entity.getId(),
                                entity.getTitle(),
                                entity.isHasLoadMore()
                        ));
            }
            ExploreCategoryViewEntity processedEntity = preprocessCategoryItems(entity);
            preprocessed.add(processedEntity);
            if (index != exploreCategories.size() - 1) {
                preprocessed.add(ExploreCategoryViewEntity.newDivider(
                        processedEntity.getId()
                ));
            }
        }
        return preprocessed;
    }

    /**
     * Routes the comment card's actions to the explore callback or to the static profile listener.
     * A photo click reports image index -1, unlike the 0 used for single-image cards. A POI click
     * sends a null category, while show more sends the item's category.
     */
    private ActionCallback provideActionCallback(ExploreItemViewEntity ex, ExploreCategoryViewEntity exc, int position) {
        return new ActionCallback() {
            @Override
            public void commentClicked() {
                exploreCallback.onCommentClicked(ex);
            }

            @Override
            public void bookmarkClicked() {
            }

            @Override
            public void experienceLikeClicked(boolean ifCallService) {
                exploreCallback.onCommentLikeClicked(ex, ifCallService);
            }

            @Override
            public void photoClicked() {
                exploreCallback.onImageClicked(ex, -1);
            }

            @Override
            public void poiInfoClicked() {
                if (exploreCallback != null)
                    exploreCallback.onAction(null, ex);
            }

            @Override
            public void showMoreClicked() {
                if (exploreCallback != null)
                    exploreCallback.onAction(exc, ex);
            }

            @Override
            public void userInfoClicked() {
                // The static listener is read once into a local, so the null check and the call
                // use the same reference even if the static field changes in between.
                Explore.OnExploreProfileClickListener onExploreProfileClickListener = Explore.onExploreProfileClickListener;
                if (onExploreProfileClickListener != null) {
                    onExploreProfileClickListener.onClick(ex.getUserInfo().getPlayerId());
                }
            }
        };

    }

    /**
     * Every load-more path, whether from a header or a show-more item, ends here with the category
     * and a start position.
     */
    private void showLoading(ExploreCategoryViewEntity entity, int position) {
        showMoreCallback.onShowMore(entity, position);
    }


    /**
     * Replaces rather than appends, because previous containers are cleared before the
     * preprocessed ones are stored. It does not request a model build, so the new data shows on
     * the next build, such as the one setShowLoading triggers.
     */
    public void addModels(List<ExploreCategoryViewEntity> categoryViewEntities) {
        exploreContainers.clear();
        List<ExploreCategoryViewEntity> preprocessedList = preprocessListToAdd(categoryViewEntities);
        exploreContainers.addAll(preprocessedList);
    }

    /**
     * The list reaches the top-category row only if the row is bound and subscribed when this is
     * called.
     */
    public void addTopCategories(List<ExploreTopCategoryViewEntity> list) {
        topCategoriesPublishSubject.onNext(list);
    }

    /**
     * Item models are created before the type check, and a null or unknown type adds nothing for
     * the container itself.
     */
    public void buildModels(ExploreCategoryViewEntity exploreContainer) {
        List<EpoxyModel<? extends View>> models = createEpoxyItems(exploreContainer);
        if (exploreContainer.getType() == null) return;
        switch (exploreContainer.getType()) {
            // SPACE, HEADER and DIVIDER containers ignore the item models created above.
            case "SPACE":
                add(new HorizontalSpaceModel_()
                        .id(exploreContainer.getId(), "space")
                );
                break;
            case "HEADER":
                add(new ContainerHeaderModel_()
                        .title(exploreContainer.getTitle())
                        .hasLoadMore(exploreContainer.isHasLoadMore())
                        .darkMode(isDarkMode)
                        .listener(v -> onHeaderLoadMoreClick(exploreContainer, v)
                        ).id(exploreContainer.getId(), "header"));
                break;
            case "LINEAR_VERTICAL":
                // Vertical lists put each item model directly into the main list, so the items
                // scroll with the page rather than inside a carousel.
                for (EpoxyModel model : models) {
                    add(model);
                }
                break;
            case "GRID_VERTICAL":
                add(new ContainerGridCarouselModel_()
                        .models(models)
                        .id(exploreContainer.getId(), "gridCarousel"));
                break;
            case "LINEAR_HORIZONTAL":
                add(new ContainerCarouselModel_()
                        .paddingSideDp(16)
                        .models(models)
                        .onBind((model, view, position) -> view.scrollToPosition(0))
                        .id(exploreContainer.getId(), "LinearCarousel"));
                break;
            case "DIVIDER":
                add(new DividerViewModel_().id("divider", exploreContainer.getId()).darkMode(isDarkMode));
                break;
            default:
                break;
        }

    }

    public void clear() {
        exploreContainers.clear();
    }

    /**
     * Returns the field itself, so changes made through it alter what the next build shows.
     */
    public List<ExploreCategoryViewEntity> getExploreContainers() {
        return exploreContainers;
    }

    public boolean isDarkMode() {
        return isDarkMode;
    }

    public boolean isEmpty() {
        return exploreContainers.isEmpty();
    }

    /**
     * Reports the selected item with its category id, and does nothing when no explore callback is
     * set.
     */
    public SingleClickListener onClick(final ExploreItemViewEntity selectedItem, final ExploreCategoryViewEntity category, final int position) {
        return new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (exploreCallback != null)
                    exploreCallback.onAction(selectedItem, category.getId());
            }
        };
    }


    /**
     * Hides the row by pushing an empty list through the same subject that addTopCategories uses.
     */
    public void removeAndHideTopCategories() {
        topCategoriesPublishSubject.onNext(new ArrayList<>());
    }

    /**
     * Broadcasts the comment id to every comment model observing the subject.
     */
    public void revertCommentLike(String commentId) {
        commentLikeRevertPublishSubject.onNext(commentId);
    }

    /**
     * Does not request a rebuild, so bound views keep the old theme until the next model build.
     */
    public void setDarkMode(boolean darkMode) {
        isDarkMode = darkMode;
    }

    /**
     * This setter starts a model build at once, so the loading row appears or disappears without
     * any other call.
     */
    public void setShowLoading(boolean showIt) {
        showLoading = showIt;
        requestModelBuild();
    }


    /**
     * Epoxy calls this on every model build. The order is fixed: the empty model, the top-category
     * row, all containers in list order, then the loading row when showLoading is set.
     */
    @Override
    public void buildModels() {
        add(new ItemEmptyModel_()
                .id("empty"));
        // The row's callbacks are wrapped in a new object that forwards each event to the
        // topCategoryCallback given to the constructor.
        add(new ItemTopCategoryModel_()
                .id("top_category")
                .darkMode(isDarkMode)
                .observeTopCategoryData(topCategoriesPublishSubject)
                .topCategoryCallback(new TopCategoryCallback() {
                    @Override
                    public void onReachEnd() {
                        topCategoryCallback.onReachEnd();
                    }

                    @Override
                    public void onTopCategoryItemClicked(ExploreTopCategoryViewEntity entity) {
                        topCategoryCallback.onTopCategoryItemClicked(entity);
                    }
                })
        );
        for (int i = 0 ; i < exploreContainers.size() ; i++) {
            buildModels(exploreContainers.get(i));
        }

        if (showLoading) {
            add(new ItemBottomLoadingModel_().id("id", "loading"));
        }
    }
}
