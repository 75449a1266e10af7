package unnamed;

import java.util.List;

/**
 * What the likers list shows: the rows loaded so far, the last load's status ("no-error" or
 * "internet-error") and whether every page has been loaded.
 */
public class LikersResponse {
    private final List<LikerItem> items;
    private final String status;
    private final boolean complete;

    public LikersResponse(List<LikerItem> items, String status, boolean complete) {
        this.items = items;
        this.status = status;
        this.complete = complete;
    }

    public List<LikerItem> getItems() {
        return items;
    }

    public String getStatus() {
        return status;
    }

    public boolean isComplete() {
        return complete;
    }
}
