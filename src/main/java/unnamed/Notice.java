package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A short message the server sends about a place, such as a closed-road notice.
 */
public class Notice {

    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;

    public Notice(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
