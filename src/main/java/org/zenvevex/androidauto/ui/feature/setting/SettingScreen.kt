/*
 * Shows three switchable settings rows bound to a SettingViewModel. A collector launched in init
 * copies each SettingState into `state` and invalidates the screen, so onGetTemplate rebuilds the
 * rows from the latest checked and enabled flags. Clicks only send SettingAction values to the
 * view model, and any change they cause reaches the rows only through a new emission. The host's
 * car app API level decides two things: rows get a Toggle from level 6, and the list is wrapped in
 * a MapWithContentTemplate from level 7.
 */
package org.zenvevex.androidauto.ui.feature.setting

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Toggle
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.MapWithContentTemplate
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import settingviewmodel.SettingAction
import settingviewmodel.SettingState
import settingviewmodel.SettingViewModel
import settingviewmodel.SettingViewModelFactory
import kotlinx.coroutines.launch
import org.zenvevex.belrotro.traffic.tehran.navigator.R
import org.zenvevex.androidauto.ui.common.BaseScreen

/**
 * Settings screen with three switchable rows shown inside a map-with-content template where the
 * host supports it.
 */
class SettingScreen(context: CarContext) : BaseScreen(context) {

    private val viewModel by lazy {
        ViewModelProvider(viewModelStoreOwner, SettingViewModelFactory()).get(SettingViewModel::class.java)
    }

    /**
     * Internal so SettingsStateCollector can write it. It holds a default SettingState until the
     * first emission.
     */
    internal var state: SettingState =
        SettingState()

    init {
        lifecycleScope.launch {
            viewModel.uiState.collect(SettingsStateCollector(this@SettingScreen))
        }
    }

    /**
     * Picks the row style from the host API level. For example, an unchecked row on a level 5 host
     * becomes a clickable row with the ic_toggle_off image, while on level 6 it carries an
     * unchecked Toggle.
     */
    private fun createRow(
        label: String,
        isChecked: Boolean,
        enabled: Boolean,
        onClick: () -> Unit
    ): Row {

        val rowBuilder = Row.Builder()

        rowBuilder.setTitle(label)
        rowBuilder.setEnabled(enabled)

        // Hosts below API level 6 get a clickable row with a state icon instead of a toggle.
        if (carContext.carAppApiLevel >= 6) {
            rowBuilder.setToggle(createToggle(isChecked, onClick))
        } else {
            configureRow(carContext, rowBuilder, isChecked, onClick)
        }

        return rowBuilder.build()
    }

    override fun onGetTemplate(): Template {

        // Built on every call, but used only when the host is at level 7 or above.
        val navigationBuilder = MapWithContentTemplate.Builder()
        val templateBuilder = ListTemplate.Builder()
        val listBuilder = ItemList.Builder()

        listBuilder.addItem(
            createRow(
                label = carContext.getString(R.string.setting_first_option),
                isChecked = state.firstChecked,
                enabled = state.firstEnabled,
            ) {
                viewModel.onAction(SettingAction.ToggleFirst)
            }
        )

        listBuilder.addItem(
            createRow(
                label = carContext.getString(R.string.setting_second_option),
                isChecked = state.secondChecked,
                enabled = state.secondEnabled,
            ) {
                viewModel.onAction(SettingAction.ToggleSecond)
            }
        )

        listBuilder.addItem(
            createRow(
                label = carContext.getString(R.string.setting_third_option),
                isChecked = state.thirdChecked,
                enabled = state.thirdEnabled,
            ) {
                viewModel.onAction(SettingAction.ToggleThird)
            }
        )

        templateBuilder.setSingleList(listBuilder.build())

        templateBuilder.setTitle(carContext.getString(R.string.settings_title))
        templateBuilder.setHeaderAction(Action.BACK)

        // On hosts at API level 7 or above the settings list is shown as the content of a map
        // template; older hosts get the plain ListTemplate.
        if (carContext.carAppApiLevel < 7) {
            // For example, a level 6 host gets a ListTemplate whose rows have toggles, and a level
            // 7 host gets the same list inside the map template.
            return templateBuilder.build()
        }
        navigationBuilder.setContentTemplate(templateBuilder.build())

        return navigationBuilder.build()
    }

    /**
     * The whole row is the click target, and its image shows the checked flag from the current
     * state. The image changes only after a new state is collected and the template rebuilt.
     */
    private fun configureRow(
        context: CarContext,
        builder: Row.Builder,
        isChecked: Boolean,
        onClick: () -> Unit
    ) {

        builder.setOnClickListener {
            onClick()
        }

        builder.setImage(
            CarIcon.Builder(
                IconCompat.createWithResource(
                    context,
                    if (isChecked) R.drawable.ic_toggle_on else R.drawable.ic_toggle_off
                )
            ).build()
        )
    }

    /**
     * The host's new checked value is ignored. The lambda only signals the action, and the
     * displayed value always comes from `checked`, which comes from the state.
     */
    private fun createToggle(checked: Boolean, onCheckedChange: () -> Unit): Toggle {
        return Toggle.Builder { onCheckedChange() }.setChecked(checked).build()
    }
}
