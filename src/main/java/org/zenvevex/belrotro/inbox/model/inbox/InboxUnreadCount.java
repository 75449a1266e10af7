/*
 * Holds an unread message count together with the id of a last message. Both are set in the
 * constructor and can be changed through setters, and no check ties the count to the id or keeps
 * it non-negative.
 */
package org.zenvevex.belrotro.inbox.model.inbox;

public class InboxUnreadCount {
    private long lastMessageId;
    private int unread;

    public InboxUnreadCount(long lastMessageId, int unread) {
        this.lastMessageId = lastMessageId;
        this.unread = unread;
    }

    public long getLastMessageId() {
        return lastMessageId;
    }

    public int getUnread() {
        return unread;
    }

    public void setLastMessageId(long lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
