package unnamed;

/**
 * A user action on one map of the list: which list (Iran or the others) and the map id.
 */
public class ItemAction {
    public final boolean isIranMap;
    public final int id;

    public ItemAction(boolean isIranMap, int id) {
        this.isIranMap = isIranMap;
        this.id = id;
    }

    public boolean isIranMap() {
        return isIranMap;
    }

    public int getId() {
        return id;
    }
}
