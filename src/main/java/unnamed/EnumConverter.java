/*
 * Maps BookmarkType to its enum name and back. valueOf rejects unknown names.
 */
package unnamed;

public final class EnumConverter {
    public final String toName(BookmarkType value) {
        return value.name();
    }

    public final BookmarkType fromName(String value) {
        return BookmarkType.valueOf(value);
    }
}
