/*
 * Holds one search filter and its selectable items as mutable, Serializable UI objects.
 * getSearchFilters builds these from a SearchResponse.SearchFilter by walking its quick-access
 * list in order, copying each response filter and its items field by field. The response type is
 * narrowed while copying, so the produced filters are only ever TOGGLE, SINGLE or MULTI. Callers
 * then change selection, text or icons through the setters.
 */
package org.zenvevex.belrotro.searchModule.ui.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;

public class SearchFilter implements Serializable {
    private String name;
    private String text;
    private FilterType type;
    private String iconUrl;
    private boolean isSelected;
    private String title;
    /**
     * Stored as passed in by the constructor or setItems, so later changes to the caller's list
     * show through here.
     */
    private List<FilterItem> items;

    /**
     * Sets only the type; every other field stays null and isSelected stays false until a setter
     * is called.
     */
    public SearchFilter(FilterType type) {
        this.type = type;
    }

    public SearchFilter(String name, String text, FilterType type, String iconUrl,
                        boolean isSelected, String title, List<FilterItem> itemList) {
        this.name = name;
        this.text = text;
        this.type = type;
        this.iconUrl = iconUrl;
        this.isSelected = isSelected;
        this.title = title;
        this.items = itemList;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<FilterItem> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public FilterType getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setItems(List<FilterItem> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(FilterType type) {
        this.type = type;
    }

    /**
     * getSearchFilters never produces ICON or TEXT; only code that sets the type directly can use
     * them.
     */
    public enum FilterType {
        ICON,
        TOGGLE,
        SINGLE,
        MULTI,
        TEXT
    }

    /**
     * Also Serializable, which is needed to serialize a SearchFilter whose item list is filled.
     * The alternate and selected icon URLs have no setters, so they are fixed once the item is
     * built.
     */
    static public class FilterItem implements Serializable {
        private String altIconUrl;
        private String iconUrl;
        private String selectedIconUrl;
        private String text;
        private String value;
        private boolean isSelected;

        /**
         * The parameter order (text, altIconUrl, selectedIconUrl, value, iconUrl, isSelected)
         * differs from the field order, so arguments must be passed in this order, as
         * getSearchFilters does.
         */
        public FilterItem(String text, String altIconUrl, String selectedIconUrl, String value, String iconUrl, boolean isSelected) {
            this.text = text;
            this.altIconUrl = altIconUrl;
            this.selectedIconUrl = selectedIconUrl;
            this.value = value;
            this.iconUrl = iconUrl;
            this.isSelected = isSelected;
        }

        public String getAltIconUrl() {
            return altIconUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getSelectedIconUrl() {
            return selectedIconUrl;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Returns a new list with one SearchFilter per quick-access entry, in the same order. For
     * example, three entries where the second has null items give three filters, the second with
     * an empty item list.
     */
    public static List<SearchFilter> getSearchFilters(SearchResponse.SearchFilter searchFilter) {
        List<SearchFilter> searchFilters = new ArrayList<>();
        // A missing quick-access list gives an empty result rather than null.
        if (searchFilter.getQuickAccess() == null)
            return searchFilters;
        for (int filterCount = 0; filterCount < searchFilter.getQuickAccess().size(); filterCount++) {
            SearchResponse.SearchFilter.Filter filterResponse = searchFilter.getQuickAccess().get(filterCount);
            // A fresh list is made for every filter even when the response has no items, so the
            // items of any filter returned here are never null.
            List<FilterItem> filterItems = new ArrayList<>();
            if (filterResponse.getItems() != null) {
                for (int filterItemCount = 0; filterItemCount < filterResponse.getItems().size(); filterItemCount++) {
                    SearchResponse.SearchFilter.FilterItem filterItemResponse = filterResponse.getItems().get(filterItemCount);
                    filterItems.add(new FilterItem(
                            filterItemResponse.getText(),
                            filterItemResponse.getAltIconUrl(),
                            filterItemResponse.getSelectedIconUrl(),
                            filterItemResponse.getValue(),
                            filterItemResponse.getIconUrl(),
                            filterItemResponse.isSelected()
                    ));
                }
            }

            // TOGGLE is the fallback: only SINGLE and MULTI are carried over, and every other
            // response type becomes TOGGLE.
            FilterType filterType = FilterType.TOGGLE;
            switch (filterResponse.getType()) {
                case SINGLE:
                    filterType = FilterType.SINGLE;
                    break;
                case MULTI:
                    filterType = FilterType.MULTI;
                    break;
                default:
                    break;

            }
            // Name, text, icon URL, selection and title are copied unchanged; only the type is
            // narrowed and the items are rebuilt.
            searchFilters.add(new SearchFilter(
                    filterResponse.getName(),
                    filterResponse.getText(),
                    filterType,
                    filterResponse.getIconUrl(),
                    filterResponse.isSelected(),
                    filterResponse.getTitle(),
                    filterItems
            ));
        }
        return searchFilters;
    };
}
