/*
 * Display model for one inbox list row, built from a server item by fromResponse or as a
 * placeholder by dummy. The type field chooses the row kind from the TYPE constants. equals
 * compares every displayed field except the dummy flag.
 */
package org.zenvevex.belrotro.inbox.model.view;

import org.zenvevex.belrotro.inbox.model.response.InboxListItemResponseModel;

public class InboxListItemViewEntity {
    /**
     * Values stored in type. fromResponse copies the response type unchanged, so these only match
     * if the response uses the same numbering.
     */
    public static final int TYPE_MESSAGE_NORMAL = 0;
    public static final int TYPE_FOLDER = 1;
    public static final int TYPE_EMPTY = 2;

    private long id;
    private int type;
    private String title;
    private String subtitle;
    private String iconUrl;
    private String date;
    private int unreadCount;
    private boolean read;

    /**
     * Marks a placeholder row made by dummy(). It is left out of equals, so a dummy compares equal
     * to a fresh instance whose fields are all still at their defaults.
     */
    private boolean dummy;
    private String bannerUrl;

    /**
     * Every other field keeps its default: id 0, type 0 (TYPE_MESSAGE_NORMAL), unreadCount 0, read
     * false and all strings null.
     */
    public static InboxListItemViewEntity dummy() {
        InboxListItemViewEntity entity = new InboxListItemViewEntity();
        entity.setDummy(true);
        return entity;
    }

    /**
     * Copies fields one for one, taking date from the creation time and unreadCount from the
     * folder unread count; nothing is computed. A null model throws NullPointerException at the
     * first getter.
     */
    public static InboxListItemViewEntity fromResponse(InboxListItemResponseModel model) {
        InboxListItemViewEntity inboxListItemViewEntity = new InboxListItemViewEntity();
        inboxListItemViewEntity.setType(model.getType());
        inboxListItemViewEntity.setTitle(model.getTitle());
        inboxListItemViewEntity.setDate(model.getCreationDateTime());
        inboxListItemViewEntity.setId(model.getId());
        inboxListItemViewEntity.setUnreadCount(model.getFolderUnreadCount());
        inboxListItemViewEntity.setRead(model.isRead());
        inboxListItemViewEntity.setSubtitle(model.getSubtitle());
        inboxListItemViewEntity.setIconUrl(model.getIconUrl());
        inboxListItemViewEntity.setBannerUrl(model.getBannerUrl());
        return inboxListItemViewEntity;
    }

    public String getDate() {
        return date;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isDummy() {
        return dummy;
    }

    public boolean isRead() {
        return read;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDummy(boolean dummy) {
        this.dummy = dummy;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is always equal. null, or any other runtime class including a
        // subclass, is never equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InboxListItemViewEntity that = (InboxListItemViewEntity) o;

        // The primitives read, type, unreadCount and id are compared first, and the first mismatch
        // returns false.
        if (read != that.read) {
            return false;
        }

        if (type != that.type) {
            return false;
        }

        if (unreadCount != that.unreadCount) {
            return false;
        }

        if (id != that.id) {
            return false;
        }

        // Two strings match when both are null or both hold equal text; one null and one non-null
        // counts as different.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }

        if (iconUrl != null ? !iconUrl.equals(that.iconUrl) : that.iconUrl != null) {
            return false;
        }

        if (bannerUrl != null ? !bannerUrl.equals(that.bannerUrl) : that.bannerUrl != null) {
            return false;
        }

        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {
            return false;
        }
        // date is checked last, so reaching this line means every other compared field matched.
        return date != null ? date.equals(that.date) : that.date == null;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }
}
