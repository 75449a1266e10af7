/*
 * Shows a titled grid of search shortcut items, four per row, with a see-more button. A
 * ShortcutAdapter holds the items, and updateItems passes a new list to it. Item taps reach the
 * optional onClickListener, and the see-more tap reaches onShowMoreClickListener. setTheme passes
 * the dark flag to the adapter and recolors this view's background, title and button.
 */
package org.zenvevex.belrotro.mainPage.tabs.map.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import h40.BackgroundColorHelper
import h40.TextColorHelper
import org.zenvevex.belrotro.searchModule.ui.model.ShortcutObject
import org.zenvevex.belrotro.traffic.tehran.navigator.R
import sv.ShortcutAdapter

class MapSearchChipsCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView: AppCompatTextView
    private val seeMoreButton: MaterialButton
    private val recyclerView: RecyclerView
    var onClickListener : ((ShortcutObject) -> Unit)? = null
    var onShowMoreClickListener : (() -> Unit)? = null

    companion object{
        private const val CONST_FOUR_COLUMNS = 4
    }
    /**
     * Declared above init, so it already exists when init attaches it to the recycler. The lambda
     * reads onClickListener at tap time, so a listener assigned later still takes effect, and a
     * tap is dropped while the listener is null.
     */
    private val adapter = ShortcutAdapter(mutableListOf()) { item ->
        onClickListener?.invoke(item)
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.map_bottom_sheet_srearch_chips_layout, this, true)
        titleView = findViewById(R.id.txtTitle)
        seeMoreButton = findViewById(R.id.btnSeeMore)
        recyclerView = findViewById(R.id.recyclerView)
        // Lets an enclosing scrolling parent handle scrolling instead of the grid scrolling on its
        // own.
        recyclerView.isNestedScrollingEnabled = false
        // With four columns, ten items fill rows of 4, 4 and 2.
        recyclerView.layoutManager =
            GridLayoutManager(context, CONST_FOUR_COLUMNS, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        seeMoreButton.setOnClickListener{
            onSeeMoreClicked()
        }
    }

    private fun onSeeMoreClicked() {
        onShowMoreClickListener?.invoke()
    }
    fun updateItems(items: MutableList<ShortcutObject>) {
        adapter.updateData(items)
    }

    fun setTheme(isDark: Boolean) {
        adapter.updateTheme(isDark)
        BackgroundColorHelper.applyBackgroundColor(this,isDark,org.belrotro.sandwich.R.color.white,org.zenvevex.belrotro.explore.R.color.nds_sys_dark_surface )
        TextColorHelper.applyTextColor(titleView,isDark,org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_surface_1,org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_surface)
        TextColorHelper.applyTextColor(seeMoreButton,isDark,org.zenvevex.belrotro.explore.R.color.nds_sys_light_primary,org.zenvevex.belrotro.explore.R.color.nds_sys_dark_primary)
    }
}
