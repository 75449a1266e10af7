package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Base of a card sent by the contributions endpoint: the type that decides how the card is drawn
 * and what a tap on it does.
 */
public abstract class BaseContent {
    @SerializedName("type")
    public MessageModel.ContentType type;
}
