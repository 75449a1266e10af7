package unnamed;

/**
 * Read-only holder filled from the JSON field "url".
 */
public class UrlHolder {
    @JsonField("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
