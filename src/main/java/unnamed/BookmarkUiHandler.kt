/*
 * Connects a map screen's bookmark markers to intents, a bottom-sheet dialog, an activity-scoped
 * view model and a grid view. Markers are assembled with MarkerOptionsBuilder and handed to
 * BookmarkListener: addBookmark for stored bookmarks, showBookmark for single search or intent
 * results. The grid view itself receives MapBookmark lists and removals by id. observeEvents wires
 * two LiveData observers and four flows into the companion helpers and the collector classes,
 * which call back into addSearchResult, openBookmark, showBookmarks, removeBookmarks and the
 * view's reload. initLayer must run before getActivityLauncher, because markerLayer is assigned
 * only there.
 */
package unnamed

import android.content.Intent
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.appcompat.app.AppCompatActivity

class BookmarkUiHandler(
    val view: GridComponent,
    private val host: BookmarkHost,
    private val listener: BookmarkListener,
    private val viewModelFactory: SettingsViewModelFactory
) {
    /**
     * Created on first access through ViewModelProvider on host.activity, so it shares the
     * activity's ViewModel store rather than this object's lifetime.
     */
    private val viewModel by lazy {
        ViewModelProvider(host.activity, viewModelFactory).get(MapViewModel2::class.java)
    }
    /**
     * Assigned only in initLayer; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var markerLayer: NavigationResultHandler

    fun reload() = listener.refresh()

    fun addBookmark(
        x: Double,
        y: Double,
        icon: String?,
        time: Long,
        name: String?,
        rotation: Double,
        startResult: SearchResult?
    )
     {
        // A null startResult is accepted, but a non-null one that fails isValid drops the whole
        // bookmark.
        if(startResult != null){
            if(!startResult.isValid()) return
        }

        with(MarkerOptionsBuilder()) {
            setIcon(Coordinates(x = x, y = y))
            // Rotation is floored at 17, e.g. 5.0 becomes 17.0f while 30.0 stays 30.0f.
            setRotation(rotation.coerceAtLeast(17.0).toFloat())
            setTag(icon)
            setTime(time)
            setLabel(name)
            setFlat(true)
            setTitle("bookmark")
            // Built hidden, unlike the markers from addSearchResult and handleIntentBookmark,
            // which never call setVisible.
            setVisible(false)
            listener.addBookmark(this)
        }
    }

    fun addSearchResult(item: NoteItem?) {
        if (item != null) {
            with(MarkerOptionsBuilder()) {
                setIcon(Coordinates(x = item.x, y = item.y))
                // Search results use a fixed rotation of 18 and store the item id through setTime.
                setRotation(18f)
                setTime(item.id)
                setTag(item.name)
                setSnippet(item.type.name)
                setFlat(true)
                setTitle("general")
                // Shown through showBookmark rather than stored through addBookmark.
                listener.showBookmark(this)
            }
        }
    }

    fun observeAddRequests() {
        // Each item the grid view reports as selected becomes a bookmark marker via
        // addBookmarkFromItem.
        view.setOnBookmarkSelectedListener(this::addBookmarkFromItem)
    }

    private fun addBookmarkFromItem(item: BookmarkItem) {
        // Copies the item's own fields and never sets rotation or visibility, unlike addBookmark.
        MarkerOptionsBuilder()
            .setIcon(item.coordinates)
            .setTime(item.time)
            .setLabel(item.label)
            .setTag(item.tag)
            .setSnippet(item.snippet)
            .setFlat(item.isFlat)
            .setTitle("bookmark")
            .also(listener::addBookmark)
    }

    fun onIntentWithPosition(intent: Intent?, locationType: LocationType) {
        if (intent == null) return
        // Missing position extras fall back to 0.0.
        val x = intent.getDoubleExtra("mapPosX", 0.0)
        val y = intent.getDoubleExtra("mapPosY", 0.0)
        // A missing SOURCE extra throws IllegalArgumentException, and a value with no SourceType
        // constant of that name makes valueOf throw; neither is caught here.
        val source = requireNotNull(intent.getStringExtra("SOURCE"))
        val sourceType = SourceType.valueOf(source)

        // The dialog opens 500 ms later on the host's Handler, and the posted lambda keeps this
        // handler reachable until it runs.
        host.handler.postDelayed({ showDialog(locationType, sourceType, x, y, this) }, 500)
    }

    private fun toBookmarkItem(item: NoteItem): MapBookmark {
        return MapBookmark(item.id, Coordinates(item.x, item.y), item.name, item.type.name, item.details)
    }

    private fun openBookmark(bookmark: MapEvent) {
        MapEventHelper.handle(host.activity, bookmark.type, bookmark.value)
        host.controller.updateLocation(bookmark)
        // reset is skipped when the host has no map view.
        host.mapView?.reset()
    }

    fun handleIntentBookmark(intent: Intent?) {
        try {
            // A null intent or null extras skips everything; missing keys read as Bundle defaults
            // (0.0, 0, 0L, false, or null for strings).
            intent?.extras?.run {
                val x = getDouble("X")
                val y = getDouble("Y")
                val zoom = getInt("ZOOM")
                val name = getString("NAME")
                val type = getString("TYPE")
                val personalPoint = getBoolean("PERSONAL_POINT")
                val bookmarkId = getLong("BOOKMARK_ID")

                val coordinates = Coordinates(x, y)

                // The listener is cleared before the single intent marker is shown.
                listener.clear()
                listener.showBookmark(
                    with(MarkerOptionsBuilder()) {
                        setIcon(coordinates)
                        // The ZOOM extra is used as the rotation, e.g. ZOOM 12 becomes 12f.
                        setRotation(zoom.toFloat())
                        setTag(name)
                        setSnippet(type)
                        setTime(bookmarkId)
                        setFlat(personalPoint)
                        setTitle("general")
                    }
                )
            }
        } catch (e: Exception) {
            // Any exception from reading extras or from the listener is logged and not rethrown.
            Logger.debug(e)
        }
    }

    fun removeBookmarks(ids: List<Long>) {
        view.removeBookmarks(ids)
    }

    fun clearView() {
        view.clear()
    }

    fun refreshViewModel() {
        viewModel.refreshRoute()
        viewModel.refreshSearch()
    }

    fun getActivityLauncher(): ResultCallback<Intent> {
        // Valid only after initLayer has assigned markerLayer.
        return markerLayer.getResultLauncher()
    }

    fun observeEvents() {
        // Both LiveData observers are bound to the activity as lifecycle owner.
        viewModel.selectedDestinations.observe(host.activity) { subscribeSelection(this, it) }
        viewModel.favorites.observe(host.activity) { handleEvent(this, it) }
        observeInsertBookmarkEvent()
        observeDeleteBookmarkEvent()
        observeUpdateBookmarkEvent()
        observeInvalidateBookmarkEvent()
    }

    fun initLayer() {
        // Search changes go to the view model and bookmark requests to the listener; the view
        // model is also passed in.
        markerLayer = NavigationResultHandler(host, object : NavigationResultHandler.Callback {
            override fun onSearchChanged(result: SearchResult) {
                viewModel.setMapState(result)
            }

            override fun onBookmarkRequested(options: MarkerOptionsBuilder) {
                listener.addBookmark(options)
            }
        }, viewModel)
    }

    fun showBookmarks(bookmarkList: List<NoteItem>) {
        // Each NoteItem becomes a MapBookmark carrying its id, coordinates, name, type name and
        // details.
        view.addBookmarks(bookmarkList.map(::toBookmarkItem))
    }

    private fun observeDeleteBookmarkEvent() {
        host.activity.lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED, and is cancelled on
            // stop and restarted on start; the other three observers work the same way.
            host.activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Lists from getSearchSuggestions are removed from the grid by id.
                viewModel.getSearchSuggestions().collect(DeleteEventFlowCollector(this@BookmarkUiHandler))
            }
        }
    }

    private fun observeInsertBookmarkEvent() {
        host.activity.lifecycleScope.launch {
            host.activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Lists from getNearbyPlaces are added to the grid, but only while a session is
                // active.
                viewModel.getNearbyPlaces().collect(InsertEventFlowCollector(this@BookmarkUiHandler))
            }
        }
    }

    private fun observeInvalidateBookmarkEvent() {
        host.activity.lifecycleScope.launch {
            host.activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission reloads the grid view.
                viewModel.getNavigationEvents().collect(InvalidateEventFlowCollector(this@BookmarkUiHandler))
            }
        }
    }

    private fun observeUpdateBookmarkEvent() {
        host.activity.lifecycleScope.launch {
            host.activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Lists from getRecentSearches replace grid entries that have the same ids.
                viewModel.getRecentSearches().collect(UpdateEventFlowCollector(this@BookmarkUiHandler))
            }
        }
    }

    /**
     * Supplies the Android objects that the handler and its companion helpers reach through;
     * mapView may be null.
     */
    interface BookmarkHost {
        val handler: Handler
        val activity: AppCompatActivity
        val mapView: RoutingPresenter?
        val controller: SearchMapController
    }

    interface BookmarkListener {
        fun clear()

        fun addBookmark(marker: MarkerOptionsBuilder)
        fun refresh()
        fun showBookmark(marker: MarkerOptionsBuilder)
    }

    /**
     * These helpers take the handler explicitly, so the lambdas and method references above can
     * call into it.
     */
    companion object {
        private fun showDialog(
            locationType: LocationType,
            sourceType: SourceType,
            x: Double,
            y: Double,
            handler: BookmarkUiHandler
        ) {
            // Builds the dialog for the given type, source and location, with onDialogResult as
            // its result callback.
            AddEditBookmarkBottomSheet.Builder()
                .withType(locationType)
                .withSource(sourceType)
                .withLocation(Coordinates(x = x, y = y))
                .build(BookmarkUiHandler.Companion::onDialogResult)
                .show(handler.host.activity.supportFragmentManager.s(), AddEditBookmarkBottomSheet::class.java.name)
        }

        private fun onDialogResult(id: Long?, name: String?) {
        }

        private fun subscribeSelection(handler: BookmarkUiHandler, source: SelectionSource?) {
            // A null source is ignored; each consumed item goes to addSearchResult.
            source?.consume { onSearchResult(handler, it) }
        }

        private fun onSearchResult(handler: BookmarkUiHandler, item: NoteItem?) {
            handler.addSearchResult(item)
        }

        private fun handleEvent(handler: BookmarkUiHandler, item: MapEvent) {
            // Events open a bookmark only while the login session is active; otherwise they are
            // dropped.
            if (LoginManager.getInstance().isSessionActive()) handler.openBookmark(item)
        }
    }
}
