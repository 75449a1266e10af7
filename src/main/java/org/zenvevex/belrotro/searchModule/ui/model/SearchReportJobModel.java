/*
 * Holds the same result index, crowdId and timeDiff as SearchJob, plus a searchId and resultId, as
 * plain mutable fields. It can be built empty and filled through setters, or filled in one
 * constructor call.
 */
package org.zenvevex.belrotro.searchModule.ui.model;

public class SearchReportJobModel
{
    private String searchId;
    private String resultId;
    private int resultIndex;
    private String crowdId;
    private long timeDiff;

    /**
     * Leaves every String null and the numbers 0.
     */
    public SearchReportJobModel()
    {
    }

    /**
     * Order is searchId, resultId, resultIndex, crowdId, timeDiff. Both ids are Strings, so
     * swapping them still compiles and silently stores them in the wrong fields.
     */
    public SearchReportJobModel(String searchId, String resultId, int resultIndex, String crowdId, long timeDiff)
    {
        this.resultId = resultId;
        this.searchId = searchId;
        this.resultIndex = resultIndex;
        this.crowdId = crowdId;
        this.timeDiff = timeDiff;
    }

    public String getCrowdId()
    {
        return crowdId;
    }

    public String getResultId()
    {
        return resultId;
    }

    public int getResultIndex()
    {
        return resultIndex;
    }

    public String getSearchId()
    {
        return searchId;
    }

    public long getTimeDiff()
    {
        return timeDiff;
    }

    public void setCrowdId(String crowdId)
    {
        this.crowdId = crowdId;
    }

    public void setResultId(String resultId)
    {
        this.resultId = resultId;
    }

    public void setResultIndex(int resultIndex)
    {
        this.resultIndex = resultIndex;
    }

    public void setSearchId(String searchId)
    {
        this.searchId = searchId;
    }

    public void setTimeDiff(long timeDiff)
    {
        this.timeDiff = timeDiff;
    }

}
