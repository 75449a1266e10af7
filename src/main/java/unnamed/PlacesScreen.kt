/*
 * Builds a car map screen that shows a places list (home, work, recents and pins) beside map
 * controls, driven by a PlacesUiState. Three coroutines started at init feed it: the first
 * SkinInfo value from the repository invalidates the screen once, view model states replace
 * uiState and invalidate, and view model events show toasts. Each onGetTemplate call reads the
 * current uiState to pick a loading, error or list template and rebuilds both action strips. Row
 * and action clicks become ClickEvents for the view model, except zoom, which goes straight to the
 * session holder.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.MapController
import androidx.car.app.navigation.model.MapWithContentTemplate
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class PlacesScreen(
    internal val carContext2: CarContext,
    private val placesRepository: SearchHistoryStore = StateBuilderImpl.getInstance().searchHistoryStore(),
    private val placeRowFactory: ListRowFactory = ListRowFactory(carContext2),
    private val mapActionFactory: MapActionFactory = MapActionFactory(carContext2)
) : BaseScreen(carContext2) {

    // default UiState until ViewModel emits real values
    internal var uiState: PlacesUiState = PlacesUiState()

    /**
     * Resolved on first use through ViewModelProvider, so while the store owner from getStoreOwner
     * keeps it, the same PlacesViewModel instance is returned.
     */
    private val placesViewModel: PlacesViewModel by lazy {
        ViewModelProvider(getStoreOwner(), PlacesViewModelFactory())[PlacesViewModel::class.java]
    }

    init {
        lifecycleScope.launch {
            // Only the first SkinInfo is taken; its arrival triggers one invalidate, so pin icons,
            // which read the repository value in createPinIcon, are redrawn with it.
            placesRepository.observeState().take(1).collect(PlacesStateCollector(this@PlacesScreen))
        }

        // collect ViewModel state
        lifecycleScope.launch {
            // Runs until the lifecycle scope is cancelled; each state replaces uiState before the
            // next onGetTemplate reads it.
            placesViewModel.state.collect(PlaceFilterCollector(this@PlacesScreen))
        }

        // collect ViewModel events
        lifecycleScope.launch {
            placesViewModel.eventFlow.collect(PlacesMessageCollector(this@PlacesScreen))
        }
    }

    override fun onGetTemplate(): Template {
        // choose which sub-template to show based on current uiState
        val contentTemplate: Template = when {
            // isLoading is checked before isError, so a state with isLoading=true and isError=true
            // still shows the loading template.
            uiState.isLoading -> buildLoadingTemplate()
            uiState.isError -> buildEmptyTemplate()
            else -> buildListTemplate(uiState)
        }

        // Build MapController and ActionStrip once
        val mapController = buildMapController()
        val actionStrip = buildActionStrip()

        // Content, action strip and map controller are rebuilt from uiState on every call, so a
        // change only appears after an invalidate.
        return MapWithContentTemplate.Builder()
            .setContentTemplate(contentTemplate)
            .setActionStrip(actionStrip)
            .setMapController(mapController)
            .build()
    }

    private fun buildListTemplate(uiState: PlacesUiState): Template {
        // Within the list branch, isNoPlaces picks a single placeholder row instead of the home,
        // work, recent and pin rows.
        val list: ItemList = if (uiState.isNoPlaces) buildNoPlacesList() else buildPlacesList()

        return ListTemplate.Builder()
            .setSingleList(list)
            .build()
    }

    /**
     * The loading template has a header and no list, since the car library rejects a ListTemplate
     * that sets both loading and items.
     */
    private fun buildLoadingTemplate(): Template {
        val header = Header.Builder()
            .setTitle(carContext2.getString(R.string.places_loading))
            .build()

        return ListTemplate.Builder()
            .setHeader(header)
            .setLoading(true)
            .build()
    }

    /**
     * The error string serves as both header title and the empty list's no-items message, so the
     * list needs no rows.
     */
    private fun buildEmptyTemplate(): Template {
        val header = Header.Builder()
            .setTitle(carContext2.getString(R.string.places_error))
            .build()

        return ListTemplate.Builder()
            .setHeader(header)
            .setSingleList(
                ItemList.Builder()
                    .setNoItemsMessage(carContext2.getString(R.string.places_error))
                    .build()
            )
            .build()
    }

    /**
     * Actions go in this order: a home action only when uiState.home is set, then sound mode, then
     * the settings-icon action.
     */
    private fun buildActionStrip(): ActionStrip {
        val builder = ActionStrip.Builder()
        addPinActions(builder)
        builder.addAction(buildSoundModeAction())
        builder.addAction(buildSearchAction())
        return builder.build()
    }

    /**
     * MapActionFactory receives isMapEnabled and the three click handlers and fills the strip that
     * becomes the map action strip.
     */
    private fun buildMapController(): MapController {
        val stripBuilder = ActionStrip.Builder()
        mapActionFactory.addMapActions(
            stripBuilder,
            uiState.isMapEnabled,
            onMapActionClick = { onMapAction() },
            onZoomIn = { onZoomIn() },
            onZoomOut = { onZoomOut() }
        )

        val actionStrip = stripBuilder.build()

        return MapController.Builder()
            .setMapActionStrip(actionStrip)
            .build()
    }

    /**
     * Top row of both list variants: the padded search label goes to h and true to c, and a tap
     * sends a search click.
     */
    private fun buildHeaderRow(): Row {
        val paddedTitle = PaddedLabel(carContext2.getString(R.string.places_search))
        return Row.Builder()
            .h(paddedTitle.paddedText())
            .setImage(createIcon(R.drawable.ic_search))
            .c(true)
            .setOnClickListener { onSearchClicked() }
            .build()
    }

    /**
     * Uses the settings icon and, through onOpenSearch, sends ClickEvent.SettingClick.
     */
    private fun buildSearchAction(): Action {
        return Action.Builder()
            .setIcon(createIcon(R.drawable.ic_settings))
            .setOnClickListener { onOpenSearch() }
            .build()
    }

    /**
     * The when covers SILENT, ALERT and SPEAKER with no else; only the icon differs, and every
     * mode sends SoundModeClick through onRefresh.
     */
    private fun buildSoundModeAction(): Action {
        val soundMode = uiState.soundMode
        val action: Action = when (soundMode) {
            SoundMode.SILENT -> Action.Builder()
                .setIcon(createIcon(R.drawable.ic_sound_silent))
                .setOnClickListener { onRefresh() }
                .build()

            SoundMode.ALERT -> Action.Builder()
                .setIcon(createIcon(R.drawable.ic_sound_alert))
                .setOnClickListener { onRefresh() }
                .build()

            SoundMode.SPEAKER -> Action.Builder()
                .setIcon(createIcon(R.drawable.ic_sound_speaker))
                .setOnClickListener { onRefresh() }
                .build()
        }

        return action
    }

    /**
     * Rows go in fixed order: header, home, work, each recent, then each pin; home and work are
     * skipped when null.
     */
    private fun buildPlacesList(): ItemList {
        val listBuilder = ItemList.Builder()

        // header row (title + search icon)
        listBuilder.addItem(buildHeaderRow())

        // Home
        uiState.home?.let { h ->
            placeRowFactory.addRowWithIcon(
                builder = listBuilder,
                place = h.place,
                makeBrowsable = true,
                icon = createPinIcon(LocationKind.BOOKMARK_HOME, R.drawable.ic_home)
            ) { onHomeSelected(h) }
        }

        // Work
        uiState.work?.let { w ->
            placeRowFactory.addRowWithIcon(
                builder = listBuilder,
                place = w.place,
                makeBrowsable = true,
                icon = createPinIcon(LocationKind.BOOKMARK_WORK, R.drawable.ic_work)
            ) { onWorkSelected(w) }
        }

        // recents
        uiState.recents.forEach { recent ->
            placeRowFactory.addRow(
                builder = listBuilder,
                place = recent,
                makeBrowsable = true,
                defaultIcon = R.drawable.ic_recent
            ) { onRecentSelected(recent) }
        }

        // pins
        uiState.pins.forEach { pin ->
            val icon = when (pin.type) {
                // PIN2 to PIN4 get their own location kind and drawable; any other type falls back
                // to the PIN1 kind and ic_pin_1.
                Bookmark.BookmarkType.PIN2 -> createPinIcon(LocationKind.BOOKMARK_PIN2, R.drawable.ic_pin_2)
                Bookmark.BookmarkType.PIN3 -> createPinIcon(LocationKind.BOOKMARK_PIN3, R.drawable.ic_pin_3)
                Bookmark.BookmarkType.PIN4 -> createPinIcon(LocationKind.BOOKMARK_PIN4, R.drawable.ic_pin_4)
                else -> createPinIcon(LocationKind.BOOKMARK_PIN1, R.drawable.ic_pin_1)
            }
            // Pins use addRowWithIcon with the resolved skin icon, while recents use addRow with a
            // fixed ic_recent drawable.
            placeRowFactory.addRowWithIcon(
                builder = listBuilder,
                place = pin.place,
                makeBrowsable = true,
                icon = icon
            ) { onPinSelected(pin) }
        }

        return listBuilder.build()
    }

    /**
     * Placeholder list for isNoPlaces: the header row plus one clickable row carrying the
     * empty-state text.
     */
    private fun buildNoPlacesList(): ItemList {
        val listBuilder = ItemList.Builder()

        // header row
        listBuilder.addItem(buildHeaderRow())

        val rowBuilder = Row.Builder()
        // A single space is passed to h here, and the padded empty-state text to a below.
        rowBuilder.h(" ")

        val noPlacesText = PaddedLabel(carContext2.getString(R.string.places_empty))
        rowBuilder.a(noPlacesText.paddedText())
        rowBuilder.c(true)
        rowBuilder.setImage(createIcon(R.drawable.ic_no_places))
        // Tapping the placeholder only repeats its text as a toast and sends nothing to the view
        // model.
        rowBuilder.setOnClickListener { showNoPlacesMessage() }
        listBuilder.addItem(rowBuilder.build()).build()
        return listBuilder.build()
    }

    private fun showNoPlacesMessage() {
        CarToast.makeText(carContext2, carContext2.getString(R.string.places_empty), CarToast.LENGTH_SHORT).show()
    }

    /**
     * Only home gets a strip action; work and pins are reachable only from the list, and the click
     * routes to home's coordinate.
     */
    private fun addPinActions(actionStripBuilder: ActionStrip.Builder) {
        uiState.home?.let { h ->
            actionStripBuilder.addAction(
                Action.Builder()
                    .setIcon(createIcon(R.drawable.ic_home))
                    .setOnClickListener { onBookmarkSelected(h) }
                    .build()
            )
        }
    }

    /**
     * Wraps a drawable resource as a CarIcon; pin icons instead come from createPinIcon as a
     * nullable IconCompat.
     */
    private fun createIcon(@DrawableRes resId: Int): CarIcon {
        return CarIcon.Builder(IconCompat.createWithResource(carContext2, resId)).build()
    }

    /**
     * Reads the repository's current SkinInfo value directly and lets resolveSkinIcon pick the
     * icon for this location kind, with defaultIcon as the given fallback.
     */
    private fun createPinIcon(location: LocationKind, defaultIcon: Int): IconCompat? {
        val skinInfo = placesRepository.observeState().value
        return resolveSkinIcon(skinInfo, carContext2, location, defaultIcon)
    }

    private fun onSearchClicked() {
        placesViewModel.handleAction(ClickEvent.SearchClick(carContext2))
    }

    private fun onOpenSearch() {
        placesViewModel.handleAction(ClickEvent.SettingClick(carContext2))
    }

    /**
     * Home, work, pin, recent and strip-bookmark selections all send the same RoutingClick built
     * from the place's coordinate; only the source object differs.
     */
    private fun onHomeSelected(home: Bookmark) {
        placesViewModel.handleAction(
            ClickEvent.RoutingClick(
                carCtx = carContext2,
                coord = home.place.coordinate
            )
        )
    }

    private fun onPinSelected(pin: Bookmark) {
        placesViewModel.handleAction(

            ClickEvent.RoutingClick(
                carCtx = carContext2,
                coord = pin.place.coordinate
            )
        )
    }

    private fun onRecentSelected(place: PlaceModel) {
        placesViewModel.handleAction(

            ClickEvent.RoutingClick(
                carCtx = carContext2,
                coord = place.coordinate
            )
        )
    }

    private fun onWorkSelected(work: Bookmark) {
        placesViewModel.handleAction(

            ClickEvent.RoutingClick(
                carCtx = carContext2,
                coord = work.place.coordinate
            )
        )
    }

    /**
     * Sends SoundModeClick; every sound-mode action calls it.
     */
    private fun onRefresh() {
        placesViewModel.handleAction(ClickEvent.SoundModeClick)
    }

    private fun onBookmarkSelected(bookmark: Bookmark) {
        placesViewModel.handleAction(
            ClickEvent.RoutingClick(
                carCtx = carContext2,
                coord = bookmark.place.coordinate
            )
        )
    }

    private fun onMapAction() {
        placesViewModel.handleAction(ClickEvent.MapActionClick)
    }

    /**
     * Zoom goes straight to the object from AndroidAutoSession.holder rather than through the view
     * model.
     */
    private fun onZoomIn() {
        AndroidAutoSession.holder.get().zoomIn()
    }

    private fun onZoomOut() {
        AndroidAutoSession.holder.get().zoomOut()
    }
}
