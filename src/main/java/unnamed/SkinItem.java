package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Domain entity representing the metadata for a visual theme (skin).
 * This includes the theme's identity, name, and a preview image reference.
 */
public final class SkinItem {
    
    /**
     * Identifier for the skin.
     */
    public final String id;

    /**
     * Title of the skin.
     */
    public final String title;

    /**
     * URL of the skin's image; may be null.
     */
    public final String imageUrl;

    public SkinItem(String id, String title, String imageUrl) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Because the class is final, the instanceof check keeps equals symmetric.
        if (!(other instanceof SkinItem)) return false;
        SkinItem that = (SkinItem) other;
        return Intrinsics.areEqual(this.id, that.id) &&
               Intrinsics.areEqual(this.title, that.title) &&
               Intrinsics.areEqual(this.imageUrl, that.imageUrl);
    }

    /**
     * id and title are dereferenced without a check, so a null in either throws here. Only
     * imageUrl may be null, and it hashes to 0.
     */
    @Override
    public int hashCode() {
        int result = this.id.hashCode();
        result = 31 * result + this.title.hashCode();
        result = 31 * result + (this.imageUrl == null ? 0 : this.imageUrl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "SkinInfo(id=" + this.id + ", title=" + this.title + ", imageUrl=" + this.imageUrl + ")";
    }
}
