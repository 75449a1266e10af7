/*
 * Gson-mapped message status holding the last message id and an unread count; only unread is
 * exposed.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class MessageState {

    @SerializedName(value = "lastMessageId")
    private long lastMessageId;

    @SerializedName(value = "unread")
    private int unread;

    public int getUnread() {
        return unread;
    }
}
