/*
 * Gson model for the JSON key stickyHandler; the class offers no setter or constructor argument
 * for the field, which stays null when the key is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class StickyHandlerHolder {
    @SerializedName("stickyHandler")
    private String stickyHandler;

    public String getStickyHandler() {
        return this.stickyHandler;
    }
}
