/*
 * Follow-up link, link title and description. QuestionRepositoryImpl builds one from a successful
 * answer response through FollowupMapper and emits it to subscribers.
 */
package org.zenvevex.gamification.pushDialogs.models.question;

public class FollowupViewEntity
{
    private String  link;
    private String  linkTitle;
    private String  description;

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public FollowupViewEntity()
    {
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    /**
     * Stores the three values as given, with no null checks.
     */
    public FollowupViewEntity(String link, String linkTitle, String description)
    {
        this.link = link;
        this.linkTitle = linkTitle;
        this.description = description;
    }
}
