/*
 * Job description that SearchReportWorker rebuilds from a JSON string with Jackson readValue,
 * reading the search id and four other values back through the getters. Every field has a matching
 * setter, so each one can be filled by name during deserialization.
 */
package org.zenvevex.belrotro.search.model;

public class SearchReportJobModel {

    private String resultId;
    private String searchId;
    private int resultIndex;
    private String crowdId;
    private SearchResult.Result.Item.ItemType itemType;
    private long timeDiff;

    /**
     * readValue needs this no-argument constructor to create the object before applying setters;
     * numeric fields start at 0 and the rest at null.
     */
    public SearchReportJobModel() {
    }

    /**
     * searchId comes before resultId here, the reverse of the field order. Swapping these two
     * String arguments would still compile.
     */
    public SearchReportJobModel(String searchId, String resultId, int resultIndex, String crowdId, SearchResult.Result.Item.ItemType itemType, long timeDiff) {
        this.resultId = resultId;
        this.searchId = searchId;
        this.resultIndex = resultIndex;
        this.crowdId = crowdId;
        this.itemType = itemType;
        this.timeDiff = timeDiff;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public SearchResult.Result.Item.ItemType getItemType() {
        return itemType;
    }

    public String getResultId() {
        return resultId;
    }

    public int getResultIndex() {
        return resultIndex;
    }

    public String getSearchId() {
        return searchId;
    }

    public long getTimeDiff() {
        return timeDiff;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public void setItemType(SearchResult.Result.Item.ItemType itemType) {
        this.itemType = itemType;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public void setResultIndex(int resultIndex) {
        this.resultIndex = resultIndex;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setTimeDiff(long timeDiff) {
        this.timeDiff = timeDiff;
    }
}
