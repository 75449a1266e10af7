/*
 * Gson model of an error response whose fields are filled from the JSON keys named in the
 * annotations. A missing key leaves its field null. Three of the fields have getters.
 */
package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class ServerErrorResponse {

    @SerializedName("types")
    private List<String> types;

    @SerializedName("message")
    private String message;

    @SerializedName("nonHtmlMessage")
    private String nonHtmlMessage;

    @SerializedName("type")
    private String type;

    public List<String> getTypes() {
        return types;
    }

    public String getMessage() {
        return message;
    }

    public String getNonHtmlMessage() {
        return nonHtmlMessage;
    }
}
