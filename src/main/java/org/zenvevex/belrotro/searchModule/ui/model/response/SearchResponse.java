/*
 * Gson-mapped search result: a response id, an icon base URL, a list of result items, an optional
 * smart-search block and a quick-access filter block. asJson parses a JSON string into it with
 * either the shared Gson from JsonProvider or one supplied by the caller, and the nested static
 * classes mirror the nested JSON objects. No field carries SerializedName, so each JSON key must
 * equal the Java field name, and renaming a field stops it being filled without any error.
 * isOnline and time are client-side values with defaults, and getFocusableItems derives the items
 * flagged for map focus.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response;

import com.google.gson.Gson;
import com.vividsolutions.jts.geom.Coordinate;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.zenvevex.belrotro.searchModule.ui.model.response.creative.CreativeResponse;

import org.zenvevex.belrotro.searchModule.utils.JsonProvider;

public class SearchResponse {
    /**
     * Gson builds the object through the implicit no-argument constructor, so this true and the
     * time below stay in place unless the JSON has isOnline or time keys.
     */
    private boolean isOnline = true;
    /**
     * Creation time in epoch milliseconds, which for asJson is roughly the moment of parsing;
     * setTime can replace it.
     */
    private long time = System.currentTimeMillis();
    private SearchFilter filter;
    private String id;
    private String iconBaseUrl;
    private List<Item> items;
    private SmartSearch smartSearch;

    /**
     * Uses the Gson held by the JsonProvider singleton, so any configuration of that instance also
     * applies here.
     */
    public static SearchResponse asJson(String json) {
        Gson gson = JsonProvider.getInstance().getGson();
        return asJson(gson, json);
    }

    /**
     * Returns a new instance each call. Malformed JSON makes Gson throw JsonSyntaxException, and
     * keys with no matching field are skipped.
     */
    public static SearchResponse asJson(Gson gson, String json) {
        return gson.fromJson(json, SearchResponse.class);
    }

    public SearchFilter getFilter() {
        return filter;
    }

    /**
     * Copies the items whose focusOnMap is true and keeps their order. For example, A (focus), B
     * (no focus) and C (focus) give [A, C]. The list is new, but it holds the same Item objects,
     * so edits to an item show in both lists. items must be non-null, or the loop throws
     * NullPointerException.
     */
    public List<Item> getFocusableItems() {
        List<Item> result = new ArrayList<>(items.size());
        for (Item item : items) {
            if (item.isFocusOnMap())
                result.add(item);
        }

        return result;
    }

    public String getIconBaseUrl() {
        return iconBaseUrl;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so caller edits change this response. It is null when the
     * JSON had no items key.
     */
    public List<Item> getItems() {
        return items;
    }

    public SmartSearch getSmartSearch() {
        return smartSearch;
    }

    public long getTime() {
        return time;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setFilter(SearchFilter filter) {
        this.filter = filter;
    }

    public void setIconBaseUrl(String iconBaseUrl) {
        this.iconBaseUrl = iconBaseUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }


    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setSmartSearch(SmartSearch smartSearch) {
        this.smartSearch = smartSearch;
    }

    /**
     * Replaces the creation time set by the field initializer.
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * One search result. A key missing from its JSON leaves the matching field at null, false or
     * 0, and each getter returns the stored value without any fallback.
     */
    public static class Item {
        private boolean isBookmark;
        private boolean focusOnMap;
        private boolean showOnMap;
        /**
         * Gson fills this Coordinate by reflection, using the Coordinate class's own field names
         * as keys.
         */
        private Coordinate location;
        /**
         * Null when the JSON has no actions key, not an empty list; the same holds for subItems.
         */
        private List<Action> actions;
        private BalloonInfo balloonInfo;
        private String category;
        private CreativeResponse creative;
        private String crowdId;
        private String externalLink;
        private String iconUri;
        private String id;
        private Images images;
        private String infoBoxHandler;
        private RateStars rateStars;
        private RouteInfo routeInfo;
        private Status status;
        private List<SubItem> subItems;
        private String subtitle;
        private String title;
        private String type;
        private String typeTitle;
        private String uri;
        private String warning;
        /**
         * Stored as a float here, while LocationHistoryModel keeps zoom as an int, so moving a
         * value between them needs a conversion.
         */
        private float zoom;
        private boolean isAd;
        /**
         * Public, unlike the other fields. Gson fills it the same way and getClaimInfo returns it,
         * but it has no setter.
         */
        public ClaimInfo claimInfo;

        public List<Action> getActions() {
            return actions;
        }

        public BalloonInfo getBalloonInfo() {
            return balloonInfo;
        }

        public String getCategory() {
            return category;
        }

        public ClaimInfo getClaimInfo() {
            return claimInfo;
        }

        public CreativeResponse getCreative() {
            return creative;
        }

        public String getCrowdId() {
            return crowdId;
        }

        public String getExternalLink() {
            return externalLink;
        }

        public String getIconUri() {
            return iconUri;
        }

        public String getId() {
            return id;
        }

        public Images getImages() {
            return images;
        }

        public String getInfoBoxHandler() {
            return infoBoxHandler;
        }

        public Coordinate getLocation() {
            return location;
        }

        public RateStars getRateStars() {
            return rateStars;
        }

        public RouteInfo getRouteInfo() {
            return routeInfo;
        }

        public Status getStatus() {
            return status;
        }

        public List<SubItem> getSubItems() {
            return subItems;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getTypeTitle() {
            return typeTitle;
        }

        public String getUri() {
            return uri;
        }

        public String getWarning() {
            return warning;
        }

        public float getZoom() {
            return zoom;
        }

        public boolean isAd() {
            return isAd;
        }

        public boolean isBookmark() {
            return isBookmark;
        }

        public boolean isFocusOnMap() {
            return focusOnMap;
        }

        public boolean isShowOnMap() {
            return showOnMap;
        }

        public void setAd(boolean ad) {
            isAd = ad;
        }

        public void setBalloonInfo(BalloonInfo balloonInfo) {
            this.balloonInfo = balloonInfo;
        }

        public void setBookmark(boolean bookmark) {
            isBookmark = bookmark;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        public void setExternalLink(String externalLink) {
            this.externalLink = externalLink;
        }

        public void setFocusOnMap(boolean focusOnMap) {
            this.focusOnMap = focusOnMap;
        }

        public void setIconUri(String iconUri) {
            this.iconUri = iconUri;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInfoBoxHandler(String infoBoxHandler) {
            this.infoBoxHandler = infoBoxHandler;
        }

        public void setLocation(Coordinate location) {
            this.location = location;
        }

        public void setRateStars(RateStars rateStars) {
            this.rateStars = rateStars;
        }

        public void setRouteInfo(RouteInfo routeInfo) {
            this.routeInfo = routeInfo;
        }

        public void setShowOnMap(boolean showOnMap) {
            this.showOnMap = showOnMap;
        }

        public void setStatus(Status status) {
            this.status = status;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeTitle(String typeTitle) {
            this.typeTitle = typeTitle;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }

        public void setZoom(float zoom) {
            this.zoom = zoom;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "title='" + title + '\'' +
                    '}';
        }

        /**
         * Action attached to an item. type holds one of the Type constants, and supportedUIs names
         * the UIState values the action is listed for.
         */
        public static class Action {
            private int id;
            private String iconUri;
            private boolean isMini;
            private boolean isSuggested;
            private String metaData;
            private Set<UIState> supportedUIs;
            private String title;
            private Type type;

            public int getId() {
                return id;
            }

            public String getIconUri() {
                return iconUri;
            }

            public String getMetaData() {
                return metaData;
            }

            public String getTitle() {
                return title;
            }

            public Type getType() {
                return type;
            }

            /**
             * The getter name differs from the field, but the JSON key is still supportedUIs
             * because Gson reads field names.
             */
            public Set<UIState> getSupportedUi() {
                return supportedUIs;
            }

            public boolean isMini() {
                return isMini;
            }

            public boolean isSuggested() {
                return isSuggested;
            }

            /**
             * Gson matches constants by exact name, and a string not listed here is read as null,
             * so callers must handle a null type.
             */
            public enum Type {
                ROUTING,
                SHARE,
                SAVE,
                CALL,
                BROWSER
            }
        }

        public static class BalloonDetail {
            private String description;
            private String icon;

            public String getDescription() {
                return description;
            }

            public String getIcon() {
                return icon;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }

        public static class BalloonInfo {
            private List<BalloonDetail> balloonDetails;
            private String color;
            private String iconUri;

            public List<BalloonDetail> getBalloonDetails() {
                return balloonDetails;
            }

            public String getColor() {
                return color;
            }

            public String getIconUri() {
                return iconUri;
            }

            /**
             * Accepts only an ArrayList, although the field and getter use List, so a caller
             * holding another List type must copy it into an ArrayList first.
             */
            public void setBalloonDetails(ArrayList<BalloonDetail> balloonDetails) {
                this.balloonDetails = balloonDetails;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setIconUri(String iconUri) {
                this.iconUri = iconUri;
            }
        }

        public static class ClaimInfo {
            private String verifyIconUrl;

            public String getVerifyIconUrl() {
                return verifyIconUrl;
            }

            public void setVerifyIconUrl(String verifyIconUrl) {
                this.verifyIconUrl = verifyIconUrl;
            }
        }

        /**
         * Has no setters, so its urls and supportedUIs come only from parsing; the JSON key for
         * the set is supportedUIs, as in Action.
         */
        public static class Images {
            private List<String> urls;
            private Set<UIState> supportedUIs;

            public Set<UIState> getSupportedUi() {
                return supportedUIs;
            }

            public List<String> getUrls() {
                return urls;
            }
        }

        /**
         * vote is held as text, so any number in it must be parsed by the caller; no range check
         * is made on rate.
         */
        public static class RateStars {
            private double rate;
            private String vote;

            public double getRate() {
                return rate;
            }

            public String getVote() {
                return vote;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public void setVote(String vote) {
                this.vote = vote;
            }
        }

        public static class RouteInfo {
            /**
             * Boxed types let an absent distance or duration stay null instead of defaulting to 0,
             * so callers must null-check before unboxing.
             */
            private Double distance;
            private Integer duration;

            public Double getDistance() {
                return distance;
            }

            public Integer getDuration() {
                return duration;
            }

            public void setDistance(Double distance) {
                this.distance = distance;
            }

            public void setDuration(Integer duration) {
                this.duration = duration;
            }
        }

        /**
         * Has no setters, so both values come only from parsing.
         */
        public static class Status {
            private String color;
            private String description;

            public String getColor() {
                return color;
            }

            public String getDescription() {
                return description;
            }
        }

        /**
         * Entry nested under an item. subItemType uses the top-level SubItemType enum, and
         * supportedUIs follows the same key rule as in Action.
         */
        public static class SubItem {
            private String description;
            private int id;
            private String imageLink;
            private String metaData;
            private SubItemType subItemType;
            private Set<UIState> supportedUIs;
            private String title;

            public String getDescription() {
                return description;
            }

            public int getId() {
                return id;
            }

            public String getImageLink() {
                return imageLink;
            }

            public String getMetaData() {
                return metaData;
            }

            public SubItemType getSubItemType() {
                return subItemType;
            }

            public Set<UIState> getSupportedUi() {
                return supportedUIs;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    /**
     * Optional block; getSmartSearch returns null when the JSON lacks it.
     */
    public static class SmartSearch {
        private String handler;
        private String term;
        private String title;

        public String getHandler() {
            return handler;
        }

        public String getTerm() {
            return term;
        }

        public String getTitle() {
            return title;
        }

        public void setHandler(String handler) {
            this.handler = handler;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Quick-access filter state carried with the response. It is a nested type distinct from the
     * SearchFilter that ChangeFilterAction imports from another package.
     */
    public static class SearchFilter {
        /**
         * Kept as received or set and never recomputed from quickAccess, so code that changes the
         * selection of a Filter or FilterItem must update it as well to keep them consistent.
         */
        private boolean hasAnySelected;
        private List<Filter> quickAccess;

        public List<Filter> getQuickAccess() {
            return quickAccess;
        }

        public boolean isHasAnySelected() {
            return hasAnySelected;
        }

        public void setHasAnySelected(boolean hasAnySelected) {
            this.hasAnySelected = hasAnySelected;
        }

        public void setQuickAccess(List<Filter> quickAccess) {
            this.quickAccess = quickAccess;
        }

        /**
         * One quick-access filter. Its own isSelected and the isSelected of each FilterItem are
         * separate fields, and no setter here updates the others.
         */
        public static class Filter {
            private String iconUrl;
            private boolean isSelected;
            private List<FilterItem> items;
            private String name;
            private String text;
            private String title;
            private FilterType type;

            public String getIconUrl() {
                return iconUrl;
            }

            public List<FilterItem> getItems() {
                return items;
            }

            public String getName() {
                return name;
            }

            public boolean isSelected() {
                return isSelected;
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
        }

        /**
         * Option inside a Filter. iconUrl, selectedIconUrl and altIconUrl are stored side by side,
         * and nothing in this class chooses among them by isSelected.
         */
        public static class FilterItem {
            private String altIconUrl;
            private String iconUrl;
            private boolean isSelected;
            private String selectedIconUrl;
            private String text;
            private String value;

            public String getAltIconUrl() {
                return altIconUrl;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getSelectedIconUrl() {
                return selectedIconUrl;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }

            public void setAltIconUrl(String altIconUrl) {
                this.altIconUrl = altIconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public void setSelectedIconUrl(String selectedIconUrl) {
                this.selectedIconUrl = selectedIconUrl;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Read by exact constant name like Action.Type, so an unknown type string becomes null.
         */
        public enum FilterType {
            TOGGLE,
            SINGLE,
            MULTI
        }
    }

    /**
     * Top-level enum of SearchResponse, used by SubItem; Gson maps it by exact constant name.
     */
    public enum SubItemType {
        EXPLORE,
        BROWSER
    }

    /**
     * Element type of the supportedUIs sets in Action, Images and SubItem. An unknown string
     * inside such a set is read as null, so the set may contain null.
     */
    public enum UIState {
        MAP,
        ROUTING,
        NAVIGATION,
        ON_MAP
    }
}
