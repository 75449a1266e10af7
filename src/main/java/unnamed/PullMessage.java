package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One message the server holds for this device, as the pull endpoint sends it: its id, what kind
 * of message it is, and its payload for the processor of that kind.
 */
public final class PullMessage {
    @SerializedName("messageId")
    private String messageId;
    @SerializedName("type")
    private String type;
    @SerializedName("payload")
    private String payload;

    public String getMessageId() {
        return messageId;
    }

    public String getType() {
        return type;
    }

    public String getPayload() {
        return payload;
    }
}
