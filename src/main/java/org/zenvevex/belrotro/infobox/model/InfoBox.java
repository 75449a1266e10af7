/*
 * Models a place's info box, either parsed from JSON with Gson or built locally by
 * fromLocationInfo when there is no server content. After parsing, callers run fillTabs to drop
 * empty photo tabs and initialize each tab, and can then attach featured images, decoded bus lines
 * or a closed-road tab. setPtLines and replaceClosedRoadTab edit the list from
 * expandedContent.getTabs() in place, so they expect expandedContent to be set. The has/is helpers
 * check each level of the optional extra block, so missing JSON parts read as false, and reset
 * nulls most fields and empties the bus line list.
 */
package org.zenvevex.belrotro.infobox.model;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.zenvevex.belrotro.infobox.model.infobox.Alerts;
import org.zenvevex.belrotro.infobox.model.infobox.BriefContent;
import org.zenvevex.belrotro.infobox.model.infobox.Container;
import org.zenvevex.belrotro.infobox.model.infobox.ExpandedContent;
import org.zenvevex.belrotro.infobox.model.infobox.FeaturedImages;
import org.zenvevex.belrotro.infobox.model.infobox.Item;
import org.zenvevex.belrotro.infobox.model.infobox.Photo;
import org.zenvevex.belrotro.infobox.model.infobox.RateStars;
import org.belrotro.infobox.model.responses.Tab;
import org.belrotro.infobox.model.responses.Way;

import app.client.core.util.ListUtils;
import org.zenvevex.belrotro.utils.StringUtils;

public class InfoBox {

    @SerializedName("hashId")
    private String hashId;

    @SerializedName("way")
    private Way way;

    @SerializedName("rateStars")
    private RateStars rateStars;

    @SerializedName("alerts")
    private Alerts alerts;

    @SerializedName("briefContent")
    private BriefContent briefContent;

    @SerializedName("expandedContent")
    private ExpandedContent expandedContent;

    @SerializedName("extra")
    private Extra extra;

    @SerializedName("type")
    private String type;

    @SerializedName("miniMap")
    private MiniMap miniMap;

    @Expose(serialize = false, deserialize = false)
    private FeaturedImages featuredImages;

    @Expose(serialize = false, deserialize = false)
    private List<BusLineModel> pt;

    @Expose(serialize = false, deserialize = false)
    private boolean hasCopyRight = false;

    @Expose(serialize = false, deserialize = false)
    private ClosedRoadInfo closedRoadInfo;

    /**
     * Builds a minimal box from geocoded data. Brief and expanded content share the icon and
     * title, and the expanded content gets one selected overview tab holding an empty actions
     * container and a light general container. General items are added only when they apply: a pin
     * for a non-empty address, coordinates for a non-null destination, and an add-point item when
     * the location has no type. hashId, extra and the other server fields stay null.
     */
    public static InfoBox fromLocationInfo(LocationInfo locationInfo) {
        InfoBox infoBox = new InfoBox();
        BriefContent briefContent = new BriefContent();
        ExpandedContent expandedContent = new ExpandedContent();

        // <editor-fold desc="Brief content">
        briefContent.setResIcon(locationInfo.getFlags());
        briefContent.setTitle(locationInfo.getName());
        briefContent.setSubtitle("");
        briefContent.setAddress(locationInfo.getAddress());
        // </editor-fold>

        // <editor-fold desc="Expanded content">
        expandedContent.setResIcon(locationInfo.getFlags());
        expandedContent.setTitle(locationInfo.getName());
        expandedContent.setSubtitle("");

        expandedContent.setDescription("");

        List<Tab> tabs = new ArrayList<>();
        Tab overview = new Tab("overview");
        overview.setTitle("اطلاعات عمومی");
        overview.setSelected(true);
        List<Container> containers = new ArrayList<>();
        Container actions = new Container("actions");
        containers.add(actions);
        Container general = new Container("general");

        general.setStyle("light");

        List<Item> generalItems = new ArrayList<>();
        if(StringUtils.isNotEmpty(locationInfo.getAddress()))
            generalItems.add(Item.createPinItem(locationInfo.getAddress()));
        if (locationInfo.getDest() != null)
            generalItems.add(Item.createCoordinatesItem(locationInfo.getDest()));
        if (locationInfo.getType() == null)
            generalItems.add(Item.createAddPointItem());

        general.setItems(generalItems);
        containers.add(general);
        overview.setContainers(containers);
        // </editor-fold>

        // <editor-fold desc="Assemble everything">
        tabs.add(overview);
        expandedContent.setTabs(tabs);

        infoBox.setBriefContent(briefContent);
        infoBox.setExpandedContent(expandedContent);
        // </editor-fold>

        return infoBox;
    }

    /**
     * False when extra or its public transport block is absent, so callers need no null checks.
     */
    public boolean hasPtInvitation() {
        return extra != null &&
               extra.getPublicTransport() != null &&
               extra.getPublicTransport().isEnabled();
    }

    /**
     * Initializes each remaining tab with this box's hashId when it is non-empty, otherwise with
     * the geocoded one, plus the ETA and the place's personal-point and closed-road flags. Without
     * expandedContent it returns a new box, built by fromLocationInfo and filled the same way,
     * instead of this instance, so callers must use the return value. An empty tab list leaves
     * everything untouched.
     */
    public InfoBox fillTabs(LocationInfo geoCodedInfo, ETA eta) {
        if (expandedContent != null) {
            List<Tab> tabs = expandedContent.getTabs();
            if (ListUtils.isNotEmpty(tabs)) {
                // An explicit iterator lets tabs be removed during the walk without a
                // ConcurrentModificationException.
                for (Iterator<Tab> iterator = tabs.iterator(); iterator.hasNext(); ) {
                    Tab tab = iterator.next();
                    // Drop photo tabs that have no content
                    if (!ListUtils.isNotEmpty(tab.getContainers()) && tab.getType().equals("photos")) {
                        iterator.remove();
                        continue;
                    }
                    tab.initialize(
                            StringUtils.isNotEmpty(hashId) ? hashId : geoCodedInfo.getHashId(),
                            eta,
                            geoCodedInfo.isPersonalPoint(),
                            geoCodedInfo.isClosedRoad());
                }
                return this;
            }
        } else {
            // The freshly built box always has an overview tab that is not a photos tab, so this
            // recursion runs once and ends in the branch above.
            return fromLocationInfo(geoCodedInfo).fillTabs(geoCodedInfo, eta);
        }

        return this;
    }

    public void setAlerts(Alerts alerts) {
        this.alerts = alerts;
    }

    public void setBriefContent(BriefContent briefContent) {
        this.briefContent = briefContent;
    }

    public void setExpandedContent(ExpandedContent expandedContent) {
        this.expandedContent = expandedContent;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    /**
     * Stores the images, then gives each photo the index of the first tab whose type is photos.
     * For example, tabs [overview, photos] give every photo tabIndex 1. With no photos tab, the
     * photos keep their previous tabIndex.
     */
    public void setFeaturedImages(FeaturedImages featuredImages) {
        this.featuredImages = featuredImages;
        if (featuredImages == null || !ListUtils.isNotEmpty(expandedContent.getTabs()))
            return;

        // Find photos tab index
        List<Tab> tabs = expandedContent.getTabs();
        int photosTabIndex = -1;
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            if (tab.getType().equals("photos")) {
                photosTabIndex = i;
                break;
            }
        }

        // Both checks matter: an empty list has nothing to update, and an index of -1 would point
        // photos at a tab that does not exist.
        if (ListUtils.isNotEmpty(featuredImages.getPhotos()) && photosTabIndex >= 0)
            for (Iterator<Photo> iterator = featuredImages.getPhotos().iterator(); iterator.hasNext(); )
                iterator.next().tabIndex = photosTabIndex;
    }

    /**
     * Returns this so it can be chained after construction or parsing.
     */
    public InfoBox withHashId(String hashId) {
        this.hashId = hashId;
        return this;
    }

    public void setMiniMap(MiniMap miniMap) {
        this.miniMap = miniMap;
    }

    public void setRateStars(RateStars rateStars) {
        this.rateStars = rateStars;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWay(Way way) {
        this.way = way;
    }

    /**
     * Deselects every other tab, removes the existing closed_road tab (the last one found if
     * several match), and appends a fresh one built from closedRoadInfo at the end of the list.
     * The closedRoadInfo field itself is not updated.
     */
    public void replaceClosedRoadTab(ClosedRoadInfo closedRoadInfo) {
        Tab mainTab = null;
        for (Tab tab : this.expandedContent.getTabs()) {
            if (tab.getType().equals("closed_road"))
                mainTab = tab;
            else
                tab.setSelected(false);
        }
        // The removal happens after the loop, by reference, so the list is not changed while the
        // for-each walks it.
        if (mainTab != null)
            this.expandedContent.getTabs().remove(mainTab);
        Tab closedRoadTab = Tab.createClosedRoad(closedRoadInfo);
        this.expandedContent.getTabs().add(closedRoadTab);
    }

    public Alerts getAlerts() {
        return alerts;
    }

    public BriefContent getBriefContent() {
        return briefContent;
    }

    public ClosedRoadInfo getClosedRoadInfo() {
        return closedRoadInfo;
    }

    public ExpandedContent getExpandedContent() {
        return expandedContent;
    }

    public Extra getExtra() {
        return extra;
    }

    public FeaturedImages getFeaturedImages() {
        return featuredImages;
    }

    /**
     * Prefers the first photo's thumbnail URL and falls back to its full URL; returns an empty
     * string when there are no featured images.
     */
    @NonNull
    public String getFeaturedImageUrl() {
        if(!hasFeaturedImages()) return "";
        String imageUrl = featuredImages.getPhotos().get(0).getUrl();
        String responsiveImageUrl = featuredImages.getPhotos().get(0).getThumbnailUrl();
        if(StringUtils.isNotEmpty(responsiveImageUrl))
            return responsiveImageUrl;
        return imageUrl;
    }

    public String getHashId() {
        return hashId;
    }

    public MiniMap getMiniMap() {
        return miniMap;
    }

    public List<BusLineModel> getPtLines() {
        return pt;
    }

    public RateStars getRateStars() {
        return rateStars;
    }

    public String getExpandedContentTitle() {
        return expandedContent.getDescription();
    }

    public String getExpandedContentSubtitle() {
        return expandedContent.getTitle();
    }

    /**
     * Any tab type containing pt, such as pt_bus, maps to pt; a null or empty argument gives the
     * box's own type.
     */
    public String getTypeFor(String mainBoxTabType) {
        return StringUtils.isNotEmpty(mainBoxTabType) && mainBoxTabType.contains("pt") ? "pt" : type;
    }

    public Way getWay() {
        return way;
    }

    public boolean hasBriefContent() {
        return briefContent != null;
    }

    /**
     * isBriefShown is true when disabledBrief is false, so this is true for any photo block that
     * omits that flag.
     */
    public boolean isPhotoBriefShown() {
        return extra != null && extra.getHasPhoto() != null &&
               extra.getHasPhoto().isBriefShown();
    }

    public boolean hasCrowd() {
        return extra != null && extra.getCrowd() != null;
    }

    /**
     * A featured image counts only when the photo list has items, so an empty list behaves like no
     * images.
     */
    public boolean hasFeaturedImages() {
        return featuredImages != null &&
                ListUtils.isNotEmpty(featuredImages.getPhotos());
    }

    public boolean hasMiniMap() {
        return miniMap != null;
    }

    public boolean isPhotoEnabled() {
        return extra != null && extra.getHasPhoto() != null &&
                extra.getHasPhoto().isEnabled();
    }

    public boolean hasPhotoInvitation() {
        return extra != null && extra.getHasPhoto() != null &&
                extra.getHasPhoto().hasInvitation();
    }

    public boolean isClosedRoadEnabled() {
        return extra != null && extra.getClosedRoad() != null &&
                extra.getClosedRoad().isEnabled();
    }

    public boolean hasUserPhotos() {
        return extra != null &&
               extra.getHasPhoto() != null &&
               extra.getHasPhoto().hasUserPhotos();
    }

    public void setPtLines(Pair<List<BusLineModel>,
            String> decodedBusLines, String mainBoxTabType) {
        if (decodedBusLines == null || !ListUtils.isNotEmpty(decodedBusLines.first))
            return;
        this.pt = decodedBusLines.first;
        boolean hasAbout = false;
        for (int i = 0; i < this.expandedContent.getTabs().size(); i++) {
            Tab tab = this.expandedContent.getTabs().get(i);
            if (tab.getType().equals("about")) {
                hasAbout = true;
                if (StringUtils.isNotEmpty(decodedBusLines.second) && !hasCopyRight) {
                    // Only the first about tab gets the text, since hasCopyRight is set right
                    // after.
                    tab.getContainers().add(Container.createText(decodedBusLines.second));
                    hasCopyRight = true;
                }
            } else if (tab.getType().equals("pt")) {
                this.expandedContent.getTabs().remove(tab);
                // Steps back so the tab that slid into slot i after the removal is not skipped;
                // continue also keeps the removed tab from being collapsed.
                i--;
                continue;
            }
            // About tabs reach this line too, so every kept tab ends up collapsed.
            tab.setExpanded(false);
        }
        Tab busToadyTab = Tab.createBusLines(mainBoxTabType, decodedBusLines.first);
        this.expandedContent.getTabs().add(busToadyTab);
        if(!hasAbout && StringUtils.isNotEmpty(decodedBusLines.second)) {
            Tab copyRightTab = new Tab("about");
            copyRightTab.setTitle("درباره");
            copyRightTab.setContainers(ListUtils.asList(
                    Container.createText(decodedBusLines.second)));
            hasCopyRight = true;
            // Inserted at index 0, ahead of the bus-lines tab just appended at the end.
            this.expandedContent.getTabs().add(0, copyRightTab);
        }
    }

    /**
     * Clears the list in place, so anyone holding getPtLines() sees it emptied. type and
     * closedRoadInfo keep their values.
     */
    public void reset() {
        setWay(null);
        setRateStars(null);
        withHashId(null);
        setExtra(null);
        setExpandedContent(null);
        setBriefContent(null);
        setAlerts(null);
        setMiniMap(null);
        if(pt != null)
            pt.clear();
        hasCopyRight = false;
        // A null argument makes setFeaturedImages return before it reads expandedContent, which is
        // already null at this point.
        setFeaturedImages(null);
    }
}
