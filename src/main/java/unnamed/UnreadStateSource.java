package unnamed;

public interface UnreadStateSource {
    /**
     * Returns the state as LocationSnapshot values wrapped in the lifecycle holder type.
     */
    androidx.lifecycle.o<LocationSnapshot> getState();
}
