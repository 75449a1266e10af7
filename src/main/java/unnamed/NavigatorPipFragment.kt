/*
 * Hosts a picture-in-picture navigation screen whose map and address panel controllers are built
 * from host-activity services and torn down with the view. onAttach reads the activity's
 * preferences as an AppContainer and registers the fragment with it. onViewCreated abandons setup
 * when that is null; otherwise it tells the view model it is in PIP mode with the current
 * orientation and starts an async wait for the map view manager. Once that arrives, the map
 * controller is built and view states are collected, and each state creates or destroys the
 * address panel.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import org.zenvevex.belrotro.navigator.di.NavigationComponent

class NavigatorPipFragment : e() {

    /**
     * Set in onAttach; when null, onViewCreated logs and skips all controller setup.
     */
    private var mapManager: AppContainer? = null
    /**
     * Readable from outside but assigned only after awaitMapManager returns, so it stays null
     * until then.
     */
    var mapViewManager: EventSink? = null
        private set
    private var mapViewController: MapViewManager? = null
    private var addressPanelController: AddressPanelController? = null
    lateinit var pipViewModel: ActionDispatcher
    lateinit var navigationComponent: NavigationComponent
    internal lateinit var pipViewBinder: PipViewBinder

    private fun startObservingViewStates() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Collection runs only while the view lifecycle is at least STARTED, restarting on
            // each return to STARTED and being cancelled below it.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pipViewModel.viewState.collect { viewState ->
                    updateAddressPanel(viewState)
                }
            }
        }
    }

    private fun updateAddressPanel(viewState: NavState) {
        val stepListState = viewState.stepListState
        // Only transitions act: a non-NONE state with no panel creates one, NONE with a panel
        // disposes it, and every other combination keeps the current panel.
        if (addressPanelController == null && stepListState != StepListState.NONE) {
            createAddressPanel()
        } else if (addressPanelController != null && stepListState == StepListState.NONE) {
            destroyAddressPanel()
        }
    }

    private fun finishWithoutNavigation() {
        Timber.e(
            ComponentNotProvidedException(
                "NavigatorPipFragment reached onViewCreated without a NavigationComponent"
            )
        )
        parentFragmentManager
            .s()
            .r(this)
            .j()
    }

    fun createAddressPanel() {
        // A null injector is logged and leaves addressPanelController null, so the next non-NONE
        // state tries creation again.
        navigationComponent.addressPanelInjector.let { component ->
            if (component == null) {
                Timber.e(
                    ComponentNotProvidedException("AddressPanelComponent is not provided")
                )
                return
            }

            addressPanelController = AddressPanelController(
                navAddressPanelInjector = component,
                addressPanelView = pipViewBinder.addressPanelView,
                lifecycleOwner = viewLifecycleOwner
            )
        }
    }

    fun createMapViewController(
        mapViewManager: EventSink,
        mapManager: AppContainer
    ) {
        // Repeated calls do nothing until destroyMapViewController clears the field.
        if (this.mapViewController != null) return
        mapViewController = MapViewManager(
            mapLifecycle = requireActivity(),
            mapViewManager = mapViewManager,
            lifecycleOwner = viewLifecycleOwner,
            mapDelegate = mapManager
        )
    }

    fun destroyAddressPanel() {
        addressPanelController?.dispose()
        addressPanelController = null
    }

    fun destroyMapViewController() {
        mapViewController?.release()
        mapViewController = null
    }

    // Waits for the activity's map view manager before building the map controller and observing states.
    fun setupMapViewManagerWhenMapManagerReady(mapManager: AppContainer) {
        // Runs in the view lifecycle scope, so if the view is destroyed before awaitMapManager
        // returns, no controller is built and no states are observed.
        viewLifecycleOwner.lifecycleScope.launch {
            val holder = requireActivity() as PreferencesHolder
            val mapViewManager = holder.awaitMapManager()
            this@NavigatorPipFragment.mapViewManager = mapViewManager
            createMapViewController(mapViewManager, mapManager)
            startObservingViewStates()
        }
    }

    override fun onAttach(context: Context) {
        // The host activity must be a PreferencesHolder, or this cast throws ClassCastException.
        val mapManager = (requireActivity() as PreferencesHolder).preferences
        this.mapManager = mapManager
        mapManager?.register(this)
        super.onAttach(context)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // pipViewModel is lateinit, and reading it before assignment would throw
        // UninitializedPropertyAccessException.
        if (!::pipViewModel.isInitialized) return
        pipViewModel.dispatch(PipAction.OrientationChanged(resources.configuration.orientation))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return PipViewBinder(inflater, container).also { pipViewBinder = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapManager = this.mapManager
        if (mapManager == null) {
            finishWithoutNavigation()
            return
        }

        // pipViewModel must already be assigned here, because, unlike onConfigurationChanged, this
        // path has no isInitialized guard.
        pipViewModel.dispatch(PipAction.ModeChanged(NavigatorUIState.PIP))
        pipViewModel.dispatch(PipAction.OrientationChanged(resources.configuration.orientation))

        setupMapViewManagerWhenMapManagerReady(mapManager)
    }

    override fun onDestroyView() {
        // Both fields are nulled, so a later view can build fresh controllers.
        destroyMapViewController()
        destroyAddressPanel()
        super.onDestroyView()
    }
}
