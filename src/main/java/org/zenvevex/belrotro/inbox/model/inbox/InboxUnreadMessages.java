/*
 * Pairs a last message id with a list of InboxCategory entries. Both are fixed by the constructor
 * and have no setters, but getCategories returns the stored list, so it can still be changed
 * through that list.
 */
package org.zenvevex.belrotro.inbox.model.inbox;

import java.util.List;

import org.zenvevex.belrotro.inbox.model.InboxCategory;

public class InboxUnreadMessages {
    private long lastMessageId;
    private List<InboxCategory> categories;

    public InboxUnreadMessages(long lastMessageId, List<InboxCategory> categories) {
        this.lastMessageId = lastMessageId;
        this.categories = categories;
    }

    public List<InboxCategory> getCategories() {
        return categories;
    }

    public long getLastMessageId() {
        return lastMessageId;
    }
}
