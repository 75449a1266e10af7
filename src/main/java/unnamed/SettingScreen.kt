/*
 * Builds a Car App settings screen that shows a two-row list inside a map template, rendered from
 * the latest SettingsState kept in a field. Two coroutines start at construction. One copies each
 * emitted state into that field and calls invalidate, so the host requests onGetTemplate again.
 * The other pushes the theme or route screen for each navigation event. Row clicks only send
 * ViewMode2 values to the view model; the screen itself changes nothing when a row is clicked.
 */
package unnamed

import androidx.car.app.CarContext
import androidx.car.app.model.Action
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.MapWithContentTemplate
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Settings screen of the Car App.
 */
class SettingScreen(
    carContext: CarContext
) : BaseScreen(carContext) {
    /**
     * Default state renders the list until the view model first emits.
     */
    private var settings: SettingsState = SettingsState()

    /**
     * Although lazy, it is first read in init, so the view model is created while the screen is
     * constructed.
     */
    val settingsViewModel: SettingsViewModel by lazy {
        ViewModelProvider(
            viewModelStore,
            SettingsViewModelFactory()
        )[SettingsViewModel::class.java]
    }

    init {
        // Observe settings state emitted from ViewModel.
        lifecycleScope.launch {
            // collect suspends for as long as the scope lives, which is why events are collected
            // in a separate launch.
            settingsViewModel.settingsState.collect { state ->
                settings = state
                invalidate()
            }
        }
        // Observe one-shot navigation events.
        lifecycleScope.launch {
            settingsViewModel.events.collect { event ->
                when (event) {
                    SettingsEvent.OpenThemeSelection ->
                        ScreenNavigator.instance.push(ThemeSelectionScreen(carContext))

                    SettingsEvent.OpenRouteSettings ->
                        ScreenNavigator.instance.push(RouteSettingsScreen(carContext))
                }
            }
        }
    }

    /**
     * Entry point called by Car App Library.
     */
    override fun onGetTemplate(): Template {
        // The host calls this again after every invalidate, so each call rebuilds the rows from
        // the current settings field.
        return MapWithContentTemplate.Builder()
            .setContentTemplate(
                ListTemplate.Builder()
                    .setSingleList(
                        buildSettingsList()
                    )
                    .setTitle(
                        carContext.getString(R.string.settings_title)
                    )
                    .setHeaderAction(Action.BACK)
                    .build()
            )
            .build()
    }

    /* -----------------------------------------------------------------
     * Top-Level List Builder
     * ----------------------------------------------------------------- */
    fun buildSettingsList() = ItemList.Builder()
        .addItem(buildThemeRow())
        .addItem(buildThemeItem(settings.theme))
        .build()
    /* -----------------------------------------------------------------
     * Settings Navigation Row
     * ----------------------------------------------------------------- */
    /**
     * Row that is always present; its text summarizes the enabled options.
     */
    fun buildThemeRow(): Row {
        // For example, with options one and three enabled the summary is those two strings joined
        // by " | " inside summary_format; with none enabled it is empty.
        val summary = summarizeSettings(settings)

        val rowBuilder = Row.Builder()
            .setTitle(PaddedText(carContext.getString(R.string.theme_row_title)).build())

        // An empty summary adds no text line, so the row shows only its title.
        if (summary.isNotEmpty()) {
            rowBuilder.addText(PaddedText(summary).build())
        }

        return rowBuilder
            .setBrowsable(true)
            .setOnClickListener {
                settingsViewModel.onEvent(ViewMode2.Compact)
            }
            .build()
    }

    fun summarizeSettings(state: SettingsState): String {
        val parts = buildList {
            if (state.hasOptionOne) {
                add(carContext.getString(R.string.summary_option_first))
            }
            if (state.hasOptionTwo) {
                add(carContext.getString(R.string.summary_option_second))
            }
            if (state.hasOptionThree) {
                add(carContext.getString(R.string.summary_option_third))
            }
        }

        // Returns early so summary_format is never applied to an empty list.
        if (parts.isEmpty()) return ""

        return carContext.getString(
            R.string.summary_format,
            parts.joinToString(" | ")
        )
    }

    /**
     * Receives settings.theme from buildSettingsList, so its label follows the last emitted state.
     */
    fun buildThemeItem(
        selected: ThemeMode
    ): Row {
        return Row.Builder()
            .setTitle(PaddedText(carContext.getString(R.string.theme_item_title)).build())
            .addText(PaddedText(labelForTheme(selected)).build())
            .setBrowsable(true)
            .setOnClickListener {
                settingsViewModel.onEvent(ViewMode2.Expanded)
            }
            .build()
    }

    fun labelForTheme(mode: ThemeMode): String {
        // The when is an expression, so it must cover every ThemeMode; a new mode without a branch
        // here will not compile.
        return when (mode) {
            ThemeMode.Auto ->
                carContext.getString(R.string.theme_auto)

            ThemeMode.Light ->
                carContext.getString(R.string.theme_light)

            ThemeMode.Dark ->
                carContext.getString(R.string.theme_dark)
        }
    }
}
