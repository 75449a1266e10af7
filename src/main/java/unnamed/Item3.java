/*
 * Value record implementing SearchResultItem, with thirty final fields set once by the primary
 * constructor and read through getters and interface overrides. A second constructor takes a bit
 * mask, and each set bit replaces the matching argument with a default. The no-argument
 * constructor sets all thirty bits, so a bare Item3 gets a nanoTime id, index -1, zero zoom, false
 * flags, empty lists and null elsewhere. equals, hashCode and toString each walk all thirty fields
 * in constructor order. equals and hashCode treat zoom and null fields alike, so equal items hash
 * equally.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class Item3 implements SearchResultItem {
    /**
     * The companion declares nothing but constructors, so this instance carries no state.
     */
    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_DEPTH = 8;

    public final String category;
    public final String crowdId;
    /**
     * The masked constructor defaults actions, imageUrls and subItems to empty lists rather than
     * null, and hashCode relies on that.
     */
    public final List<Action2> actions;
    public final ClaimInfo claimInfo;
    public final Creative creative;
    public final String id;
    public final List<String> imageUrls;
    public final String infoBoxHandler;

    public final String title;

    public final RouteInfo4 routeInfo;

    public final String subtitle;
    public final String searchId;
    /**
     * Boxed and nullable, and null when defaulted.
     */
    public final Long searchTime;
    public final Integer responseIndex;

    public final boolean isAd;

    public final boolean isBookmark;

    public final RateStars rateStars;

    public final String externalLink;
    public final String warning;

    public final String iconUri;

    public final String type;

    public final Coordinate4326 location;

    public final PublishStatusType publishStatus;

    public final Status2 status;

    public final List<SubItem> subItems;

    public final String typeTitle;

    public final String uri;

    /**
     * -1 when defaulted through the mask.
     */
    public final int index;

    /**
     * Set from System.nanoTime() when defaulted, so two default-built items differ in equals
     * unless their nanoTime reads coincide.
     */
    public final long uniqueId;

    /**
     * 0.0f when defaulted.
     */
    public final float zoom;

    public static final class Companion {
        /**
         * Takes the Kotlin default-argument marker, ignores it and forwards to the no-argument
         * constructor.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Primary constructor: stores each argument as given, with no checks. List arguments are kept
     * by reference, so later changes to the caller's list show through this item.
     */
    public Item3(
            long uniqueId,
            int index,
            String id,
            String title,
            String subtitle,
            String category,
            String type,
            Coordinate4326 location,
            float zoom,
            String iconUri,
            String typeTitle,
            String crowdId,
            boolean isAd,
            boolean isBookmark,
            RouteInfo4 routeInfo,
            String uri,
            String infoBoxHandler,
            Status2 status,
            PublishStatusType publishStatus,
            String warning,
            RateStars rateStars,
            String externalLink,
            List<SubItem> subItems,
            List<String> imageUrls,
            List<Action2> actions,
            ClaimInfo claimInfo,
            Creative creative,
            String searchId,
            Long searchTime,
            Integer responseIndex
    ) {
        this.uniqueId = uniqueId;
        this.index = index;
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.category = category;
        this.type = type;
        this.location = location;
        this.zoom = zoom;
        this.iconUri = iconUri;
        this.typeTitle = typeTitle;
        this.crowdId = crowdId;
        this.isAd = isAd;
        this.isBookmark = isBookmark;
        this.routeInfo = routeInfo;
        this.uri = uri;
        this.infoBoxHandler = infoBoxHandler;
        this.status = status;
        this.publishStatus = publishStatus;
        this.warning = warning;
        this.rateStars = rateStars;
        this.externalLink = externalLink;
        this.subItems = subItems;
        this.imageUrls = imageUrls;
        this.actions = actions;
        this.claimInfo = claimInfo;
        this.creative = creative;
        this.searchId = searchId;
        this.searchTime = searchTime;
        this.responseIndex = responseIndex;
    }

    /**
     * Defaulting constructor: bit 2^k of defaultMask replaces the (k+1)th argument with its
     * default, and the marker is ignored. Example: mask 6 = 2 | 4 sets index to -1 and id to null
     * and keeps every other argument as passed.
     */
    public /* synthetic */ Item3(
            long uniqueId,
            int index,
            String id,
            String title,
            String subtitle,
            String category,
            String type,
            Coordinate4326 location,
            float zoom,
            String iconUri,
            String typeTitle,
            String crowdId,
            boolean isAd,
            boolean isBookmark,
            RouteInfo4 routeInfo,
            String uri,
            String infoBoxHandler,
            Status2 status,
            PublishStatusType publishStatus,
            String warning,
            RateStars rateStars,
            String externalLink,
            List<SubItem> subItems,
            List<String> imageUrls,
            List<Action2> actions,
            ClaimInfo claimInfo,
            Creative creative,
            String searchId,
            Long searchTime,
            Integer responseIndex,
            int defaultMask,
            kotlin.jvm.internal.DefaultConstructorMarker marker
    ) {
        // Each ternary tests one bit, in parameter order from 1 (uniqueId) to 536870912
        // (responseIndex); bits above these thirty have no effect.
        this(
                (defaultMask & 1) != 0 ? System.nanoTime() : uniqueId,
                (defaultMask & 2) != 0 ? -1 : index,
                (defaultMask & 4) != 0 ? null : id,
                (defaultMask & 8) != 0 ? null : title,
                (defaultMask & 16) != 0 ? null : subtitle,
                (defaultMask & 32) != 0 ? null : category,
                (defaultMask & 64) != 0 ? null : type,
                (defaultMask & 128) != 0 ? null : location,
                (defaultMask & 256) != 0 ? 0.0f : zoom,
                (defaultMask & 512) != 0 ? null : iconUri,
                (defaultMask & 1024) != 0 ? null : typeTitle,
                (defaultMask & 2048) != 0 ? null : crowdId,
                (defaultMask & 4096) != 0 ? false : isAd,
                (defaultMask & 8192) != 0 ? false : isBookmark,
                (defaultMask & 16384) != 0 ? null : routeInfo,
                (defaultMask & 32768) != 0 ? null : uri,
                (defaultMask & 65536) != 0 ? null : infoBoxHandler,
                (defaultMask & 131072) != 0 ? null : status,
                (defaultMask & 262144) != 0 ? null : publishStatus,
                (defaultMask & 524288) != 0 ? null : warning,
                (defaultMask & 1048576) != 0 ? null : rateStars,
                (defaultMask & 2097152) != 0 ? null : externalLink,
                (defaultMask & 4194304) != 0 ? CollectionsKt.emptyList() : subItems,
                (defaultMask & 8388608) != 0 ? CollectionsKt.emptyList() : imageUrls,
                (defaultMask & 16777216) != 0 ? CollectionsKt.emptyList() : actions,
                (defaultMask & 33554432) != 0 ? null : claimInfo,
                (defaultMask & 67108864) != 0 ? null : creative,
                (defaultMask & 134217728) != 0 ? null : searchId,
                (defaultMask & 268435456) != 0 ? null : searchTime,
                (defaultMask & 536870912) != 0 ? null : responseIndex
        );
    }

    /**
     * 1073741823 is 2^30 - 1, which sets every one of the thirty bits, so all the placeholder
     * arguments here are discarded and each field takes its default.
     */
    public Item3() {
        this(0L, 0, null, null, null, null, null, null,
                0.0f, null, null, null, false, false, null,
                null, null, null, null, null, null, null,
                null, null, null, null, null, null, null,
                null, 1073741823, null
        );
    }

    public final long getUniqueId() {
        return this.uniqueId;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final Coordinate4326 getLocation() {
        return this.location;
    }

    public final String getIconUri() {
        return this.iconUri;
    }

    public final String getTypeTitle() {
        return this.typeTitle;
    }

    /**
     * Returns isAd; no other field affects it.
     */
    @Override
    public boolean isEnabled() {
        return this.isAd;
    }

    public final RouteInfo4 getRouteInfo() {
        return this.routeInfo;
    }

    public final Status2 getStatus() {
        return this.status;
    }

    public final PublishStatusType getPublishStatus() {
        return this.publishStatus;
    }

    public final RateStars getRateStars() {
        return this.rateStars;
    }

    public final List<SubItem> getSubItems() {
        return this.subItems;
    }

    public final List<String> getImageUrls() {
        return this.imageUrls;
    }

    public final List<Action2> getActions() {
        return this.actions;
    }

    public final ClaimInfo getClaimInfo() {
        return this.claimInfo;
    }

    public final Creative getCreative() {
        return this.creative;
    }

    /**
     * Backed by searchTime, which is null unless it was passed in.
     */
    @Override
    public Long getTimestamp() {
        return this.searchTime;
    }

    /**
     * The interface name comes from searchId, not title.
     */
    @Override
    public String getName() {
        return this.searchId;
    }

    /**
     * crowdId serves as the label.
     */
    @Override
    public String getLabel() {
        return this.crowdId;
    }

    /**
     * responseIndex serves as the count and may be null.
     */
    @Override
    public Integer getCount() {
        return this.responseIndex;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31, starting from uniqueId. Example with two fields:
        // uniqueId 5 gives 5, then index 2 gives 31 * 5 + 2 = 157.
        int result = Long.hashCode(uniqueId);
        result = 31 * result + Integer.hashCode(index);

        result = 31 * result + (id == null ? 0 : id.hashCode());
        result = 31 * result + (title == null ? 0 : title.hashCode());
        result = 31 * result + (subtitle == null ? 0 : subtitle.hashCode());
        result = 31 * result + (category == null ? 0 : category.hashCode());
        result = 31 * result + (type == null ? 0 : type.hashCode());
        result = 31 * result + (location == null ? 0 : location.hashCode());
        // floatToIntBits maps every NaN to one pattern, so NaN zooms hash alike, while 0.0f and
        // -0.0f hash apart.
        result = 31 * result + Float.floatToIntBits(zoom);
        result = 31 * result + (iconUri == null ? 0 : iconUri.hashCode());
        result = 31 * result + (typeTitle == null ? 0 : typeTitle.hashCode());
        result = 31 * result + (crowdId == null ? 0 : crowdId.hashCode());

        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = 31 * result + Boolean.hashCode(isAd);
        result = 31 * result + Boolean.hashCode(isBookmark);

        result = 31 * result + (routeInfo == null ? 0 : routeInfo.hashCode());
        result = 31 * result + (uri == null ? 0 : uri.hashCode());
        result = 31 * result + (infoBoxHandler == null ? 0 : infoBoxHandler.hashCode());
        result = 31 * result + (status == null ? 0 : status.hashCode());
        result = 31 * result + (publishStatus == null ? 0 : publishStatus.hashCode());
        result = 31 * result + (warning == null ? 0 : warning.hashCode());
        result = 31 * result + (rateStars == null ? 0 : rateStars.hashCode());
        result = 31 * result + (externalLink == null ? 0 : externalLink.hashCode());

        // These three lists are dereferenced with no null check, so a null list passed to the
        // primary constructor makes hashCode throw NullPointerException.
        result = 31 * result + (subItems.hashCode());
        result = 31 * result + (imageUrls.hashCode());
        result = 31 * result + (actions.hashCode());

        result = 31 * result + (claimInfo == null ? 0 : claimInfo.hashCode());
        result = 31 * result + (creative == null ? 0 : creative.hashCode());
        result = 31 * result + (searchId == null ? 0 : searchId.hashCode());
        result = 31 * result + (searchTime == null ? 0 : searchTime.hashCode());
        result = 31 * result + (responseIndex == null ? 0 : responseIndex.hashCode());
        // int overflow wraps around during the fold, so long chains still yield a valid hash.
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut; the instanceof test below also rejects null.
        if (this == other) return true;
        // Item3 is final, so instanceof accepts only Item3 itself, which keeps equals symmetric.
        if (!(other instanceof Item3)) return false;
        Item3 that = (Item3) other;

        // Primitive fields compare with ==. Object fields below go through Intrinsics.areEqual,
        // which is true when both are null and otherwise calls equals on the first.
        if (this.uniqueId != that.uniqueId) return false;
        if (this.index != that.index) return false;

        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.title, that.title)) return false;
        if (!Intrinsics.areEqual(this.subtitle, that.subtitle)) return false;
        if (!Intrinsics.areEqual(this.category, that.category)) return false;
        if (!Intrinsics.areEqual(this.type, that.type)) return false;
        if (!Intrinsics.areEqual(this.location, that.location)) return false;
        // Float.compare agrees with floatToIntBits in hashCode: NaN equals NaN, but 0.0f and -0.0f
        // are unequal.
        if (Float.compare(this.zoom, that.zoom) != 0) return false;

        if (!Intrinsics.areEqual(this.iconUri, that.iconUri)) return false;
        if (!Intrinsics.areEqual(this.typeTitle, that.typeTitle)) return false;
        if (!Intrinsics.areEqual(this.crowdId, that.crowdId)) return false;
        if (this.isAd != that.isAd) return false;
        if (this.isBookmark != that.isBookmark) return false;

        if (!Intrinsics.areEqual(this.routeInfo, that.routeInfo)) return false;
        if (!Intrinsics.areEqual(this.uri, that.uri)) return false;
        if (!Intrinsics.areEqual(this.infoBoxHandler, that.infoBoxHandler)) return false;
        if (!Intrinsics.areEqual(this.status, that.status)) return false;
        // Identity comparison, unlike the areEqual checks around it, so equal but distinct
        // publishStatus objects make two items unequal.
        if (this.publishStatus != that.publishStatus) return false;

        if (!Intrinsics.areEqual(this.warning, that.warning)) return false;
        if (!Intrinsics.areEqual(this.rateStars, that.rateStars)) return false;
        if (!Intrinsics.areEqual(this.externalLink, that.externalLink)) return false;

        // Lists compare through their own equals, which for List means the same elements in the
        // same order.
        if (!Intrinsics.areEqual(this.subItems, that.subItems)) return false;
        if (!Intrinsics.areEqual(this.imageUrls, that.imageUrls)) return false;
        if (!Intrinsics.areEqual(this.actions, that.actions)) return false;

        if (!Intrinsics.areEqual(this.claimInfo, that.claimInfo)) return false;
        if (!Intrinsics.areEqual(this.creative, that.creative)) return false;
        if (!Intrinsics.areEqual(this.searchId, that.searchId)) return false;
        if (!Intrinsics.areEqual(this.searchTime, that.searchTime)) return false;
        if (!Intrinsics.areEqual(this.responseIndex, that.responseIndex)) return false;

        // Reached only when all thirty fields match.
        return true;
    }

    @Override
    public String toString() {
        // The label is "Item(" rather than the class name; fields follow constructor order and
        // nulls print as "null".
        return "Item(" +
                "uniqueId=" + uniqueId + ", " +
                "index=" + index + ", " +
                "id=" + id + ", " +
                "title=" + title + ", " +
                "subtitle=" + subtitle + ", " +
                "category=" + category + ", " +
                "type=" + type + ", " +
                "location=" + location + ", " +
                "zoom=" + zoom + ", " +
                "iconUri=" + iconUri + ", " +
                "typeTitle=" + typeTitle + ", " +
                "crowdId=" + crowdId + ", " +
                "isAd=" + isAd + ", " +
                "isBookmark=" + isBookmark + ", " +
                "routeInfo=" + routeInfo + ", " +
                "uri=" + uri + ", " +
                "infoBoxHandler=" + infoBoxHandler + ", " +
                "status=" + status + ", " +
                "publishStatus=" + publishStatus + ", " +
                "warning=" + warning + ", " +
                "rateStars=" + rateStars + ", " +
                "externalLink=" + externalLink + ", " +
                "subItems=" + subItems + ", " +
                "imageUrls=" + imageUrls + ", " +
                "actions=" + actions + ", " +
                "claimInfo=" + claimInfo + ", " +
                "creative=" + creative + ", " +
                "searchId=" + searchId + ", " +
                "searchTime=" + searchTime + ", " +
                "responseIndex=" + responseIndex +
                ")";
    }
}
