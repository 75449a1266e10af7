package unnamed;

import java.util.List;

/**
 * The ad pins seen during one navigation (routing session), each with the ids of its rows.
 */
public final class AdPinNavigationGroup {
    public final String key;
    public final List<AdPinGroup> pins;

    public AdPinNavigationGroup(String key, List<AdPinGroup> pins) {
        this.key = key;
        this.pins = pins;
    }
}
