package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.launch

class BatterySaverSettingFragment : Fragment() {
    private lateinit var viewModel: BatterySaverSettingViewModel
    private lateinit var rootView: View
    /**
     * These lazy lookups need rootView, so reading any of them before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private val rowLayout by lazy { rootView.findViewById<ConstraintLayout>(ViewIds.rowLayout) }
    private val optionRow by lazy { rootView.findViewById<ConstraintLayout>(ViewIds.optionRow) }
    private val backButton by lazy { rootView.findViewById<ImageButton>(ViewIds.backButton) }
    private val darkSwitch by lazy { rootView.findViewById<SwitchMaterial>(ViewIds.darkSwitch) }
    private val batterySwitch by lazy { rootView.findViewById<SwitchMaterial>(ViewIds.batterySwitch) }
    private val statusText by lazy { rootView.findViewById<TextView>(ViewIds.statusText) }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onBatterySaverClicked(view: View) {
        viewModel.handleAction(LifecycleEvent.OnPause)
    }

    private fun onOptionRowClicked(view: View) {
        // The row forwards a tap to its switch, so tapping the row and tapping the switch go
        // through the same listener.
        darkSwitch.performClick()
    }

    private fun onRowClicked(view: View) {
        // Same forwarding as the option row, here to the battery switch.
        batterySwitch.performClick()
    }

    private fun onDarkClicked(view: View) {
        viewModel.handleAction(LifecycleEvent.OnResume)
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
        rootView = inflater.inflate(LayoutIds2.fragmentBatterySaverSetting, container, false)
        return rootView
    }

    override fun onDestroyView() {
        // Runs before super so the view model gets the final power state while the fragment is
        // still attached; requireContext would throw once it is detached.
        viewModel.handleAction(LifecycleEvent.OnDestroy(currentPowerState(requireContext())))
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Obtain the flag store from the application's component
        val app = requireActivity().applicationContext as ComponentHolder
        // Throws ClassCastException if the application context does not implement ComponentHolder.
        val dataStore = app.appComponent().settingsComponent().flagStoreProvider().get() as FlagStore
        val analytics = Analytics3.getInstance(requireContext())

        val factory = BatterySaverSettingViewModelFactory(dataStore, analytics)
        // The provider scopes the view model to this fragment, so it survives view recreation and
        // the factory is used only on first creation.
        viewModel = androidx.lifecycle.ViewModelProvider(this, factory).get(BatterySaverSettingViewModel::class.java)
        bindClickListeners()

        lifecycleScope.launch {
            // Setting isChecked in code does not fire the click listeners, so rendering state
            // never sends actions back to the view model.
            viewModel.getStateFlow().collect { state ->
                darkSwitch.isChecked = state.isKeepActiveOnPowerConnected()
                batterySwitch.isChecked = state.isEnable()
                val statusRes = if (state.isEnable()) StringIds3.statusEnabled else StringIds3.statusDisabled
                statusText.setText(statusRes)
            }
        }
    }
    companion object {
        @JvmStatic
        fun newInstance() = BatterySaverSettingFragment()
    }
}
