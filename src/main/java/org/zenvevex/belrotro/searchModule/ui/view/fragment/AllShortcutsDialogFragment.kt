/*
 * Shows a frameless dialog that lists shortcut categories in a RecyclerView, with a TabLayout
 * whose tabs match those categories by index. Dependencies are injected in onCreate. onCreateView
 * wires the views and then collects the view model's UI state while the view is at least STARTED.
 * Each emission recolours the screen, rebuilds the tabs and submits the category list. Scrolling
 * moves the tab selection, and clicking a tab smooth-scrolls the list; the
 * isTabSelectedByUserClick flag keeps the two directions from feeding each other. Picking a
 * shortcut sends a fragment result that callers receive through setupShortcutSelectionListener,
 * logs an event and closes the dialog.
 */
package org.zenvevex.belrotro.searchModule.ui.view.fragment

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.zenvevex.belrotro.searchModule.ui.view.adapter.shortcut.allshortcuts.CategoryWithShortcutsAdapter
import org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts.AllShortcutsViewModel
import org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts.AllShortcutsViewModelFactory
import org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts.model.AllShortcutsUiState
import org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts.model.CategoryWithShortcutsUiState
import org.zenvevex.belrotro.searchModule.ui.viewModel.allshortcuts.model.ShortcutUiState
import q70.AnalyticsProvider
import analytics.SearchAnalyticsEvent
import r70.ShortcutsAnalyticsEvent
import tj0.AppComponentHolder
import tj0.R

internal class AllShortcutsDialogFragment : DialogFragment() {

    @Inject
    lateinit var viewModelFactory: AllShortcutsViewModelFactory
    /**
     * Created on first access through viewModelFactory, so inject(this) in onCreate must run
     * before observeUiState first reads this property.
     */
    private val viewModel: AllShortcutsViewModel by viewModels { viewModelFactory }

    private lateinit var backImageView: ImageButton
    private lateinit var recyclerView: RecyclerView
    private lateinit var titleBar: LinearLayout
    private lateinit var titleTextView: TextView
    private lateinit var tabLayout: TabLayout
    private lateinit var tabsBottomStrokeView: View

    /**
     * The cast throws if the layout's RecyclerView has no LinearLayoutManager; first access must
     * come after initViews has set recyclerView.
     */
    private val linearLayoutManager: LinearLayoutManager by lazy {
        recyclerView.layoutManager as LinearLayoutManager
    }

    /**
     * Set when a tab view is clicked and cleared when the list's scroll goes idle. While it is
     * true, onScrolled leaves the tabs alone, so the smooth scroll's passing positions do not
     * reselect tabs. Only while it is true does onTabSelected start a scroll.
     */
    private var isTabSelectedByUserClick: Boolean = false

    /**
     * Index of the tab last matched to the list's first visible item, so that onScrolled calls
     * select() only when that index changes.
     */
    private var lastTabIndex = 0

    /**
     * SNAP_TO_START puts the target category at the top of the list, making it the first visible
     * item that onScrolled reads. The single instance is reused, with targetPosition reset before
     * each start.
     */
    private val smoothScroller: RecyclerView.SmoothScroller by lazy {
        object : LinearSmoothScroller(requireContext()) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
    }

    /**
     * Receives the shortcut that setupShortcutSelectionListener extracts from the fragment result.
     */
    interface OnSelectShortcutListener {
        fun onSelect(selectedShortcut: ShortcutUiState)
    }

    private val adapter: CategoryWithShortcutsAdapter by lazy {
        CategoryWithShortcutsAdapter(
            onShortcutClick = { selectedShortcut ->
                onShortcutSelected(selectedShortcut)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before anything touches viewModel, because viewModels reads viewModelFactory
        // on first access.
        AppComponentHolder.getInstance().searchComponent.allShortcutsComponentFactory().get().create().inject(this)
        setStyle(STYLE_NO_FRAME, R.style.a)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.c, container, false)
        // The steps after initViews use the lateinit view fields, so it must run first.
        // observeUiState runs last so that bindUiState only ever sees views that are wired up.
        initViews(view)
        setupViews()
        setupListeners()
        observeUiState()
        return view
    }

    private fun onShortcutSelected(shortcut: ShortcutUiState) {
        // Stored under KEY_SELECTED_SHORTCUT; extractShortcut reads it back with getParcelable
        // from the same key.
        val result = bundleOf(KEY_SELECTED_SHORTCUT to shortcut)
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY_SELECTED_SHORTCUT,
            result
        )
        // Logged while the fragment is still attached, since requireContext throws once it is
        // detached; dismissal comes after.
        logShortcutSelectionEvent(requireContext(),shortcut)
        dialog?.dismiss()
    }

    private fun logShortcutSelectionEvent(context: Context, selectedShortcut: ShortcutUiState) {
        AnalyticsProvider.instance.get(context).analytics.logEvent(
            label = selectedShortcut.getTitle(context),
            event = ShortcutsAnalyticsEvent.BELROTRO_OPENED_FROM_OTHER_SHORTCUTS
        )
    }

    private fun initViews(view: View) {
        backImageView = view.findViewById(R.id.e)
        recyclerView = view.findViewById(R.id.a1)
        titleBar = view.findViewById(R.id.w1)
        titleTextView = view.findViewById(R.id.x1)
        tabLayout = view.findViewById(R.id.b1)
        tabsBottomStrokeView = view.findViewById(R.id.p1)
    }

    private fun observeUiState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels this collection on STOP and starts it again on START,
                // so bindUiState never runs on a stopped view.
                viewModel.uiState.collect { uiState ->
                    bindUiState(uiState)
                }
            }
        }
    }

    private fun bindUiState(uiState: AllShortcutsUiState) {
        updateTheme(uiState.isDark)
        // Tabs are rebuilt before the new list is submitted, so the first visible position read
        // inside still reflects the list currently on screen.
        setupTabLayout(uiState.allShortcuts)
        adapter.submitList(uiState.allShortcuts)
    }

    private fun setupTabLayout(categoryWithShortcutsUiStates: List<CategoryWithShortcutsUiState>) {
        // Tabs are re-added in list order, so tab n matches adapter position n, because the
        // adapter receives the same list.
        tabLayout.removeAllTabs()
        categoryWithShortcutsUiStates.forEachIndexed { index, state ->
            tabLayout.addTab(
                tabLayout.newTab()
                    .setTag(index)
                    .setText(getString(state.category.titleResId))
                    .also { newTab ->
                        newTab.view.setOnClickListener {
                            // Marks the selection caused by this click as user-driven, letting
                            // onTabSelected scroll the list to it.
                            isTabSelectedByUserClick = true
                        }
                    }
            )
        }
        // Example: with five categories and item 2 at the top, tab 2 is selected and lastTabIndex
        // becomes 2. On an empty or unlaid list the result is -1, and lastTabIndex falls back to
        // 0, the tab TabLayout selects by default when tabs are added to an empty layout.
        val currentTabIndex = linearLayoutManager.findFirstVisibleItemPosition()
        if (currentTabIndex in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(currentTabIndex)?.select()
            lastTabIndex = currentTabIndex
        } else {
            lastTabIndex = 0
        }
    }

    private fun setupViews() {
        recyclerView.setItemViewCacheSize(ITEM_VIEW_CACHE_SIZE)
        recyclerView.adapter = adapter
    }

    private fun setupListeners() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Idle marks the end of a click-driven smooth scroll, so scrolling hands tab
                // control back to the list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isTabSelectedByUserClick = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isTabSelectedByUserClick) {
                    // Example: the first visible item changes from 1 to 2, so tab 2 is selected
                    // and lastTabIndex becomes 2. The flag is false here, so onTabSelected does
                    // not scroll back.
                    val newTabIndex = linearLayoutManager.findFirstVisibleItemPosition()
                    if (newTabIndex >= 0 && newTabIndex < tabLayout.tabCount) {
                        with(tabLayout.getTabAt(newTabIndex)) {
                            if (newTabIndex != lastTabIndex && this != null) {
                                select()
                            }
                            lastTabIndex = newTabIndex
                        }
                    }
                }
            }
        })
        // Closes the dialog even if the host state is already saved, without throwing.
        backImageView.setOnClickListener { dismissAllowingStateLoss() }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (isTabSelectedByUserClick) {
                    // tab.position equals the category's adapter position, because setupTabLayout
                    // adds tabs in list order.
                    smoothScroller.targetPosition = tab.position
                    linearLayoutManager.startSmoothScroll(smoothScroller)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
    }

    private fun updateTheme(isDarkTheme: Boolean) {
        // The adapter receives the theme before bindUiState submits the list.
        adapter.setDark(isDarkTheme)
        val backgroundColorRes = if (isDarkTheme) R.color.B else R.color.D
        val controlElementColorRes = if (isDarkTheme) R.color.v else R.color.G
        val tabNotSelectedTextColorRes = if (isDarkTheme) R.color.y else R.color.I
        val selectedItemAccentColorRes = if (isDarkTheme) R.color.A else R.color.K
        val strokeColorRes = if (isDarkTheme) R.color.z else R.color.J

        titleBar.setBackgroundColor(getColor(backgroundColorRes))
        backImageView.setColorFilter(getColor(controlElementColorRes))
        titleTextView.setTextColor(getColor(controlElementColorRes))
        recyclerView.setBackgroundColor(getColor(backgroundColorRes))
        tabLayout.setBackgroundColor(getColor(backgroundColorRes))
        tabLayout.setTabTextColors(getColor(tabNotSelectedTextColorRes), getColor(selectedItemAccentColorRes))
        tabLayout.setSelectedTabIndicatorColor(getColor(selectedItemAccentColorRes))
        tabsBottomStrokeView.setBackgroundColor(getColor(strokeColorRes))
    }

    /**
     * Throws if called while the fragment is detached from its context.
     */
    private fun getColor(@ColorRes colorRes: Int) = ContextCompat.getColor(requireContext(), colorRes)

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // Only realigns the tab strip and indicator with the first fully visible category;
        // lastTabIndex is left unchanged.
        tabLayout.setScrollPosition(linearLayoutManager.findFirstCompletelyVisibleItemPosition(), 0f, true, true)
    }

    companion object {

        /**
         * Public request key that callers listen on; it must match the key used in
         * onShortcutSelected.
         */
        const val REQUEST_KEY_SELECTED_SHORTCUT = "selectedShortcut"
        private const val KEY_SELECTED_SHORTCUT = "selectedShortcut"

        /**
         * Keeps up to five off-screen category views ready, so scrolling back to them skips
         * rebinding.
         */
        private const val ITEM_VIEW_CACHE_SIZE = 5

        private const val FRAGMENT_TAG = "AllShortcutsDialogFragment"

        @JvmStatic
        fun setupShortcutSelectionListener(
            lifecycleOwner: LifecycleOwner,
            fragmentManager: FragmentManager,
            onSelectShortcutListener: OnSelectShortcutListener
        ) {
            // The result is set on the dialog's parentFragmentManager, so callers must pass the
            // manager the dialog was shown with. Results arrive once lifecycleOwner is at least
            // STARTED. A bundle without a shortcut is ignored.
            fragmentManager.setFragmentResultListener(REQUEST_KEY_SELECTED_SHORTCUT, lifecycleOwner) { _, bundle ->
                bundle.extractShortcut()?.let { shortcut ->
                    handleShortcutSelection(shortcut, onSelectShortcutListener)
                }
            }
        }

        @JvmStatic
        fun show(context: Context, fragmentManager: FragmentManager, openedFrom: SearchAnalyticsEvent) {
            // The opening is logged before the dialog is added.
            logOpeningAllShortcutsScreenEvent(
                context = context,
                openedFrom = openedFrom
            )
            showDialog(fragmentManager, AllShortcutsDialogFragment())
        }

        private fun showDialog(fragmentManager: FragmentManager, dialogFragment: AllShortcutsDialogFragment) {
            // showNow commits synchronously, so the fragment is added on return; it must be called
            // before the host saves its state.
            dialogFragment.showNow(fragmentManager, FRAGMENT_TAG)
        }

        private fun logOpeningAllShortcutsScreenEvent(context: Context, openedFrom: SearchAnalyticsEvent) {
            AnalyticsProvider.instance.get(context).analytics.logOpened(openedFrom)
        }

        private fun handleShortcutSelection(
            shortcut: ShortcutUiState,
            listener: OnSelectShortcutListener
        ) {
            listener.onSelect(shortcut)
        }

        @JvmStatic
        private fun Bundle.extractShortcut(): ShortcutUiState? {
            // API 33 and up use the typed getParcelable; older versions use the deprecated untyped
            // form, cast through the return type.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(KEY_SELECTED_SHORTCUT, ShortcutUiState::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable(KEY_SELECTED_SHORTCUT)
            }
        }

    }

}
