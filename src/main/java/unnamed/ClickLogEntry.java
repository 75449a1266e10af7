/*
 * Immutable record of a single click on a result, meant for Gson serialization. The SerializedName
 * annotations set the JSON keys, so renaming a Java field leaves the output unchanged, but editing
 * an annotation changes the wire format. The class has no getters, so its values are read only
 * through reflection, for example by Gson.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ClickLogEntry {

    /**
     * Written under the key "id", not "resultId".
     */
    @SerializedName("id")
    private final String resultId;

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

    @SerializedName("clientRank")
    private final int clientRank;

    @SerializedName("serverRank")
    private final int serverRank;

    @SerializedName("isAd")
    private final boolean isAd;

    @SerializedName("timeDiff")
    private final long timeDiff;

    @SerializedName("clickedType")
    private final ClickedType clickedType;

    /**
     * Takes all twelve values in declaration order; every field is final, so an entry cannot
     * change after it is built.
     */
    public ClickLogEntry(String resultId, String itemId, String crowdId, String title, String term, String type, String sourceType, int clientRank, int serverRank, boolean isAd, long timeDiff, ClickedType clickedType) {
        this.resultId = resultId;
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
}
