package unnamed;

import java.util.List;

/**
 * Each method returns Object and receives its typed result through the continuation parameter.
 */
public interface CueRepository {

    public Object insert(List<SeenAdPinEntity> entities, a14<? super glm> continuation);

    public Object remove(List<SeenAdPinEntity> entities, a14<? super glm> continuation);

    public Object getCuesAt(long cueTime, a14<? super List<SeenAdPinEntity>> continuation);
}
