/*
 * Mutable bean describing a search result report: which search and which result it refers to, the
 * result's index, a crowd id and a time difference. The no-argument constructor leaves the strings
 * null and the numbers zero, so fields are filled through setters.
 */
package org.zenvevex.belrotro.searchModule.model;

public class SearchReportJobModel {
    public SearchReportJobModel() {

    }

    private String resultId;
    private String searchId;
    private int resultIndex;
    private String crowdId;
    private long timeDiff;

    public String getCrowdId() {
        return crowdId;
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

    /**
     * searchId comes before resultId, the reverse of the field order, so positional callers must
     * follow this signature.
     */
    public SearchReportJobModel(String searchId, String resultId, int resultIndex, String crowdId, long timeDiff) {

        this.resultId = resultId;

        this.searchId = searchId;

        this.resultIndex = resultIndex;

        this.crowdId = crowdId;

        this.timeDiff = timeDiff;
    }
}
