/*
 * Serializable holder for one search-result interaction: the result position, a crowd id, a time
 * difference, a selection type, an ad flag and a clicked item id. Fields are filled either one by
 * one through the no-argument constructor and setters or all at once through the six-argument
 * constructor.
 */
package org.zenvevex.belrotro.searchModule.utils.worker.model;

import java.io.Serializable;

public class SearchLogModel implements Serializable {
    private int resultIndex;
    private String crowdId;
    private long timeDiff;
    /**
     * Any string is accepted; nothing here limits it to the SelectedTypeDef constants.
     */
    private String selectedType;
    /**
     * The getter isAd and the setter setAd follow bean naming for a boolean property called "ad".
     */
    private boolean isAd;
    /**
     * A boxed Integer, so it can be null; only the six-argument constructor assigns it.
     */
    private Integer clickedItemId;

    public SearchLogModel() {
    }

    public String getCrowdId() {
        return crowdId;
    }

    public int getResultIndex() {
        return resultIndex;
    }

    public String getSelectedType() {
        return selectedType;
    }

    public long getTimeDiff() {
        return timeDiff;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public void setResultIndex(int resultIndex) {
        this.resultIndex = resultIndex;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    public void setTimeDiff(long timeDiff) {
        this.timeDiff = timeDiff;
    }

    public SearchLogModel(int resultIndex, String crowdId, long timeDiff, String selectedType, boolean isAd, Integer clickedItemId) {
        this.resultIndex = resultIndex;
        this.crowdId = crowdId;
        this.timeDiff = timeDiff;
        this.selectedType = selectedType;
        this.isAd = isAd;
        this.clickedItemId = clickedItemId;
    }
}
