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

    /**
     * The online config as its readers see it: the same repository.
     */
    RemoteDataSource2 getRemoteDataSource();

    ThemeRepository getThemeRepository();

    /**
     * What the background jobs take from the graph: the message pull and its processing.
     */
    DependenciesBridge dependencies();

    SystemTime getSystemTime();

    /**
     * The map layers the user turned on (satellite, traffic, 3D...), kept in the settings file.
     */
    MapLayerPreferences getMapLayerPreferences();

    /**
     * The settings of the radio player and of the voice.
     */
    SettingsComponent getSettingsComponent();

    /**
     * The app store this build is published in.
     */
    StoreApp getMarketConfig();

    /**
     * Builds the component from a Context.
     */
    public interface ComponentBuilder {
        AppComponent create(Context context);

    }
}
