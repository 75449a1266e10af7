/*
 * Represents a place suggestion, POI or non-POI, with what the map needs to show or route to it:
 * subtitle, poi id, uri, zoom, MapPos location, info-box handler and a distance string. Its
 * Companion builds one from a server suggestion item, converting the metadata location through
 * GeoUtils, or from a search history row, where the type depends on whether a poi id is stored and
 * the rank is forced to -1. equals and hashCode extend SuggestionModel's with every location field
 * except distance, so two suggestions that differ only in distance compare equal and hash alike.
 */
package org.zenvevex.belrotro.searchModule.ui.model.suggestion;

import org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity;

import com.rallevia.core.MapPos;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.zenvevex.belrotro.searchModule.ui.model.response.suggestion.SuggestionItemResponseModel;
import org.zenvevex.belrotro.searchModule.ui.model.response.suggestion.SuggestionLocationMetadataResponseModel;

import org.zenvevex.belrotro.utils.GeoUtils;

public final class LocationSuggestionModel extends SuggestionModel {
    /**
     * Stateless factory instance; both creation paths in this class go through it.
     */
    public static final LocationSuggestionModel.Companion Companion = new LocationSuggestionModel.Companion((DefaultConstructorMarker)null);
    private final String subtitle;

    public final float getZoom() {
        return this.zoom;
    }

    public final MapPos getLocation() {
        return this.location;
    }

    public final String getInfoboxHandler() {
        return this.infoboxHandler;
    }
    /**
     * Distance is kept as the server's string and is null for suggestions built from history.
     */
    public final String getDistance() {
        return this.distance;
    }

    /**
     * For server suggestions this is the metadata crowdId; for history ones it is the stored poi
     * id, which also decides POI versus NON_POI.
     */
    public final String getPoiId() {
        return this.poiId;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getUri() {
        return this.uri;
    }
    private final String poiId;
    private final String uri;

    @Override
    public boolean equals(Object other) {
        // Checks the exact class first, so the casts that follow cannot fail, then
        // SuggestionModel's title, type and isOnline, then subtitle, poiId, uri, zoom, location
        // and infoboxHandler; distance is not compared.
        return this == other?true:(!Intrinsics.areEqual(LocationSuggestionModel.class, other != null?other.getClass():null)?false:(!super.equals(other)?false:(!Intrinsics.areEqual(this.subtitle, ((LocationSuggestionModel)other).subtitle)?false:(!Intrinsics.areEqual(this.poiId, ((LocationSuggestionModel)other).poiId)?false:(!Intrinsics.areEqual(this.uri, ((LocationSuggestionModel)other).uri)?false:(this.zoom != ((LocationSuggestionModel)other).zoom?false:(!Intrinsics.areEqual(this.location, ((LocationSuggestionModel)other).location)?false:Intrinsics.areEqual(this.infoboxHandler, ((LocationSuggestionModel)other).infoboxHandler))))))));
    }

    @Override
    public int hashCode() {
        // Starts from the base hash of title, type and isOnline and folds in each field with
        // multiplier 31, using 0 for null, so it agrees with equals.
        int result = super.hashCode();
        result = result * 31 + (this.subtitle != null?this.subtitle.hashCode():0);
        result = result * 31 + (this.poiId != null?this.poiId.hashCode():0);
        result = result * 31 + (this.uri != null?this.uri.hashCode():0);
        // zoom is added as a float and the sum cast back to int, so the fraction is dropped:
        // result 10 with zoom 15.7 gives (int)(310 + 15.7) = 325.
        result = (int) (result * 31 + this.zoom);
        result = result * 31 + (this.location != null?this.location.hashCode():0);
        result = result * 31 + (this.infoboxHandler != null?this.infoboxHandler.hashCode():0);
        return result;
    }

    private final float zoom;
    private final MapPos location;
    private final String infoboxHandler;
    private final String distance;

    /**
     * Hands the shared fields to SuggestionModel and stores the location fields as given, with no
     * null or range checks.
     */
    public LocationSuggestionModel(String itemId,
                                   String title,
                                   @SuggestionType String type,
                                   @SuggestionSource String source,
                                   boolean isOnline,
                                   int serverRank,
                                   String iconUrl,
                                   boolean isAd,
                                   String displayName,
                                   String subtitle,
                                   String poiId,
                                   String uri,
                                   float zoom,
                                   MapPos location,
                                   String infoboxHandler,
                                   String distance) {
        super(itemId, title, type, source, isOnline, serverRank, iconUrl, isAd, displayName);
        this.subtitle = subtitle;
        this.poiId = poiId;
        this.uri = uri;
        this.zoom = zoom;
        this.location = location;
        this.infoboxHandler = infoboxHandler;
        this.distance = distance;
    }

    // Default-argument constructor: bit 0x20 of the mask sets serverRank to -1.
    public LocationSuggestionModel(String itemId,
                                   String title,
                                   String type,
                                   String source,
                                   boolean isOnline,
                                   int serverRank,
                                   String iconUrl,
                                   boolean isAd,
                                   String displayName,
                                   String subtitle,
                                   String poiId,
                                   String uri,
                                   float zoom,
                                   MapPos location,
                                   String infoboxHandler,
                                   String distance,
                                   int mask,
                                   DefaultConstructorMarker marker) {
        this(itemId, title, type, source, isOnline, (mask & 32) != 0 ? -1 : serverRank, iconUrl, isAd, displayName, subtitle, poiId, uri, zoom, location, infoboxHandler, distance);
    }

    public static final class Companion {
        /**
         * i becomes serverRank and the item is marked online with source SERVER; getMetadata() is
         * read again for each field, so it must return the same object on every call.
         */
        public final LocationSuggestionModel fromSuggestionItemResponseModel(int i,
                                                                             String iconBaseUrl,
                                                                             SuggestionItemResponseModel suggestion) {
            // Type comes from the server and poiId from the metadata crowdId. Without metadata,
            // poiId, uri, location and infoboxHandler are null and zoom is 0. Location goes
            // through GeoUtils, and the icon rule matches KeywordSuggestionModel.
            return new LocationSuggestionModel(suggestion.getId(), suggestion.getTitle(), suggestion.getSuggestionType(), SuggestionSource.SUGGESTION_SOURCE_SERVER, true, i, (CharSequence)suggestion.getIcon() == null || ((CharSequence)suggestion.getIcon()).length() == 0?null:iconBaseUrl + suggestion.getIcon(), suggestion.isAd(), suggestion.getDisplayName(), suggestion.getSubtitle(), suggestion.getMetadata() != null?suggestion.getMetadata().getCrowdId():null, suggestion.getMetadata() != null?suggestion.getMetadata().getUri():null, suggestion.getMetadata() != null?suggestion.getMetadata().getZoom():0.0F, suggestion.getMetadata() != null?GeoUtils.toMapPos(suggestion.getMetadata().getLocation()):null, suggestion.getMetadata() != null?suggestion.getMetadata().getInfoboxHandler():null, suggestion.getDistance());
        }

        /**
         * Type is POI when the row has a poi id and NON_POI otherwise. The stored MapPos is used
         * without GeoUtils, distance and icon are null, and mask 32 replaces the 0 rank with -1.
         */
        public final LocationSuggestionModel fromSearchHistoryEntity(SearchHistoryEntity historyItem) {
            return new LocationSuggestionModel((String)null, historyItem.getTitle(), (String)(historyItem.getPoiId() != null?SuggestionType.SUGGESTION_TYPE_POI:SuggestionType.SUGGESTION_TYPE_NON_POI), SuggestionSource.SUGGESTION_SOURCE_HISTORY, false, 0, (String)null, false, (String)null, historyItem.getSubtitle(), historyItem.getPoiId(), historyItem.getUri(), historyItem.getZoom(), historyItem.getLocation(), historyItem.getInfoBoxHandler(), (String)null, 32, (DefaultConstructorMarker)null);
        }

        private Companion() {
        }

        /**
         * Public entry that lets the static Companion field be created; it only delegates to the
         * private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
