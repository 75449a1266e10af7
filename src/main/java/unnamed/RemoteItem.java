package unnamed;

/**
 * One option of a RemoteSpotlight, as the server sends it.
 */
public class RemoteItem {

    public String label;
    public String key;

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }
}
