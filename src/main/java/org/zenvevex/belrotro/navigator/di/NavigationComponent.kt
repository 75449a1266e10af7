/*
 * Defines the Dagger subcomponent that wires the navigation screen under NavigationScope, using
 * the navigation, settings, repository and view model modules. The builder supplies four runtime
 * objects, then build creates the graph. The inject methods fill the dependencies of the
 * navigation host, views, controller, fragment, bottom sheet and Android Auto screen. The getters
 * give out the navigator view model and the factories of many feature subcomponents, so each
 * feature graph is created as a child of this one.
 */
package org.zenvevex.belrotro.navigator.di

import navigatorhost.NavigatorHost
import navigationview.NavigationView
import dagger.BindsInstance
import dagger.Subcomponent
import navigationcontroller.NavigationController
import navigationfragment.NavigationFragment
import navigationbottomsheet.NavigationBottomSheet
import navigationrepository.NavigationRepositoryModule
import navigationmodule.NavigationModule
import navigationmodule.NavigationSettingsModule
import navigationmodule.NavigationViewModelModule
import org.zenvevex.belrotro.addresspanel.di.AddressPanelComponent
import org.zenvevex.belrotro.alert.di.AlertComponent
import org.zenvevex.belrotro.autorenavigatealert.di.AutoReNavigateAlertComponent
import org.zenvevex.belrotro.batterysaver.di.BatterySaverComponent
import org.zenvevex.belrotro.controlpanel.di.ControlPanelComponent
import org.zenvevex.belrotro.core.di.NavigationScope
import org.zenvevex.belrotro.core.util.sensor.CompassSensorProvider
import org.zenvevex.belrotro.logger.offlineLogger.OfflineLogger
import org.zenvevex.belrotro.mapsearchpanel.di.MapSearchPanelComponent
import org.zenvevex.belrotro.navigator.data.DeviceInfoProvider
import org.zenvevex.belrotro.navigator.ui.androidauto.AndroidAutoNavigatorScreen
import org.zenvevex.belrotro.navigator.ui.viewmodel.NavigatorViewModel
import org.zenvevex.belrotro.onlineroutealert.di.OnlineRouteAlertComponent
import org.zenvevex.belrotro.radar.di.RadarComponent
import org.zenvevex.belrotro.radio.di.RadioComponent
import org.zenvevex.belrotro.report.di.ReportComponent
import org.zenvevex.belrotro.routesuggestion.di.RouteSuggestionComponent
import org.zenvevex.belrotro.routezonealert.di.RouteZoneAlertComponent
import org.zenvevex.belrotro.speedcontrol.di.SpeedControlComponent
import org.zenvevex.belrotro.spoofalert.di.SpoofAlertComponent
import org.zenvevex.belrotro.streetname.di.StreetNameComponent
import org.zenvevex.belrotro.takeover.di.TakeoverComponent
import org.zenvevex.belrotro.unfollowpanel.di.UnfollowPanelComponent
import org.zenvevex.belrotro.voiceguid.di.VoiceGuidComponent
import eventlogger.AppEventLogger

@NavigationScope
@Subcomponent(modules = [NavigationModule::class, NavigationSettingsModule::class, NavigationRepositoryModule::class, NavigationViewModelModule::class])
interface NavigationComponent {
    /**
     * Dagger needs each BindsInstance method below to be called before build, otherwise build
     * throws an IllegalStateException.
     */
    @Subcomponent.Builder
    interface Builder {
        fun build(): NavigationComponent
        /**
         * The objects passed here become bindings of the graph, so every class inside this
         * component and its children can inject them without a module providing them.
         */
        @BindsInstance fun withDeviceInfoProvider(deviceInfoProvider: DeviceInfoProvider): Builder
        @BindsInstance fun withCompassSensorProvider(compassSensorProvider: CompassSensorProvider): Builder
        @BindsInstance fun withOfflineLogger(offlineLogger: OfflineLogger): Builder
        @BindsInstance fun withEventLogger(belrotroEventLogger: AppEventLogger): Builder
    }

    /**
     * Each inject method fills the Inject-annotated members of the given object and must run
     * before that object uses them.
     */
    fun inject(navigatorHost: NavigatorHost)
    fun inject(navigationView: NavigationView)
    fun inject(navigationController: NavigationController)
    fun inject(navigationFragment: NavigationFragment)
    fun inject(navigatorBottomSheet: NavigationBottomSheet)
    fun inject(screen: AndroidAutoNavigatorScreen)

    /**
     * Gives the navigator view model to callers outside field injection; if its binding is scoped
     * to NavigationScope, every call returns the same instance for this component.
     */
    fun getNavigatorViewModel(): NavigatorViewModel

    /**
     * Each factory getter below builds a child subcomponent that can use every binding of this
     * navigation graph, including the four builder instances.
     */
    fun getSpeedControlComponentFactory(): SpeedControlComponent.Factory

    fun getSpoofComponentFactory(): SpoofAlertComponent.Factory

    fun getVoiceGuidComponentFactory(): VoiceGuidComponent.Factory

    fun getRouteZoneAlertComponentFactory(): RouteZoneAlertComponent.Factory

    /**
     * This getter returns the unfollow panel's factory even though its name says route overview.
     */
    fun getRouteOverviewComponentFactory(): UnfollowPanelComponent.Factory

    fun getStreetNameComponentFactory(): StreetNameComponent.Factory

    fun getRadarComponentFactory(): RadarComponent.Factory

    fun getReportComponentFactory(): ReportComponent.Factory

    fun getAlertComponentFactory(): AlertComponent.Factory

    fun getAutoReNavigateAlertComponentFactory(): AutoReNavigateAlertComponent.Factory

    fun getRadioComponentFactory(): RadioComponent.Factory

    /**
     * This getter returns the control panel's factory.
     */
    fun getBottomSheetComponentFactory(): ControlPanelComponent.Factory

    fun getAddressPanelComponentFactory(): AddressPanelComponent.Factory

    /**
     * Map search panel graphs made here inherit navigation bindings and add their own
     * MapSearchPanelScope.
     */
    fun getMapSearchPanelComponentFactory(): MapSearchPanelComponent.Factory

    fun getBatterySaverComponentFactory(): BatterySaverComponent.Factory

    fun getRouteSuggestionComponentFactory(): RouteSuggestionComponent.Factory

    fun getTakeoverComponentFactory(): TakeoverComponent.Factory

    fun getOnlineRouteAlertComponentFactory(): OnlineRouteAlertComponent.Factory
}
