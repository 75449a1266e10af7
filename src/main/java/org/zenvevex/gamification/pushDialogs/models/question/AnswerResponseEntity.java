package org.zenvevex.gamification.pushDialogs.models.question;

import com.google.gson.annotations.SerializedName;

/**
 * The server's reply to a survey answer: an optional follow-up with a description and a link.
 */
public class AnswerResponseEntity
{
    @SerializedName("link")
    private String  link;
    @SerializedName("linkTitle")
    private String  linkTitle;
    @SerializedName("description")
    private String  description;

    public String getLink() {
        return link;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getDescription() {
        return description;
    }
}
