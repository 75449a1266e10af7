/*
 * Something with a name that registers a given Registrant.
 */
package unnamed;

public interface NamedRegistrar {
    String getName();
    void register(Registrant registrant);
}
