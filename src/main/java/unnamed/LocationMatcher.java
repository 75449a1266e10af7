/*
 * Declares checks of one coordinate, and of a list of coordinates.
 */
package unnamed;

import java.util.List;

public interface LocationMatcher {
    boolean matches(Coordinate4326 coord);

    boolean matchesAll(List<Coordinate4326> step);
}
