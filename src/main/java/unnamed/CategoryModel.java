/*
 * Gson-mapped category record: the JSON keys title, tags and multiSelect fill the three private
 * fields through the no-argument constructor, and tags stays null when its key is absent.
 */
package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class CategoryModel {
    @SerializedName("title")
    private String title;

    @SerializedName("tags")
    private List<Tag> tags;

    @SerializedName("multiSelect")
    private boolean multiSelect;

    public CategoryModel() {
    }

    public List<Tag> getTags() {
        return this.tags;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isMultiSelect() {
        return this.multiSelect;
    }
}
