/*
 * Pairs the id of the last message with a list of categories. The list is stored and returned as
 * the same reference, not copied.
 */
package org.zenvevex.belrotro.inbox.model;

import java.util.List;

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
