/*
 * Shows saved places (home, work, favorites and pinned) in a car place-list navigation template,
 * with a sound-mode button, alert and speaker buttons, and session controls on the map. The view
 * model's placesState flow is copied into the private state field, and invalidate then makes the
 * host call onGetTemplate again to rebuild everything from that snapshot. One-shot messages from
 * the view model appear as toasts. Taps go back to the view model as PlacesEvent values, except
 * stop and pause, which call AndroidAutoSession.instance directly.
 */
package org.zenvevex.androidauto.ui.feature.place

import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.PlaceListNavigationTemplate
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import di.ServiceLocator
import kotlinx.coroutines.launch
import message.PlacesMessage
import model.CarTextBuilder
import model.SavedPlace
import org.zenvevex.androidauto.AndroidAutoSession
import org.zenvevex.androidauto.ui.common.BaseScreen
import presentation.PlaceActionBuilder
import presentation.PlaceFormatter
import presentation.PlaceMapper
import presentation.PlaceRowBuilder
import resources.DrawableRes
import resources.StringRes
import sound.SoundMode
import viewmodel.PlacesEvent
import viewmodel.PlacesState
import viewmodel.PlacesViewModel
import viewmodel.PlacesViewModelFactory

/**
 * Defaults come from ServiceLocator or are built from carContext. With JvmOverloads, callers can
 * pass only the CarContext, while tests can supply their own mapper, formatter and builders.
 */
class PlacesScreen @JvmOverloads constructor(
    carContext: CarContext,
    private val placeMapper: PlaceMapper = ServiceLocator.providePlaceMapper(),
    private val formatter: PlaceFormatter = ServiceLocator.providePlaceFormatter(),
    private val rowBuilder: PlaceRowBuilder = PlaceRowBuilder(carContext),
    private val actionBuilder: PlaceActionBuilder = PlaceActionBuilder(carContext)
) : BaseScreen(carContext) {

    /**
     * Latest snapshot that onGetTemplate reads. It holds a default PlacesState until the first
     * emission arrives.
     */
    private var state: PlacesState = PlacesState()
    /**
     * Resolved against BaseScreen's viewModelStoreOwner on first access. ViewModelProvider hands
     * back the same instance for the same store and class, so state survives screen rebuilds.
     */
    private val viewModel: PlacesViewModel by lazy {
        ViewModelProvider(
            viewModelStoreOwner,
            PlacesViewModelFactory()
        )[PlacesViewModel::class.java]
    }

    init {
        // Redraw the template whenever a new state arrives
        lifecycleScope.launch {
            // Without invalidate the host would keep showing the previous template, because
            // onGetTemplate is only called on request.
            viewModel.placesState.collect { newState ->
                state = newState
                invalidate()
            }
        }

        lifecycleScope.launch {
            // messageRes is a string resource id, resolved to text here with carContext before the
            // toast is shown.
            viewModel.messages.collect { message ->
                when (message) {
                    is PlacesMessage.ShowToast -> {
                        val msg = carContext.getString(message.messageRes)
                        CarToast.makeText(carContext, msg, CarToast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Runs when the placeholder row from buildCurrentLocationList is tapped.
     */
    private fun showEmptyMessage() {
        CarToast
            .makeText(
                carContext,
                carContext.getString(StringRes.empty_places_message),
                CarToast.LENGTH_SHORT
            )
            .show()
    }

    private fun onNoSoundClick() {
        viewModel.onEvent(PlacesEvent.NoSoundClick)
    }

    private fun onAlertClick() {
        // Unlike NoSoundClick, the alert and speaker events carry carContext for the view model to
        // use.
        viewModel.onEvent(PlacesEvent.AlertClick(carContext))
    }

    private fun onSpeakerClick() {
        viewModel.onEvent(PlacesEvent.SpeakerClick(carContext))
    }

    override fun onGetTemplate(): Template {
        val placeListBuilder: PlaceListNavigationTemplate.Builder =
            PlaceListNavigationTemplate.Builder()

        // A full load takes priority: the loading title and spinner are shown with no item list.
        // The car library rejects a place-list template that sets loading together with an item
        // list, or that has neither.
        if (state.isLoading) {
            placeListBuilder.setHeader(
                Header.Builder()
                    .setTitle(carContext.getString(StringRes.places_loading_title))
                    .build()
            )
            // state.isLoading is always true in this branch, so this is the same as
            // setLoading(true).
            placeListBuilder.setLoading(state.isLoading)
        } else {
            placeListBuilder.setHeader(
                Header.Builder()
                    .setTitle(carContext.getString(StringRes.places_title))
                    .build()
            )

            placeListBuilder.setLoading(state.isPlacesLoading)

            // The list is attached only when isPlacesLoading is false, so loading and an item list
            // are never both set.
            if (!state.isPlacesLoading) {
                placeListBuilder.setItemList(
                    if (state.isCurrentLocationOnly)
                        buildCurrentLocationList()
                    else buildPlaceList()
                )
            }
        }



        val placesActionStripBuilder = ActionStrip.Builder()

        // The when has no else branch, so every SoundMode value needs an icon here for this to
        // compile. For example, ALERT shows ic_sound_alert.
        val noSoundIcon: Int = when (state.soundMode) {
            SoundMode.SILENT -> DrawableRes.ic_sound_silent
            SoundMode.ALERT -> DrawableRes.ic_sound_alert
            SoundMode.SPEAKER -> DrawableRes.ic_sound_speaker
        }

        // The first action shows the current sound mode and cycles it through the view model. The
        // two actions after it have fixed icons.
        placesActionStripBuilder.addAction(
            Action.Builder()
                .setIcon(
                    CarIcon.Builder(
                        IconCompat.createWithResource(
                            carContext,
                            noSoundIcon
                        )
                    ).build()
                )
                .setOnClickListener { onNoSoundClick() }
                .build()
        )

        placesActionStripBuilder.addAction(
            Action.Builder()
                .setIcon(
                    CarIcon.Builder(
                        IconCompat.createWithResource(
                            carContext,
                            DrawableRes.ic_alert_action
                        )
                    ).build()
                )
                .setOnClickListener { onAlertClick() }
                .build()
        )

        placesActionStripBuilder.addAction(
            Action.Builder()
                .setIcon(
                    CarIcon.Builder(
                        IconCompat.createWithResource(
                            carContext,
                            DrawableRes.ic_speaker_action
                        )
                    ).build()
                )
                .setOnClickListener { onSpeakerClick() }
                .build()
        )

        // The action strip sits with the list. The map action strip created next holds the session
        // controls.
        placeListBuilder.setActionStrip(placesActionStripBuilder.build())
        val mapActionStripBuilder = ActionStrip.Builder()

        // The builder decides which controls to add from isSessionActive. Playback goes through
        // the view model, while stop and pause act on the session singleton directly.
        actionBuilder.addSessionActions(
            mapActionStripBuilder,
            state.isSessionActive,
            { viewModel.onEvent(PlacesEvent.PlaybackClick) },
            { AndroidAutoSession.instance.stop() },
            { AndroidAutoSession.instance.pauseSession() }
        )

        placeListBuilder.setMapActionStrip(mapActionStripBuilder.build())
        return placeListBuilder.build()
    }

    /**
     * Builds a one-row list used when isCurrentLocationOnly is set. The title is a single space
     * and the empty-places text goes in the text line. Tapping the row repeats that text as a
     * toast.
     */
    private fun buildCurrentLocationList(): ItemList {
        val builder = ItemList.Builder()
        builder.addItem(
            Row.Builder()
                .setTitle(" ")
                .addText(CarTextBuilder(carContext.getString(StringRes.empty_places_message)).build())
                .setBrowsable(true)
                .setImage(
                    CarIcon.Builder(
                        IconCompat.createWithResource(
                            carContext,
                            DrawableRes.ic_empty_places
                        )
                    ).build()
                )
                .setOnClickListener {
                    showEmptyMessage()
                }.build()
        )
        return builder.build()
    }

    /**
     * Rows are added in a fixed order: home, then work, favorites and pinned. A null home or work
     * and any empty list are skipped. Each row's click maps the place id, formats the result and
     * sends PlaceSelected with that string.
     */
    private fun buildPlaceList(): ItemList {
        val placeItemList = ItemList.Builder()

        state.home?.let {
            rowBuilder.addRow(
                placeItemList,
                it.place,
                true,
                DrawableRes.ic_home
            ) {
                viewModel.onEvent(
                    PlacesEvent.PlaceSelected(
                        carContext,
                        formatter.format(placeMapper.map(it.place.id))
                    )
                )
            }
        }

        state.work?.let {
            rowBuilder.addRow(
                placeItemList,
                it.place,
                true,
                DrawableRes.ic_work
            ) {
                viewModel.onEvent(
                    PlacesEvent.PlaceSelected(
                        carContext,
                        formatter.format(placeMapper.map(it.place.id))
                    )
                )
            }
        }
        state.favorites.forEach { place ->
            rowBuilder.addRow(
                placeItemList,
                place,
                true,
                DrawableRes.ic_favorite
            ) {
                viewModel.onEvent(
                    PlacesEvent.PlaceSelected(
                        carContext,
                        formatter.format(placeMapper.map(place.id))
                    )
                )
            }
        }
        // Each pin type picks its own icon, so PIN3 shows ic_pin_3. Any pin value other than the
        // four listed falls back to ic_pin_1.
        state.pinned.forEach { pinnedPlace ->
            val iconRes = when (pinnedPlace.pin) {
                SavedPlace.PinType.PIN1 -> DrawableRes.ic_pin_1
                SavedPlace.PinType.PIN2 -> DrawableRes.ic_pin_2
                SavedPlace.PinType.PIN3 -> DrawableRes.ic_pin_3
                SavedPlace.PinType.PIN4 -> DrawableRes.ic_pin_4
                else -> DrawableRes.ic_pin_1
            }
            rowBuilder.addRow(placeItemList, pinnedPlace.place, true, iconRes) {
                viewModel.onEvent(
                    PlacesEvent.PlaceSelected(
                        carContext,
                        formatter.format(placeMapper.map(pinnedPlace.place.id))
                    )
                )
            }
        }
        // If home and work are null and both lists are empty, this returns a list with no rows.
        return placeItemList.build()
    }
}
