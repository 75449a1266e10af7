package org.zenvevex.belrotro.searchModule.ui.model.requestModels.suggestion;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Model representing a log entry for search suggestions.
 *
 * @param id The identifier of the log entry
 * @param itemId The identifier of the suggested item (nullable)
 * @param crowdId The crowd identifier (nullable)
 * @param title The title of the suggested item (nullable)
 * @param term The search term associated with the suggestion (nullable)
 * @param type The type of the suggestion (nullable)
 * @param sourceType The source type of the suggestion (nullable)
 * @param clientRank The rank of the item on the client
 * @param serverRank The rank of the item on the server
 * @param isAd Indicates whether the suggestion is an advertisement
 * @param timeDiff The time difference
 * @param clickedType The type of click interaction (defaults to ITEM)
 */
public class SuggestionLogRequestModel {

    /**
     * Each SerializedName fixes the JSON key Gson uses, so renaming a field leaves its key
     * unchanged.
     */
    @SerializedName("id")
    private final String id;

    @SerializedName("itemId")
    private final String itemId;

    @SerializedName("crowdId")
    private final String crowdId;

    @SerializedName("title")
    private final String title;

    @SerializedName("term")
    private final String term;

    @SerializedName("type")
    private final String type;

    @SerializedName("sourceType")
    private final String sourceType;

    /**
     * The keyboard-button and not-found subclasses pass -1 for both ranks.
     */
    @SerializedName("clientRank")
    private final int clientRank;

    @SerializedName("serverRank")
    private final int serverRank;

    @SerializedName("isAd")
    private final boolean isAd;

    @SerializedName("timeDiff")
    private final long timeDiff;

    /**
     * Written with the enum's SerializedName values, so SEARCH_KEYBOARD_BUTTON goes out as
     * SEARCH_BUTTON.
     */
    @SerializedName("clickedType")
    private final SuggestionClickType clickedType;

    /**
     * No argument is checked or given a default here. Nullable fields reach Gson as null, and only
     * the mask constructor supplies ITEM.
     */
    public SuggestionLogRequestModel(
            String id,
            String itemId,
            String crowdId,
            String title,
            String term,
            String type,
            String sourceType,
            int clientRank,
            int serverRank,
            boolean isAd,
            long timeDiff,
            SuggestionClickType clickedType
    ) {
        this.id = id;
        this.itemId = itemId;
        this.crowdId = crowdId;
        this.title = title;
        this.term = term;
        this.type = type;
        this.sourceType = sourceType;
        this.clientRank = clientRank;
        this.serverRank = serverRank;
        this.isAd = isAd;
        this.timeDiff = timeDiff;
        this.clickedType = clickedType;
    }

    public final SuggestionClickType getClickedType() {
        return clickedType;
    }

    public final int getClientRank() {
        return clientRank;
    }

    public final String getCrowdId() {
        return crowdId;
    }

    public final String getId() {
        return id;
    }

    public final String getItemId() {
        return itemId;
    }

    public final int getServerRank() {
        return serverRank;
    }

    public final String getSourceType() {
        return sourceType;
    }

    public final String getTerm() {
        return term;
    }

    public final long getTimeDiff() {
        return timeDiff;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    public final boolean isAd() {
        return isAd;
    }

    // Bit 0x800 of mask selects the default click type ITEM.
    public SuggestionLogRequestModel(
            String id,
            String itemId,
            String crowdId,
            String title,
            String term,
            String type,
            String sourceType,
            int clientRank,
            int serverRank,
            boolean isAd,
            long timeDiff,
            SuggestionClickType clickedType,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Only clickedType has a default, and every other bit of mask is ignored. For example,
        // mask 0x800 with a null clickedType gives ITEM, while mask 0 keeps the argument as given.
        this(id, itemId, crowdId, title, term, type, sourceType, clientRank, serverRank, isAd, timeDiff,
                (mask & 0x800) != 0 ? SuggestionClickType.ITEM : clickedType);
    }

}
