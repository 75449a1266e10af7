/*
 * Mutable state for a search filter control. It holds a title and subtitle, start and end icons
 * with an optional size, a count, chip and option lists with the selected option and index, flags
 * for visibility, selection and expansion, and three LiveDataQuery handles for the enabled state
 * and width limits. Every field is public and also has a plain getter and setter. Nothing keeps
 * related fields such as selectedItem and selectedIndex consistent with each other.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterState
{
    /**
     * Starts as an empty list, so getChips stays non-null until setChips is passed null.
     */
    public List<FeedItem> chips = new ArrayList<>();
    public SortOption selectedItem;
    /**
     * -1 means no index has been chosen. It is set independently of selectedItem.
     */
    public int selectedIndex = -1;
    public int count;
    public String title;
    public String subtitle;
    public LatLng3 startIcon;
    public boolean visible;
    public boolean selected;
    /**
     * These handles are shared by reference with any copy made through the copy constructor.
     */
    public LiveDataQuery<Boolean> enabledState;
    public LiveDataQuery<Integer> maxWidthState;
    public LiveDataQuery<Integer> minWidthState;
    public boolean expanded;
    /**
     * Stays null until setItems, unlike chips.
     */
    public List<SortOption> items;
    public LatLng3 endIcon;
    /**
     * Boxed, so it can be null; it stays null until setIconSize is called.
     */
    public Float iconSize;

    /**
     * Shallow copy of all 16 fields. chips, items and the LiveDataQuery handles are the same
     * objects as in item, so adding to the copy's chips list also changes item's. item must not be
     * null.
     */
    public SearchFilterState(SearchFilterState item){
        this.startIcon = item.startIcon;
        this.endIcon = item.endIcon;
        this.iconSize = item.iconSize;
        this.count = item.count;
        this.title = item.title;
        this.subtitle = item.subtitle;
        this.enabledState = item.enabledState;
        this.selected = item.selected;
        this.minWidthState = item.minWidthState;
        this.maxWidthState = item.maxWidthState;
        this.expanded = item.expanded;
        this.chips = item.chips;
        this.items = item.items;
        this.selectedItem = item.selectedItem;
        this.selectedIndex = item.selectedIndex;
        this.visible=item.visible;
    }
    /**
     * Defaults are an empty chips list and selectedIndex -1; every other field is null, 0 or
     * false.
     */
    public SearchFilterState(){}

    public void setMaxWidthState(LiveDataQuery<Integer> maxWidthState) {
        this.maxWidthState = maxWidthState;
    }

    public void setMinWidthState(LiveDataQuery<Integer> minWidthState) {
        this.minWidthState = minWidthState;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setItems(List<SortOption> items) {
        this.items = items;
    }

    public void setEndIcon(LatLng3 endIcon) {
        this.endIcon = endIcon;
    }

    public void setIconSize(Float iconSize) {
        this.iconSize = iconSize;
    }

    public List<FeedItem> getChips() {
        return chips;
    }

    public SortOption getSelectedItem() {
        return selectedItem;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public LatLng3 getStartIcon() {
        return startIcon;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isSelected() {
        return selected;
    }

    public LiveDataQuery<Boolean> getEnabledState() {
        return enabledState;
    }

    public LiveDataQuery<Integer> getMaxWidthState() {
        return maxWidthState;
    }

    public LiveDataQuery<Integer> getMinWidthState() {
        return minWidthState;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public List<SortOption> getItems() {
        return items;
    }

    public LatLng3 getEndIcon() {
        return endIcon;
    }

    public Float getIconSize() {
        return iconSize;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setChips(List<FeedItem> chips) {
        this.chips = chips;
    }

    public void setSelectedItem(SortOption selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setStartIcon(LatLng3 startIcon) {
        this.startIcon = startIcon;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEnabledState(LiveDataQuery<Boolean> enabledState) {
        this.enabledState = enabledState;
    }
}
