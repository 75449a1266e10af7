/*
 * Value pair of two nullable strings, with equality and hashing based on both fields.
 */
package unnamed;

public class GalleryItem {
    public String first;
    public String second;

    public GalleryItem(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return this.second;
    }

    public String getFirst() {
        return this.first;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means a subclass instance never equals a GalleryItem.
        if (o == null || getClass() != o.getClass()) return false;

        GalleryItem that = (GalleryItem) o;

        // Null-safe comparison: two null fields match, but a null field and a non-null field do
        // not.
        if (first != null ? !first.equals(that.first) : that.first != null) return false;
        return second != null ? second.equals(that.second) : that.second == null;

    }

    @Override
    public int hashCode() {
        int result = first != null ? first.hashCode() : 0;
        // Standard 31-multiplier combination; null fields count as 0, so an item with both fields
        // null hashes to 0.
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }

    /**
     * Leaves second null.
     */
    public GalleryItem(String first) {
        this.first = first;
    }
}
