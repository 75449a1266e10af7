package unnamed;

/**
 * Single-method source of the current state as a MapPoint.
 */
public interface StateProvider2 {

    MapPoint getState();
}
