/*
 * Serializable record of one inbox message with its id, text, links, category and read state, all
 * set once through the constructor. After construction only read and shareContent can change.
 */
package org.zenvevex.belrotro.inbox.model.oldinbox;

import java.io.Serializable;

public class InboxActivityMessageModel implements Serializable {

    private long id;
    private String title;
    private String content;
    private String contentUrl;
    private String iconUrl;
    private boolean read;
    /**
     * Left out of the constructor, so it is null until setShareContent runs.
     */
    private String shareContent;
    private String creationDateTime;
    private String excerpt;
    private String category;
    private int categoryId;
    private String shareLink;

    /**
     * Takes eleven values in this exact order. creationDateTime is stored as the given string,
     * with no parsing or validation.
     */
    public InboxActivityMessageModel(long id, String title, String content, String contentUrl,
            String iconUrl, boolean read, String creationDateTime, String excerpt,
            String category, int categoryId, String shareLink) {

        this.id = id;
        this.title = title;
        this.content = content;
        this.contentUrl = contentUrl;
        this.iconUrl = iconUrl;
        this.read = read;
        this.creationDateTime = creationDateTime;
        this.excerpt = excerpt;
        this.category = category;
        this.categoryId = categoryId;
        this.shareLink = shareLink;
    }

    public String getCategory() {
        return category;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getCreationDateTime() {
        return creationDateTime;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * read is the only constructor-set field with a setter, so a message can be marked read in
     * place without building a new object.
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
