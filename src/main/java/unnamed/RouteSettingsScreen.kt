/*
 * Shows a car screen with three route options as rows that can be checked. The view model's state
 * flow fills `settings`, and each change calls `invalidate()`, so the host calls `onGetTemplate`
 * again and the rows are rebuilt. Tapping a row sends a toggle event to the view model, whose new
 * state comes back through the same flow. A second flow from the shared dispatcher forces a
 * rebuild without changing `settings`.
 */
package unnamed

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.model.Toggle
import androidx.car.app.navigation.model.MapWithContentTemplate
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class RouteSettingsScreen(carContext: CarContext) : BaseScreen(carContext) {
    /**
     * Holds the latest state from the view model and is read by `onGetTemplate`; until the first
     * emission the rows show a default `RouteSettingsState`.
     */
    private var settings = RouteSettingsState()
    /**
     * Lazy, so the view model is first built when the init coroutine starts collecting from it.
     */
    private val viewModel by lazy { createViewModel() }

    private inner class SettingsFlowCollector : FlowCollector<RouteSettingsState> {
        /**
         * Stores the new state before `invalidate()`, so the next template build already reads it.
         */
        override suspend fun emit(value: RouteSettingsState) {
            settings = value
            invalidate()
        }
    }

    private inner class ToggleFlowCollector : FlowCollector<Boolean> {
        /**
         * The emitted value is ignored; any emission just triggers a rebuild from the current
         * `settings`.
         */
        override suspend fun emit(value: Boolean) {
            invalidate()
        }
    }

    init {
        // Both collectors run in `lifecycleScope`, so they stop when the screen's lifecycle is
        // destroyed.
        lifecycleScope
            .launch {
                viewModel.state.collect(SettingsFlowCollector())
            }
        lifecycleScope.launch {
            // Rebuild the rows whenever the shared settings change
            AutoMapTemplate.dispatcher.settingsChanged.collect(ToggleFlowCollector())
        }
    }

    private fun createViewModel(): RouteSettingsViewModel {
        val factory = RouteSettingsViewModelFactory()
        // `ViewModelProvider` returns the instance already held by `storeOwner` if one exists and
        // only uses the factory otherwise.
        return ViewModelProvider(storeOwner, factory)[RouteSettingsViewModel::class.java]
    }

    private fun setRowAction(rowBuilder: Row.Builder, b: Boolean, listener: () -> Unit) {
        // The row shows the checked or unchecked drawable according to `b`, and a click runs the
        // listener.
        rowBuilder.setOnClickListener { listener() }
            .setImage(
                CarIcon.Builder(
                    IconCompat.createWithResource(
                        carContext,
                        if (b) R.drawable.ic_checked else R.drawable.ic_unchecked,
                    ),
                ).build(),
            )
    }

    private fun createToggle(isChecked: Boolean, listener: () -> Unit): Toggle {
        // The toggle callback ignores the new checked value and just runs the listener; the shown
        // state comes from `isChecked` on the next rebuild.
        return Toggle.Builder { listener() }
            .b(isChecked)
            .build()
    }

    private fun createRow(
        title: String,
        isChecked: Boolean,
        isEnable: Boolean,
        listener: () -> Unit,
    ): Row {
        val rowBuilder = Row.Builder()
        rowBuilder.h(title)
            .d(isEnable)
        // Toggles are only available from car API level 6; older hosts get a clickable icon
        if (carContext.carAppApiLevel >= 6) {
            rowBuilder.setToggle(createToggle(isChecked, listener))
        } else {
            setRowAction(rowBuilder, isChecked, listener)
        }
        return rowBuilder.build()
    }

    override fun onGetTemplate(): Template {
        val listBuilder = ItemList.Builder()
        val car = ListTemplate.Builder()
        // Each row's listener sends a different `RouteSettingsEvent`, and the rows appear in the
        // order they are added here.
        listBuilder.addItem(
            createRow(
                PaddedText(carContext.getString(R.string.route_option_first))
                    .text(),
                settings.firstOptionChecked,
                settings.firstOptionEnabled,
            ) { viewModel.handleEvent(RouteSettingsEvent.ToggleReverseCoordinate) },
        )
            .addItem(
                createRow(
                    PaddedText(carContext.getString(R.string.route_option_second))
                        .text(),
                    settings.secondOptionChecked,
                    settings.secondOptionEnabled,
                ) { viewModel.handleEvent(RouteSettingsEvent.ToggleSound) },
            )
            .addItem(
                createRow(
                    PaddedText(carContext.getString(R.string.route_option_third))
                        .text(),
                    settings.thirdOptionChecked,
                    settings.thirdOptionEnabled,
                ) { viewModel.handleEvent(RouteSettingsEvent.ToggleShowInCategory) },
            )
        car.setSingleList(listBuilder.build())
            .setTitle(carContext.getString(R.string.route_settings))
        car.c(Action.BACK)
        // The list is wrapped as the content of a map template rather than returned on its own;
        // hosts below car API level 7 can't show that template and get the list alone.
        if (carContext.carAppApiLevel < 7) return car.build()
        return MapWithContentTemplate.Builder()
            .setContentTemplate(car.build())
            .build()
    }
}
