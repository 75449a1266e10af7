package unnamed;

import com.rallevia.core.MapPos;

/**
 * Single-method source of the current state as a MapPos.
 */
public interface StateProvider2 {

    MapPos getState();
}
