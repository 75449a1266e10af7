package unnamed;

/**
 * Supplies the current SpoofResult state through a single getter.
 */
public interface StateProvider {

    androidx.lifecycle.o<SpoofResult> getState();
}
