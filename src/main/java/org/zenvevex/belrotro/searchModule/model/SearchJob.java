/*
 * Mutable bean carrying a result index, crowd id and time difference; the no-argument constructor
 * leaves the id null and both numbers zero.
 */
package org.zenvevex.belrotro.searchModule.model;

public class SearchJob {
    public SearchJob() {

    }

    private long timeDiff;

    private String crowdId;

    private int resultIndex;

    public String getCrowdId() {
        return crowdId;
    }

    public int getResultIndex() {
        return resultIndex;
    }

    public long getTimeDiff() {
        return timeDiff;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public void setResultIndex(int resultIndex) {
        this.resultIndex = resultIndex;
    }

    public void setTimeDiff(long timeDiff) {
        this.timeDiff = timeDiff;
    }

    /**
     * Parameter order is index, crowd id, then time difference, which differs from the field
     * order.
     */
    public SearchJob(int resultIndex, String crowdId, long timeDiff) {

        this.resultIndex = resultIndex;

        this.crowdId = crowdId;

        this.timeDiff = timeDiff;
    }
}
