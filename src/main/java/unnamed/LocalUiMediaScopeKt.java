/*
 * Holds one composition local whose default factory, given to LocalFactory.createLocal, throws
 * IllegalStateException instead of making a value. getLocalUiMediaScope returns that same stored
 * instance on every call.
 */
package unnamed;

public final class LocalUiMediaScopeKt {
    public static final StateSourceBase<UiMediaScope> defaultLocal = LocalFactory.createLocal(
            LocalUiMediaScopeKt::createDefaultUiMediaScope
    );

    public static UiMediaScope createDefaultUiMediaScope() {
        throw new IllegalStateException("CompositionLocal LocalUiMediaScope not present");
    }

    public static final StateSourceBase<UiMediaScope> getLocalUiMediaScope() {
        return defaultLocal;
    }
}
