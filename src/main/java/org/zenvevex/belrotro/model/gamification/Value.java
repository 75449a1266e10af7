/*
 * One answer option of a Validation: Gson fills title, vote, value and pointMetadataId, while the
 * public isAnswered and progress fields start as null and -1.
 */
package org.zenvevex.belrotro.model.gamification;

import com.google.gson.annotations.SerializedName;

public class Value
{

    @SerializedName("title")
    private String title;

    @SerializedName("vote")
    private float vote;

    @SerializedName("value")
    private String value;

    public Boolean isAnswered = null;

    public int progress = -1;

    @SerializedName("pointMetadataId")
    private Long pointMetadataId;

    public String getPointMetadataId()
    {
        // A missing id yields the text "null" from String.valueOf, so callers check isValid()
        // first.
        return String.valueOf(pointMetadataId);
    }

    public boolean isValid() {
        return pointMetadataId != null;
    }

    public String getTitle()
    {
        return title;
    }

    public String getValue()
    {
        return value;
    }

    public float getVote()
    {
        return vote;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

}
