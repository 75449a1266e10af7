/*
 * Gson-mapped menu entry whose icon and title are filled from the matching JSON keys and exposed
 * read-only.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class MenuItemInfo {
    @SerializedName("icon")
    private String icon;
    @SerializedName("title")
    private String title;

    public String getIcon() {
        return this.icon;
    }

    public String getTitle() {
        return this.title;
    }
}
