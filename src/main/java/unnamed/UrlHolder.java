/*
 * Gson maps the JSON key "url" onto the private field, which stays null when the key is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class UrlHolder {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
