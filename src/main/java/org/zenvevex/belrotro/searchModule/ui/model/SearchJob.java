/*
 * Holds a result index, a crowdId and a long time difference as mutable fields, set either through
 * the constructor or the setters.
 */
package org.zenvevex.belrotro.searchModule.ui.model;

public class SearchJob
{
    private String crowdId;
    private long timeDiff;
    private int resultIndex;

    /**
     * Leaves crowdId null and both numbers 0 until the setters are called.
     */
    public SearchJob()
    {
    }

    /**
     * The result index comes first here, unlike in SearchReportJobModel's constructor.
     */
    public SearchJob(int resultIndex, String crowdId, long timeDiff)
    {
        this.resultIndex = resultIndex;
        this.crowdId = crowdId;
        this.timeDiff = timeDiff;
    }

    public String getCrowdId()
    {
        return crowdId;
    }

    public int getResultIndex()
    {
        return resultIndex;
    }

    public long getTimeDiff()
    {
        return timeDiff;
    }

    public void setCrowdId(String crowdId)
    {
        this.crowdId = crowdId;
    }

    public void setResultIndex(int resultIndex)
    {
        this.resultIndex = resultIndex;
    }

    public void setTimeDiff(long timeDiff)
    {
        this.timeDiff = timeDiff;
    }
}
