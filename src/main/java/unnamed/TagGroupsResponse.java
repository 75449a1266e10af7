package unnamed;

import java.util.List;

public class TagGroupsResponse {
    /**
     * Bound to the JSON key "tagGroups", and exposed only through its getter.
     */
    @JsonKey("tagGroups")
    private List<CategoryModel> tagGroups;

    public List<CategoryModel> getTagGroups() {
        return tagGroups;
    }
}
