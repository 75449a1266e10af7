package unnamed

import org.zenvevex.core.domain.repository.entity.AppTheme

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
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.zenvevex.authentication.view.LoginActivity
import org.zenvevex.belrotro.bookmark.views.activities.AddBookmarkActivity
import org.zenvevex.belrotro.ui.activity.ChooseFromMapActivity
import org.zenvevex.belrotro.ui.activity.MainActivity
import androidx.appcompat.app.AppCompatActivity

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
    private var isDarkTheme = false

    // -- Adapters
    private var bookmarkAdapter: NoteListAdapter? = null
    private var searchResultAdapter: SelectableAdapter? = null

    // -- Data & State
    private var selectableMode: Boolean = false
    /**
     * Stays at the default unless the arguments say otherwise.
     */
    private var sourceType: Int = BookmarkRequestType.DEFAULT_SOURCE_TYPE.value()
    private var source: SourceType? = null
    private var pendingBookmarkType: BookmarkType = BookmarkType.PIN1
    private var viewModel: BookmarksViewModel? = null
    private lateinit var hostActivity: AppCompatActivity

    // -- Providers
    lateinit var coordinateConverter: Coordinate4326
    lateinit var mapController: MapProjection
    lateinit var bookmarkRepository: SearchHistoryStore

    // -- Launchers
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { this.onAddBookmarkMapResultReceived(it) }

    /**
     * Relies on initViewModel having run in onViewCreated.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        viewModel!!.onConfigurationChanged()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The host activity must be an AppCompatActivity, or this cast throws.
        hostActivity = getActivity() as AppCompatActivity
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the view itself.
        return layoutInflater.inflate(LayoutIds9.fragmentBookmarks, viewGroup, false)
    }

    override fun onResume() {
        super.onResume()
        viewModel!!.onResume()
    }

    /**
     * The order matters. readArguments must run before initViewModel, because the factory takes
     * selectableMode. initViews must come before setupAdapters and setupListeners, which use the
     * views and adapters. The state observers are added last, so renderState always finds views
     * and adapters in place.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        readArguments()
        initViewModel()
        initViews(view)
        setupAdapters()
        setupListeners()
        initObservers()
        setAnalyticsSource()
        viewModel!!.getState().observe(viewLifecycleOwner, ObserverWrapper<BookmarksState> { state ->
            renderState(state)
        })
        viewModel!!.getAppTheme().observe(viewLifecycleOwner, ObserverWrapper<AppTheme> { theme ->
            updateAppTheme(theme)
        })
    }

    private fun readArguments() {
        val arguments = arguments
        // Without arguments, all three fields keep their defaults, and source stays null.
        if (arguments != null) {
            selectableMode = arguments.getBoolean("SELECTABLE_MODE", false)
            sourceType = arguments.getInt("type", BookmarkRequestType.DEFAULT_SOURCE_TYPE.value())
            // valueOf throws on a name that is not a SourceType constant. newInstance stores
            // source.name, which this reads back.
            source =
                SourceType.valueOf(arguments.getString("source", SourceType.MAINPAGE.key()))
        }
    }

    private fun setupAdapters() {
        bookmarkAdapter = NoteListAdapter(
            BookmarkItemClickFunction(), RemoveBookmarkFunction(), EditBookmarkFunction(),
            ShortcutBookmarkFunction(), bookmarkRepository.observeState()
        )
        searchResultAdapter = SelectableAdapter(
            AdapterItemClickFunction(), AdapterRemoveBookmarkFunction(),
            AdapterShortcutBookmarkFunction(), AddBookmarkTypeFunction(), bookmarkRepository.observeState()
        )
        // Orientation 1 is RecyclerView.VERTICAL. The manager is also kept in layoutManager for
        // the scroll listener.
        recyclerView!!.setLayoutManager(LinearLayoutManager(hostActivity, 1, false).also {
            layoutManager = it
        })
        // The search header items come first, and the bookmark list follows in the same scroll.
        recyclerView!!.adapter = ConcatAdapter(
            searchResultAdapter!!,
            bookmarkAdapter!!
        )
    }

    private fun setupListeners() {
        bookmarkAdapter!!.Q { this.refreshBookmarkList() }
        swipeRefreshLayout!!.setOnRefreshListener { this.onRefresh() }
        searchEditText!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // A null Editable counts as an empty query. INVISIBLE keeps the clear button's
                // space in the layout, so the field does not shift.
                val str = if (editable != null) editable.toString() else ""
                viewModel!!.setSearchQuery(str)
                clearSearchButton!!.setVisibility(if (str.length == 0) View.INVISIBLE else View.VISIBLE)
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Returning true marks every editor action as handled.
        searchEditText!!.setOnEditorActionListener { _, _, _ ->
            onSearchInputDone()
        }
        addBookmarkButton!!.setOnClickListener { this.onAddBookmarkFabClicked(it) }
        clearSearchButton!!.setOnClickListener { this.onClearSearchClicked(it) }
        // Giving the container a listener makes it consume taps.
        addShortcutContainer!!.setOnClickListener { this.doNothing(it) }
        loginButton!!.setOnClickListener { this.onLoginClicked(it) }
        recyclerView!!.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Returns false, so no touch is ever taken from the list. The touch only drops search
            // focus and the keyboard.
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
                // The frame's elevation is 0 only when manager.f2() returns 0. Otherwise it is 10
                // dp converted to pixels, and a null manager also gets 10 dp.
                val elevation = if (manager != null && manager.f2() == 0) {
                    0.0f
                } else {
                    DensityUtils.dpToPx(hostActivity, 10.0f)
                }
                ViewCompat.q0(contentFrame!!, elevation)
            }
        })
        incognitoButton!!.setOnClickListener { this.onIncognitoClicked(it) }
    }

    fun onBookmarkItemClicked(bookmark: BookmarkViewEntity) {
        viewModel!!.onBookmarkSelected(bookmark.id)
        resetSearchIfNeeded()
        // Only the default source type stays on this screen. Any other type returns the bookmark
        // to the caller and closes the activity. The selection and the search reset happen in both
        // cases.
        if (sourceType == BookmarkRequestType.DEFAULT_SOURCE_TYPE.value()) {
            viewModel!!.getBookmarkClickEvent().i(bookmark)
        } else {
            returnBookmarkResult(bookmark)
        }
    }

    fun onEditBookmarkClicked(bookmark: BookmarkViewEntity) {
        val builder = BookmarkDialog.Builder()
        builder.setId(bookmark.id)
        builder.setTitle(bookmark.title)
        builder.setType(bookmark.type)
        builder.setHashId(bookmark.hashId)
        builder.setPoint(MapPoint(bookmark.x, bookmark.y))
        builder.setAnalyticsEvent(BookmarkAnalytics.BOOKMARK_ITEM_EDIT_POPUP)
        builder.build { _, _ -> }
            .show(hostActivity.supportFragmentManager.beginTransaction(), BookmarkDialog::class.java.getName())
    }

    fun onRemoveBookmarkClicked(bookmark: BookmarkViewEntity) {
        DeleteBookmarkDialog.newInstance(bookmark, DeleteBookmarkType.BOOKMARK_ITEM_DELETE_POPUP)
            .show(hostActivity.supportFragmentManager.beginTransaction(), DeleteBookmarkDialog::class.java.getName())
    }

    fun onShortcutBookmarkClicked(bookmark: BookmarkViewEntity) {
        ShortcutHelper.addShortcut(hostActivity, bookmark)
        logAnalyticsEvent(PhotoInfo.BELROTRO_ADD_SHORTCUT_BUTTON_CLICKED)
    }

    fun renderState(state: BookmarksState) {
        when (state.listState) {
            ListState.EMPTY -> {
                setupBackButton(state.isSelectableMode)
                swipeRefreshLayout!!.setVisibility(View.VISIBLE)
                swipeRefreshLayout!!.setRefreshing(state.isRefreshing)
                // The empty illustration is hidden in landscape, where the space is short. The
                // same rule applies to the no-login and incognito icons.
                emptyStateLayout!!.setVisibility(if (DensityUtils.isLandscape(hostActivity)) View.GONE else View.VISIBLE)
                addBookmarkButton!!.setVisibility(if (state.isSelectableMode) View.GONE else View.VISIBLE)
                emptyText!!.setText(getEmptyMessage(state.isSelectableMode))
                contentFrame!!.setVisibility(View.VISIBLE)
                recyclerView!!.setVisibility(View.VISIBLE)
                noResultLayout!!.setVisibility(View.GONE)
                noLoginScroll!!.setVisibility(View.GONE)
                incognitoLayout!!.setVisibility(View.GONE)
                incognitoScroll!!.setVisibility(View.GONE)
                val query = state.searchQuery
                // Header items are shown only when the query is blank and the state carries them.
                // An empty list is submitted otherwise, so old headers never stay under a search.
                if (!query.isNullOrBlank() || state.headerItems == null) {
                    searchResultAdapter!!.submitList(emptyList())
                    return
                }
                searchResultAdapter!!.submitList(state.headerItems)
                return
            }
            ListState.NO_LOGIN -> {
                swipeRefreshLayout!!.setVisibility(View.GONE)
                swipeRefreshLayout!!.setRefreshing(false)
                incognitoScroll!!.setVisibility(View.GONE)
                noLoginIcon!!.setVisibility(if (DensityUtils.isLandscape(hostActivity)) View.GONE else View.VISIBLE)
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
                incognitoIcon!!.setVisibility(if (DensityUtils.isLandscape(hostActivity)) View.GONE else View.VISIBLE)
                return
            }
            ListState.SEARCH_NOT_FOUND -> {
                setupBackButton(state.isSelectableMode)
                val visibility2 = View.GONE
                swipeRefreshLayout!!.setVisibility(View.GONE)
                swipeRefreshLayout!!.setRefreshing(false)
                noResultLayout!!.setVisibility(View.VISIBLE)
                addBookmarkButton!!.setVisibility(if (state.isSelectableMode) visibility2 else View.VISIBLE)
                contentFrame!!.setVisibility(View.VISIBLE)
                recyclerView!!.setVisibility(View.GONE)
                incognitoLayout!!.setVisibility(View.GONE)
                incognitoScroll!!.setVisibility(View.GONE)
                noLoginScroll!!.setVisibility(View.GONE)
                emptyStateLayout!!.setVisibility(View.GONE)
                return
            }
            // Only these list states pass selectable mode on to bookmarkAdapter.
            ListState.SHOW_SEARCH_RESULT_LIST, ListState.SHOW_LIST -> {
                swipeRefreshLayout!!.setVisibility(View.VISIBLE)
                swipeRefreshLayout!!.setRefreshing(state.isRefreshing)
                recyclerView!!.setVisibility(View.VISIBLE)
                contentFrame!!.setVisibility(View.VISIBLE)
                addBookmarkButton!!.setVisibility(if (state.isSelectableMode) View.GONE else View.VISIBLE)
                incognitoLayout!!.setVisibility(View.GONE)
                incognitoScroll!!.setVisibility(View.GONE)
                noLoginScroll!!.setVisibility(View.GONE)
                noResultLayout!!.setVisibility(View.GONE)
                emptyStateLayout!!.setVisibility(View.GONE)
                val query = state.searchQuery
                // Same rule as the EMPTY branch: header items appear only with a blank query.
                if (!query.isNullOrBlank() || state.headerItems == null) {
                    searchResultAdapter!!.submitList(emptyList())
                } else {
                    searchResultAdapter!!.submitList(state.headerItems)
                }
                bookmarkAdapter!!.setSelectableMode(state.isSelectableMode)
                setupBackButton(state.isSelectableMode)
                // Posted to the recycler's queue, so scrollListToTop runs 80 ms after this render.
                // It runs on every render in these two states.
                recyclerView!!.postDelayed({ this.scrollListToTop() }, 80)
            }
            else -> {}
        }
    }

    fun getEmptyMessage(selectable: Boolean): String {
        if (selectable) {
            return getString(StringIds5.emptySelectableMessage)
        }
        return getString(StringIds5.emptyBookmarksMessage)
    }

    fun resetSearchIfNeeded() {
        if (viewModel!!.shouldResetSearch()) {
            searchEditText!!.setText("")
            clearSearchButton!!.setVisibility(View.INVISIBLE)
        }
    }

    fun returnBookmarkResult(bookmark: BookmarkViewEntity) {
        val intent = Intent()
        intent.putExtra("mapPosX", bookmark.x)
        intent.putExtra("mapPosY", bookmark.y)
        intent.putExtra("TITLE", bookmark.title)
        // The request's own sourceType is echoed back under "type", next to the bookmark fields.
        intent.putExtra("type", sourceType)
        intent.putExtra("BOOKMARK_ID", bookmark.id)
        intent.putExtra("HASH_ID", bookmark.hashId)
        intent.putExtra("BOOKMARK_TYPE", bookmark.type)
        // The caller must compare against this exact result code. The activity finishes right
        // away, so nothing after this runs on screen.
        requireActivity().setResult(41073, intent)
        requireActivity().finish()
    }

    private fun onSearchInputDone(): Boolean {
        DeviceUtils.hideKeyboard(this.getActivity())
        return true
    }

    /**
     * isDarkTheme is stored first, so each helper below uses the new value. The adapters are
     * updated last.
     */
    fun updateAppTheme(theme: AppTheme) {
        isDarkTheme = theme.isDark
        ColorHelper.setBackgroundColor(rootLayout!!, isDarkTheme, ColorIds.backgroundLight, ColorIds.backgroundDark)
        SwipeRefreshColorHelper.setBackgroundColor(swipeRefreshLayout!!, isDarkTheme, ColorIds.backgroundLight, ColorIds.backgroundDark)
        SwipeRefreshColorHelper.setProgressColor(swipeRefreshLayout!!, isDarkTheme, ColorIds.primaryLight, ColorIds.primaryDark)
        ColorHelper.setBackgroundColor(contentFrame!!, isDarkTheme, ColorIds.backgroundLight, ColorIds.backgroundDark)
        ColorHelper.setBackgroundDrawable(bookmarkLayout!!, isDarkTheme, ResourceIds4.searchBarBackgroundLight, ResourceIds4.searchBarBackgroundDark)
        TextColorHelper.setTextColor(emptyText!!, isDarkTheme, ColorIds.secondaryTextLight, ColorIds.secondaryTextDark)
        ImageColorHelper.setColorFilter(noResultIcon!!, isDarkTheme, ColorIds.primaryTextLight, ColorIds.primaryTextDark)
        ImageColorHelper.setImageResource(emptyIcon!!, isDarkTheme, ResourceIds4.emptyIllustrationLight, ResourceIds4.emptyIllustrationDark)
        ImageColorHelper.setImageTint(clearSearchButton!!, isDarkTheme, ColorIds.iconLight, ColorIds.iconDark)
        ImageColorHelper.setImageTint(backButton!!, isDarkTheme, ColorIds.iconLight, ColorIds.iconDark)
        EditTextColorHelper.setHintColor(searchEditText!!, isDarkTheme, ColorIds.secondaryTextLight, ColorIds.iconDark)
        TextColorHelper.setTextColor(searchEditText!!, isDarkTheme, ColorIds.primaryTextLight, ColorIds.iconDark)
        FabColorHelper.setBackgroundTint(addBookmarkButton!!, isDarkTheme, ColorIds.backgroundLight, ColorIds.fabBackgroundDark)
        FabColorHelper.setIconTint(addBookmarkButton!!, isDarkTheme, ColorIds.primaryLight, ColorIds.primaryDark)
        ImageColorHelper.setColorFilter(noResultIcon!!, isDarkTheme, ColorIds.primaryTextLight, ColorIds.primaryTextDark)
        TextColorHelper.setTextColor(noResultText!!, isDarkTheme, ColorIds.primaryTextLight, ColorIds.primaryTextDark)
        ColorHelper.setBackgroundTint(incognitoButton!!, isDarkTheme, ColorIds.buttonBackgroundLight, ColorIds.primaryDark)
        TextColorHelper.setTextColor(incognitoButton!!, isDarkTheme, ColorIds.buttonTextLight, ColorIds.backgroundDark)
        ImageColorHelper.setColorFilter(incognitoIcon!!, isDarkTheme, ColorIds.iconLight, ColorIds.iconDark)
        TextColorHelper.setTextColor(loginTitle!!, isDarkTheme, ColorIds.titleTextLight, ColorIds.titleTextDark)
        TextColorHelper.setTextColor(loginHint!!, isDarkTheme, ColorIds.secondaryTextLight, ColorIds.secondaryTextDark)
        TextColorHelper.setTextColor(emptyStateTitle!!, isDarkTheme, ColorIds.titleTextLight, ColorIds.primaryTextDark)
        ImageColorHelper.setImageResource(noLoginIcon!!, isDarkTheme, ResourceIds4.loginIllustrationLight, ResourceIds4.loginIllustrationDark)
        MaterialButtonHelper.setBackgroundTint(loginButton!!, isDarkTheme, ColorIds.primaryLight, ColorIds.primaryDark)
        MaterialCardViewHelper.setCardBackgroundColor(cardView!!, isDarkTheme, ColorIds.backgroundLight, ColorIds.backgroundDark)
        ProgressBarColorHelper.setProgressTint(progressBar!!, isDarkTheme, ColorIds.primaryLight, ColorIds.primaryDark)
        bookmarkAdapter!!.setDarkMode(isDarkTheme)
        searchResultAdapter!!.setDarkMode(isDarkTheme)
    }

    private fun onBackClicked(view: View) {
        hostActivity.finish()
    }

    /**
     * In selectable mode the back button closes the host activity. Otherwise the listener is
     * removed, so the search icon does nothing on tap.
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

    /**
     * setText triggers the TextWatcher, which sets the query to "" a second time.
     */
    private fun onClearSearchClicked(view: View) {
        viewModel!!.setSearchQuery("")
        searchEditText!!.setText("")
        clearSearchButton!!.setVisibility(View.INVISIBLE)
        logAnalyticsEvent(PhotoInfo.BELROTRO_CLEAR_SEARCH_BAR_BUTTON)
    }

    private fun onLoginClicked(view: View) {
        startActivity(Intent(hostActivity, LoginActivity::class.java))
        logAnalyticsEvent(PhotoInfo.BELROTRO_LOGIN_BUTTON_CLICKED)
    }

    private fun onIncognitoClicked(view: View) {
        enableIncognito()
        logAnalyticsEvent(PhotoInfo.BELROTRO_INCOGNITO_BUTTON_CLICKED)
    }

    /**
     * Flips the incognito state through the view model, then sends the command that stops
     * navigation.
     */
    fun enableIncognito() {
        viewModel!!.changeIncognitoState()
        DeviceUtils.sendCommand(this.context, SelectedItem.STOP_NAVIGATION_BY_CHANGING_INCOGNITO_STATE)
    }

    private fun onAddBookmarkFabClicked(view: View) {
        onAddBookmarkClicked(BookmarkType.PIN1)
        logAnalyticsEvent(PhotoInfo.BELROTRO_ADD_BOOKMARK_FAB_CLICKED)
    }

    private fun onRefresh() {
        viewModel!!.refresh()
    }

    /**
     * The text is trimmed, so "   " counts as empty: false is returned and the text stays. true
     * means a non-blank search was cleared.
     */
    fun clearSearchIfNotEmpty(): Boolean {
        val trim = searchEditText!!.text.toString().trim()
        if (trim.length <= 0) {
            return false
        }
        viewModel!!.setSearchQuery("")
        searchEditText!!.setText("")
        clearSearchButton!!.visibility = View.INVISIBLE
        return true
    }

    /**
     * -1 is Activity.RESULT_OK. A cancelled pick or a result without data does nothing. Missing
     * coordinates fall back to 0.0.
     */
    private fun onAddBookmarkMapResultReceived(result: ActivityResult) {
        if (result.resultCode == -1) {
            val data = result.data
            if (data != null) {
                // lifecycleScope cancels this if the fragment is destroyed within the 500 ms wait.
                // pendingBookmarkType is read only after the wait.
                lifecycleScope.launch {
                    delay(500)
                    val builder = BookmarkDialog.Builder()
                    builder.setType(pendingBookmarkType)
                    builder.setPoint(MapPoint(data.getDoubleExtra("mapPosX", 0.0), data.getDoubleExtra("mapPosY", 0.0)))
                    builder.setAnalyticsEvent(getAddBookmarkEvent(pendingBookmarkType))
                    builder.build { _, _ -> }
                        .show(hostActivity.supportFragmentManager.beginTransaction(), BookmarkDialog::class.java.getName())
                }
            }
        }
    }

    /**
     * HOME and WORK go through the map picker. The type is kept in pendingBookmarkType because the
     * result callback has no other way to learn it. All other types open AddBookmarkActivity
     * directly and return no result here.
     */
    fun onAddBookmarkClicked(type: BookmarkType) {
        if (type == BookmarkType.HOME || type == BookmarkType.WORK) {
            pendingBookmarkType = type
            val intent = Intent(hostActivity, ChooseFromMapActivity::class.java)
            val loc = mapController.getLastPosition()
            // With no last position known, the picker starts without mapPosX and mapPosY.
            if (loc != null) {
                val point = coordinateConverter.toMapPoint(loc)
                intent.putExtra("mapPosX", point.x)
                intent.putExtra("mapPosY", point.y)
            }
            activityResultLauncher.launch(intent)
            return
        }
        hostActivity.startActivity(AddBookmarkActivity.newIntent(hostActivity, type))
    }

    /**
     * HOME and WORK get their own event. Any other type falls back to the choose-from-map event.
     */
    fun getAddBookmarkEvent(type: BookmarkType): BookmarkAnalytics {
        return when (type) {
            BookmarkType.HOME -> BookmarkAnalytics.BOOKMARK_HOME_NOT_EXIST
            BookmarkType.WORK -> BookmarkAnalytics.BOOKMARK_WORK_NOT_EXIST
            else -> BookmarkAnalytics.BOOKMARK_CHOOSE_FROM_MAP
        }
    }

    private fun scrollListToTop() {
        recyclerView!!.v1(0)
    }

    private fun refreshBookmarkList() {
        // The count covers only bookmarkAdapter, not the search header items in front of it.
        viewModel!!.onPagesUpdated(bookmarkAdapter!!.itemCount)
    }

    // Consumes clicks so they do not reach the views underneath.
    private fun doNothing(view: View) {}

    private fun logAnalyticsEvent(event: PhotoInfo) {
        Analytics.getInstance(hostActivity).getBookmarkLogger().logEvent(event)
    }

    private fun initViewModel() {
        // The ViewModel is scoped to this fragment. An existing instance is reused, for example
        // after rotation, and the factory's selectableMode only counts when the instance is first
        // created.
        viewModel = ViewModelProvider(this, ViewModelFactory(hostActivity.application, selectableMode))
            .get(BookmarksViewModel::class.java)
    }

    private fun initViews(view: View) {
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
        // This collection is not tied to STARTED. It lives as long as the view lifecycle, so skin
        // changes refresh the adapters even while stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            eo7.t(bookmarkRepository.observeState(), 1)
                .collect(ListStateCollector())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The paging collection restarts each time the view reaches STARTED and is cancelled
            // on STOP. collectLatest cancels an unfinished submitData when newer data arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eo7.z(viewModel!!.getBookmarks())
                    .collectLatest { pagingData ->
                        bookmarkAdapter!!.submitData(pagingData)
                    }
            }
        }
    }

    /**
     * MAINPAGE is never logged; any other source is logged once per view creation.
     */
    fun setAnalyticsSource() {
        if (source!! == SourceType.MAINPAGE) {
            return
        }
        Analytics.getInstance(hostActivity).getBookmarkLogger().logSource(source!!)
    }

    /**
     * Forwards each LiveData value to fn unchanged.
     */
    inner class ObserverWrapper<T>(private val fn: (T) -> Unit) :
        Observer<T> {
        override fun onChanged(t: T) {
            fn.invoke(t)
        }
    }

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

    inner class AddBookmarkTypeFunction : (BookmarkType) -> Unit {
        override fun invoke(type: BookmarkType) {
            onAddBookmarkClicked(type)
        }
    }

    // Refreshes both adapters for every value it receives.
    inner class ListStateCollector : FlowCollector<SkinInfo> {
        override suspend fun emit(value: SkinInfo) {
            searchResultAdapter!!.refreshItems()
            bookmarkAdapter!!.refreshItems()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(selectableMode: Boolean, type: BookmarkRequestType, source: SourceType): BookmarksFragment {
            val fragment = BookmarksFragment()
            val bundle = Bundle()
            bundle.putBoolean("SELECTABLE_MODE", selectableMode)
            bundle.putInt("type", type.value())
            bundle.putString("source", source.name)
            fragment.setArguments(bundle)
            return fragment
        }
        /**
         * The map position goes under "X" and "Y", not the "mapPosX"/"mapPosY" keys used for
         * results. Zoom is fixed at 17.
         */
        fun createMapIntent(context: Context?, point: MapPoint, title: String?, action: String?, bookmarkId: Long): Intent {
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
