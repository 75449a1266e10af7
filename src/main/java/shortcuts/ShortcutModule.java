package shortcuts;

import javax.inject.Provider;

/**
 * The shortcuts' part of the application graph.
 */
public interface ShortcutModule {
    Provider<ShortcutRepository> getRepositoryProvider();
}
