/*
 * Dagger component that builds the application's object graph from the eight listed modules and
 * hands it out in three ways. It injects members into the application, the core service and the
 * core view model. Its provision methods return single bindings to callers outside injection, and
 * it supplies a builder for the navigation subcomponent. An instance can only be made through the
 * nested Factory, which supplies the Context the modules depend on.
 */
package org.zenvevex.belrotro.di;

import android.content.Context;

import appmodule.AppBindingModule;
import appmodule.AppModule;
import appmodule.AppRepositoryModule;
import appmodule.AppServiceModule;

import car.CarContextHolder;

import coremodule.CoreModule;

import org.zenvevex.core.common.di.AppCoroutineScope;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

import locationmodule.LocationModule;

import org.zenvevex.core.common.di.ApplicationContext;
import org.zenvevex.core.common.util.AudioPlayer;
import org.zenvevex.core.common.util.DisplayUtils;
import org.zenvevex.core.domain.AppThemeManager;
import org.zenvevex.core.domain.repository.MediaPlayerSettingRepository;
import org.zenvevex.core.domain.repository.SettingRepository;
import org.zenvevex.core.domain.repository.SpeakerSettingRepository;
import org.zenvevex.core.domain.repository.ThemeRepository;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.core.util.CoordinateConverter;
import org.zenvevex.belrotro.location.data.repository.LastKnownLocationRepository;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import org.zenvevex.belrotro.navigator.di.NavigationComponent;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.routing.route.domain.repository.RoutingApiRepository;
import org.zenvevex.belrotro.routing.trafficcolor.domain.repository.RouteTrafficColorApiRepository;
import org.zenvevex.belrotro.speedcontrol.domain.repository.CruiseControlSettingRepository;

import routingmodule.RoutingModule;

import settingsmodule.SettingsModule;

@Component(modules = {AppModule.class,
        AppBindingModule.class,
        CoreModule.class,
        AppRepositoryModule.class,
        RoutingModule.class,
        SettingsModule.class,
        LocationModule.class,
        AppServiceModule.class})
@Singleton
public interface AppComponent {
    // Fills the @Inject fields and methods of an application object that already exists; the
    // component does not create it.
    void inject(BaseApplication application);

    // Returns a builder for a subcomponent whose graph can use every binding of this component as
    // well as its own.
    NavigationComponent.Builder getNavigationComponentBuilder();

    @Component.Factory
    interface Factory {
        AppComponent create(@BindsInstance @ApplicationContext Context context);
    }

    // For Services
    void inject(CoreService coreService);

    // For ViewModels
    void inject(CoreViewModel carSimO2BaseViewModel);

    // Provision methods like this one let code that cannot receive injection pull a binding
    // directly from the component.
    CoordinateConverter getCoordinateConvertor();

    LastKnownLocationRepository getLastKnownLocationRepository();

    RoutingApiRepository getRoutingApiRepository();

    ThemeRepository getThemeRepository();

    RouteTrafficColorApiRepository getRouteTrafficColorApiRepository();

    CarContextHolder getCarContextHolder();

    AppCoroutineScope getAppCoroutineScope();

    SpeakerSettingRepository getSpeakerSettingRepository();

    AppThemeManager getAppThemeManager();

    MediaPlayerSettingRepository getMediaPlayerSettingRepository();

    SettingRepository getSettingRepository();

    CruiseControlSettingRepository getCruiseControlSettingRepository();

    DisplayUtils getDisplayUtils();

    AudioPlayer getAudioPlayer();

}
