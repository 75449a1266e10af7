package unnamed;

import java.util.List;

/**
 * A spotlight as the server sends it; SpotlightModel.fromRemote turns it into the app's model.
 */
public class RemoteSpotlight {

    public String identifier;
    public String title;
    public String name;
    public String categoryName;
    public List<RemoteItem> items;

    public String getIdentifier() {
        return identifier;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<RemoteItem> getItems() {
        return items;
    }
}
