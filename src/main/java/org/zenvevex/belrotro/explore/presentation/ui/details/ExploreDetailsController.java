/*
 * Builds the Epoxy model list for one explore category's detail screen. Each stored item is mapped
 * by its display type to a card model, with image size and rating, description, address and
 * divider flags worked out from its fields. Callers set items with submitList, which inserts
 * divider entries after some item types. They then trigger a build through setShowLoading,
 * clearList or requestModelBuild, and buildModels renders the stored items plus an optional bottom
 * loading row. Card and image taps go to the ExploreCallback when one is set, and each tap also
 * logs an analytics event tagged with the category, its position and the click target.
 */
package org.zenvevex.belrotro.explore.presentation.ui.details;

import android.view.View;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.ExploreCountly;
import org.zenvevex.belrotro.explore.presentation.models.ExploreCategoryViewEntity;
import org.zenvevex.belrotro.explore.presentation.models.ExploreItemViewEntity;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.callback.ExploreCallback;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.item.ItemBottomLoadingModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.item.ItemGalleryImageViewModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.item.ItemGalleryModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.item.ItemLandscapeFitModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.item.ItemLandscapeXSmallModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.item.ItemNoPhotoModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.item.ItemPortLandModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.item.ItemWebViewModel_;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.item.helper.DividerViewModel_;
import org.zenvevex.belrotro.explore.presentation.utils.Dimens;
import org.zenvevex.belrotro.explore.presentation.utils.SingleClickListener;
import org.zenvevex.belrotro.explore.presentation.utils.TextUtils;

public class ExploreDetailsController extends EpoxyController {
    /**
     * Holds the items as last submitted after preprocessing, dividers included; buildModels reads
     * it on every build, so it alone decides what is shown.
     */
    private final List<ExploreItemViewEntity> exploreContainers = new ArrayList<>();
    private final ExploreCategoryViewEntity category;
    private final ExploreCallback callback;
    /**
     * Passed unchanged to every item model except dividers and the loading row, so the host grid
     * decides each model's span.
     */
    private final EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback;
    /**
     * Read into models only while they are built, so a change shows after the next build.
     */
    private boolean isDarkMode = false;
    /**
     * When true, buildModels appends one loading row after all items.
     */
    private boolean showLoading;
    /**
     * Position of this category in its parent list; it is used only in analytics as "List
     * Position".
     */
    private final int categoryPosition;


    public ExploreDetailsController(ExploreCategoryViewEntity category, int categoryPosition, ExploreCallback callback, EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        this.category = category;
        this.callback = callback;
        this.categoryPosition = categoryPosition;
        this.spanSizeOverrideCallback = spanSizeOverrideCallback;
        // Static Epoxy setting: with a null factory, carousels created afterwards anywhere in the
        // app get no default snap helper, not just those from this controller.
        Carousel.setDefaultGlobalSnapHelperFactory(null);
    }

    /**
     * Turns each stored item into at most one model, in list order; an item whose type matches no
     * case of the second switch adds nothing. A null display type throws NullPointerException at
     * the switch, as any Java string switch does.
     */
    private void addAll(List<ExploreItemViewEntity> containers) {
        for (int i = 0; i < containers.size(); i++) {

            ExploreItemViewEntity container = containers.get(i);
            // The separator between distance and comment count is shown only when both values are
            // valid.
            boolean haveDivider = (TextUtils.isValid(container.getDistance()) && TextUtils.isValid(container.getCommentCount()));
            boolean hasRating = TextUtils.isValid(container.getRate());
            // The description object may be null, and a non-null one counts only when its title is
            // valid.
            boolean hasDescription = container.getDescription() != null && TextUtils.isValid(container.getDescription().getTitle());
            boolean hasAddress = TextUtils.isValid(container.getAddress());
            // Image size depends on the display type; unknown types fall back to the small square
            int width = Dimens.SQUARE_SIZE_SMALL;
            int height = Dimens.SQUARE_SIZE_SMALL;
            // Width and height are passed only to the portrait/landscape and extra-small landscape
            // models; the other models are not given them.
            switch (container.getDisplayType()) {
                case "LANDSCAPE_MEDIUM":
                    width = Dimens._170;
                    height = Dimens._128;
                    break;
                case "LANDSCAPE_SMALL":
                    width = Dimens._162;
                    height = Dimens._91;
                    break;
                case "LANDSCAPE_LARGE":
                case "COMMENT_WITH_PHOTO":
                    width = Dimens._228;
                    height = Dimens._128;
                    break;
                case "LANDSCAPE_XSMALL":
                    width = Dimens._128;
                    height = Dimens._64;
                    break;
                case "SQUARE_SMALL":
                    width = Dimens.SQUARE_SIZE_SMALL;
                    height = Dimens.SQUARE_SIZE_SMALL;
                    break;
                case "SQUARE_MEDIUM":
                    width = Dimens.SQUARE_SIZE_MEDIUM;
                    height = Dimens.SQUARE_SIZE_MEDIUM;
                    break;
                case "SQUARE_LARGE":
                    width = Dimens.SQUARE_SIZE_LARGE;
                    height = Dimens.SQUARE_SIZE_LARGE;
                    break;
                case "PORTRAIT":
                    width = Dimens._128;
                    height = Dimens._154;
                    break;
            }
            switch (container.getDisplayType()) {

                case "SQUARE_SMALL":
                case "SQUARE_MEDIUM":
                case "SQUARE_LARGE":
                case "LANDSCAPE_LARGE":
                case "LANDSCAPE_MEDIUM":
                case "LANDSCAPE_SMALL":
                case "PORTRAIT":
                    // Card and image taps are separate listeners: a card tap goes through onClick
                    // and logs "Medium Photo_0", while an image tap goes to onMediumPhotoClick
                    // with position 0 and logs "Medium Photo_1". The same label is used for all
                    // seven square, landscape and portrait types.
                    add(new ItemPortLandModel_()
                            .darkMode(isDarkMode)
                            .title(container.getTitle())
                            .hasDescription(hasDescription)
                            .description(container.getDescription())
                            .distance(container.getDistance())
                            .hasRating(hasRating)
                            .rating(container.getRate())
                            .hasDivider(haveDivider)
                            .commentsCount(container.getCommentCount())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .listener(onClick(container, "Medium Photo"))
                            .image(container.getImageUrl())
                            .imageListener(view -> onMediumPhotoClick(container, view))
                            .width(width)
                            .height(height)
                            .id(category.getId(), container.getId()));
                    break;


                case "DIVIDER":
                    // The "divider" prefix keeps this ID apart from item IDs, which start with the
                    // category ID; Epoxy expects model IDs to be unique within one build.
                    add(new DividerViewModel_()
                            .id("divider", container.getId())
                            .darkMode(isDarkMode));
                    break;

                case "NO_PHOTO":
                    // Text-only card with no image listener, so every tap goes through onClick and
                    // logs "No Photo_0".
                    add(new ItemNoPhotoModel_()
                            .title(container.getTitle())
                            .hasDescription(hasDescription)
                            .description(container.getDescription())
                            .distance(container.getDistance())
                            .hasRating(hasRating)
                            .rating(container.getRate())
                            .commentsCount(container.getCommentCount())
                            .hasAddress(hasAddress)
                            .address(container.getAddress())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .darkMode(isDarkMode)
                            .listener(onClick(container, "No Photo"))
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .id(category.getId(), container.getId())
                    );

                    break;

                case "LANDSCAPE_XSMALL":
                    // Unlike the other cards, its ID is the item ID alone, without the category
                    // ID.
                    add(new ItemLandscapeXSmallModel_()
                            .darkMode(isDarkMode)
                            .title(container.getTitle())
                            .distance(container.getDistance())
                            .hasRating(hasRating)
                            .rating(container.getRate())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .listener(onClick(container, "Small Photo"))
                            .imageListener(view -> onSmallPhotoClick(container, view))
                            .image(container.getImageUrl())
                            .width(width)
                            .height(height)
                            .id(container.getId())
                    );
                    break;

                case "WEB_VIEW":
                    // Only the item's data and the span callback are passed; no click listener or
                    // analytics is attached.
                    add(new ItemWebViewModel_()
                            .data(container.getData())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .id(category.getId(), container.getId())
                    );

                    break;
                case "LANDSCAPE_FIT":
                    // No width or height is set here; an image tap logs "Landscape Photo_1".
                    add(new ItemLandscapeFitModel_()
                            .darkMode(isDarkMode)
                            .title(container.getTitle())
                            .hasDescription(hasDescription)
                            .description(container.getDescription())
                            .distance(container.getDistance())
                            .hasRating(hasRating)
                            .rating(container.getRate())
                            .commentsCount(container.getCommentCount())
                            .hasAddress(hasAddress)
                            .address(container.getAddress())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .listener(onClick(container, "Landscape Photo"))
                            .imageListener(view -> onLandscapePhotoClick(container, view))
                            .image(container.getImageUrl())
                            .id(category.getId(), container.getId())
                    );
                    break;
                case "GALLERY":
                    // Builds one image model per URL before the gallery model, which receives them
                    // as its child models.
                    List<ItemGalleryImageViewModel_> items = new ArrayList<>();
                    for (int j = 0; j < container.getImageUrls().size(); j++) {
                        String image = container.getImageUrls().get(j);
                        // Lambdas can only capture effectively final locals, so the loop index is
                        // copied. Tapping the third image (j = 2) reports position 2 to the
                        // callback and logs "Photo List_3".
                        int finalJ = j;
                        // The index in the ID keeps each image model distinct, because all images
                        // share the category and item IDs.
                        items.add(new ItemGalleryImageViewModel_()
                                .darkMode(isDarkMode)
                                .image(image)
                                .imageListener((view) -> onGalleryPhotoClick(container, finalJ, view))
                                .listener(onClick(container, "Photo List"))
                                .id(category.getId(), container.getId(), String.valueOf(j))
                        );
                    }
                    add(new ItemGalleryModel_()
                            .title(container.getTitle())
                            .hasDescription(hasDescription)
                            .description(container.getDescription())
                            .distance(container.getDistance())
                            .hasRating(hasRating)
                            .rating(container.getRate())
                            .commentsCount(container.getCommentCount())
                            .hasAddress(hasAddress)
                            .address(container.getAddress())
                            .spanSizeOverride(spanSizeOverrideCallback)
                            .darkMode(isDarkMode)
                            .listener(onClick(container, "Photo List"))
                            .models(items)
                            .id(category.getId(), container.getId())
                    );
            }
        }
    }

    /**
     * Medium, small and landscape cards show one image, so their image taps always report position
     * 0; the view argument is not read.
     */
    private void onMediumPhotoClick(ExploreItemViewEntity container, View view) {
        onClickPhoto(container, 0, "Medium Photo");
    }

    private void onSmallPhotoClick(ExploreItemViewEntity container, View view) {
        onClickPhoto(container, 0, "Small Photo");
    }

    private void onLandscapePhotoClick(ExploreItemViewEntity container, View view) {
        onClickPhoto(container, 0, "Landscape Photo");
    }

    /**
     * The position is the image's index in getImageUrls(), passed to the callback unchanged.
     */
    private void onGalleryPhotoClick(ExploreItemViewEntity container, int position, View view) {
        onClickPhoto(container, position, "Photo List");
    }

    /**
     * Logs one click event. Click Target adds one to the position, so card clicks (position -1)
     * end in "_0" and image taps end in "_1" or higher. Item Position is the index in the
     * category's own item list, not in exploreContainers, so inserted dividers don't shift it;
     * indexOf gives -1 for an item missing from that list. Has Description is true when the
     * description is HTML or has a non-empty title.
     */
    private void makeCountlyClickEvent(ExploreItemViewEntity container, int position, String logType) {
        new ExploreCountly.CountlyEventDispatcher("Explore Item Click")
                .withSegment("List ID", category.getId())
                .withSegment("List Position", String.valueOf(categoryPosition))
                .withSegment("Item Type", "POI")
                .withSegment("Explore Level", "2")
                .withSegment("Click Target", logType + "_" + (position + 1))
                .withSegment("List Name", category.getTitle())
                .withSegment("Item Position", String.valueOf(category.getItems().indexOf(container)))
                .withSegment("Has Photo", String.valueOf(container.getPhotos() != null && container.getPhotos().size() > 0))
                .withSegment("Has Description", String.valueOf(container.getDescription() != null && (container.getDescription().getHtml() || (container.getDescription().getTitle() != null && container.getDescription().getTitle().length() > 0))))
                .dispatch();
    }

    /**
     * Each call creates a new listener bound to one item and label.
     */
    private SingleClickListener onClick(ExploreItemViewEntity container, String type) {

        return new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The callback is optional; without one, the tap is still logged.
                if (callback != null)
                    callback.onAction(container, category.getId());
                makeCountlyClickEvent(container, -1, type);
            }
        };
    }

    /**
     * Shared by all image taps: it hands the item and image index to the callback if one is set,
     * then logs the event.
     */
    private void onClickPhoto(ExploreItemViewEntity container, int position, String type) {
        if (callback != null) {
            callback.onImageClicked(container, position);
        }
        makeCountlyClickEvent(container, position, type);
    }

    // Inserts a divider after landscape-fit, no-photo and gallery items, except after the last item
    private List<ExploreItemViewEntity> preprocessNewList(List<ExploreItemViewEntity> newList) {
        // Null is returned as is; a non-null input is copied into a new list, so the caller's list
        // is never changed.
        if (newList == null) {
            return null;
        } else {
            List<ExploreItemViewEntity> preprocessedList = new ArrayList<>();

            for (int i = 0; i < newList.size(); i++) {

                ExploreItemViewEntity dataModel = newList.get(i);
                preprocessedList.add(dataModel);

                // Example: [LANDSCAPE_FIT a, SQUARE_SMALL b, GALLERY c] becomes [a, divider, b,
                // c]. The last item never gets a trailing divider, and SQUARE_SMALL gets none. A
                // null display type throws here at equals.
                if (
                        !newList.isEmpty()
                                &&
                                (dataModel.getDisplayType().equals("LANDSCAPE_FIT") || dataModel.getDisplayType().equals("NO_PHOTO") || dataModel.getDisplayType().equals("GALLERY"))
                                &&
                                i < newList.size() - 1
                ) {
                    // The divider is built from the preceding item's ID; buildModels later adds
                    // the "divider" prefix to form its model ID.
                    preprocessedList.add(ExploreItemViewEntity.newDivider(dataModel.getId()));
                }
            }
            return preprocessedList;
        }
    }

    @Override
    public void buildModels() {
        addAll(exploreContainers);
        if (showLoading) {
            add(new ItemBottomLoadingModel_().id("id", "loading"));
        }
    }

    /**
     * Empties the items and rebuilds right away; the loading flag keeps its value.
     */
    public void clearList() {
        exploreContainers.clear();
        requestModelBuild();
    }

    public boolean isDarkMode() {
        return isDarkMode;
    }

    /**
     * Checks the stored list, so inserted dividers count too.
     */
    public boolean isEmpty() {
        return exploreContainers.isEmpty();
    }

    /**
     * Doesn't request a build, so existing models change only after a later setShowLoading,
     * clearList or requestModelBuild.
     */
    public void setDarkMode(boolean darkMode) {
        isDarkMode = darkMode;
    }

    /**
     * Always triggers a rebuild, which also picks up items from an earlier submitList.
     */
    public void setShowLoading(boolean loading) {
        showLoading = loading;
        requestModelBuild();

    }


    /**
     * Replaces the stored items but doesn't request a build; the new items appear on the next
     * requestModelBuild, for example one triggered by setShowLoading.
     */
    public void submitList(List<ExploreItemViewEntity> newList) {
        exploreContainers.clear();
        List<ExploreItemViewEntity> preprocessedList = preprocessNewList(newList);
        exploreContainers.addAll(preprocessedList);
    }


}
