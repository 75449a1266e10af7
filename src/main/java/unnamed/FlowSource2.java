package unnamed;

/**
 * Exposes one flow of LocationState2 values.
 */
public interface FlowSource2 {
    Flow3<LocationState2> getStateFlow();
}
