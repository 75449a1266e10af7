/*
 * Holds the state of an explore details list screen. This covers the loaded blocks and page, the
 * sort options and current sort, the list identity and level, map and user locations with zoom,
 * and loading and error presentation. Loading text, subtext and animation are kept as SingleEvent
 * objects, while the error view and retry button are plain booleans. ExploreDetailsStateBuilder
 * makes each new state by copying an existing one and overwriting chosen fields.
 */
package org.zenvevex.belrotro.explore.views.states;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.utils.Location;
import org.zenvevex.belrotro.explore.utils.events.SingleEvent;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.entities.SortOptionViewEntity;

public class ExploreDetailsState {
    /**
     * Starting page constant (0). The page field itself starts at -1, so a fresh state's page does
     * not equal this constant until it is set.
     */
    public static final int INITIAL_PAGE = 0;
    /**
     * Starts as an empty list so a fresh state never returns null blocks; sortModels has no
     * initializer and stays null until set.
     */
    private List<BlockViewEntity> blocks = new ArrayList<>();
    private SortOptionViewEntity currentSort;
    /**
     * Two separate locations are kept, one for the map and one for the user; both are null until
     * set.
     */
    private Location mapLocation;
    /**
     * A primitive, so it defaults to 0; listId and listTitle are null until set.
     */
    private int levelNumber;
    private String listId;
    private String listTitle;
    private boolean noAnyContent;
    private int page = -1;
    private List<SortOptionViewEntity> sortModels;
    /**
     * The loading animation, text and subtext are each held as a SingleEvent, and the text and
     * subtext carry Integer values. They are copied by reference, so a copied state holds the same
     * SingleEvent objects.
     */
    private SingleEvent<Boolean> showLoadingAnimation;
    private boolean showErrorView;
    private SingleEvent<Integer> showLoadingText;
    private SingleEvent<Integer> showLoadingSubtext;
    private boolean showRetryButton;
    /**
     * A boxed Float, so it can be null to mean no zoom level has been set.
     */
    private Float zoomLevel;
    private Location userLocation;

    /**
     * Creates an empty state with the field defaults above; the builder itself always starts from
     * the copy constructor.
     */
    public ExploreDetailsState() {
    }

    public List<BlockViewEntity> getBlocks() {
        return blocks;
    }

    public SortOptionViewEntity getCurrentSort() {
        return currentSort;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public String getListId() {
        return listId;
    }

    public String getListTitle() {
        return listTitle;
    }

    public Location getMapLocation() {
        return mapLocation;
    }

    public int getPage() {
        return page;
    }

    public boolean getShowErrorView() {
        return showErrorView;
    }

    public SingleEvent<Boolean> getShowLoadingAnimation() {
        return showLoadingAnimation;
    }

    public SingleEvent<Integer> getShowLoadingSubtext() {
        return showLoadingSubtext;
    }

    public SingleEvent<Integer> getShowLoadingText() {
        return showLoadingText;
    }

    public boolean getShowRetryButton() {
        return showRetryButton;
    }

    public List<SortOptionViewEntity> getSortModels() {
        return sortModels;
    }

    public Location getUserLocation() {
        return userLocation;
    }

    public Float getZoomLevel() {
        return zoomLevel;
    }

    public boolean isNoAnyContent() {
        return noAnyContent;
    }

    public void setBlocks(List<BlockViewEntity> blocks) {
        this.blocks = blocks;
    }

    public void setCurrentSort(SortOptionViewEntity currentSort) {
        this.currentSort = currentSort;
    }

    public void setLevelNumber(int levelNumber) {
        this.levelNumber = levelNumber;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public void setMapLocation(Location mapLocation) {
        this.mapLocation = mapLocation;
    }

    public void setNoAnyContent(boolean noAnyContent) {
        this.noAnyContent = noAnyContent;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setShowErrorView(boolean showErrorView) {
        this.showErrorView = showErrorView;
    }

    public void setShowLoadingAnimation(SingleEvent<Boolean> showLoadingAnimation) {
        this.showLoadingAnimation = showLoadingAnimation;
    }

    public void setShowLoadingSubtext(SingleEvent<Integer> showLoadingSubtext) {
        this.showLoadingSubtext = showLoadingSubtext;
    }

    public void setShowLoadingText(SingleEvent<Integer> showLoadingText) {
        this.showLoadingText = showLoadingText;
    }

    public void setShowRetryButton(boolean showRetryButton) {
        this.showRetryButton = showRetryButton;
    }

    public void setSortModels(List<SortOptionViewEntity> sortModels) {
        this.sortModels = sortModels;
    }

    public void setUserLocation(Location userLocation) {
        this.userLocation = userLocation;
    }

    public void setZoomLevel(Float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    /**
     * Copies all sixteen fields. Lists, locations and SingleEvent objects are shared by reference,
     * not duplicated, so changing them in place affects both states. A null argument throws
     * NullPointerException on the first field read.
     */
    public ExploreDetailsState(ExploreDetailsState stateToCopy) {
        this.mapLocation = stateToCopy.mapLocation;
        this.userLocation = stateToCopy.userLocation;
        this.zoomLevel = stateToCopy.zoomLevel;
        this.levelNumber = stateToCopy.levelNumber;
        this.listId = stateToCopy.listId;
        this.listTitle = stateToCopy.listTitle;
        this.showLoadingAnimation = stateToCopy.showLoadingAnimation;
        this.showErrorView = stateToCopy.showErrorView;
        this.showLoadingText = stateToCopy.showLoadingText;
        this.showLoadingSubtext = stateToCopy.showLoadingSubtext;
        this.showRetryButton = stateToCopy.showRetryButton;
        this.blocks = stateToCopy.blocks;
        this.sortModels = stateToCopy.sortModels;
        this.currentSort = stateToCopy.currentSort;
        this.page = stateToCopy.page;
        this.noAnyContent = stateToCopy.noAnyContent;
    }
}
