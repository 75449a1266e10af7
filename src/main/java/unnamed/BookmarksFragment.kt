/*
 * Shows the user's bookmarks as a searchable, paged list, and in selectable mode hands a picked
 * bookmark back to the calling activity. onViewCreated runs a fixed order of steps: it reads the
 * arguments, builds the view model, binds the views, sets up the adapters, then attaches listeners
 * and observers. The view model drives the screen through two LiveData streams: uiState feeds
 * renderState, which picks the visible panel for each ListState, and the theme feeds
 * updateAppTheme. Paging data from the view model fills the bookmark adapter, and after each page
 * update its item count goes back to the view model to recompute the list state. Each later
 * repository state value refreshes both adapters.
 */
package unnamed

import org.zenvevex.core.domain.repository.entity.AppTheme

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rallevia.core.MapPos
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlin.Unit
import navigator.NavigatorHelper
import org.belrotro.utils.UiUtils
import org.zenvevex.authentication.view.LoginActivity
import org.zenvevex.belrotro.bookmark.views.activities.AddBookmarkActivity
import org.zenvevex.belrotro.bookmark.views.entities.BookmarkViewEntity
import org.zenvevex.belrotro.core.BaseApplication
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason
import org.zenvevex.belrotro.ui.activity.ChooseFromMapActivity
import org.zenvevex.belrotro.ui.activity.MainActivity
import androidx.appcompat.app.AppCompatActivity
import styling.BackgroundStyler
import styling.ButtonStyler
import styling.CardStyler
import styling.ProgressStyler
import styling.TextStyler

/**
 * Every view field stays null until initViews fills it. Any method that dereferences one with !!
 * must therefore run after onViewCreated has reached initViews.
 */
class BookmarksFragment : BaseFragment() {

    // -- Views
    private var rootLayout: ConstraintLayout? = null
    private var contentFrame: FrameLayout? = null
    private var recyclerView: RecyclerView? = null
    private var searchEditText: EditText? = null
    private var backButton: ImageView? = null
    private var clearSearchButton: ImageView? = null
    private var addBookmarkButton: FloatingActionButton? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var layoutManager: LinearLayoutManager? = null
    private var bookmarkLayout: ConstraintLayout? = null
    private var emptyStateLayout: LinearLayout? = null
    private var emptyIcon: ImageView? = null
    private var emptyText: TextView? = null
    private var noResultLayout: LinearLayout? = null
    private var noResultIcon: ImageView? = null
    private var noResultText: TextView? = null
    private var incognitoLayout: LinearLayout? = null
    private var incognitoIcon: ImageView? = null
    private var incognitoButton: Button? = null
    private var loginHint: TextView? = null
    private var noLoginIcon: ImageView? = null
    private var loginTitle: TextView? = null
    private var loginButton: MaterialButton? = null
    private var incognitoScroll: ScrollView? = null
    private var emptyStateTitle: TextView? = null
    private var noLoginScroll: ScrollView? = null
    private var cardView: MaterialCardView? = null
    private var progressBar: ProgressBar? = null
    private var addShortcutContainer: FrameLayout? = null
    /**
     * Holds the darkness of the last theme given to updateAppTheme. Each styler call there uses it
     * to choose between the light and the dark resource of its pair.
     */
    private var isDarkTheme = false

    // -- Adapters
    private var bookmarkAdapter: NoteListAdapter? = null
    /**
     * Holds the home and work entries that are shown above the bookmarks. It is the first adapter
     * in the ConcatAdapter.
     */
    private var searchResultAdapter: SelectableAdapter? = null

    // -- Data & State
    private var selectableMode: Boolean = false
    /**
     * With the default value, a tapped bookmark is published through placeListFlow. With any other
     * value, the bookmark is returned to the caller, and this value is echoed back in the result's
     * "type" extra.
     */
    private var sourceType: Int = SearchType.DEFAULT_SOURCE_TYPE.value
    /**
     * Stays null unless arguments are set, as newInstance does. setAnalyticsSource dereferences it
     * with !!, so arguments must be present before onViewCreated.
     */
    private var source: BookmarkSource? = null
    /**
     * Remembers HOME or WORK between launching the map picker and receiving its result, because
     * the result callback has no other way to learn the type.
     */
    private var pendingBookmarkType: BookmarkType = BookmarkType.PIN1
    private var viewModel: BookmarksViewModel? = null
    private lateinit var hostActivity: AppCompatActivity

    // -- Providers
    lateinit var coordinateConverter: MapProjection
    /**
     * Supplies lastLocation, which may be null. In that case the picker is opened without a start
     * position.
     */
    lateinit var mapController: UserLocationRepository
    /**
     * Its observeState flow is handed to both adapters and also drives ListStateCollector.
     */
    lateinit var bookmarkRepository: SearchHistoryStore

    // -- Launchers
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { this.onAddBookmarkMapResultReceived(it) }

    /**
     * The view model is only created in onViewCreated, so this !! needs the view to have been
     * created first.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        viewModel!!.clearEmptyOrLoginState()
    }

    /**
     * The providers are taken from the app graph before any view is built.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        BaseApplication.getAppGraph().inject(this)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The host activity must be an AppCompatActivity, or this cast throws.
        hostActivity = getActivity() as AppCompatActivity
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to its container
     * itself.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        return layoutInflater.inflate(LayoutIds9.fragmentBookmarks, viewGroup, false)
    }

    /**
     * Calls startIfIdle on every resume. onViewCreated always runs before the first onResume, so
     * viewModel is already set.
     */
    override fun onResume() {
        super.onResume()
        viewModel!!.startIfIdle()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The order matters. readArguments must come before initViewModel, which passes
        // selectableMode on. initViews must come before setupAdapters and setupListeners, which
        // dereference view fields with !!. setAnalyticsSource must come after readArguments has
        // set source.
        readArguments()
        initViewModel()
        initViews(view)
        setupAdapters()
        setupListeners()
        initObservers()
        setAnalyticsSource()
        // Bound to viewLifecycleOwner, so renderState stops being called once the view is
        // destroyed, even though the view model lives on.
        viewModel!!.uiState.observe(viewLifecycleOwner, ObserverWrapper<BookmarksUiState> { state ->
            renderState(state)
        })
        viewModel!!.getAppTheme().observe(viewLifecycleOwner, ObserverWrapper<AppTheme?> { theme ->
            // The theme's LiveData holds null until the first theme is known.
            if (theme != null) updateAppTheme(theme)
        })
    }

    /**
     * Without arguments, every field keeps its declared default and source stays null.
     */
    private fun readArguments() {
        val arguments = arguments
        if (arguments != null) {
            selectableMode = arguments.getBoolean("SELECTABLE_MODE", false)
            sourceType = arguments.getInt("type", SearchType.DEFAULT_SOURCE_TYPE.value)
            // valueOf throws on a name that is not a BookmarkSource constant. newInstance stores
            // source.name, which this reads back.
            source =
                BookmarkSource.valueOf(arguments.getString("source", BookmarkSource.MAINPAGE.name))
        }
    }

    private fun setupAdapters() {
        // Both adapters receive the lambdas defined in this class's inner classes, so each row
        // action ends up in one of the fragment's handler methods.
        bookmarkAdapter = NoteListAdapter(
            BookmarkItemClickFunction(), RemoveBookmarkFunction(), EditBookmarkFunction(),
            ShortcutBookmarkFunction(), bookmarkRepository.observeState()
        )
        searchResultAdapter = SelectableAdapter(
            AdapterItemClickFunction(), AdapterRemoveBookmarkFunction(),
            AdapterShortcutBookmarkFunction(), AddBookmarkTypeFunction(), bookmarkRepository.observeState()
        )
        // The manager is also kept in layoutManager for
        // the scroll listener.
        recyclerView!!.setLayoutManager(LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false).also {
            layoutManager = it
        })
        // Rows from the search result adapter come first, then the bookmark rows. Position 0 is
        // therefore the first home/work row whenever that list is not empty.
        recyclerView!!.adapter = ConcatAdapter(
            searchResultAdapter!!,
            bookmarkAdapter!!
        )
    }

    private fun setupListeners() {
        // When paging finishes updating pages, the bookmark adapter's item count goes to
        // updateListState. This can produce a new uiState and another renderState.
        bookmarkAdapter!!.addOnPagesUpdatedListener { this.refreshBookmarkList() }
        swipeRefreshLayout!!.setOnRefreshListener { this.onRefresh() }
        searchEditText!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // A null Editable counts as "". The watcher also fires for programmatic
                // setText("") calls, so clearing the field sends an empty term to the view model
                // from here too.
                val query = if (editable != null) editable.toString() else ""
                viewModel!!.onNewSearchTermEntered(query)
                // INVISIBLE rather than GONE, so the search bar keeps its layout width when the
                // button is hidden.
                clearSearchButton!!.setVisibility(if (query.length == 0) View.INVISIBLE else View.VISIBLE)
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Returning true consumes every editor action. The search itself is driven only by the
        // text watcher, so this just hides the keyboard.
        searchEditText!!.setOnEditorActionListener { _, _, _ ->
            onSearchInputDone()
        }
        addBookmarkButton!!.setOnClickListener { this.onAddBookmarkFabClicked(it) }
        clearSearchButton!!.setOnClickListener { this.onClearSearchClicked(it) }
        addShortcutContainer!!.setOnClickListener { this.doNothing(it) }
        loginButton!!.setOnClickListener { this.onLoginClicked(it) }
        recyclerView!!.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Any touch on the list while the search field has focus drops the focus and hides the
            // keyboard. Returning false lets the touch still reach the rows.
            override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
                if (searchEditText!!.isFocused) {
                    searchEditText!!.clearFocus()
                    DeviceUtils.hideKeyboard(hostActivity)
                }
                return false
            }

            override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = layoutManager
                // The frame's elevation is 0 only while the first row is fully shown. Otherwise it is 10
                // dp converted to pixels, and a null manager also gets 10 dp.
                val elevation = if (manager != null && manager.findFirstCompletelyVisibleItemPosition() == 0) {
                    0.0f
                } else {
                    UiUtils.dpToPx(hostActivity, 10.0f).toFloat()
                }
                ViewCompat.setElevation(contentFrame!!, elevation)
            }
        })
        incognitoButton!!.setOnClickListener { this.onIncognitoClicked(it) }
    }

    /**
     * The view model is told about the selection and the search is reset before the bookmark is
     * either published to placeListFlow or returned to the caller.
     */
    fun onBookmarkItemClicked(bookmark: BookmarkViewEntity) {
        viewModel!!.onBookmarkSelected(bookmark.id)
        resetSearchIfNeeded()
        if (sourceType == SearchType.DEFAULT_SOURCE_TYPE.value) {
            viewModel!!.placeListFlow.setValue(bookmark)
        } else {
            // This finishes the host activity, so nothing after it in the click path should depend
            // on the fragment staying on screen.
            returnBookmarkResult(bookmark)
        }
    }

    fun onEditBookmarkClicked(bookmark: BookmarkViewEntity) {
        // Prefills the bottom sheet with every field of the bookmark. Its callback is empty, so
        // the list picks up any edit only through the repository and paging updates.
        val builder = AddEditBookmarkBottomSheet.Builder()
        builder.withId(bookmark.id)
        builder.withTitle(bookmark.title)
        builder.withType(bookmark.type)
        builder.withHashId(bookmark.hashId)
        builder.withLocation(MapPos(bookmark.x, bookmark.y))
        builder.withSource(BookmarkSource.BOOKMARK_ITEM_EDIT_POPUP)
        builder.build { _, _ -> }
            .show(hostActivity.supportFragmentManager.beginTransaction(), AddEditBookmarkBottomSheet::class.java.getName())
    }

    fun onRemoveBookmarkClicked(bookmark: BookmarkViewEntity) {
        // The deletion itself happens in the dialog. The list only changes when the repository
        // state or paging data updates.
        DeleteBookmarkBottomSheetDialog.createForBookmark(bookmark, BookmarkSource.BOOKMARK_ITEM_DELETE_POPUP)
            .show(hostActivity.supportFragmentManager.beginTransaction(), DeleteBookmarkBottomSheetDialog::class.java.getName())
    }

    fun onShortcutBookmarkClicked(bookmark: BookmarkViewEntity) {
        ShortcutHelper.addShortcut(hostActivity, bookmark)
        logAnalyticsEvent(AnalyticsKey.BELROTRO_ADD_SHORTCUT_BUTTON_CLICKED)
    }

    /**
     * Every branch sets the visibility of each panel it touches explicitly, because any earlier
     * state may have left a different panel shown. ListState values without a branch leave the
     * views unchanged.
     */
    fun renderState(state: BookmarksUiState) {
        when (state.listState) {
            ListState.EMPTY -> {
                setupBackButton(state.includeHomeWork)
                swipeRefreshLayout!!.setVisibility(View.VISIBLE)
                swipeRefreshLayout!!.setRefreshing(state.isLoading)
                emptyStateLayout!!.setVisibility(View.VISIBLE)
                // In landscape the illustration is hidden, most likely to leave room for the text.
                emptyIcon!!.setVisibility(if (UiUtils.isLandscape(hostActivity)) View.GONE else View.VISIBLE)
                // While home and work are included, the add button is hidden in this and every
                // other list state.
                addBookmarkButton!!.setVisibility(if (state.includeHomeWork) View.GONE else View.VISIBLE)
                emptyText!!.setText(getEmptyMessage(state.includeHomeWork))
                contentFrame!!.setVisibility(View.VISIBLE)
                recyclerView!!.setVisibility(View.VISIBLE)
                noResultLayout!!.setVisibility(View.GONE)
                noLoginScroll!!.setVisibility(View.GONE)
                incognitoLayout!!.setVisibility(View.GONE)
                incognitoScroll!!.setVisibility(View.GONE)
                val query = state.searchTerm
                // Home/work rows are shown only when there is no search term. For example, with
                // searchTerm "ca" or a null homeWork the search result adapter is emptied, and
                // with a blank term and a non-null homeWork it shows that list.
                if (!query.isNullOrBlank() || state.homeWork == null) {
                    searchResultAdapter!!.submitList(emptyList())
                    return
                }
                searchResultAdapter!!.submitList(state.homeWork)
                return
            }
            // The login panel replaces the list, the add button and the refresh spinner.
            // Refreshing is forced off so that no spinner is left running while it is hidden.
            ListState.NO_LOGIN -> {
                swipeRefreshLayout!!.setVisibility(View.GONE)
                swipeRefreshLayout!!.setRefreshing(false)
                incognitoScroll!!.setVisibility(View.GONE)
                noLoginIcon!!.setVisibility(if (UiUtils.isLandscape(hostActivity)) View.GONE else View.VISIBLE)
                noResultLayout!!.setVisibility(View.GONE)
                recyclerView!!.setVisibility(View.GONE)
                noLoginScroll!!.setVisibility(View.VISIBLE)
                contentFrame!!.setVisibility(View.GONE)
                addBookmarkButton!!.setVisibility(View.GONE)
                emptyStateLayout!!.setVisibility(View.GONE)
                return
            }
            ListState.INCOGNITO -> {
                swipeRefreshLayout!!.setVisibility(View.GONE)
                swipeRefreshLayout!!.setRefreshing(false)
                incognitoLayout!!.setVisibility(View.VISIBLE)
                noResultLayout!!.setVisibility(View.GONE)
                recyclerView!!.setVisibility(View.GONE)
                contentFrame!!.setVisibility(View.GONE)
                incognitoScroll!!.setVisibility(View.VISIBLE)
                addBookmarkButton!!.setVisibility(View.GONE)
                noLoginScroll!!.setVisibility(View.GONE)
                emptyStateLayout!!.setVisibility(View.GONE)
                incognitoIcon!!.setVisibility(if (UiUtils.isLandscape(hostActivity)) View.GONE else View.VISIBLE)
                return
            }
            // The no-result panel sits inside contentFrame, so the frame stays visible while the
            // list is hidden.
            ListState.SEARCH_NOT_FOUND -> {
                setupBackButton(state.includeHomeWork)
                val visibility2 = View.GONE
                swipeRefreshLayout!!.setVisibility(View.GONE)
                swipeRefreshLayout!!.setRefreshing(false)
                noResultLayout!!.setVisibility(View.VISIBLE)
                addBookmarkButton!!.setVisibility(if (state.includeHomeWork) visibility2 else View.VISIBLE)
                contentFrame!!.setVisibility(View.VISIBLE)
                recyclerView!!.setVisibility(View.GONE)
                incognitoLayout!!.setVisibility(View.GONE)
                incognitoScroll!!.setVisibility(View.GONE)
                noLoginScroll!!.setVisibility(View.GONE)
                emptyStateLayout!!.setVisibility(View.GONE)
                return
            }
            // The search result and plain list states share this rendering. Only the home/work
            // rule below depends on the search term.
            ListState.SHOW_SEARCH_RESULT_LIST, ListState.SHOW_LIST -> {
                swipeRefreshLayout!!.setVisibility(View.VISIBLE)
                swipeRefreshLayout!!.setRefreshing(state.isLoading)
                recyclerView!!.setVisibility(View.VISIBLE)
                contentFrame!!.setVisibility(View.VISIBLE)
                addBookmarkButton!!.setVisibility(if (state.includeHomeWork) View.GONE else View.VISIBLE)
                incognitoLayout!!.setVisibility(View.GONE)
                incognitoScroll!!.setVisibility(View.GONE)
                noLoginScroll!!.setVisibility(View.GONE)
                noResultLayout!!.setVisibility(View.GONE)
                emptyStateLayout!!.setVisibility(View.GONE)
                val query = state.searchTerm
                if (!query.isNullOrBlank() || state.homeWork == null) {
                    searchResultAdapter!!.submitList(emptyList())
                } else {
                    searchResultAdapter!!.submitList(state.homeWork)
                }
                // Switches the bookmark rows to selectable mode whenever home and work are
                // included.
                bookmarkAdapter!!.setSelectable(state.includeHomeWork)
                setupBackButton(state.includeHomeWork)
                // Posted with an 80 ms delay, so each time one of these states is rendered, the
                // list returns to its top row shortly after the new data is applied.
                recyclerView!!.postDelayed({ this.scrollListToTop() }, 80)
            }
            else -> {}
        }
    }

    /**
     * Selectable mode, where home/work are included, gets its own empty-state text.
     */
    fun getEmptyMessage(selectable: Boolean): String {
        if (selectable) {
            return getString(StringIds.emptySelectableMessage)
        }
        return getString(StringIds.emptyBookmarksMessage)
    }

    /**
     * The field is cleared only when the view model reports that it had a search to reset. The
     * setText call then runs the text watcher with an empty term.
     */
    fun resetSearchIfNeeded() {
        if (viewModel!!.resetSearch()) {
            searchEditText!!.setText("")
            clearSearchButton!!.setVisibility(View.INVISIBLE)
        }
    }

    fun returnBookmarkResult(bookmark: BookmarkViewEntity) {
        // The caller reads the coordinates, title, ids and type from these extras, and must check
        // for the exact result code passed to setResult below.
        val intent = Intent()
        intent.putExtra("mapPosX", bookmark.x)
        intent.putExtra("mapPosY", bookmark.y)
        intent.putExtra("TITLE", bookmark.title)
        intent.putExtra("type", sourceType)
        intent.putExtra("BOOKMARK_ID", bookmark.id)
        intent.putExtra("HASH_ID", bookmark.hashId)
        intent.putExtra("BOOKMARK_TYPE", bookmark.type)
        requireActivity().setResult(41073, intent)
        requireActivity().finish()
    }

    /**
     * Returning true tells the editor that the action was handled.
     */
    private fun onSearchInputDone(): Boolean {
        DeviceUtils.hideKeyboard(this.getActivity())
        return true
    }

    fun updateAppTheme(theme: AppTheme) {
        // Each styler call receives a light and a dark resource and applies one of them according
        // to isDarkTheme. Finally both adapters are switched, so rows bound afterwards follow the
        // same theme.
        isDarkTheme = theme.isDark
        // Kotlin reaches these Java helpers' shared instances only through typed values.
        val refreshStyler: SwipeRefreshStyler.ColorHelper = SwipeRefreshStyler.ColorHelper
        val imageTinter: ImageStateTinter.Companion = ImageStateTinter.Companion
        val fabStyler: FabStyler.Companion = FabStyler.Companion
        BackgroundStyler.applyBackgroundColor(rootLayout!!, isDarkTheme, ColorIds.backgroundLight, ColorIds.backgroundDark)
        refreshStyler.applyProgressBackground(swipeRefreshLayout!!, isDarkTheme, ColorIds.backgroundLight, ColorIds.backgroundDark)
        refreshStyler.applyColorScheme(swipeRefreshLayout!!, isDarkTheme, ColorIds.primaryLight, ColorIds.primaryDark)
        BackgroundStyler.applyBackgroundColor(contentFrame!!, isDarkTheme, ColorIds.backgroundLight, ColorIds.backgroundDark)
        BackgroundStyler.applyBackground(bookmarkLayout!!, isDarkTheme, ResourceIds4.searchBarBackgroundLight, ResourceIds4.searchBarBackgroundDark)
        TextStyler.applyTextColor(emptyText!!, isDarkTheme, ColorIds.secondaryTextLight, ColorIds.secondaryTextDark)
        imageTinter.applyColorFilter(noResultIcon!!, isDarkTheme, ColorIds.primaryTextLight, ColorIds.primaryTextDark)
        imageTinter.applyDrawable(emptyIcon!!, isDarkTheme, ResourceIds4.emptyIllustrationLight, ResourceIds4.emptyIllustrationDark)
        imageTinter.applyTintList(clearSearchButton!!, isDarkTheme, ColorIds.iconLight, ColorIds.iconDark)
        imageTinter.applyTintList(backButton!!, isDarkTheme, ColorIds.iconLight, ColorIds.iconDark)
        TextStyler.applyHintColor(searchEditText!!, isDarkTheme, ColorIds.secondaryTextLight, ColorIds.iconDark)
        TextStyler.applyTextColor(searchEditText!!, isDarkTheme, ColorIds.primaryTextLight, ColorIds.iconDark)
        fabStyler.applyBackgroundTint(addBookmarkButton!!, isDarkTheme, ColorIds.backgroundLight, ColorIds.fabBackgroundDark)
        fabStyler.applyIconTint(addBookmarkButton!!, isDarkTheme, ColorIds.primaryLight, ColorIds.primaryDark)
        imageTinter.applyColorFilter(noResultIcon!!, isDarkTheme, ColorIds.primaryTextLight, ColorIds.primaryTextDark)
        TextStyler.applyTextColor(noResultText!!, isDarkTheme, ColorIds.primaryTextLight, ColorIds.primaryTextDark)
        BackgroundStyler.applyBackgroundTint(incognitoButton!!, isDarkTheme, ColorIds.buttonBackgroundLight, ColorIds.primaryDark)
        TextStyler.applyTextColor(incognitoButton!!, isDarkTheme, ColorIds.buttonTextLight, ColorIds.backgroundDark)
        imageTinter.applyColorFilter(incognitoIcon!!, isDarkTheme, ColorIds.iconLight, ColorIds.iconDark)
        TextStyler.applyTextColor(loginTitle!!, isDarkTheme, ColorIds.titleTextLight, ColorIds.titleTextDark)
        TextStyler.applyTextColor(loginHint!!, isDarkTheme, ColorIds.secondaryTextLight, ColorIds.secondaryTextDark)
        TextStyler.applyTextColor(emptyStateTitle!!, isDarkTheme, ColorIds.titleTextLight, ColorIds.primaryTextDark)
        imageTinter.applyDrawable(noLoginIcon!!, isDarkTheme, ResourceIds4.loginIllustrationLight, ResourceIds4.loginIllustrationDark)
        ButtonStyler.applyPrimaryColor(loginButton!!, isDarkTheme, ColorIds.primaryLight, ColorIds.primaryDark)
        CardStyler.applyCardColor(cardView!!, isDarkTheme, ColorIds.backgroundLight, ColorIds.backgroundDark)
        ProgressStyler.applyProgressTint(progressBar!!, isDarkTheme, ColorIds.primaryLight, ColorIds.primaryDark)
        bookmarkAdapter!!.setDarkMode(isDarkTheme)
        searchResultAdapter!!.setDarkMode(isDarkTheme)
    }

    private fun onBackClicked(view: View) {
        hostActivity.finish()
    }

    /**
     * In selectable mode the icon becomes a close button that finishes the host activity.
     * Otherwise it shows the search icon, and its click listener is removed so that the icon does
     * nothing.
     */
    fun setupBackButton(selectable: Boolean) {
        if (selectable) {
            backButton!!.setImageResource(ResourceIds4.icClose)
            backButton!!.setOnClickListener { this.onBackClicked(it) }
            return
        }
        backButton!!.setImageResource(ResourceIds4.icSearch)
        backButton!!.setOnClickListener(null)
    }

    private fun onClearSearchClicked(view: View) {
        // The view model gets the empty term both here and again from the text watcher when
        // setText("") runs.
        viewModel!!.onNewSearchTermEntered("")
        searchEditText!!.setText("")
        clearSearchButton!!.setVisibility(View.INVISIBLE)
        logAnalyticsEvent(AnalyticsKey.BELROTRO_CLEAR_SEARCH_BAR_BUTTON)
    }

    private fun onLoginClicked(view: View) {
        // Only starts the login screen. The view model decides whether the state changes after the
        // user returns.
        startActivity(Intent(hostActivity, LoginActivity::class.java))
        logAnalyticsEvent(AnalyticsKey.BELROTRO_LOGIN_BUTTON_CLICKED)
    }

    private fun onIncognitoClicked(view: View) {
        enableIncognito()
        logAnalyticsEvent(AnalyticsKey.BELROTRO_INCOGNITO_BUTTON_CLICKED)
    }

    fun enableIncognito() {
        // Toggles incognito through the view model and then stops any running navigation, giving
        // the stop a reason that names the incognito change.
        viewModel!!.changeIncognitoState()
        NavigatorHelper.stopNavigation(requireContext(), NavigatorStopReason.STOP_NAVIGATION_BY_CHANGING_INCOGNITO_STATE)
    }

    private fun onAddBookmarkFabClicked(view: View) {
        // The floating button always adds a PIN1 bookmark, so it always opens AddBookmarkActivity
        // rather than the map picker.
        onAddBookmarkClicked(BookmarkType.PIN1)
        logAnalyticsEvent(AnalyticsKey.BELROTRO_ADD_BOOKMARK_FAB_CLICKED)
    }

    private fun onRefresh() {
        // Swipe-to-refresh only asks for a sync. The spinner stops when a later uiState has
        // isLoading false and renderState applies it.
        viewModel!!.syncBookmarks()
    }

    /**
     * Returns whether anything was cleared. For example, "  " trims to empty and returns false
     * with the field untouched, while "cafe" is cleared and returns true.
     */
    fun clearSearchIfNotEmpty(): Boolean {
        val trim = searchEditText!!.text.toString().trim()
        if (trim.length <= 0) {
            return false
        }
        viewModel!!.onNewSearchTermEntered("")
        searchEditText!!.setText("")
        clearSearchButton!!.visibility = View.INVISIBLE
        return true
    }

    /**
     * A cancelled pick or a result without data does nothing. Missing
     * coordinates fall back to 0.0.
     */
    private fun onAddBookmarkMapResultReceived(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                // Runs in the fragment's lifecycleScope, so the delayed sheet is cancelled if the
                // fragment is destroyed within the 500 ms.
                lifecycleScope.launch {
                    delay(500)
                    val builder = AddEditBookmarkBottomSheet.Builder()
                    builder.withType(pendingBookmarkType)
                    builder.withLocation(MapPos(data.getDoubleExtra("mapPosX", 0.0), data.getDoubleExtra("mapPosY", 0.0)))
                    // The sheet's source is derived from the remembered type, for example HOME
                    // becomes BOOKMARK_HOME_NOT_EXIST.
                    builder.withSource(getAddBookmarkEvent(pendingBookmarkType))
                    builder.build { _, _ -> }
                        .show(hostActivity.supportFragmentManager.beginTransaction(), AddEditBookmarkBottomSheet::class.java.getName())
                }
            }
        }
    }

    /**
     * HOME and WORK go through the map picker and come back in onAddBookmarkMapResultReceived.
     * Every other type opens AddBookmarkActivity directly and gets no result here.
     */
    fun onAddBookmarkClicked(type: BookmarkType) {
        if (type == BookmarkType.HOME || type == BookmarkType.WORK) {
            pendingBookmarkType = type
            val intent = Intent(hostActivity, ChooseFromMapActivity::class.java)
            val loc = mapController.lastLocation
            // When no last location is known, no coordinates are sent and the picker uses its own
            // starting position.
            if (loc != null) {
                val point = coordinateConverter.toPoint(loc)
                intent.putExtra("mapPosX", point.x)
                intent.putExtra("mapPosY", point.y)
            }
            activityResultLauncher.launch(intent)
            return
        }
        hostActivity.startActivity(AddBookmarkActivity.createIntent(hostActivity, type))
    }

    /**
     * Maps the pending type to the source that is reported with the add sheet. Any type other than
     * HOME or WORK counts as a choice from the map.
     */
    fun getAddBookmarkEvent(type: BookmarkType): BookmarkSource {
        return when (type) {
            BookmarkType.HOME -> BookmarkSource.BOOKMARK_HOME_NOT_EXIST
            BookmarkType.WORK -> BookmarkSource.BOOKMARK_WORK_NOT_EXIST
            else -> BookmarkSource.BOOKMARK_CHOOSE_FROM_MAP
        }
    }

    private fun scrollListToTop() {
        recyclerView!!.scrollToPosition(0)
    }

    /**
     * Counts only the bookmark adapter's rows, not the home/work rows from the search result
     * adapter.
     */
    private fun refreshBookmarkList() {
        viewModel!!.updateListState(bookmarkAdapter!!.itemCount)
    }

    // Consumes clicks so they do not reach the views underneath.
    private fun doNothing(view: View) {}

    /**
     * Every action is logged under the single BOOKMARK_ACTION_CLICKED event, with the specific
     * action's name passed as the "item_name" parameter.
     */
    private fun logAnalyticsEvent(event: AnalyticsKey) {
        Analytics.get(hostActivity).tracker()
            .trackEventParam(AnalyticsKey.BELROTRO_BOOKMARK_ACTION_CLICKED.getName(), "item_name", event.getName())
    }

    private fun initViewModel() {
        // Scoped to the fragment, so the same model survives configuration changes. The factory
        // and its selectableMode argument are used only when no model exists yet.
        viewModel = ViewModelProvider(this, BookmarksViewModelFactory(hostActivity.application, selectableMode))
            .get(BookmarksViewModel::class.java)
    }

    private fun initViews(view: View) {
        // Each id must exist in the layout inflated in onCreateView. Otherwise the field stays
        // null and the first !! on it throws.
        rootLayout = view.findViewById(ViewIds.rootLayout)
        bookmarkLayout = view.findViewById(ViewIds.bookmarkLayout)
        contentFrame = view.findViewById(ViewIds.contentFrame)
        searchEditText = view.findViewById(ViewIds.searchEditText)
        backButton = view.findViewById(ViewIds.backButton)
        clearSearchButton = view.findViewById(ViewIds.clearSearchButton)
        recyclerView = view.findViewById(ViewIds.recyclerView)
        addBookmarkButton = view.findViewById(ViewIds.addBookmarkButton)
        swipeRefreshLayout = view.findViewById(ViewIds.swipeRefreshLayout)
        emptyStateLayout = view.findViewById(ViewIds.emptyStateLayout)
        emptyIcon = view.findViewById(ViewIds.emptyIcon)
        emptyText = view.findViewById(ViewIds.emptyText)
        noResultLayout = view.findViewById(ViewIds.noResultLayout)
        noResultIcon = view.findViewById(ViewIds.noResultIcon)
        noResultText = view.findViewById(ViewIds.noResultText)
        incognitoLayout = view.findViewById(ViewIds.incognitoLayout)
        incognitoIcon = view.findViewById(ViewIds.incognitoIcon)
        loginTitle = view.findViewById(ViewIds.loginTitle)
        incognitoButton = view.findViewById(ViewIds.incognitoButton)
        loginHint = view.findViewById(ViewIds.loginHint)
        incognitoScroll = view.findViewById(ViewIds.incognitoScroll)
        noLoginScroll = view.findViewById(ViewIds.noLoginScroll)
        emptyStateTitle = view.findViewById(ViewIds.emptyStateTitle)
        noLoginIcon = view.findViewById(ViewIds.noLoginIcon)
        loginButton = view.findViewById(ViewIds.loginButton)
        cardView = view.findViewById(ViewIds.cardView)
        progressBar = view.findViewById(ViewIds.progressBar)
        addShortcutContainer = view.findViewById(ViewIds.addShortcutContainer)
    }

    fun initObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // drop(1) skips the first value the flow emits when collection starts, so the adapters
            // refresh only on later values. This collection is not restarted by lifecycle and runs
            // until the view's scope ends.
            bookmarkRepository.observeState().drop(1)
                .collect(ListStateCollector())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on the next
            // start. collectLatest cancels a submitData that is still pending when newer paging
            // data arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel!!.pagingDataChannel.filterNotNull()
                    .collectLatest { pagingData ->
                        bookmarkAdapter!!.submitData(pagingData)
                    }
            }
        }
    }

    fun setAnalyticsSource() {
        // Opening from the main page is not logged. Any other source is logged in lowercase, for
        // example BOOKMARK_ITEM_EDIT_POPUP is sent as "bookmark_item_edit_popup".
        if (source!! == BookmarkSource.MAINPAGE) {
            return
        }
        Analytics.get(hostActivity).tracker()
            .trackEventParam(AnalyticsKey.BELROTRO_BOOKMARK_OPENED.getName(), "nshn_origin_path", source!!.name.lowercase())
    }

    /**
     * Adapts a Kotlin lambda to the LiveData Observer interface so that onViewCreated can pass
     * plain blocks.
     */
    inner class ObserverWrapper<T>(private val fn: (T) -> Unit) :
        Observer<T> {
        override fun onChanged(t: T) {
            fn.invoke(t)
        }
    }

    /**
     * This and the next three classes are the bookmark adapter's callbacks. Each forwards a row to
     * the fragment handler of the same role.
     */
    inner class BookmarkItemClickFunction : (BookmarkViewEntity) -> Unit {
        override fun invoke(bookmark: BookmarkViewEntity) {
            onBookmarkItemClicked(bookmark)
        }
    }

    inner class RemoveBookmarkFunction : (BookmarkViewEntity) -> Unit {
        override fun invoke(bookmark: BookmarkViewEntity) {
            onRemoveBookmarkClicked(bookmark)
        }
    }

    inner class EditBookmarkFunction : (BookmarkViewEntity) -> Unit {
        override fun invoke(bookmark: BookmarkViewEntity) {
            onEditBookmarkClicked(bookmark)
        }
    }

    inner class ShortcutBookmarkFunction : (BookmarkViewEntity) -> Unit {
        override fun invoke(bookmark: BookmarkViewEntity) {
            onShortcutBookmarkClicked(bookmark)
        }
    }

    /**
     * The search result adapter's callbacks call the same handlers as the bookmark list, so a
     * tapped home/work row behaves like a tapped bookmark.
     */
    inner class AdapterItemClickFunction : (BookmarkViewEntity) -> Unit {
        override fun invoke(bookmark: BookmarkViewEntity) {
            onBookmarkItemClicked(bookmark)
        }
    }

    inner class AdapterRemoveBookmarkFunction : (BookmarkViewEntity) -> Unit {
        override fun invoke(bookmark: BookmarkViewEntity) {
            onRemoveBookmarkClicked(bookmark)
        }
    }

    inner class AdapterShortcutBookmarkFunction : (BookmarkViewEntity) -> Unit {
        override fun invoke(bookmark: BookmarkViewEntity) {
            onShortcutBookmarkClicked(bookmark)
        }
    }

    /**
     * Only the search result adapter receives this. It sends the HOME or WORK type through
     * onAddBookmarkClicked, and from there to the map picker.
     */
    inner class AddBookmarkTypeFunction : (BookmarkType) -> Unit {
        override fun invoke(type: BookmarkType) {
            onAddBookmarkClicked(type)
        }
    }

    // Refreshes both adapters for every value it receives.
    inner class ListStateCollector : FlowCollector<SkinInfo> {
        /**
         * The value is ignored. Any later repository state triggers a refresh of both adapters.
         */
        override suspend fun emit(value: SkinInfo) {
            searchResultAdapter!!.refresh()
            bookmarkAdapter!!.refresh()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(selectableMode: Boolean, type: SearchType, source: BookmarkSource): BookmarksFragment {
            val fragment = BookmarksFragment()
            val bundle = Bundle()
            bundle.putBoolean("SELECTABLE_MODE", selectableMode)
            bundle.putInt("type", type.value)
            bundle.putString("source", source.name)
            fragment.setArguments(bundle)
            return fragment
        }
        /**
         * Builds a MainActivity intent that opens the map at a fixed zoom of 17. It uses the
         * "X"/"Y" keys, which differ from the "mapPosX"/"mapPosY" keys that returnBookmarkResult
         * writes.
         */
        fun createMapIntent(context: Context, point: MapPos, title: String?, action: String?, bookmarkId: Long): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.setAction(action)
            intent.putExtra("X", point.x)
            intent.putExtra("Y", point.y)
            intent.putExtra("TITLE", title)
            intent.putExtra("ZOOM", 17)
            intent.putExtra("BOOKMARK_ID", bookmarkId)
            intent.setClass(context, MainActivity::class.java)
            return intent
        }
    }
}
