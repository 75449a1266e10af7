package searchmodule;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.searchModule.data.repository.SearchShortcutRepository;
import org.zenvevex.belrotro.searchModule.data.repository.SearchShortcutRepositoryImpl;

/**
 * The search screens' shared parts: one shortcut repository for the process.
 */
public final class SearchModule {
    private static volatile SearchModule instance;
    private final SearchShortcutRepository shortcutRepository = new SearchShortcutRepositoryImpl(BaseApplication.getAppContext());

    public static SearchModule getInstance() {
        if (instance == null) {
            synchronized (SearchModule.class) {
                if (instance == null) {
                    instance = new SearchModule();
                }
            }
        }
        return instance;
    }

    public SearchShortcutRepository getShortcutRepository() {
        return shortcutRepository;
    }
}
