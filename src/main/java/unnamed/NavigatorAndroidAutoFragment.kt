package unnamed

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A Fragment that manages and defines the Android Auto navigation view.
 */
class NavigatorAndroidAutoFragment : Fragment() {
    // Used to perform class states such as actions, mutations, get data flow, etc.
    lateinit var viewModel: ActionDispatcher

    private lateinit var viewHolder: AndroidAutoViewHolder

    /**
     * inject runs before any viewModel access; reading the lateinit viewModel before it is set
     * throws.
     */
    private fun setupCarSession(appContainer: AppContainer) {
        appContainer.inject(this)

        viewModel.dispatch(NavigatorAction.SetDisplay(NavigatorDisplayType.ANDROID_AUTO))
        viewModel.dispatch(NavigatorAction.OrientationChanged(resources.configuration.orientation))

        observeViewStates()
    }

    /**
     * Handles a new view state emitted by the view model.
     *
     * @param event The latest [NavState].
     */
    private fun onNavigationEvent(event: NavState) {
        renderLocation(event)
    }

    /**
     * Tells the host activity which bar colors to use for this fragment.
     *
     * If the `viewHolder` has a bound state and the `activity` is a
     * [SystemBarColorHost], the state's background color is resolved and
     * passed for both bars under this fragment's tag.
     */
    private fun notifyNavigatorFragment() {
        // Does nothing until bind has run once, so an onStart before the first state leaves the
        // bars alone and the first render sets them.
        viewHolder.currentState?.let {
            (activity as? SystemBarColorHost)?.let { host ->
                val color = ContextCompat.getColor(requireContext(), it.backgroundColorRes)
                // The same color goes to both bars, under the tag that onStop also uses.
                host.setSystemBarColors(FRAGMENT_TAG, color, color)
            }
        }
    }

    /**
     * Renders the given state onto the UI.
     *
     * This function binds a [ThemeState] built from whether the state is dark
     * to the `viewHolder`, then notifies the host activity.
     *
     * @param state The latest [NavState].
     */
    private fun renderLocation(state: NavState) {
        viewHolder.bind(
            themeState = state
                .isDark()
                .let(::ThemeState),
        )
        notifyNavigatorFragment()
    }

    /**
     * Observes view state changes and processes them.
     */
    private fun observeViewStates() {
        // Collection runs only while the view is at least STARTED, and a fresh collection starts
        // each time it returns to STARTED.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { state ->
                    onNavigationEvent(state)
                }
            }
        }
    }

    /**
     * The cast throws if the host activity is not a PreferencesHolder. If it holds no preferences,
     * the fragment removes itself instead of setting up the session.
     */
    private fun runWithCarSession(block: (AppContainer) -> Unit) {
        (requireActivity() as PreferencesHolder).preferences?.apply(block)
            ?: stopFragment()
    }

    private fun stopFragment() {
        // Tied to the view lifecycle scope, so the removal never runs after the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            parentFragmentManager.beginTransaction()
                .remove(this@NavigatorAndroidAutoFragment)
                .commit()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Keeps the view model's orientation in step after the initial value sent in
        // setupCarSession.
        viewModel.dispatch(NavigatorAction.OrientationChanged(resources.configuration.orientation))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = AndroidAutoViewHolder(
        inflater = inflater,
        parent = container,
    ).also { holder ->
        viewHolder = holder
    }.rootView

    override fun onStart() {
        super.onStart()

        notifyNavigatorFragment()
    }

    override fun onStop() {
        // Passes null for both bars under this tag while stopped; onStart sends the colors again.
        super.onStop()
        (activity as? SystemBarColorHost)?.setSystemBarColors(FRAGMENT_TAG, null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        runWithCarSession(::setupCarSession)
    }

    /**
     * ViewHolder class for the Android Auto session.
     * Holds references to the root view, container, and a text view,
     * and manages binding the [ThemeState]s to the UI.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param parent The parent ViewGroup to attach the inflated view.
     */
    private class AndroidAutoViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) {
        /**
         * attachToRoot is false because the fragment manager adds the returned view to the
         * container itself.
         */
        val rootView: View = inflater.inflate(
            R.layout.navigator_android_auto_fragment,
            parent,
            false
        )

        var currentState: ThemeState? = null
            private set

        private val container: LinearLayout by lazy {
            rootView.findViewById(R.id.container)
        }

        private val textView: TextView by lazy {
            rootView.findViewById(R.id.text)
        }

        /**
         * Updates the UI to display the specified theme state.
         * This includes updating the background color of the container and the text of the text view.
         *
         * @param themeState The [ThemeState] containing the color and text to display.
         */
        fun bind(themeState: ThemeState) {
            container.setBackgroundColorRes(themeState.backgroundColorRes)
            textView.setTextRes(themeState.textRes)

            // Stored so that onStart can resend the bar colors without waiting for a new state.
            currentState = themeState
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "navigator_android_auto_fragment"
    }
}
