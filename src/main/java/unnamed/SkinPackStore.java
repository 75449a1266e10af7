package unnamed;

/**
 * The skins the online config offers, and the pending one: the skin chosen to be in use, which
 * takes effect once it is committed.
 */
public interface SkinPackStore {

    /** The offered skin with this id, or null. */
    SkinConfig findById(String id);

    /** The pending skin, or null when none is chosen. */
    SkinConfig pending();

    /** Makes the pending skin the one in use. */
    void commitPending();
}
