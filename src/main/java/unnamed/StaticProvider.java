/*
 * Stateless ProviderMarker with one shared INSTANCE and no behaviour.
 */
package unnamed;

public final class StaticProvider implements ProviderMarker {

    public static final StaticProvider INSTANCE = new StaticProvider();

    public StaticProvider() {
    }
}
