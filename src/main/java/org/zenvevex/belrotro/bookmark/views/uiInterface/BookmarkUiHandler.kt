/*
 * Connects the main map screen to the bookmark features. It turns intents, view-model events and
 * bookmark data into infobox requests for the listener, and into marker changes on the layer
 * manager's personal-point data source. The provider supplies the activity, the main-thread
 * handler, the layers, the search handler and an optional routing handler. The view model is
 * fetched lazily from the provider's activity and shared by every method.
 * initBookmarkActivityResult must run before getBookmarkActivityLauncher, and observeEvents ties
 * LiveData observers and four flow collectors to the activity's lifecycle.
 */
package org.zenvevex.belrotro.bookmark.views.uiInterface

import android.content.Intent
import android.os.Handler
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import origin.LaunchOrigin
import origin.SourceType
import infobox.InfoboxDialog
import entity.BookmarkViewEntity
import entity.HomeAndWorkPoint
import com.rallevia.core.MapPos
import com.rallevia.datasources.LocalVectorDataSource
import bookmarks.BookmarkSource
import session.UserSession
import org.zenvevex.belrotro.logger.Logger
import maputils.BookmarkMarkerRenderer
import maputils.MarkerUtils
import maputils.NavigationHelper
import events.SingleEvent
import kotlin.Lazy
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import points.PointType
import org.belrotro.infobox.repository.consumer.InfoboxBuilder
import org.zenvevex.belrotro.bookmark.views.activities.BookmarkActivity
import org.zenvevex.belrotro.model.uimode.UiMode
import org.zenvevex.belrotro.model.viewModel.MainActivityViewModel
import org.zenvevex.belrotro.search.SearchUiHandler
import org.zenvevex.belrotro.tiles.BelrotroLayerManager
import org.zenvevex.belrotro.ui.activity.MainActivity
import org.zenvevex.belrotro.utils.events.SingleEventCallback
import routing.RoutingHandler

/**
 * Reads the provider's members each time they are needed instead of caching them; only the view
 * model and the two helper objects are kept.
 */
class BookmarkUiHandler(
    private val provider: BookmarkUiHandlerProvider,
    private val listener: BookmarkUiHandlerListener,
) {

    /**
     * openInfoboxForced serves intent and bookmark-event opens, while openInfoboxIfEnabled serves
     * coordinate requests, map-layer taps and bookmark activity results.
     */
    interface BookmarkUiHandlerListener  {
        fun openInfoboxForced(builder: InfoboxBuilder)
        fun openInfoboxIfEnabled(builder: InfoboxBuilder)
        fun onResetMapRotation()
    }
    /**
     * routingHandler may be null; in that case navigateToHomeOrWork skips clearing a route.
     */
    interface BookmarkUiHandlerProvider {
        val activity: AppCompatActivity
        val mainThreadHandler: Handler
        val layerManager: BelrotroLayerManager
        val searchUiHandler: SearchUiHandler
        val routingHandler: RoutingHandler?
    }

    /**
     * Set only by initBookmarkActivityResult; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bookmarkActivityResult: BookmarkActivityResult
    /**
     * Created on demand by ensureBookmarkMapLayer, so later refreshes reuse the same instance.
     */
    private lateinit var bookmarkMapLayer: BookmarkMapLayer
    /**
     * Resolved on the first getMainViewModel call through the activity-scoped ViewModelProvider,
     * so it is the same instance other users of that activity receive.
     */
    private val mainViewModelLazy: Lazy<MainActivityViewModel> = lazy {
        ViewModelProvider(provider.activity).get(MainActivityViewModel::class.java)
    }

    /**
     * Reads a position and a source name from the intent, then after 500 ms on the main handler
     * shows an infobox dialog of the given point type there. Missing coordinates default to 0.0. A
     * missing SOURCE extra makes requireNotNull throw, and an unknown name makes valueOf throw,
     * both before anything is posted. A null intent does nothing.
     */
    fun handleMapPosIntent(intent: Intent?, type: PointType) {
        if (intent != null) {
            val X = intent.getDoubleExtra("mapPosX", 0.0)
            val Y = intent.getDoubleExtra("mapPosY", 0.0)
            val source = SourceType.valueOf(requireNotNull(intent.getStringExtra("SOURCE")))
            val mapPos = MapPos(X, Y)
            val handler = provider.mainThreadHandler
            // The fragment manager is looked up inside the delayed block, so it is taken from the
            // provider's activity at the moment the callback runs.
            handler.postDelayed({
                InfoboxDialog.Builder()
                    .withType(type)
                    .withSource(source)
                    .withPosition(
                        MapPos(
                            mapPos.x,
                            mapPos.y
                        )
                    )
                    .build({ bookmarkId: Long?, type: String? -> }).show(
                        provider.activity.supportFragmentManager.beginTransaction(),
                        InfoboxDialog::class.java.name
                    )
            }, 500)
        }
    }

    /**
     * Resets map rotation, then asks for a forced infobox built from the intent's extras; a null
     * intent or missing extras returns silently. Absent numeric extras read as zero, so a bundle
     * without X, Y and ZOOM targets 0,0 at zoom 0. Any exception on the way, including one thrown
     * by the listener, is logged and swallowed.
     */
    fun openInfoboxFromIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        try {
            val extras = intent.extras ?: return
            val X = extras.getDouble("X")
            val Y = extras.getDouble("Y")
            val zoom = extras.getInt("ZOOM")
            val name = extras.getString("NAME")
            val type = extras.getString("TYPE")
            val fav = extras.getBoolean("PERSONAL_POINT", false)
            val bookmarkId = extras.getLong("BOOKMARK_ID")
            val mapPos = MapPos(X, Y)
            listener!!.onResetMapRotation()
            listener!!.openInfoboxForced(
                InfoboxBuilder()
                    .withTargetPosition(mapPos)
                    .withZoom(zoom.toFloat())
                    .withName(name)
                    .withType(type)
                    .withBookmarkId(bookmarkId)
                    .setBookmarked(fav)
                    .withCategory("general")
            )
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }

    /**
     * Starts BookmarkActivity with fixed arguments, so every caller is recorded with the
     * application-shortcuts launch origin.
     */
    fun openBookmarkActivity() {
        BookmarkActivity.start(
            provider.activity,
            BookmarkSource.DEFAULT_SOURCE_TYPE,
            false,
            LaunchOrigin.APPLICATION_SHORTCUTS,
            null
        )
    }

    /**
     * Requests a bookmark infobox at x, y unless a UI mode is given and it is not a main-page
     * sub-mode; a null mode always proceeds. The zoom is raised to at least 17, so 12.5 becomes 17
     * while 18.2 stays 18.2 before conversion to float.
     */
    fun openInfoboxIfEnabledAt(
        x: Double,
        y: Double,
        infoboxName: String?,
        bookmarkId: Long,
        hashId: String?,
        zoom: Double,
        uiMode: UiMode?
    ) {
        if (uiMode != null && !uiMode.isInMainPageSubMode()) {
            return
        }
        val mapPos = MapPos(x, y, 0.0)
        listener!!.openInfoboxIfEnabled(
            InfoboxBuilder()
                .withTargetPosition(mapPos)
                .withZoom(max(zoom, 17.0).toFloat())
                .withName(infoboxName)
                .withBookmarkId(bookmarkId)
                .withHashId(hashId)
                .setBookmarked(true)
                .withCategory("bookmark")
                .setSilent(false)
        )
    }

    /**
     * Opens a forced infobox on the bookmark at a fixed zoom of 18, passing its type's enum name;
     * a null bookmark is ignored.
     */
    fun openInfoboxForBookmark(bookmark: BookmarkViewEntity?) {
        if (bookmark == null) return
        listener!!.openInfoboxForced(
            InfoboxBuilder()
                .withTargetPosition(MapPos(bookmark.x, bookmark.y))
                .withZoom(18f)
                .withBookmarkId(bookmark.bookmarkId)
                .withName(bookmark.name)
                .withType(bookmark.type.name)
                .setBookmarked(true)
                .withCategory("general")
        )
    }

    /**
     * Creates the map layer on the first call and re-registers its click listener on every call.
     */
    fun refreshMapLayer() {
        ensureBookmarkMapLayer()
        bookmarkMapLayer!!.registerClickListener()
    }

    /**
     * Starts navigation to the point's coordinates, then hands the point to the search handler and
     * clears the route when a routing handler exists.
     */
    fun navigateToHomeOrWork(homeAndWorkPoint: HomeAndWorkPoint) {
        NavigationHelper.navigateTo(
            provider.activity,
            homeAndWorkPoint.latitude,
            homeAndWorkPoint.longitude
        )
        provider.searchUiHandler.setHomeAndWorkPoint(homeAndWorkPoint)
        provider.routingHandler?.clearRoute()
    }

    /**
     * Passes the given marker ids and the current elements of the personal-point data source to
     * MarkerUtils; when the source is null, null is passed instead of its elements. The collectors
     * build ids as "personalPointMarker" plus the bookmark id, so bookmark 42 gives
     * "personalPointMarker42".
     */
    fun showPersonalPointMarkers(markerIds: List<String>) {
        val manager = provider.layerManager
        val dataSource: LocalVectorDataSource? = provider.layerManager.personalPointDataSource
        MarkerUtils.updatePersonalPointMarkers(
            manager,
            markerIds,
            if (dataSource != null) dataSource.all else null,
            MainActivity.MarkerType.PersonalPointMarker
        )
    }

    /**
     * Triggers a sync and then a local load on the shared view model, in that order.
     */
    fun reloadBookmarks() {
        getMainViewModel().syncBookmarks()
        getMainViewModel().loadLocalBookmark()
    }

    fun getBookmarkActivityLauncher(): ActivityResultLauncher<Intent?> {
        return bookmarkActivityResult!!.getLauncher()
    }

    /**
     * The default lazy delegate is synchronized, so concurrent first calls still yield one
     * instance.
     */
    fun getMainViewModel(): MainActivityViewModel {
        return mainViewModelLazy!!.value
    }

    /**
     * Builds the layer only once, and its listener forwards bookmark taps to openInfoboxIfEnabled.
     */
    fun ensureBookmarkMapLayer() {
        if (!this::bookmarkMapLayer.isInitialized) {
            bookmarkMapLayer = BookmarkMapLayer(provider, object : BookmarkMapLayer.BookmarkMapLayerListener {
                override fun openBookmarkInfobox(builder: InfoboxBuilder) {
                    listener!!.openInfoboxIfEnabled(builder)
                }
            })
        }
    }

    /**
     * Each call registers a new set of observers and collectors, so every event is handled once
     * for each call that has been made.
     */
    fun observeEvents() {
        getMainViewModel().openInfoboxByBookmarkEvent
            .observe(provider.activity, Observer { event: SingleEvent<BookmarkViewEntity?>? ->
                event?.subscribe(SingleEventCallback { bookmark -> openInfoboxForBookmark(bookmark) })
            })
        getMainViewModel().homeAndWorkPointMutableLiveData
            .observe(provider.activity, Observer { homeAndWorkPoint: HomeAndWorkPoint ->
                if (UserSession.get().isLoggedIn) {
                    navigateToHomeOrWork(homeAndWorkPoint)
                }
            })
        collectInsertEvents()
        collectDeleteEvents()
        collectUpdateEvents()
        collectInvalidateEvents()
    }

    /**
     * Must run before getBookmarkActivityLauncher. It forwards infobox requests to
     * openInfoboxIfEnabled and UI-mode changes to the view model, which is also passed in
     * directly.
     */
    fun initBookmarkActivityResult() {
        bookmarkActivityResult = BookmarkActivityResult(
            provider,
            object : BookmarkActivityResult.BookmarkActivityResultListener {
                override fun openBookmarkInfobox(builder: InfoboxBuilder) {
                    listener!!.openInfoboxIfEnabled(builder)
                }

                override fun updateUiMode(uiMode: UiMode) {
                    getMainViewModel().setUiMode(uiMode)
                }
            },
            getMainViewModel()
        )
    }

    /**
     * Renders the given bookmarks into the personal-point data source using the application
     * context.
     */
    private fun updateBookmarkMarkers(bookmarkViewEntities: List<BookmarkViewEntity>) {
        BookmarkMarkerRenderer.render(
            provider.activity.applicationContext,
            provider.layerManager.personalPointDataSource, bookmarkViewEntities
        )
    }

    /**
     * For each deleted batch, builds those bookmarks' marker ids and passes them to
     * showPersonalPointMarkers on the main dispatcher, whatever the login state.
     */
    private fun collectDeleteEvents() {
        val activity = provider.activity
        activity.lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and starts a fresh
            // collect when it returns, so emissions made while stopped arrive only if the flow
            // keeps them.
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getMainViewModel().deleteBookmarkEventFlow.collect { bookmarkViewEntities: List<BookmarkViewEntity> ->
                    withContext(
                        Dispatchers.Main
                    ) {
                        showPersonalPointMarkers(bookmarkViewEntities.map { "personalPointMarker" + it.bookmarkId })
                    }
                }
            }
        }
    }

    /**
     * Renders inserted batches only while a user is logged in; the check runs once per batch,
     * before the switch to Main.
     */
    private fun collectInsertEvents() {
        val activity = provider.activity
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getMainViewModel().insertBookmarkEventFlow.collect { bookmarkViewEntities: List<BookmarkViewEntity> ->
                    if (UserSession.get().isLoggedIn) {
                        withContext(
                            Dispatchers.Main
                        ) {
                            updateBookmarkMarkers(
                                bookmarkViewEntities
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * When logged in, first passes the batch's marker ids to showPersonalPointMarkers and then
     * re-renders the same bookmarks, both inside one main-thread block.
     */
    private fun collectUpdateEvents() {
        val activity = provider.activity
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getMainViewModel().updateBookmarkEventFlow.collect { bookmarkViewEntities: List<BookmarkViewEntity> ->
                    if (UserSession.get().isLoggedIn) {
                        withContext(
                            Dispatchers.Main
                        ) {
                            showPersonalPointMarkers(bookmarkViewEntities.map { "personalPointMarker" + it.bookmarkId })
                            updateBookmarkMarkers(
                                bookmarkViewEntities
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Any invalidate emission, whatever its value, refreshes the whole layer through MarkerUtils
     * on the main dispatcher.
     */
    private fun collectInvalidateEvents() {
        val activity = provider.activity
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getMainViewModel().invalidateBookmarkEventFlow.collect {
                    withContext(
                        Dispatchers.Main
                    ) {
                        MarkerUtils.refreshLayer(
                            provider.layerManager
                        )
                    }
                }
            }
        }
    }
}
