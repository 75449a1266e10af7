/*
 * A Gson model that maps the JSON field tagGroups to a CategoryModel list, which stays null when
 * the field is absent.
 */
package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class TagGroupsResponse {
    @SerializedName("tagGroups")
    private List<CategoryModel> tagGroups;

    public List<CategoryModel> getTagGroups() {
        return tagGroups;
    }
}
