package unnamed;

/**
 * Returns the spec this provider exposes.
 */
public interface AdapterProvider {
    Function2<?> getSpec();
}
