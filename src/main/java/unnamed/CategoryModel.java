package unnamed;

import java.util.List;

/**
 * Nothing here sets the fields, so title and tags stay null until filled from outside.
 */
public class CategoryModel {
    @uij("title")
    private String title;

    @uij("tags")
    private List<Tag> tags;

    @uij("multiSelect")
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
