/*
 * Holds a place's comment status as read by Gson, a position string plus a hint text, with plain
 * getters and setters over both.
 */
package org.zenvevex.gamification.addPhoto.models.entities.response;

import com.google.gson.annotations.SerializedName;

public class CommentStatusResponseModel
{
    @SerializedName("position")
    private String position;
    /**
     * The JSON key "descriptiveText" fills the field hint, so getHint and setHint read and write
     * that server value.
     */
    @SerializedName("descriptiveText")
    private String hint;

    public CommentStatusResponseModel(String position)
    {
        this.position = position;
    }

    public String getHint()
    {
        return hint;
    }

    public String getPosition()
    {
        return position;
    }

    public void setHint(String hint)
    {
        this.hint = hint;
    }

    public void setPosition(String position)
    {
        this.position = position;
    }
}
