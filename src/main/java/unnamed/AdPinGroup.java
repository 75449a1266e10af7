package unnamed;

import java.util.List;

/**
 * One ad pin of a seen-pins upload with the ids of the rows in which it was seen.
 */
public final class AdPinGroup {
    public final String key;
    public final List<Long> ids;

    public AdPinGroup(String key, List<Long> ids) {
        this.key = key;
        this.ids = ids;
    }
}
