/*
 * Serializable job payload that pairs a search id with its SearchLogModel; because SearchLogModel
 * is also Serializable, the whole object graph can be serialized.
 */
package org.zenvevex.belrotro.searchModule.utils.worker.model;

import java.io.Serializable;

public class SearchReportJobModel implements Serializable {

    private String searchId;
    private SearchLogModel searchLogModel;

    public SearchReportJobModel(String searchId, SearchLogModel searchLogModel) {
        this.searchId = searchId;
        this.searchLogModel = searchLogModel;
    }

    public String getSearchId() {
        return searchId;
    }

    public SearchLogModel getSearchLogModel() {
        return searchLogModel;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setSearchLogModel(SearchLogModel searchLogModel) {
        this.searchLogModel = searchLogModel;
    }

    /**
     * Leaves both fields null until the setters are called.
     */
    public SearchReportJobModel() {
    }
}
