package unnamed;

/**
 * The JsonKey names repeat the field names, so renaming a field keeps its key.
 */
public class TagEntry {
    @JsonKey("tagSlug")
    private String tagSlug;
    @JsonKey("value")
    private String value;

    public TagEntry(String tagSlug, String value) {
        this.tagSlug = tagSlug;
        this.value = value;
    }
}
