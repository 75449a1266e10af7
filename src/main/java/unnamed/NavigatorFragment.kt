/*
 * Hosts the navigator screen. At attach it takes the app container from the activity, and at view
 * creation it dispatches the initial mode and orientation. It then waits for the map component,
 * builds the map and panel managers and only then starts collecting route and error states while
 * the view is started. Each route state updates the barrier constraints, the panels, an "updating
 * route" dialog, the route setting sheet and the north indicator, and user input goes back out as
 * NavigatorAction values. The lateinit dependencies must be assigned before onViewCreated runs, or
 * the first access throws UninitializedPropertyAccessException.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.zenvevex.belrotro.navigator.di.NavigationComponent

/**
 * Requires parent activity to implement PreferencesHolder.
 */
class NavigatorFragment :
    Fragment(),
    MapStateProvider,
    ScreenStateProvider,
    NodeProvider,
    RouteSummaryProvider,
    ConfigHolder4 {
    /**
     * Receives every action this fragment dispatches and supplies the route and error state flows;
     * onConfigurationChanged checks isInitialized because a configuration change can arrive before
     * it is set.
     */
    lateinit var actionDispatcher: ActionDispatcher

    var navigatorViewModel: NavigatorViewModel? = null

    /**
     * The provider getters below return null until this is assigned; it is also handed to
     * PanelComponentManager.
     */
    lateinit var navigationComponent: NavigationComponent
    /**
     * Assigned in onCreateView and never cleared, so it keeps pointing at the last inflated view.
     */
    lateinit var viewBinding: NavigatorViewHolder
    /**
     * Set in onAttach from the activity's appContainer; a null value makes onViewCreated remove
     * this fragment.
     */
    internal var mapPresenter: AppContainer? = null
    var mapView: CarMapComponent? = null
        private set
    /**
     * Both managers are built once per view in initViewManagers, then released and nulled in
     * onDestroyView so the next view gets new ones.
     */
    private var viewSetup: MapViewManager? = null
    private var scoreViewer: PanelComponentManager? = null
    lateinit var panelSetUp: SearchHistoryStore
    /**
     * The route setting sheet currently added to sheetCoordinator; null means none is shown.
     */
    private var routeInfoView: RouteSettingSheet? = null

    /**
     * Called when view is created.
     * Wires action handlers and initializes view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copied to a local so the null check smart-casts for setupViewManagers.
        val appContainer = mapPresenter
        if (appContainer == null) {
            // Returns before any click handler or action is wired, so a fragment without a
            // container does nothing more.
            exitWithoutNavigation()
            return
        }
        setupClickHandler()

        actionDispatcher.dispatch(NavigatorAction.ModeChanged(NavigatorUIState.DEFAULT))

        val orientation = resources.configuration.orientation
        actionDispatcher.dispatch(NavigatorAction.OrientationChanged(orientation))

        setupViewManagers(appContainer)
    }

    private fun exitWithoutNavigation() {
        val exception =
            ComponentNotProvidedException(
                "NavigatorFragment reached onViewCreated without a NavigationComponent",
            )
        Log2.reportError(exception)
        // State loss is allowed so the removal still commits if the activity has already saved its
        // state; the error is reported first.
        parentFragmentManager
            .beginTransaction()
            .remove(this)
            .commitAllowingStateLoss()
    }

    /**
     * Observes view states and error sources.
     */
    private fun startObservingViewStates() {
        // Each flow needs its own coroutine because collect suspends until cancelled, so a second
        // collect after the first would never run; repeatOnLifecycle cancels collection on stop
        // and restarts it on start.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers2.main()) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                actionDispatcher.routeStateFlow.collect { routeState ->
                    handleRouteState(routeState)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers2.main()) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                actionDispatcher.errorStateFlow.collect { errorState ->
                    handleErrorState(errorState)
                }
            }
        }

    }

    fun setupViewManagers(appContainer: AppContainer) {
        // Runs in the view's scope, so if the view is destroyed before the map arrives the
        // coroutine is cancelled and no managers are built.
        viewLifecycleOwner.lifecycleScope.launch {
            // The cast throws ClassCastException if the host activity is not a PreferencesHolder.
            val mapHolder = awaitMapManager(requireActivity() as PreferencesHolder)
            mapView = mapHolder
            initViewManagers(appContainer, mapHolder)
            // Observation starts only after the managers exist, so the first route state already
            // reaches scoreViewer.
            startObservingViewStates()
        }
    }

    fun handleErrorState(errorState: ErrorState) {
        when (errorState) {
            ErrorState.NoNetwork -> Toaster.show(activity, getString(R.string.error_message))
        }
    }

    private fun setupClickHandler() {
        viewBinding.northIndicatorFab.setOnClickListener {
            onNavigateUpClicked(it)
        }
    }

    /**
     * Applies one route state in a fixed order: constraints, panels, dialog, sheet, north
     * indicator.
     */
    private fun handleRouteState(routeState: RouteSettingComponentState) {
        // Update layout constraints first
        updateConstraints(routeState)

        scoreViewer?.updateAll(routeState)


        if (RoutingUtils.isUpdating(routeState.routingState)) {
            // The tag lookup keeps repeated "updating" emissions from stacking several dialogs.
            if (findRouteDialog() == null) {
                val dialog = UpdatingRouteDialogFragment()
                dialog.show(childFragmentManager, "UpdatingRouteDialogFragment")
            }
        } else {
            val dialog = findRouteDialog()
            if (dialog != null) {
                // commitNow makes the removal take effect at once, so findRouteDialog on the next
                // emission no longer finds the old dialog.
                childFragmentManager.beginTransaction().remove(dialog).commitNowAllowingStateLoss()
            }
        }

        val sheetState = routeState.routeSettingBottomSheetState
        val isSheetShown = sheetState is RouteSettingSheetState.Shown
        // A local copy shadows the field so the null checks below smart-cast.
        val routeInfoView = routeInfoView

        // Shown with a sheet updates it, and Shown without one adds it; Hidden with a sheet
        // removes it, and any other non-shown state leaves an existing sheet in place.
        if (isSheetShown) {
            if (routeInfoView != null) {
                routeInfoView.updateSetting(sheetState.routeSetting, routeState.isDark)
            } else {
                addRouteInfoView(sheetState, routeState.isDark)
            }
        } else if (routeInfoView != null) {
            if (sheetState == RouteSettingSheetState.Hidden) {
                removeRouteInfoView()
            }
        }
        // The panel state is read once here and not observed, so a change there reaches the
        // indicator only on the next route emission.
        val currentInfoSetup = panelSetUp.observeState().value
        viewBinding.northIndicatorFab.update(
            routeState.northIndicatorState,
            routeState.isDark,
            currentInfoSetup,
        )
    }

    fun addRouteInfoView(sheetState: RouteSettingSheetState.Shown, isDark: Boolean) {
        // Without a context nothing is added and routeInfoView stays null, so the next Shown
        // emission tries again.
        val context = context
        if (context != null) {
            val routeSetting = sheetState.routeSetting
            val zoneItems = sheetState.routeSettingZoneItems
            val dynamicRouteUiState = sheetState.dynamicRouteUiState
            val view =
                RouteSettingSheet(
                    context = context,
                    zoneItems = zoneItems,
                    dynamicRouteUiState = dynamicRouteUiState,
                    routeSetting = routeSetting,
                    onDismiss = { onDismissRequested() },
                    onRouteChanged = { newSetting -> onRouteChangedRequested(newSetting) },
                    minimalHeight = true,
                    isDark = isDark,
                )
            viewBinding.sheetCoordinator.addView(view)
            // Tapping the coordinator dispatches Close, the same as dismissing the sheet.
            viewBinding.sheetCoordinator.setOnClickListener { onRouteInfoClicked(it) }
            viewBinding.sheetCoordinator.visibility = View.VISIBLE
            routeInfoView = view

            // Handle focus logic
            val toFocus = sheetState.routeSettingToFocus
            if (toFocus != null) {
                // After a one-second delay the requested setting is shown as pressed; this uses
                // the fragment's scope, not the view's.
                lifecycleScope.launch {
                    delay(1000L)
                    view.applyPressedState(toFocus)
                }
            }
        }
    }

    fun removeRouteInfoView() {
        routeInfoView?.let {
            viewBinding.sheetCoordinator.removeView(it)
        }
        // The coordinator is hidden even when no sheet was present.
        viewBinding.sheetCoordinator.visibility = View.GONE
        routeInfoView = null
    }

    fun dispatchCloseAction() {
        actionDispatcher.dispatch(NavigatorAction.Close)
    }

    fun findRouteDialog(): Fragment? = childFragmentManager.findFragmentByTag("UpdatingRouteDialogFragment")

    override fun onAttach(context: Context) {
        // The container is fetched and attached to this fragment before super.onAttach, so
        // mapPresenter is ready by onViewCreated.
        mapPresenter =
            (requireActivity() as PreferencesHolder).appContainer?.also {
                it.attach(this)
            }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        viewBinding =
            NavigatorViewHolder(
                inflater,
                container,
            )
        return viewBinding.rootView
    }

    override fun onDestroyView() {
        // The managers are released before the view goes away; routeInfoView is only nulled
        // because its parent view is discarded with the hierarchy.
        viewSetup?.release()
        viewSetup = null
        scoreViewer?.release()
        scoreViewer = null
        routeInfoView = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        (activity as? FragmentHost)?.setFragmentState("navigator_fragment", 0, null)
    }

    override fun onStop() {
        super.onStop()
        (activity as? FragmentHost)?.setFragmentState("navigator_fragment", null, null)
    }

    /**
     * The null checks make repeated calls keep the existing managers.
     */
    fun initViewManagers(
        appContainer: AppContainer,
        mapHolder: CarMapComponent,
    ) {
        // Initialize view components
        if (viewSetup == null) {
            viewSetup =
                MapViewManager(
                    appContainer,
                    requireContext(),
                    mapHolder,
                    viewLifecycleOwner,
                )
        }
        if (scoreViewer == null) {
            scoreViewer =
                PanelComponentManager(
                    navigationComponent = navigationComponent,
                    viewBinding = viewBinding,
                    lifecycleOwner = viewLifecycleOwner,
                    childFragmentManager = childFragmentManager,
                    mapHolder = mapHolder,
                    zoomMap = ::zoomMap,
                )
        }
    }

    private fun zoomMap(delta: Int) {
        viewSetup?.setZoomState(delta)
    }

    private fun onNavigateUpClicked(view: View) {
        actionDispatcher.dispatch(NavigatorAction.NavigateUp)
    }

    private fun onDismissRequested() {
        dispatchCloseAction()
    }

    private fun onRouteChangedRequested(newSetting: RouteSetting) {
        actionDispatcher.dispatch(NavigatorAction.RouteChanged(newSetting))
    }

    private fun onRouteInfoClicked(it: View) {
        dispatchCloseAction()
    }

    /**
     * Each of these getters returns null instead of throwing while navigationComponent is unset.
     */
    override fun getNode(): ComponentHost? =
        if (::navigationComponent.isInitialized) navigationComponent.componentHost() else null

    override fun getNavigationStatus(): Presenter2? =
        if (::navigationComponent.isInitialized) navigationComponent.presenter() else null

    override fun getConfig(): SampleSource? =
        if (::navigationComponent.isInitialized) navigationComponent.sampleSource() else null

    override fun getCurrentSummary(): SpeedControlUi? =
        if (::navigationComponent.isInitialized) navigationComponent.speedControlUi() else null

    override fun getFooterState(): ControlPanelComponent? =
        if (::navigationComponent.isInitialized) navigationComponent.controlPanelComponent() else null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!::actionDispatcher.isInitialized) return

        // Dispatches the same orientation action as onViewCreated so state follows rotation.
        val orientation = resources.configuration.orientation
        actionDispatcher.dispatch(NavigatorAction.OrientationChanged(orientation))
    }

    /**
     * Each resolver yields the view ids that one barrier references; they are read on every route
     * state.
     */
    lateinit var headerConstraints: HeaderIdsResolver
    lateinit var mapConstraints: CapabilityIdsResolver
    lateinit var bottomConstraints: IntArrayProvider
    lateinit var panelConstraints: PanelIdsResolver
    lateinit var footerConstraints: FieldProjector

    /**
     * Each barrier's ids are recomputed from the state and the orientation and assigned only when
     * their contents differ, so an unchanged state leaves the barriers untouched.
     */
    fun updateConstraints(state: RouteSettingComponentState) {
        val isLandscape =
            resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE

        viewBinding.topBarrier?.let {
            val ids = headerConstraints.resolve(state, isLandscape)
            if (!ids.contentEquals(it.referencedIds)) {
                it.referencedIds = ids
            }
        }

        val mapIds = mapConstraints.resolveCapabilityIds(state, isLandscape)
        if (!mapIds.contentEquals(viewBinding.mapBarrier.referencedIds)) {
            viewBinding.mapBarrier.referencedIds = mapIds
        }

        // Unlike the others, these ids depend on neither the state nor the orientation.
        val bottomIds = bottomConstraints.toIntArray()
        if (!bottomIds.contentEquals(viewBinding.compassBarrier.referencedIds)) {
            viewBinding.compassBarrier.referencedIds = bottomIds
        }

        val panelIds = panelConstraints.resolve(state, isLandscape)
        // If bottomBarrier is null, contentEquals(null) returns false and the safe call then skips
        // the assignment.
        if (!panelIds.contentEquals(viewBinding.bottomBarrier?.referencedIds)) {
            viewBinding.bottomBarrier?.referencedIds = panelIds
        }

        viewBinding.buttonBarrier?.let {
            val ids = footerConstraints.projectFields(state, isLandscape)
            if (!ids.contentEquals(it.referencedIds)) {
                it.referencedIds = ids
            }
        }
    }

    companion object
}
