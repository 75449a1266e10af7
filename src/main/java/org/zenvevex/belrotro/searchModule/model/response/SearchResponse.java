/*
 * Holds the result of a search: a list of result items, the quick-access filter state, an optional
 * smart-search suggestion, an identifier and an icon base URL, as a mutable bean with a getter and
 * setter per field. Nested static classes model each part, and Item further nests balloon, rating
 * and route details. Nothing is validated or copied: each setter stores its argument as given and
 * each getter hands back the stored reference, so callers share lists with the response. Reference
 * fields stay null until set, which any reader of a getter must allow for.
 */
package org.zenvevex.belrotro.searchModule.model.response;

import com.vividsolutions.jts.geom.Coordinate;

import java.util.List;

public class SearchResponse {
    /**
     * This is the nested SearchResponse.SearchFilter below, a different type from the model
     * package's SearchFilter that ChangeFilterAction takes.
     */
    private SearchFilter filter;
    private String iconBaseUrl;
    private String id;
    /**
     * Result entries in the order they were set; null if never set, not an empty list.
     */
    private List<Item> items;
    private SmartSearch smartSearch;
    /**
     * Stamped with System.currentTimeMillis() when the object is constructed, so it records
     * creation time in milliseconds since the epoch unless setTime replaces it; a response built
     * and then held for five seconds still reports its construction instant.
     */
    private long time = System.currentTimeMillis();
    /**
     * Starts true, so a response is online unless setOnline(false) is called; the accessors are
     * isOnline and setOnline while the field keeps the is prefix.
     */
    private boolean isOnline = true;

    public SearchFilter getFilter() {
        return filter;
    }

    public String getIconBaseUrl() {
        return iconBaseUrl;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the live list, not a copy, so adding or removing entries through it changes this
     * response.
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

    /**
     * Stores the list reference as given; later changes to the caller's list show up here, and
     * null is accepted.
     */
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
     * Replaces the construction timestamp outright; nothing stops it going backwards or being
     * zero.
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * One search result. Its location uses the JTS Coordinate type imported at the top, not
     * SearchRequest.Coordinate, so moving a position between request and response needs an
     * explicit copy of x and y.
     */
    public static class Item {
        private BalloonInfo balloonInfo;
        private String category;
        private String crowdId;
        private String externalLink;
        /**
         * The primitive fields focusOnMap, isAdds and showOnMap default to false and zoom to 0.0
         * when never set, so an unset value cannot be told apart from an explicit false or zero.
         */
        private boolean focusOnMap;
        private String iconUri;
        private String id;
        private String infoBoxHandler;
        private boolean isAdds;
        /**
         * Null until set, so any use of its coordinates must first check for null.
         */
        private Coordinate location;
        /**
         * The nested detail objects rateStars, routeInfo and balloonInfo also stay null unless
         * set, so each is optional per item.
         */
        private RateStars rateStars;
        private RouteInfo routeInfo;
        private boolean showOnMap;
        private String status;
        private String subtitle;
        private String title;
        private String type;
        private String typeTitle;
        private String uri;
        private String warning;
        /**
         * No range is enforced by setZoom; any float, including negative, is stored.
         */
        private float zoom;

        public BalloonInfo getBalloonInfo() {
            return balloonInfo;
        }

        public String getCategory() {
            return category;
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

        public String getStatus() {
            return status;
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

        public boolean isAdds() {
            return isAdds;
        }

        public boolean isFocusOnMap() {
            return focusOnMap;
        }

        public boolean isShowOnMap() {
            return showOnMap;
        }

        public void setAdds(boolean adds) {
            isAdds = adds;
        }

        public void setBalloonInfo(BalloonInfo balloonInfo) {
            this.balloonInfo = balloonInfo;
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

        public void setStatus(String status) {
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

        /**
         * Unlike its sibling classes, BalloonInfo has public fields as well as accessors, so a
         * value can be changed either way and both paths touch the same field.
         */
        public static class BalloonInfo {
            public String color;

            public String description;

            public String iconUri;

            public String getColor() {
                return color;
            }

            public String getDescription() {
                return description;
            }

            public String getIconUri() {
                return iconUri;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setIconUri(String iconUri) {
                this.iconUri = iconUri;
            }
        }

        /**
         * Holds the rate both as a double and as a separately supplied string; nothing keeps
         * rateString in step with rate, so setting one leaves the other as it was.
         */
        public static class RateStars {
            private double rate;
            private String rateString;
            /**
             * Kept as a String, not a number, so any arithmetic on the vote needs parsing first.
             */
            private String vote;

            public double getRate() {
                return rate;
            }

            public String getRateString() {
                return rateString;
            }

            public String getVote() {
                return vote;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public void setRateString(String rateString) {
                this.rateString = rateString;
            }

            public void setVote(String vote) {
                this.vote = vote;
            }
        }

        /**
         * Distance is a double while duration is an int; units are not fixed here, and both read
         * as zero when unset.
         */
        public static class RouteInfo {
            private double distance;
            private int duration;

            public double getDistance() {
                return distance;
            }

            public int getDuration() {
                return duration;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }
        }
    }

    /**
     * hasAnySelected is stored independently of the filters, so setting a Filter's or FilterItem's
     * selected flag does not update it; callers must keep the two consistent themselves.
     */
    public static class SearchFilter {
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
         * items may be null, and type is null when unset, so a switch on getType() must test for
         * null first, since switching on a null enum throws NullPointerException.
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
        }

        /**
         * One option of a filter, with a value, display text and three icon URLs (normal,
         * alternate, selected); isSelected defaults to false.
         */
        public static class FilterItem {
            private String altIconUrl;
            private String iconUrl;
            private boolean isSelected;
            private String selectedIconUrl;
            private String text;
            /**
             * Nothing here checks value against other items, so duplicates within one filter are
             * possible.
             */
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

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }

            public boolean isSelected() {
                return isSelected;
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
         * Constants have ordinals 0, 1 and 2 in declaration order; reordering them changes
         * ordinal() and compareTo, and a new constant must be handled by every switch over this
         * type.
         */
        public enum FilterType {
            TOGGLE,
            SINGLE,
            MULTI,
        }
    }

    /**
     * Optional suggestion carrying handler, term and title strings; the whole object is null when
     * the response has none set.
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
}
