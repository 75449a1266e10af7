/*
 * Car screen that lists the Auto, Light and Dark themes. It collects the view model's theme flow,
 * keeps the latest state and invalidates itself, so the host requests a new template with the
 * current theme marked. Choosing a row passes its index to the view model, and the mark moves only
 * when the flow emits the change.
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

class ThemeSelectionScreen(
  carContext: CarContext,
) : BaseScreen(carContext) {

  /**
   * Lazy, so the view model is created on first use, which is the collector launched in init.
   */
  private val viewModel by lazy {
    val viewModelFactory = ThemeViewModelFactory()
    ViewModelProvider(storeOwner, viewModelFactory).get(
        ThemeSelectionViewModel::class.java,
    )
  }

  private val themes = listOf(SettingsTheme.Auto, SettingsTheme.Light, SettingsTheme.Dark)
  /**
   * Default state used until the flow first emits.
   */
  private var themeState = ThemeState()

  init {
    lifecycleScope.launch {
      viewModel.themeFlow.collect {
        themeState = it
        // Makes the host call onGetTemplate again with the new state.
        invalidate()
      }
    }
  }

  private fun selectTheme(selectedIndex: Int) {
    // getOrNull ignores an index outside the three themes.
    themes.getOrNull(selectedIndex)?.let {
      viewModel.setTheme(it)
    }
  }

  override fun onGetTemplate(): Template {
    // A theme missing from the list gives indexOf -1, which becomes 0, so Auto is marked.
    val selectedIndex = themes.indexOf(themeState.theme).coerceAtLeast(0)
    val themeItems = ItemList.Builder().let { builder ->
      for (theme in themes) {
        builder.addItem(
            Row.Builder()
                .setTitle(
                    RowTitle(themeName(theme)).build(),
                )
                .build(),
        )
      }
      // A selection listener makes the rows a selectable list, with one row marked.
      builder.setOnSelectedListener(this::selectTheme)
      builder.setSelectedIndex(selectedIndex)
      builder.build()
    }

    val template = ListTemplate.Builder()
        .setSingleList(themeItems)
        .setTitle(carContext.getString(R.string.theme_selection_title))
        .setHeaderAction(Action.BACK)
        .build()

    // The list is shown as content over the map.
    return MapWithContentTemplate.Builder().setContentTemplate(
        template,
    ).build()
  }

  private fun themeName(theme: SettingsTheme): String {
    return when (theme) {
      SettingsTheme.Auto -> carContext.getString(R.string.theme_auto)
      SettingsTheme.Light -> carContext.getString(R.string.theme_light)
      SettingsTheme.Dark -> carContext.getString(R.string.theme_dark)
    }
  }
}
