/*
 * Holds one layer as Gson fills it from JSON through the @SerializedName keys, with plain
 * accessors for its fields. Two layers count as the same when id and slug match. isValid checks
 * user input against an optional regex condition carried in the JSON, and toString yields the
 * title.
 */
package org.zenvevex.belrotro.searchModule.ui.model;

import java.util.regex.Pattern;

import unnamed.StringUtils;
import com.google.gson.annotations.SerializedName;
public class Layer {
    /**
     * layer id
     */
    @SerializedName("id")
    private Integer id;

    /**
     * slug for identify each layer
     */
    @SerializedName("slug")
    private String slug;

    /**
     * target layer category
     */
    @SerializedName("category")
    private String category;

    /**
     * target layer title
     */
    @SerializedName("title")
    private String title;

    /**
     * layer description
     */
    @SerializedName("description")
    private String description;

    /**
     * Bound from the JSON key "claimable" and read through canClaim().
     */
    @SerializedName("claimable")
    private boolean canClaim;

    /**
     * Bound from the JSON key "supportMenu" and read through getShowMenu().
     */
    @SerializedName("supportMenu")
    private boolean showMenu;

    @SerializedName("add")
    private boolean add;

    @SerializedName("edit")
    private boolean edit;

    /**
     * layer icon
     */
    @SerializedName("icon")
    private String icon;

    /**
     * layer color
     */
    @SerializedName("color")
    private String color;

    /**
     * RegEx pattern for validating user input
     */
    @SerializedName("add_point_hint_condition")
    private String add_point_hint_condition;

    /**
     * Hint for user input based on the pattern above
     */
    @SerializedName("add_point_hint_text")
    private String add_point_hint_text;

    /**
     * Only isValid reads the condition here, while setCondition lets callers replace it.
     */
    private String getCondition() {
        return add_point_hint_condition;
    }

    public boolean canClaim() {
        return canClaim;
    }

    /**
     * Equality rests only on id and slug, so layers that differ only in title, colour or flags
     * still compare equal; hashCode uses the same two fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Layer layer = (Layer) o;

        // Assumes id and slug are set on this instance, since both are dereferenced directly.
        if (!id.equals(layer.id)) return false;
        return slug.equals(layer.slug);
    }

    public String getCategory() {
        return category;
    }

    public String getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public String getHint() {
        return add_point_hint_text;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * The Integer field is unboxed here, so id must have been set before this is called.
     */
    public int getId() {
        return id;
    }

    public boolean getShowMenu() {
        return showMenu;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals with the usual multiplier 31, so equal layers
        // give equal hash codes.
        int result = id.hashCode();
        result = 31 * result + slug.hashCode();
        return result;
    }

    public boolean isAdd() {
        return add;
    }

    public boolean isEdit() {
        return edit;
    }

    /**
     * When StringUtils.isMeaningful accepts the condition, it is compiled on every call and must
     * match the whole value through matches(); for example "\\d+" accepts "12" but rejects "12a".
     * Any other condition lets every value pass.
     */
    public boolean isValid(String value) {
        String condition = getCondition();
        if (StringUtils.isMeaningful(condition)) {
            Pattern pattern = Pattern.compile(condition);
            return pattern.matcher(value).matches();
        }
        return true;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public void setCanClaim(boolean canClaim) {
        this.canClaim = canClaim;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCondition(String add_point_hint_condition) {
        this.add_point_hint_condition = add_point_hint_condition;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void setHint(String add_point_hint_text) {
        this.add_point_hint_text = add_point_hint_text;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Both overloads store into the same Integer field; the int version is boxed.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A layer prints as its title, which is null when no title was set.
     */
    @Override
    public String toString() {
        return title;
    }
}
