package unnamed;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the pull endpoint: the messages waiting for this device.
 */
public final class NotificationResponse {
    @SerializedName("messages")
    private List<PullMessage> messages;

    /**
     * The pulled messages, in the server's order; empty when the server sent none.
     */
    public List<PullMessage> getMessages() {
        return messages != null ? messages : Collections.emptyList();
    }
}
