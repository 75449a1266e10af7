package unnamed;

import android.content.Context;

import dagger.android.AndroidInjector;

import component.NavigationComponent;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.core.SystemTime;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import org.zenvevex.belrotro.onlineconfig.data.OnlineConfigRepository;
import org.zenvevex.core.domain.repository.ThemeRepository;

/**
 * Application-wide component. It hands out shared services and injects the application, the
 * core view model and the changelog dialog.
 */
public interface AppComponent extends AndroidInjector<BaseApplication> {
    void inject(BaseApplication baseApplication);

    CoreComponent getSettings();

    CacheComponent getCacheComponent();

    void inject(CoreViewModel coreViewModel);

    void inject(ChangelogDialog changelogDialog);

    /**
     * A new builder of one navigation session's component.
     */
    NavigationComponent.Builder navigationBuilder();

    OnlineConfigRepository getOnlineConfigRepository();

    ThemeRepository getThemeRepository();

    SystemTime getSystemTime();

    /**
     * Builds the component from a Context.
     */
    public interface ComponentBuilder {
        AppComponent create(Context context);

    }
}
