package unnamed;

/**
 * Travel mode of a route or of the user's vehicle: the routing request, the navigation marker
 * and the route sheet switch on it.
 */
public enum LocationState {
    CAR,
    BUS,
    BICYCLE,
    PEDESTRIAN,
    MOTORCYCLE
}
