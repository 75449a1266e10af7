/*
 * Lets the user pick a place for a new bookmark, either from the location history list or from a
 * map picker screen, and hands it to the add/edit bookmark bottom sheet. The view model supplies
 * the bookmark type from the launch intent, the app theme and the history state. The activity
 * binds its views, restyles them on every theme change and fills the list when the state is
 * Loaded. Both paths end in openBookmarkDialog, whose callback finishes the activity; the close
 * button and a bus event with command 50 finish it too.
 */
package org.zenvevex.belrotro.bookmark.views.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import org.zenvevex.belrotro.ui.activity.ChooseFromMapActivity
import unnamed.AddEditBookmarkBottomSheet
import org.zenvevex.belrotro.navigator.model.MessageEvent
import org.zenvevex.core.domain.repository.entity.AppTheme
import unnamed.Analytics
import unnamed.AnalyticsKey
import unnamed.BaseInjectActivity
import unnamed.BookmarkSource
import unnamed.BookmarkType
import unnamed.ColorIds3
import unnamed.EdgeToEdgeUtils
import unnamed.ImageStateTinter
import unnamed.InstructionAdapter
import unnamed.LayoutIds9
import com.rallevia.core.MapPos
import unnamed.MapProjection
import unnamed.PinPickerViewModel
import unnamed.ResourceIds4
import unnamed.StringIds
import unnamed.UserLocationRepository
import unnamed.ViewIds
import unnamed.BookmarkViewModelFactory
import unnamed.PinPickerState
import org.zenvevex.belrotro.searchModule.ui.model.history.LocationHistoryModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import styling.BackgroundStyler
import styling.TextStyler

class AddBookmarkActivity : BaseInjectActivity() {
    /**
     * Registered while the activity is being constructed, because result launchers must be
     * registered before the activity is started. The callback reads the coordinates back from the
     * picker's result intent.
     */
    private val mapPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onAddBookmarkMapResultReceived(it) }

    /**
     * Holds currentPin, the bookmark type passed to the bottom sheet. readBookmarkType sets it
     * only when the intent carries a type.
     */
    private lateinit var viewModel: PinPickerViewModel
    private lateinit var container: LinearLayout
    private lateinit var appBar: AppBarLayout
    private lateinit var titleView: TextView
    private lateinit var closeButton: ImageView
    private lateinit var separator: View
    private lateinit var historyList: RecyclerView
    private lateinit var chooseFromMapButton: AppCompatTextView
    private lateinit var historyAdapter: InstructionAdapter

    @Inject
    lateinit var coordinateConverter: MapProjection

    @Inject
    lateinit var mapPositionProvider: UserLocationRepository

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onMessageEvent(event: MessageEvent) {
        // Only command 50 closes the screen; any other command is ignored. MAIN_ORDERED delivers
        // on the main thread, so finish runs on the UI thread.
        if (event.command == 50) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds9.activityAddBookmark)
        // EventBus rejects a second registration of the same subscriber, so the check keeps this
        // call from failing if the instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The view model is created first, because readBookmarkType writes into it. The history
        // adapter is built before initListeners, because both observers write to it and a lateinit
        // field throws if it is read before assignment.
        initViewModel()
        readBookmarkType()
        bindViews()
        EdgeToEdgeUtils.applyContentPadding(this, container)
        setDefaultHeader()
        setupHistoryList()
        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate, so the bus keeps no reference to a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, BookmarkViewModelFactory(application))[PinPickerViewModel::class.java]
    }

    private fun readBookmarkType() {
        val stringExtra = intent.extras?.getString("bookmarkType")
        // valueOf needs the exact enum name, as createIntent writes it. An unknown name throws
        // IllegalArgumentException. A missing extra leaves the view model's existing currentPin
        // unchanged.
        stringExtra?.let { viewModel.currentPin = BookmarkType.valueOf(stringExtra) }
    }

    private fun bindViews() {
        // Each lookup throws IllegalArgumentException if the layout lacks that id, so a layout
        // mismatch fails at startup.
        container = ActivityCompat.requireViewById<LinearLayout>(this, ViewIds.x)
        appBar = ActivityCompat.requireViewById<AppBarLayout>(this, ViewIds.V)
        titleView = ActivityCompat.requireViewById<TextView>(this, ViewIds.ob)
        closeButton = ActivityCompat.requireViewById<ImageView>(this, ViewIds.f0)
        separator = ActivityCompat.requireViewById<View>(this, ViewIds.J3)
        historyList = ActivityCompat.requireViewById<RecyclerView>(this, ViewIds.T8)
        chooseFromMapButton = ActivityCompat.requireViewById<AppCompatTextView>(this, ViewIds.Rb)
    }

    private fun setDefaultHeader() {
        closeButton.setImageResource(ResourceIds4.R)
        titleView.text = getText(StringIds.g)
    }

    private fun setupHistoryList() {
        // A click on a history row passes that row's LocationHistoryModel to onHistoryItemClicked.
        historyAdapter = InstructionAdapter { onHistoryItemClicked(it) }
        historyList.layoutManager = LinearLayoutManager(this)
        historyList.adapter = historyAdapter
    }

    private fun initListeners() {
        // Each theme emission restyles every view. The state flow is collected in the activity's
        // lifecycle scope, so collection stops when the activity is destroyed.
        viewModel.lifecycleData.observe(this) { setTheme(it) }
        lifecycleScope.launchWhenCreated {
            launch {
                viewModel.state.collect { handleViewState(it) }
            }
        }
        chooseFromMapButton.setOnClickListener { onChooseFromMapClicked(it) }
        closeButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun handleViewState(state: PinPickerState) {
        when (state) {
            is PinPickerState.Loaded -> {
                // The list becomes visible only once a Loaded state arrives.
                historyAdapter.setItems(state.items)
                historyList.visibility = View.VISIBLE
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun onHistoryItemClicked(item: LocationHistoryModel) {
        // Items without a location open nothing and are not tracked. History places are stored
        // as map positions already.
        item.location?.let {
            openBookmarkDialog(it, item.title, item.poiId)
            trackClick(AnalyticsKey.BELROTRO_ADD_HISTORY_ITEM_CLICKED)
        }
    }

    private fun setTheme(state: AppTheme) {
        val dark = state.isDark
        // The system bars use the same color pair as the container and app bar backgrounds: o1
        // when dark, f3 otherwise.
        val barsColorRes = if (dark) ColorIds3.o1 else ColorIds3.f3
        EdgeToEdgeUtils.setBarsStyle(this, dark, ContextCompat.getColor(this, barsColorRes))

        val bg = ColorIds3.f3
        val bgDark = ColorIds3.o1
        val textPrimary = ColorIds3.H
        val textPrimaryInverse = ColorIds3.f1
        val green = ColorIds3.y1
        // Kotlin reaches the Java tinter's shared instance only through a typed value.
        val imageTinter: ImageStateTinter.Companion = ImageStateTinter.Companion
        BackgroundStyler.applyBackgroundColor(container, dark, bg, bgDark)
        BackgroundStyler.applyBackgroundColor(appBar, dark, bg, bgDark)
        TextStyler.applyTextColor(titleView, dark, textPrimary, textPrimaryInverse)
        imageTinter.applyTintList(closeButton, dark, textPrimary, textPrimaryInverse)
        // The choose-from-map text and its icon get the same color pair, so they always match.
        TextStyler.applyTextColor(chooseFromMapButton, dark, green, textPrimaryInverse)
        TextStyler.applyIconTint(chooseFromMapButton, dark, green, textPrimaryInverse)
        BackgroundStyler.applyBackgroundColor(separator, dark, ColorIds3.J1, ColorIds3.c1)
        // The adapter is in compact mode exactly when the theme is dark.
        historyAdapter.setCompact(dark)
    }

    private fun onChooseFromMapClicked(view: View) {
        val intent = Intent(this, ChooseFromMapActivity::class.java)
        // If no last location is known, the picker gets no starting-position extras. Otherwise the
        // location is first projected to map x and y.
        mapPositionProvider.lastLocation?.let {
            val mapPoint = coordinateConverter.toPoint(it)
            intent.putExtra("mapPosX", mapPoint.x)
            intent.putExtra("mapPosY", mapPoint.y)
        }
        mapPickerLauncher.launch(intent)
        trackClick(AnalyticsKey.BELROTRO_CHOOSE_FROM_MAP_CLICKED)
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onAddBookmarkMapResultReceived(activityResult: ActivityResult) {
        // A cancelled result, or a result without data, opens nothing and leaves this screen open.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data: Intent? = activityResult.data
            if (data != null) {
                // The delay runs in lifecycleScope, so if the activity is destroyed within the 500
                // ms the coroutine is cancelled and no sheet appears. A missing coordinate extra
                // reads as 0.0.
                lifecycleScope.launch {
                    delay(500)
                    val mapPoint = MapPos(
                        data.getDoubleExtra("mapPosX", 0.0),
                        data.getDoubleExtra("mapPosY", 0.0)
                    )
                    openBookmarkDialog(mapPoint)
                }
            }
        }
    }

    /**
     * Map picks use the defaults, an empty title and no hash id. History items pass their own
     * title and poiId. Both paths report the same BookmarkSource.
     */
    private fun openBookmarkDialog(coordinate: MapPos, title: String? = "", hashId: String? = null) {
        AddEditBookmarkBottomSheet.Builder()
            .withType(viewModel.currentPin)
            .withLocation(coordinate)
            .withTitle(title)
            .withHashId(hashId)
            .withSource(BookmarkSource.BOOKMARK_SEARCH_HISTORY_PLUS_BUTTON)
            .build { id, state -> onSearchResultDismissed(id, state) }
            .show(supportFragmentManager, null)
    }

    /**
     * Invoked through the sheet's build callback. It finishes the activity whatever id and state
     * it receives.
     */
    private fun onSearchResultDismissed(data: Long, state: String?) {
        finish()
    }

    private fun trackClick(clickEvent: AnalyticsKey) {
        Analytics.get(this).tracker().track(clickEvent)
    }

    companion object Launcher {
        /**
         * A null type stores a null extra, which readBookmarkType treats as absent, so the view
         * model keeps its current type.
         */
        fun createIntent(context: Context, type: BookmarkType?) = Intent(context, AddBookmarkActivity::class.java).apply {
            putExtra("bookmarkType", type?.name)
        }
    }
}
