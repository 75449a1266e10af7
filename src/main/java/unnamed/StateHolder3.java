package unnamed;

/**
 * Exposes a boj flow and a HolderState that can be read and replaced.
 */
public interface StateHolder3 {
    boj getFlow();

    HolderState getState();

    void setState(HolderState stateHolder3);
}
