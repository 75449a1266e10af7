/*
 * Backs the main page by holding main, style and tab state and forwarding user actions to a
 * home-and-work manager, a tabs manager and a weather holder. Each setter copies the current
 * LiveData value through a builder, changes one field and assigns the result, so setters must run
 * on the main thread. Tab clicks are logged only when they change the selected tab. A coroutine
 * started in init keeps the main state's location-live flag in step with the provider's flow.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.zenvevex.belrotro.weather.ui.widget.WeatherStateHolder

class MainPageFragmentViewModel(
    private val analyticsTracker: Analytics,
    isLocationLiveUseCase: HomeAndWorkManager.Factory,
    factory: MainTabsManager.Factory,
    private val weatherWidgetController: WeatherStateHolder,
    private val locationProvider: IsLocationLiveUseCase,
) : ViewModel() {
    private val homeAndWork = isLocationLiveUseCase.create(viewModelScope)
    private val contentTabs = factory.create(viewModelScope)
    private val _mainState = MutableLiveData(MainState2())
    val mainState: LiveData<MainState2> = _mainState
    private val _experienceState = MutableLiveData(StyleState())
    val experienceState: LiveData<StyleState> = _experienceState
    val weatherState = weatherWidgetController.getWeatherViewState()
    /**
     * The value stays null until the LiveData is observed, because asLiveData collects only while
     * active. The tab lookups below fall back when it is null.
     */
    val tabsState: LiveData<TabsState> = contentTabs.tabsFlow().asLiveData()

    init {
        observeLocationStatus()
    }

    fun getHomeAndWorkState() = homeAndWork.state()

    fun onLocationUpdated(c: Coordinate4326) {
        _experienceState.value = StyleStateBuilder(experienceState.value).location(c).build()
        homeAndWork.updateLocation(c)
    }

    fun onExperienceTabClicked(options: MapOptions) {
        // Logged only when switching from another tab, and the map options are stored before the
        // tab is selected.
        if (isOtherTabSelected("experience")) {
            trackEvent(Analytics2.BELROTRO_EXPLORE_TAB_CLICKED)
        }
        _mainState.value = MainStateBuilder(mainState.value).mapOptions(options).build()
        contentTabs.select("experience")
    }

    fun onOthersTabClicked() {
        handleTabClick(
            name = "other", event = Analytics2.BELROTRO_OTHERS_TAB_CLICKED
        )

    }

    fun onBusinessTabClicked() {
        handleTabClick(
            name = "business", event = Analytics2.BELROTRO_BUSINESS_TAB_CLICKED
        )
    }

    fun onMapTabClicked() {
        handleTabClick(
            name = "map", event = Analytics2.BELROTRO_HOME_TAB_CLICKED
        )
    }

    fun onContributionTabClicked() {
        // Picks the first tab passing isContributionTab and tracks it. If no tabs state is loaded
        // or no tab matches, "contribution" is selected without tracking. For example, with tabs
        // map and promo where only promo passes, promo is tracked and selected.
        contentTabs.select(
            tabsState.value?.tabs()?.firstOrNull { isContributionTab(it.name()) }?.name()?.also {
                trackTabSelection(it)
            } ?: "contribution")
    }

    fun refreshHomeAndWork() {
        homeAndWork.refresh()
    }

    fun saveSearchItem(searchResult: SearchResult) {
        homeAndWork.saveSearchResult(searchResult)
    }

    fun setSelectedLocation(location: Coordinate4326) {
        _experienceState.value = StyleStateBuilder(experienceState.value).selectedLocation(location).build()
    }

    fun markTabSeen() {
        _mainState.value = MainStateBuilder(mainState.value).tabSeen(true).build()
    }

    fun setHomeAddress(address: String) {
        homeAndWork.updateAddress(address)
    }

    fun setExpanded(expanded: Boolean) {
        _mainState.value = MainStateBuilder(mainState.value).expanded(expanded).build()
    }

    fun setExperienceVisible(visible: Boolean) {
        _mainState.value = MainStateBuilder(mainState.value).experienceVisible(visible).build()
    }

    fun setLoadingVisible(visible: Boolean) {
        _mainState.value = MainStateBuilder(mainState.value).loadingVisible(visible).build()
    }

    /**
     * Falls back to false when the loading flag is null.
     */
    fun isLoadingShown() = mainState.value?.loadingShown()?.peekContent() ?: false

    fun setCompact(compact: Boolean) {
        _mainState.value = MainStateBuilder(mainState.value).compact(compact).build()
    }

    fun onBookmarksTabClicked() {
        handleTabClick(
            name = "bookmarks", event = Analytics2.BELROTRO_BOOKMARK_TAB_CLICKED
        )
    }

    fun saveHome(address: String) {
        homeAndWork.saveHome(address)
    }

    fun saveWork(address: String) {
        homeAndWork.saveWork(address)
    }

    fun saveFavorite(address: String) {
        homeAndWork.saveFavorite(address)
    }

    fun setTilt(f: Float) {
        _experienceState.value = StyleStateBuilder(experienceState.value).tilt(f).build()
    }

    fun setZoom(f: Float) {
        _experienceState.value = StyleStateBuilder(experienceState.value).zoom(f).build()
    }

    /**
     * Analytics fire only on a change of tab, but select runs every time. For example, tapping
     * "map" twice tracks once and selects twice.
     */
    fun handleTabClick(name: String, event: Analytics2) {
        if (isOtherTabSelected(name)) {
            trackEvent(event)
        }
        contentTabs.select(name)
    }

    fun selectTabIfAvailable(name: String) {
        // Does nothing unless the tab exists in the loaded tabs state and is a Tab.Regular.
        tabsState.value?.tabs()?.find { it.name() == name }?.takeIf { it is Tab.Regular }?.let {
            trackTabSelection(name)
            contentTabs.select(name)
        }
    }

    fun trackTabSelection(tabName: String) {
        // Only contribution tabs are tracked here, and only when not already selected.
        if (isContributionTab(tabName) && isOtherTabSelected(tabName)) {
            trackEvent(Analytics2.BELROTRO_CONTRIBUTION_TAB_CLICKED)
        }
    }

    fun trackEvent(event: Analytics2) {
        analyticsTracker.tracker().track(event)
    }

    fun setTabsEnabled(enabled: Boolean) {
        contentTabs.setEnabled(enabled)
    }

    fun resetTabs() {
        contentTabs.reset()
    }

    fun setWeatherEnabled(enabled: Boolean) = weatherWidgetController.setLoading(enabled)

    fun setWeatherLocation(location: WeatherPoint) =
        weatherWidgetController.updateLocation(location)

    fun observeLocationStatus() {
        viewModelScope.launch {
            // Each value overwrites only the location-live field. Collection stops when
            // viewModelScope is cancelled on clear.
            locationProvider().collect { isLive ->
                _mainState.value = MainStateBuilder(mainState.value).locationLive(isLive).build()
            }
        }
    }

    /**
     * True while no tabs state is loaded, since null differs from any name, so early clicks are
     * always tracked.
     */
    fun isOtherTabSelected(name: String) = tabsState.value?.selectedTab() != name

}
