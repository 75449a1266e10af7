package org.zenvevex.belrotro.searchModule.model;

/**
 * Input of SearchHistoryReportWorker, written and read as JSON: the search id of the history item
 * picked.
 */
public class SearchHistoryReportJobModel {
    private String searchId;

    /**
     * For Jackson, which reads the model back through setSearchId.
     */
    public SearchHistoryReportJobModel() {
    }

    public SearchHistoryReportJobModel(String searchId) {
        this.searchId = searchId;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }
}
