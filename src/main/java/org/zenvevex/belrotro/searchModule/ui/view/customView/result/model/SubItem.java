/*
 * Describes one nested entry under a result: id, kind, image link, title, description and metadata
 * string. All fields are fixed by the constructor except id, which setId can replace.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.result.model;

public class SubItem {
    private int id;
    private SubItemType subItemType;
    private String imageLink;
    private String title;
    private String description;
    private String metaData;

    public SubItem(int id, SubItemType subItemType, String imageLink, String title, String description, String metaData) {
        this.id = id;
        this.subItemType = subItemType;
        this.imageLink = imageLink;
        this.title = title;
        this.description = description;
        this.metaData = metaData;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getMetaData() {
        return metaData;
    }

    public SubItemType getSubItemType() {
        return subItemType;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Kinds of sub-item; each SubItem carries one, given at construction.
     */
    public enum SubItemType {
        EXPLORE,
        BROWSER
    }
}
