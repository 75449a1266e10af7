/*
 * Serializable data holder for one player message: numeric id, title, excerpt, full content, icon
 * URL, read flag and creation time. Setters return the instance, so a message can be built in one
 * chained expression, and getters hand the stored values back unchanged.
 */
package org.zenvevex.belrotro.model.player;

import java.io.Serializable;

public class PlayerMessageModel implements Serializable {
    private long id;
    private String title;
    private String excerpt;
    private String content;
    private String iconUrl;
    private boolean read;
    /**
     * Kept as a raw string; nothing here parses or checks its format.
     */
    private String creationDateTime;


    /**
     * Leaves id at 0, read at false and every string null until the setters run.
     */
    public PlayerMessageModel() {
    }

    public String getContent() {
        return content;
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

    public String getTitle() {
        return title;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Each setter returns this, so calls chain, e.g. new
     * PlayerMessageModel().setId(5).setRead(true).
     */
    public PlayerMessageModel setContent(String content) {
        this.content = content;
        return this;
    }

    public PlayerMessageModel setCreationDateTime(String creationDateTime) {
        this.creationDateTime = creationDateTime;
        return this;
    }

    public PlayerMessageModel setExcerpt(String excerpt) {
        this.excerpt = excerpt;
        return this;
    }

    public PlayerMessageModel setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public PlayerMessageModel setId(long id) {
        this.id = id;
        return this;
    }

    public PlayerMessageModel setRead(boolean read) {
        this.read = read;
        return this;
    }

    public PlayerMessageModel setTitle(String title) {
        this.title = title;
        return this;
    }
}
