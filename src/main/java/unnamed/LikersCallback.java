package unnamed;

/**
 * Host of the likes screens: opens the list of temporary likers.
 */
public interface LikersCallback {
    void showLikers();
}
