/*
 * Holds the state of a brief infobox in mutable public fields. The fields cover plain values such
 * as title, language and flags, and wrappers such as Holder and SingleEvent2 for values that
 * change. Callers may read or write the fields directly or through the getters and setters;
 * neither path validates or transforms anything. The copy constructor and the setters store
 * references, so lists and wrapper objects end up shared rather than duplicated. Only the config
 * and style getters substitute a default for null.
 */
package unnamed;

import java.util.List;

public class BriefInfoboxState {
    public String title;
    public SearchGroup image;
    public RouteResult config;
    public InfoboxStyle style;
    public List<InfoRow> infoRows;
    public String language;
    public boolean collapsed;
    public boolean loading;
    public MapRegion mapRegion;
    public boolean ready;
    public String wikiTitle;
    public String pageId;
    public AreaIdParser theme;
    public SingleEvent2<String> titleState;
    public Holder<String> summaryState;
    public Holder<String> imageState;
    public String subtitle;
    public boolean darkMode;
    public boolean expanded;
    public List<PhotoItem2> featuredImages;
    public SingleEvent2<String> captionState;
    public SingleEvent2<Boolean> loadingState;
    public SingleEvent2<Boolean> expandedState;
    public Converter source;
    public Holder<String> subtitleState;
    public SingleEvent2<Holder<String>> linksState;
    public Enums mapPoint;

    /**
     * Shallow copy: assigns each of the 27 fields from other by reference. After the copy, both
     * objects share the same infoRows and featuredImages lists and the same state wrappers, so
     * mutating one of those through either object is visible in both. Adding a field means adding
     * a line here too, or copies will silently leave it at its default.
     */
    public BriefInfoboxState(BriefInfoboxState other) {
        this.expanded = other.expanded;
        this.titleState = other.titleState;
        this.infoRows = other.infoRows;
        this.title = other.title;
        this.image = other.image;
        this.source = other.source;
        this.subtitle = other.subtitle;
        this.subtitleState = other.subtitleState;
        this.collapsed = other.collapsed;
        this.loading = other.loading;
        this.summaryState = other.summaryState;
        this.mapPoint = other.mapPoint;
        this.mapRegion = other.mapRegion;
        this.featuredImages = other.featuredImages;
        this.ready = other.ready;
        this.style = other.style;
        this.config = other.config;
        this.expandedState = other.expandedState;
        this.linksState = other.linksState;
        this.loadingState = other.loadingState;
        this.theme = other.theme;
        this.language = other.language;
        this.imageState = other.imageState;
        this.wikiTitle = other.wikiTitle;
        this.pageId = other.pageId;
        this.darkMode = other.darkMode;
        this.captionState = other.captionState;
    }


    public boolean isReady() {
        return ready;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(SearchGroup image) {
        this.image = image;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setConfig(RouteResult config) {
        this.config = config;
    }

    public void setStyle(InfoboxStyle style) {
        this.style = style;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up
     * here.
     */
    public void setInfoRows(List<InfoRow> infoRows) {
        this.infoRows = infoRows;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setMapRegion(MapRegion mapRegion) {
        this.mapRegion = mapRegion;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    public void setTitleState(SingleEvent2<String> titleState) {
        this.titleState = titleState;
    }

    public void setWikiTitle(String wikiTitle) {
        this.wikiTitle = wikiTitle;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setTheme(AreaIdParser theme) {
        this.theme = theme;
    }

    /**
     * Keeps the given list reference without copying; toString reports its size.
     */
    public void setFeaturedImages(List<PhotoItem2> featuredImages) {
        this.featuredImages = featuredImages;
    }

    public void setCaptionState(SingleEvent2<String> captionState) {
        this.captionState = captionState;
    }

    public void setSummaryState(Holder<String> summaryState) {
        this.summaryState = summaryState;
    }

    public void setExpandedState(SingleEvent2<Boolean> expandedState) {
        this.expandedState = expandedState;
    }

    public void setImageState(Holder<String> imageState) {
        this.imageState = imageState;
    }

    public void setSource(Converter source) {
        this.source = source;
    }

    public void setLoadingState(SingleEvent2<Boolean> loadingState) {
        this.loadingState = loadingState;
    }

    public void setSubtitleState(Holder<String> subtitleState) {
        this.subtitleState = subtitleState;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLinksState(SingleEvent2<Holder<String>> linksState) {
        this.linksState = linksState;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setMapPoint(Enums mapPoint) {
        this.mapPoint = mapPoint;
    }

    public String getTitle() {
        return title;
    }

    public SearchGroup getImage() {
        return image;
    }

    /**
     * When config is null, returns a new RouteResult on every call without storing it. The field
     * stays null and edits made to the returned object are lost.
     */
    public RouteResult getConfig() {
        return config == null ? new RouteResult() : this.config;
    }

    /**
     * Falls back to a fresh InfoboxStyle per call when style is unset; the default is not cached,
     * so two calls return different instances.
     */
    public InfoboxStyle getStyle() {
        return style == null ? new InfoboxStyle() : this.style;
    }

    /**
     * Unlike getConfig and getStyle, this returns null as-is when infoRows was never set.
     */
    public List<InfoRow> getInfoRows() {
        return infoRows;
    }

    public String getLanguage() {
        return language;
    }

    public MapRegion getMapRegion() {
        return mapRegion;
    }

    public SingleEvent2<String> getTitleState() {
        return titleState;
    }

    public String getWikiTitle() {
        return wikiTitle;
    }

    public String getPageId() {
        return pageId;
    }

    public AreaIdParser getTheme() {
        return theme;
    }

    public List<PhotoItem2> getFeaturedImages() {
        return featuredImages;
    }

    public SingleEvent2<String> getCaptionState() {
        return captionState;
    }

    public Holder<String> getSummaryState() {
        return summaryState;
    }

    public SingleEvent2<Boolean> getExpandedState() {
        return expandedState;
    }

    public Holder<String> getImageState() {
        return imageState;
    }

    public Converter getSource() {
        return source;
    }

    public SingleEvent2<Boolean> getLoadingState() {
        return loadingState;
    }

    public Holder<String> getSubtitleState() {
        return subtitleState;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public SingleEvent2<Holder<String>> getLinksState() {
        return linksState;
    }

    public Enums getMapPoint() {
        return mapPoint;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isDarkMode() {
        return darkMode;
    }

    /**
     * Leaves every reference null and every flag false; only getConfig and getStyle hide the
     * nulls.
     */
    public BriefInfoboxState() {
    }

    @Override
    public String toString() {
        // Reports only the featured image count, printing 0 when the list is null. For example, a
        // three-item list yields BriefInfoboxState{featuredImages=3}.
        return "BriefInfoboxState{" +
                "featuredImages=" + (this.featuredImages == null ? "0" : this.featuredImages.size()) +
                '}';
    }
}
