/*
 * Turns a list of explore categories into the Epoxy models of one scrolling screen and routes the
 * screen's clicks to callbacks and Countly analytics events. Callers pass categories to addModels,
 * which expands them into a flat container list of headers, content categories with inserted
 * divider and show-more items, and dividers between categories. buildModels later walks that list,
 * maps each category's type to a container model and each item's display type to an item model.
 * Click listeners built along the way log an "Explore Item Click" event and forward to the
 * ExploreCallback, the ShowMoreCallback or the static profile listener on Explore. addModels,
 * clear and setDarkMode do not rebuild on their own; only setShowLoading calls requestModelBuild
 * here.
 */
package org.zenvevex.belrotro.explore.presentation.ui.main;

import android.view.View;

import com.airbnb.epoxy.Carousel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.ExploreCountly;
import org.zenvevex.belrotro.explore.presentation.models.ExploreCategoryViewEntity;
import org.zenvevex.belrotro.explore.presentation.models.ExploreItemViewEntity;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.callback.ActionCallback;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.callback.ExploreCallback;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.callback.ShowMoreCallback;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.container.ContainerCarouselModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.container.ContainerGridCarouselModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.container.ContainerHeaderModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.container.HorizontalSpaceModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.item.ItemBottomLoadingModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.item.ItemCommentedPhotoModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.item.ItemEmptyModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.item.ItemGalleryImageViewModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.item.ItemGalleryModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.item.ItemLandscapeFitModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.item.ItemLandscapeXSmallModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.item.ItemNoPhotoModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.item.ItemPortLandModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.item.ItemWebViewModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.item.ShowMoreModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.item.helper.DividerViewModel_;
import org.zenvevex.belrotro.explore.presentation.utils.Dimens;
import org.zenvevex.belrotro.explore.presentation.utils.SingleClickListener;
import org.zenvevex.belrotro.explore.presentation.utils.TextUtils;

/**
 * Holds state that buildModels reads (the prepared container list, the dark mode flag and the
 * loading flag), so a change to that state shows on screen only after the next model build.
 */
public class ExploreListController extends EpoxyController {
    private final ShowMoreCallback showMoreCallback;
    private final ExploreCallback exploreCallback;
    /**
     * Given to every item model that takes a span size, so the host grid's layout decides how many
     * columns each item spans.
     */
    private final EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback;
    /**
     * Read only while models are built; every model that takes darkMode gets it from here at that
     * moment.
     */
    private boolean isDarkMode = false;
    private boolean showLoading;
    /**
     * Owned by this controller and replaced wholesale by addModels; it holds the already prepared
     * entries (synthetic headers, dividers and show-more items included), not the raw input.
     */
    private final List<ExploreCategoryViewEntity> exploreContainers = new ArrayList<>();

    /**
     * The three callbacks are stored as given; exploreCallback is null-checked on some paths,
     * while showMoreCallback is used without any check.
     */
    public ExploreListController(ExploreCallback exploreCallback, ShowMoreCallback showMoreCallback, EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        this.showMoreCallback = showMoreCallback;
        this.exploreCallback = exploreCallback;
        this.spanSizeOverrideCallback = spanSizeOverrideCallback;
        // A static Epoxy setting, so passing null turns off snapping for every Carousel in the
        // process, not only the ones this controller creates.
        Carousel.setDefaultGlobalSnapHelperFactory(null);
    }

    /**
     * A header tap asks for more of that category starting at position 0, unlike the show-more
     * item, which passes its own index plus one.
     */
    private void onHeaderClicked(ExploreCategoryViewEntity cat, View view) {
        int id = 0;
        showLoading(cat, id);
    }

    /**
     * Runs whenever Epoxy rebuilds; the models come out in the order of exploreContainers, between
     * a fixed empty model on top and an optional loading model at the bottom.
     */
    @Override
    public void buildModels() {
        // The id "empty" is fixed, so exactly one such top model exists per build; the empty
        // models inside galleries use longer ids and cannot clash with it.
        add(new ItemEmptyModel_().id("empty"));
        for (int i = 0; i < exploreContainers.size(); i++) {
            buildModels(exploreContainers.get(i));
        }
        // Toggled through setShowLoading, which also triggers the rebuild that adds or removes
        // this footer.
        if (showLoading) {
            add(new ItemBottomLoadingModel_().id("id", "loading"));
        }
    }

    /**
     * Item models are built before the type is checked, so a COMMENT_WITH_PHOTO item, which
     * createEpoxyItems adds to the controller directly, still shows when the category type is null
     * or unknown.
     */
    public void buildModels(ExploreCategoryViewEntity cat) {
        List<EpoxyModel<? extends View>> models = createEpoxyItems(cat);
        // A null type adds nothing for the category's own models list; an unrecognised type falls
        // to the empty default branch with the same result.
        if (cat.getType() == null) return;
        switch (cat.getType()) {
            case "GRID_VERTICAL":
                add(
                        new ContainerGridCarouselModel_()
                                .models(models)
                                .id(cat.getId(), "gridCarousel")
                );
                break;
            case "LINEAR_HORIZONTAL":
                // Horizontal rows get 16 dp side padding, and each bind scrolls the row back to
                // its first item, so a recycled row does not keep a scroll offset from before.
                add(
                        new ContainerCarouselModel_()
                                .paddingSideDp(16)
                                .models(models)
                                .onBind((model, view, position) -> view.scrollToPosition(0))
                                .id(cat.getId(), "LinearCarousel")
                );
                break;
            // Header entries come from preprocessListToAdd and carry no items, so their models
            // list is empty; a tap goes through onHeaderClicked to the show-more callback.
            case "HEADER":
                add(
                        new ContainerHeaderModel_()
                                .title(cat.getTitle())
                                .hasLoadMore(cat.isHasLoadMore())
                                .darkMode(isDarkMode)
                                .listener(view -> onHeaderClicked(cat, view))
                                .id(cat.getId(), "header")

                );
                break;
            // Category dividers use the id order ("divider", categoryId), while dividers between
            // items use ("divider", itemId).
            case "DIVIDER":
                add(
                        new DividerViewModel_()
                                .id("divider", cat.getId())
                                .darkMode(isDarkMode)
                );
                break;
            case "SPACE":
                add(
                        new HorizontalSpaceModel_()
                                .id(cat.getId(), "space")
                );
                break;
            // Vertical categories are not wrapped in a container: their item models go straight
            // into the controller and sit flat in the outer list.
            case "LINEAR_VERTICAL":
                for (EpoxyModel<?> model : models)
                    add(model);
                break;
            default:
                break;
        }
    }

    /**
     * Maps each item of the category to one model by display type and returns the list in item
     * order; an item with an unknown display type adds nothing. A null item list gives an empty
     * list.
     */
    private List<EpoxyModel<? extends View>> createEpoxyItems(ExploreCategoryViewEntity cat) {
        List<ExploreItemViewEntity> items = cat.getItems();

        List<EpoxyModel<? extends View>> models = new ArrayList<>();
        if (items == null) return models;
        for (int i = 0; i < items.size(); i++) {
            ExploreItemViewEntity e = items.get(i);
            // A final copy of the loop index, needed because the image listener lambdas capture
            // it; the onClick calls receive i directly as an argument instead.
            int finalI = i;
            boolean hasDistance = TextUtils.isValid(e.getDistance());
            boolean hasCountCommenst = TextUtils.isValid(e.getCommentCount());
            // Drives hasDivider on the card models: the separator shows only when both the
            // distance and the comment count are valid text.
            boolean hasDistanceAndComents = hasDistance && hasCountCommenst;
            boolean hasRating = TextUtils.isValid(e.getRate());
            // A description counts only if its object exists and its title passes
            // TextUtils.isValid; the Countly "Has Description" segment uses a different test.
            boolean hasDescription = (e.getDescription() != null) && TextUtils.isValid(e.getDescription().getTitle());
            boolean hasAddress = TextUtils.isValid(e.getAddress());

            // Size pairs for each card display type, read from Dimens; every card case below picks
            // one pair as its width and height.
            int landscapeSmallWidth = Dimens._162;
            int landscapeSmallHeight = Dimens._91;

            int landscapeMediumWidth = Dimens._170;
            int landscapeMediumHeight = Dimens._128;

            int landscapeLargeWidth = Dimens._228;
            int landscapeLargeHeight = Dimens._128;

            int landscapeXSmallWidth = Dimens._128;
            int landscapeXSmallHeight = Dimens._64;

            int squareWidth = Dimens.SQUARE_SIZE_SMALL;
            int squareHeight = Dimens.SQUARE_SIZE_SMALL;

            int squareMediumWidth = Dimens.SQUARE_SIZE_MEDIUM;
            int squareMediumHeight = Dimens.SQUARE_SIZE_MEDIUM;

            int largeSquareWidth = Dimens.SQUARE_SIZE_LARGE;
            int largeSquareHeight = Dimens.SQUARE_SIZE_LARGE;

            int portSmallWidth = Dimens._128;
            int portSmallHeight = Dimens._154;

            // This returns rather than skipping, so one item with a null display type drops that
            // item and every item after it; for items [A, null, B] only A's model comes back.
            if (e.getDisplayType() == null)
                return models;

            switch (e.getDisplayType()) {
                // Builds a nested model list for the gallery: for each image URL an empty model
                // followed by an image model, both with ids that include the image index. It
                // expects getImageUrls() to be non-null.
                case "GALLERY":
                    List<EpoxyModel<?>> images = new ArrayList<>();
                    for (int iImg = 0; iImg < e.getImageUrls().size(); iImg++) {
                        String img = e.getImageUrls().get(iImg);
                        images.add(new ItemEmptyModel_().id("empty", e.getId(), String.valueOf(iImg)));
                        int finalIImg = iImg;
                        // A tap on the card body logs "Photo List" and opens the item, while a tap
                        // on the image passes the image index as iImg to the image callback.
                        images.add(new ItemGalleryImageViewModel_()
                                .darkMode(isDarkMode)
                                .image(img)
                                .listener(onClick(e, cat, i, "Photo List"))
                                .imageListener(v -> onGalleryPhotoClicked(e, cat, finalI, finalIImg, v))
                                .id(cat.getId(), e.getId(), String.valueOf(iImg)));
                    }

                    // The image models built above go in as this card's inner models, and a body
                    // tap is logged as "Item Body".
                    models.add(new ItemGalleryModel_()
                            .title(e.getTitle())
                            .hasDescription(hasDescription)
                            .description(e.getDescription())
                            .distance(e.getDistance())
                            .hasRating(hasRating)
                            .rating(e.getRate())
                            .commentsCount(e.getCommentCount())
                            .hasAddress(hasAddress)
                            .address(e.getAddress())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .darkMode(isDarkMode)
                            .listener(onClick(e, cat, i, "Item Body"))
                            .models(images)
                            .id(cat.getId(), e.getId()));
                    break;
                // The SQUARE_* and PORTRAIT cases and the LANDSCAPE_LARGE, LANDSCAPE_MEDIUM and
                // LANDSCAPE_SMALL cases build the same ItemPortLandModel_ and differ only in width
                // and height. All of them log a body tap as "Small Photo" and an image tap as
                // "Medium Photo".
                case "SQUARE_LARGE":
                    models.add(new ItemPortLandModel_()
                            .darkMode(isDarkMode)
                            .title(e.getTitle())
                            .hasDescription(hasDescription)
                            .description(e.getDescription())
                            .distance(e.getDistance())
                            .hasRating(hasRating)
                            .rating(e.getRate())
                            .hasDivider(hasDistanceAndComents)
                            .commentsCount(e.getCommentCount())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .listener(onClick(e, cat, i, "Small Photo"))
                            .image(e.getImageUrl())
                            .imageListener(v -> onMediumPhotoClicked(e, cat, finalI, v))
                            .width(largeSquareWidth)
                            .height(largeSquareHeight)
                            .id(cat.getId(), e.getId()));
                    break;
                case "SQUARE_MEDIUM":
                    models.add(new ItemPortLandModel_()
                            .darkMode(isDarkMode)
                            .title(e.getTitle())
                            .hasDescription(hasDescription)
                            .description(e.getDescription())
                            .distance(e.getDistance())
                            .hasRating(hasRating)
                            .rating(e.getRate())
                            .hasDivider(hasDistanceAndComents)
                            .commentsCount(e.getCommentCount())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .listener(onClick(e, cat, i, "Small Photo"))
                            .image(e.getImageUrl())
                            .imageListener(v -> onMediumPhotoClicked(e, cat, finalI, v))
                            .width(squareMediumWidth)
                            .height(squareMediumHeight)
                            .id(cat.getId(), e.getId()));
                    break;
                case "SQUARE_SMALL":
                    models.add(new ItemPortLandModel_()
                            .darkMode(isDarkMode)
                            .title(e.getTitle())
                            .hasDescription(hasDescription)
                            .description(e.getDescription())
                            .distance(e.getDistance())
                            .hasRating(hasRating)
                            .rating(e.getRate())
                            .hasDivider(hasDistanceAndComents)
                            .commentsCount(e.getCommentCount())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .listener(onClick(e, cat, i, "Small Photo"))
                            .image(e.getImageUrl())
                            .imageListener(v -> onMediumPhotoClicked(e, cat, finalI, v))
                            .width(squareWidth)
                            .height(squareHeight)
                            .id(cat.getId(), e.getId()));
                    break;
                case "PORTRAIT":
                    models.add(new ItemPortLandModel_()
                            .darkMode(isDarkMode)
                            .title(e.getTitle())
                            .hasDescription(hasDescription)
                            .description(e.getDescription())
                            .distance(e.getDistance())
                            .hasRating(hasRating)
                            .rating(e.getRate())
                            .hasDivider(hasDistanceAndComents)
                            .commentsCount(e.getCommentCount())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .listener(onClick(e, cat, i, "Small Photo"))
                            .image(e.getImageUrl())
                            .imageListener(v -> onMediumPhotoClicked(e, cat, finalI, v))
                            .width(portSmallWidth)
                            .height(portSmallHeight)
                            .id(cat.getId(), e.getId()));
                    break;
                case "LANDSCAPE_LARGE":
                    models.add(new ItemPortLandModel_()
                            .darkMode(isDarkMode)
                            .title(e.getTitle())
                            .hasDescription(hasDescription)
                            .description(e.getDescription())
                            .distance(e.getDistance())
                            .hasRating(hasRating)
                            .rating(e.getRate())
                            .hasDivider(hasDistanceAndComents)
                            .commentsCount(e.getCommentCount())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .listener(onClick(e, cat, i, "Small Photo"))
                            .image(e.getImageUrl())
                            .imageListener(v -> onMediumPhotoClicked(e, cat, finalI, v))
                            .width(landscapeLargeWidth)
                            .height(landscapeLargeHeight)
                            .id(cat.getId(), e.getId()));
                    break;
                case "LANDSCAPE_MEDIUM":
                    models.add(new ItemPortLandModel_()
                            .darkMode(isDarkMode)
                            .title(e.getTitle())
                            .hasDescription(hasDescription)
                            .description(e.getDescription())
                            .distance(e.getDistance())
                            .hasRating(hasRating)
                            .rating(e.getRate())
                            .hasDivider(hasDistanceAndComents)
                            .commentsCount(e.getCommentCount())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .listener(onClick(e, cat, i, "Small Photo"))
                            .image(e.getImageUrl())
                            .imageListener(v -> onMediumPhotoClicked(e, cat, finalI, v))
                            .width(landscapeMediumWidth)
                            .height(landscapeMediumHeight)
                            .id(cat.getId(), e.getId()));
                    break;
                case "LANDSCAPE_SMALL":
                    models.add(new ItemPortLandModel_()
                            .darkMode(isDarkMode)
                            .title(e.getTitle())
                            .hasDescription(hasDescription)
                            .description(e.getDescription())
                            .distance(e.getDistance())
                            .hasRating(hasRating)
                            .rating(e.getRate())
                            .hasDivider(hasDistanceAndComents)
                            .commentsCount(e.getCommentCount())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .listener(onClick(e, cat, i, "Small Photo"))
                            .image(e.getImageUrl())
                            .imageListener(v -> onMediumPhotoClicked(e, cat, finalI, v))
                            .width(landscapeSmallWidth)
                            .height(landscapeSmallHeight)
                            .id(cat.getId(), e.getId()));
                    break;
                // This card has no description, comment count or divider. It logs image taps as
                // "Small Photo", and its id is the item id alone, without the category id the
                // other cards add.
                case "LANDSCAPE_XSMALL":
                    models.add(new ItemLandscapeXSmallModel_()
                            .darkMode(isDarkMode)
                            .title(e.getTitle())
                            .distance(e.getDistance())
                            .hasRating(hasRating)
                            .rating(e.getRate())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .listener(onClick(e, cat, i, "Small Photo"))
                            .image(e.getImageUrl())
                            .imageListener(v -> onSmallPhotoClicked(e, cat, finalI, v))
                            .width(landscapeXSmallWidth)
                            .height(landscapeXSmallHeight)
                            .id(e.getId()));
                    break;
                // Takes no width or height from here, and logs body and image taps as "Landscape
                // Photo".
                case "LANDSCAPE_FIT":
                    models.add(new ItemLandscapeFitModel_()
                            .darkMode(isDarkMode)
                            .title(e.getTitle())
                            .hasDescription(hasDescription)
                            .description(e.getDescription())
                            .distance(e.getDistance())
                            .hasRating(hasRating)
                            .rating(e.getRate())
                            .commentsCount(e.getCommentCount())
                            .hasAddress(hasAddress)
                            .address(e.getAddress())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .listener(onClick(e, cat, i, "Landscape Photo"))
                            .image(e.getImageUrl())
                            .imageListener(v -> onLandscapePhotoClicked(e, cat, finalI, v))
                            .id(cat.getId(), e.getId()));
                    break;
                // No image listener exists for this layout, so the only click target is the body,
                // logged as "No Photo".
                case "NO_PHOTO":
                    models.add(new ItemNoPhotoModel_()
                            .title(e.getTitle())
                            .hasDescription(hasDescription)
                            .description(e.getDescription())
                            .distance(e.getDistance())
                            .hasRating(hasRating)
                            .rating(e.getRate())
                            .commentsCount(e.getCommentCount())
                            .hasAddress(hasAddress)
                            .address(e.getAddress())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .darkMode(isDarkMode)
                            .listener(onClick(e, cat, i, "No Photo"))
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .id(cat.getId(), e.getId()));
                    break;
                // Reached mostly through the divider items that preprocessCategoryItems inserts,
                // whose id is that of the item before them.
                case "DIVIDER":
                    models.add(new DividerViewModel_()
                            .id("divider", e.getId())
                            .darkMode(isDarkMode));
                    break;
                // Receives the item's raw data and no click listener.
                case "WEB_VIEW":
                    models.add(new ItemWebViewModel_()
                            .data(e.getData())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .id(cat.getId(), e.getId())
                    );
                    break;
                // Added directly to the controller instead of to models, so in the built list it
                // comes before the category's container or flat models. It expects getPoint(),
                // getComment() and getUserInfo() to be non-null, uses the first photo's URL or ""
                // when there are none, and turns the rate into text by string concatenation.
                case "COMMENT_WITH_PHOTO":
                    add(new ItemCommentedPhotoModel_()
                            .id(e.getDisplayType(), e.getId())
                            .hasRating(true)
                            .poiDistanceTextView(e.getPoint().getDistance())
                            .poiDescriptionTextView(e.getComment().getComment())
                            .poiPhotoImageView((e.getPhotos() != null && e.getPhotos().size() > 0) ? e.getPhotos().get(0).getUrl() : "")
                            .poiNameTextView(e.getPoint().getName())
                            .poiRateTextView(e.getPoint().getRate() + "")
                            .userNameTextView(e.getUserInfo().getName())
                            .userBadgeTextView(e.getUserInfo().getBadgeName())
                            .userAvatarImageView(e.getUserInfo().getAvatar())
                            .userBadgeImageView(e.getUserInfo().getBadgeAvatar())
                            .poiTypeTextView(e.getPoint().getLayerName())
                            .poiVoteTextView(e.getPoint().getVote())
                            .actionListener(provideActionCallback(e, cat, i))
                            .prettyDateTextView(e.getComment().getDateOfWriting())
                            .darkMode(isDarkMode)
                    );
                    // Looks one item ahead: a divider follows this comment card only when the next
                    // item is also a COMMENT_WITH_PHOTO, so a run of three cards gets two dividers
                    // and the last card gets none.
                    if ((items.size() > i + 1) && "COMMENT_WITH_PHOTO".equals(items.get(i + 1).getDisplayType())) {
                        add(new DividerViewModel_()
                                .id("divider", e.getId())
                                .darkMode(isDarkMode));
                    }

                    break;
                // The id depends only on the category, so a category holds at most one show-more
                // model without an id clash; the tap passes this item's index to
                // onShowMoreClicked.
                case "SHOW_MORE":
                    models.add(new ShowMoreModel_()
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .listener(v -> onShowMoreClicked(cat, finalI, v))
                            .darkMode(isDarkMode)
                            .id(cat.getId(), "show_more"));
                    break;
            }
        }
        return models;
    }

    /**
     * The view argument is not used; these wrappers only pick the Countly click target and pass
     * image index 0, since these cards show a single image.
     */
    private void onMediumPhotoClicked(ExploreItemViewEntity e, ExploreCategoryViewEntity cat, int i, View v) {
        int id = 0;
        onImageClick(e, cat, i, id, "Medium Photo");
    }

    private void onSmallPhotoClicked(ExploreItemViewEntity e, ExploreCategoryViewEntity cat, int i, View v) {
        int id = 0;
        onImageClick(e, cat, i, id, "Small Photo");
    }

    private void onLandscapePhotoClicked(ExploreItemViewEntity e, ExploreCategoryViewEntity cat, int i, View v) {
        int id = 0;
        onImageClick(e, cat, i, id, "Landscape Photo");
    }

    /**
     * Unlike the single-image wrappers, this passes the tapped image's real index, so the callback
     * can open the gallery at that photo.
     */
    private void onGalleryPhotoClicked(ExploreItemViewEntity e, ExploreCategoryViewEntity cat, int i, int iImg, View v) {
        onImageClick(e, cat, i, iImg, "Photo List");
    }

    /**
     * With 6 real items the show-more item sits at index 6, so this asks the ShowMoreCallback for
     * position 7.
     */
    private void onShowMoreClicked(ExploreCategoryViewEntity cat, int i, View v) {
        showLoading(cat, i + 1);
    }

    /**
     * Sends one Countly "Explore Item Click" event per tap. index is the item's position in the
     * processed list, while "Item Position" comes from indexOf on the category's items and gives
     * -1 if the item is not in that list.
     */
    private void makeCountlyClickEvent(ExploreItemViewEntity item, ExploreCategoryViewEntity cat, int index, String clickTarget) {
        ExploreCountly.CountlyEventDispatcher dispatcher = new ExploreCountly.CountlyEventDispatcher("Explore Item Click")
                .withSegment("List ID", cat.getId())
                .withSegment("List Position", String.valueOf(index))
                .withSegment("Item Type", !clickTarget.contains("Experience Card") ? "POI" : "Experience Card")
                .withSegment("Explore Level", "1")
                .withSegment("Click Target", clickTarget)
                .withSegment("List Name", cat.getTitle())
                .withSegment("Item Position", String.valueOf(cat.getItems().indexOf(item)))
                .withSegment("Has Photo", String.valueOf((item.getPhotos() != null && item.getPhotos().size() > 0)))
                .withSegment("Has Description", String.valueOf(((item.getDescription() != null) && (item.getDescription().getHtml() || ((item.getDescription().getTitle() != null) && (item.getDescription().getTitle().length() > 0))))));
        dispatcher.dispatch();
    }

    /**
     * Forwards to the image callback only when one was given, but always logs the event, so
     * analytics are recorded even without a callback.
     */
    private void onImageClick(ExploreItemViewEntity e, ExploreCategoryViewEntity cat, int i, int iImg, String clickTarget) {
        if (exploreCallback != null)
            exploreCallback.onImageClicked(e, iImg);
        makeCountlyClickEvent(e, cat, i, clickTarget);
    }

    /**
     * Returns the category as given when it has no items; otherwise it builds a new entity with
     * the same fields and calls setItems on that copy, not on the argument.
     */
    private ExploreCategoryViewEntity preprocessCategoryItems(ExploreCategoryViewEntity cat) {
        if (cat.getItems() == null) return cat;

        cat = new ExploreCategoryViewEntity(
                cat.getId(),
                cat.getTitle(),
                cat.isHasLoadMore(),
                cat.getType(),
                cat.getItems(),
                cat.getLazyUrl()
        );
        // Filled with every original item in order plus the inserted ones, and swapped in at the
        // end, so the checks below still see the original list and its size.
        List<ExploreItemViewEntity> items = new ArrayList<>();
        for (int i = 0; i < cat.getItems().size(); i++) {
            ExploreItemViewEntity item = cat.getItems().get(i);
            items.add(item);
            // A null category type or item display type keeps the item but skips the divider and
            // show-more rules for it.
            if ((cat.getType() == null) || (item.getDisplayType() == null)) continue;
            // In vertical categories a divider follows each LANDSCAPE_FIT, NO_PHOTO or GALLERY
            // item unless it is the last one: [FIT, NO_PHOTO, PORTRAIT] becomes [FIT, divider,
            // NO_PHOTO, divider, PORTRAIT], and a trailing FIT gets no divider.
            if (cat.getType().equals("LINEAR_VERTICAL") && cat.getItems() != null && !cat.getItems().isEmpty() &&
                    (item.getDisplayType().equals("LANDSCAPE_FIT") ||
                            item.getDisplayType().equals("NO_PHOTO") ||
                            item.getDisplayType().equals("GALLERY")) &&
                    i < cat.getItems().size() - 1) {
                // Each inserted divider takes its id from the item it follows.
                items.add(ExploreItemViewEntity.newDivider(item.getId()));
            }
        }
        // A horizontal category with more than 5 original items gets a show-more item at the end:
        // 6 items become 7 entries, while exactly 5 get nothing added.
        if (cat.getType() != null && cat.getType().equals("LINEAR_HORIZONTAL") && cat.getItems() != null
                && cat.getItems().size() > 5) {
            // The show-more entity takes the id of the last original item.
            items.add(ExploreItemViewEntity.newShowMore(cat.getItems().get(cat.getItems().size() - 1).getId()));
        }
        cat.setItems(items);
        return cat;
    }

    /**
     * Expands each category into up to three entries: a header when it has a non-empty title or
     * load-more, the processed category, and a divider unless it is the last one. For a titled
     * category A and an untitled one B without load-more, the result is [headerA, A, dividerA, B].
     */
    private List<ExploreCategoryViewEntity> preprocessListToAdd(List<ExploreCategoryViewEntity> list) {
        List<ExploreCategoryViewEntity> tmp = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ExploreCategoryViewEntity cat = list.get(i);
            if ((cat.getTitle() != null && !cat.getTitle().isEmpty()) || cat.isHasLoadMore()) {
                tmp.add(ExploreCategoryViewEntity.newHeader(cat.getId(), cat.getTitle(), cat.isHasLoadMore()));
            }
            // The processed copy replaces cat here, so the divider below takes the copy's id,
            // which the constructor call sets from the original's id.
            cat = preprocessCategoryItems(cat);
            tmp.add(cat);
            if (i != list.size() - 1) {
                tmp.add(ExploreCategoryViewEntity.newDivider(cat.getId()));
            }
        }
        return tmp;
    }

    /**
     * Builds the action handler for one comment card; each action logs a click target starting
     * with "Experience Card", so makeCountlyClickEvent records the item type as "Experience Card".
     */
    private ActionCallback provideActionCallback(ExploreItemViewEntity item, ExploreCategoryViewEntity cat, int index) {
        return new ActionCallback() {
            @Override
            public void poiInfoClicked() {
                // Only this action and onImageClick check exploreCallback for null; photoClicked
                // and commentClicked call it directly.
                if (exploreCallback != null)
                    exploreCallback.onAction(item);
                makeCountlyClickEvent(item, cat, index, "Experience Card POI");
            }

            @Override
            public void photoClicked() {
                // -1 is passed as the image index for the card's photo, unlike the 0 or real index
                // that the other image taps pass.
                int id = -1;
                exploreCallback.onImageClicked(item, id);
                makeCountlyClickEvent(item, cat, index, "Experience Card Photo");
            }

            @Override
            public void bookmarkClicked() {

            }

            @Override
            public void userInfoClicked() {
                // Read from a static field on Explore at tap time, so a listener set after the
                // models were built still gets the call; when none is set only the event is
                // logged.
                Explore.OnExploreProfileClickListener onExploreProfileClickListener = Explore.onExploreProfileClickListener;
                if (onExploreProfileClickListener != null) {
                    onExploreProfileClickListener.onClick(item.getUserInfo().getPlayerId());
                }
                makeCountlyClickEvent(item, cat, index, "Experience Card Profile");
            }

            @Override
            public void commentClicked() {
                exploreCallback.onCommentClicked(item);
                makeCountlyClickEvent(item, cat, index, "Experience Card Comment");
            }
        };
    }

    /**
     * Only forwards to showMoreCallback; it does not touch the showLoading flag or request a
     * rebuild.
     */
    private void showLoading(ExploreCategoryViewEntity cat, int position) {
        showMoreCallback.onShowMore(cat, position);
    }

    /**
     * Replaces rather than appends: the old containers are cleared first and the processed list is
     * added. It does not request a model build, so the caller must trigger one.
     */
    public void addModels(List<ExploreCategoryViewEntity> category) {
        exploreContainers.clear();
        List<ExploreCategoryViewEntity> item = preprocessListToAdd(category);
        exploreContainers.addAll(item);
    }

    /**
     * Empties the list without a rebuild, so the screen keeps its current models until the next
     * build.
     */
    public void clear() {
        exploreContainers.clear();
    }

    /**
     * Returns the live list, so it includes the synthetic header, divider and show-more entries,
     * and outside changes to it reach the next build.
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
     * Each tap logs the event first and then opens the item with its category id when
     * exploreCallback is set. Only the exact target "Experience Card" skips that second step;
     * targets that merely contain it do not.
     */
    public SingleClickListener onClick(ExploreItemViewEntity item, ExploreCategoryViewEntity cat, int index, String loggedClickTarget) {
        return new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                makeCountlyClickEvent(item, cat, index, loggedClickTarget);
                if (exploreCallback != null && !loggedClickTarget.equals("Experience Card"))
                    exploreCallback.onAction(item, cat.getId());
            }
        };
    }

    /**
     * Sets whether the models are built in dark mode.
     *
     * @param darkMode true to use dark mode, false to use light mode
     */
    public void setDarkMode(boolean darkMode) {
        // No rebuild is requested here, so the new value reaches the models only at the next
        // buildModels, for example one started by setShowLoading.
        isDarkMode = darkMode;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        // Rebuilds right away, so the loading footer appears or disappears and any earlier changes
        // through addModels, clear or setDarkMode take effect in the same pass.
        this.requestModelBuild();
    }
}
