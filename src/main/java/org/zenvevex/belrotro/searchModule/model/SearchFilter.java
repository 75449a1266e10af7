/*
 * Serializable, mutable search filter model built from a SearchResponse.SearchFilter.
 * getSearchFilters walks the response's quick-access filters and copies each filter's items into
 * FilterItem objects. It maps the response type to a FilterType and yields one SearchFilter per
 * entry, in the same order.
 */
package org.zenvevex.belrotro.searchModule.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.searchModule.model.response.SearchResponse;

public class SearchFilter implements Serializable {
    private String iconUrl;
    private FilterType type;
    private List<FilterItem> items;
    private String name;
    private String text;
    private boolean isSelected;
    private String title;

    public SearchFilter(String name, String text, FilterType type, String iconUrl, boolean isSelected, String title, List<FilterItem> items) {
        this.name = name;
        this.text = text;
        this.type = type;
        this.iconUrl = iconUrl;
        this.isSelected = isSelected;
        this.title = title;
        this.items = items;
    }

    /**
     * Returns an empty list, not null, when quick access is null; the argument itself must not be
     * null. A filter with null items gets an empty item list.
     */
    public static List<SearchFilter> getSearchFilters(SearchResponse.SearchFilter searchResponseFilters) {
        List<SearchFilter> filters = new ArrayList<>();
        if (searchResponseFilters.getQuickAccess() != null)
            for (int i = 0; i < searchResponseFilters.getQuickAccess().size(); i++) {
                SearchResponse.SearchFilter.Filter filter = searchResponseFilters.getQuickAccess().get(i);
                List<FilterItem> filterItems = new ArrayList<>();
                if (filter.getItems() != null)
                    for (int j = 0; j < filter.getItems().size(); j++) {
                        SearchResponse.SearchFilter.FilterItem filterItem = filter.getItems().get(j);
                        // The FilterItem constructor takes text, altIconUrl, selectedIconUrl,
                        // value, iconUrl, isSelected in that order, and the response getters are
                        // passed to match it.
                        filterItems.add(new FilterItem(filterItem.getText(), filterItem.getAltIconUrl(), filterItem.getSelectedIconUrl(), filterItem.getValue(), filterItem.getIconUrl(), filterItem.isSelected()));
                    }
                // Defaults to TOGGLE: only MULTI and SINGLE are mapped, so any other response type
                // becomes TOGGLE, while a null type throws NullPointerException in the switch.
                FilterType filterType = FilterType.TOGGLE;
                switch (filter.getType()) {
                    case MULTI:
                        filterType = FilterType.MULTI;
                        break;
                    case SINGLE:
                        filterType = FilterType.SINGLE;
                        break;
                }
                filters.add(new SearchFilter(filter.getName(), filter.getText(), filterType, filter.getIconUrl(), filter.isSelected(), filter.getTitle(), filterItems));
            }
        return filters;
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
     * Creates a filter with only its type set; names, texts, URLs and items stay null and
     * isSelected is false.
     */
    public SearchFilter(FilterType type) {
        this.type = type;
    }

    /**
     * TOGGLE, SINGLE and MULTI are the only values getSearchFilters produces; ICON and TEXT come
     * only through the type-only constructor or setType.
     */
    public enum FilterType {
        ICON, TOGGLE, SINGLE, MULTI, TEXT
    }

    /**
     * One option of a filter with three icon URLs (plain, alternate, selected); altIconUrl and
     * selectedIconUrl have no setters, so they stay fixed once built.
     */
    public static class FilterItem implements Serializable {
        private String altIconUrl;
        private String iconUrl;
        private String selectedIconUrl;
        private String text;
        private String value;
        private boolean isSelected;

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
}
