package unnamed;

public class MessageState {

    /**
     * Fields are bound by their JSON keys; lastMessageId has no getter here.
     */
    @JsonKey(value = "lastMessageId")
    private long lastMessageId;

    @JsonKey(value = "unread")
    private int unread;

    public int getUnread() {
        return unread;
    }
}
