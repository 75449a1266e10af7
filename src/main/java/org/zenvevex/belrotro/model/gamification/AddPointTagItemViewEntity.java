/*
 * View-side copy of one tag that also tracks its chip selection state as an int, starting at
 * CHIP_UNKNOWN; getSelectionString turns that state into the text ACTIVE, INACTIVE or an empty
 * string.
 */
package org.zenvevex.belrotro.model.gamification;

public class AddPointTagItemViewEntity {
    public static final int CHIP_SELECTED_ACTIVE = 0;
    public static final int CHIP_SELECTED_INACTIVE = 1;
    public static final int CHIP_UNKNOWN = 2;
    private String displayType;
    /**
     * Every new instance starts unknown until setSelection is called; setSelection accepts any int
     * without checking it against the three constants.
     */
    private int selection = CHIP_UNKNOWN;
    private String slug;
    private String title;

    public AddPointTagItemViewEntity(String title, String slug, String displayType) {
        this.title = title;
        this.slug = slug;
        this.displayType = displayType;
    }

    /**
     * Copies title, slug and displayType from the received tag; a null tag gives null.
     */
    public static AddPointTagItemViewEntity fromResponse(AddPointTagItem addPointTagItem) {
        if (addPointTagItem == null) {
            return null;
        } else {
            return new AddPointTagItemViewEntity(addPointTagItem.getTitle(), addPointTagItem.getSlug(), addPointTagItem.getDisplayType());
        }
    }

    public String getDisplayType() {
        return this.displayType;
    }

    public int getSelection() {
        return this.selection;
    }

    public String getSelectionString() {
        switch (this.selection) {
            case CHIP_SELECTED_ACTIVE:
                return "ACTIVE";
            case CHIP_SELECTED_INACTIVE:
                return "INACTIVE";
            // CHIP_UNKNOWN and any other value, for example 5, map to an empty string.
            default:
                return "";
        }
    }

    public String getSlug() {
        return this.slug;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
