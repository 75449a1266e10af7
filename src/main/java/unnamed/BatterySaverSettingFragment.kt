/*
 * Shows a screen with two switches for the battery saver settings. It inflates its layout, builds
 * a view model from the application's settings store and an analytics tracker, and mirrors the
 * view model's state onto the switches and a status line. Clicks on either switch, or on the row
 * that wraps it, are sent to the view model as lifecycle-event actions. Destroying the view sends
 * one more action, carrying the orientation. The view model is created only in onViewCreated, so
 * the click handlers and onDestroyView rely on that method having run first.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.launch
import org.belrotro.utils.UiUtils
import org.zenvevex.belrotro.core.BaseApplication

class BatterySaverSettingFragment : Fragment() {
    private lateinit var viewModel: BatterySaverSettingViewModel
    private lateinit var rootView: View
    /**
     * These lookups need rootView, so reading any of them before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private val rowLayout: ConstraintLayout get() = ViewCompat.requireViewById(rootView, ViewIds.rowLayout)
    private val optionRow: ConstraintLayout get() = ViewCompat.requireViewById(rootView, ViewIds.optionRow)
    private val backButton: ImageButton get() = ViewCompat.requireViewById(rootView, ViewIds.backButton)
    private val darkSwitch: SwitchMaterial get() = ViewCompat.requireViewById(rootView, ViewIds.darkSwitch)
    private val batterySwitch: SwitchMaterial get() = ViewCompat.requireViewById(rootView, ViewIds.batterySwitch)
    private val statusText: TextView get() = ViewCompat.requireViewById(rootView, ViewIds.statusText)

    /**
     * Hands back handling to the activity's dispatcher, so callbacks registered there run as they
     * would for a system back press.
     */
    private fun onBackClicked(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onBatterySaverClicked(view: View) {
        viewModel.handleAction(LifecycleEvent.OnPause.INSTANCE)
    }

    /**
     * Tapping a row clicks the switch it holds, so the switch toggles and its own listener sends
     * the action; the row sends nothing itself.
     */
    private fun onOptionRowClicked(view: View) {
        darkSwitch.performClick()
    }

    private fun onRowClicked(view: View) {
        batterySwitch.performClick()
    }

    private fun onDarkClicked(view: View) {
        viewModel.handleAction(LifecycleEvent.OnResume.INSTANCE)
    }

    private fun bindClickListeners() {
        backButton.setOnClickListener { view -> onBackClicked(view) }
        optionRow.setOnClickListener { view -> onOptionRowClicked(view) }
        darkSwitch.setOnClickListener { view -> onDarkClicked(view) }
        rowLayout.setOnClickListener { view -> onRowClicked(view) }
        batterySwitch.setOnClickListener { view -> onBatterySaverClicked(view) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(LayoutIds.fragmentBatterySaverSetting, container, false)
        return rootView
    }

    override fun onDestroyView() {
        // Runs before super so the view model gets the orientation at destroy time while the
        // fragment is still attached; requireContext would throw once it is detached.
        viewModel.handleAction(LifecycleEvent.OnDestroy(UiUtils.isLandscape(requireContext())))
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Obtain the flag store from the application's component
        val dataStore = BaseApplication.getAppGraph().settingsComponent.batterySaverSettings
        val analytics = AnalyticsTracker.getInstance(requireContext())

        val factory = BatterySaverSettingViewModelFactory(dataStore, analytics)
        // ViewModelProvider returns the view model already kept for this fragment if one exists,
        // so the factory is used only when none does.
        viewModel = androidx.lifecycle.ViewModelProvider(this, factory).get(BatterySaverSettingViewModel::class.java)
        // Listeners are bound here, not in onCreateView, so the view model exists before any click
        // can reach a handler.
        bindClickListeners()

        // Collecting in the view lifecycle scope stops the updates when the view is destroyed, so
        // the getters are not called after that.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                darkSwitch.isChecked = state.isKeepActiveOnPowerConnected()
                batterySwitch.isChecked = state.isEnable()
                val statusRes = if (state.isEnable()) StringIds.statusEnabled else StringIds.statusDisabled
                statusText.setText(statusRes)
            }
        }
    }
    companion object {
        @JvmStatic
        fun newInstance() = BatterySaverSettingFragment()
    }
}
