/*
 * Immutable value object of six fields with value equality: equals compares every field, strings
 * null-safely through Intrinsics.areEqual, hashCode folds the fields in the same order with factor
 * 31 and null as 0, and toString lists them all.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SubItem {
    public final int id;
    public final SubItemType subItemType;
    public final String imageLink;
    public final String title;
    public final String description;
    public final String metaData;

    public SubItem(int id, SubItemType subItemType, String imageLink, String title, String description, String metaData) {
        this.id = id;
        this.subItemType = subItemType;
        this.imageLink = imageLink;
        this.title = title;
        this.description = description;
        this.metaData = metaData;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getId() {
        return this.id;
    }

    public final String getImageLink() {
        return this.imageLink;
    }

    public final String getMetaData() {
        return this.metaData;
    }

    public final SubItemType getSubItemType() {
        return this.subItemType;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof SubItem)) {
            return false;
        }
        SubItem subItem = (SubItem) other;
        // id is compared with != and subItemType by reference; the four strings compare by
        // content, and two nulls count as equal.
        if (this.id != subItem.id || this.subItemType != subItem.subItemType || !Intrinsics.areEqual(this.imageLink, subItem.imageLink) || !Intrinsics.areEqual(this.title, subItem.title) || !Intrinsics.areEqual(this.description, subItem.description) || !Intrinsics.areEqual(this.metaData, subItem.metaData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example with id 2 and every other field null: 62, then 1922, 59582, 1847042, 57258302,
        // and the last step adds 0. Larger values wrap around silently in int arithmetic.
        int result = this.id * 31;
        SubItemType subItemType = this.subItemType;
        result = (result + (subItemType == null ? 0 : subItemType.hashCode())) * 31;
        String imageLink = this.imageLink;
        result = (result + (imageLink == null ? 0 : imageLink.hashCode())) * 31;
        String title = this.title;
        result = (result + (title == null ? 0 : title.hashCode())) * 31;
        String description = this.description;
        result = (result + (description == null ? 0 : description.hashCode())) * 31;
        String metaData = this.metaData;
        return result + (metaData != null ? metaData.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SubItem(id=" + this.id + ", subItemType=" + this.subItemType + ", imageLink=" + this.imageLink + ", title=" + this.title + ", description=" + this.description + ", metaData=" + this.metaData + ")";
    }
}
