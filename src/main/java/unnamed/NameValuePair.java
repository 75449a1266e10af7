package unnamed;

/**
 * A named string value: a post's tag (name and value), or a photo's source path and the local
 * path it was saved to.
 */
public final class NameValuePair {
    public final String name;
    public final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }
}
