package unnamed;

public class ClickLogEntry {

    @JsonField("id")
    private final String resultId;

    @JsonField("itemId")
    private final String itemId;

    @JsonField("crowdId")
    private final String crowdId;

    @JsonField("title")
    private final String title;

    @JsonField("term")
    private final String term;

    @JsonField("type")
    private final String type;

    @JsonField("sourceType")
    private final String sourceType;

    @JsonField("clientRank")
    private final int clientRank;

    @JsonField("serverRank")
    private final int serverRank;

    @JsonField("isAd")
    private final boolean isAd;

    @JsonField("timeDiff")
    private final long timeDiff;

    @JsonField("clickedType")
    private final ClickedType clickedType;

    /**
     * Values are stored as given with no checks, so null strings and a null clickedType are kept.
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
