package org.zenvevex.belrotro.inbox.model;

import com.google.gson.annotations.SerializedName;

/**
 * One tab of the inbox: its id, the title shown on the tab and the count of unread messages that
 * its badge shows.
 */
public class InboxCategory {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("unread")
    private int unread;

    public InboxCategory(int id, String title, int unread) {
        this.id = id;
        this.title = title;
        this.unread = unread;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getUnread() {
        return unread;
    }
}
