/*
 * Shows the bottom-sheet row of more, work, home and routing buttons. Each button's tap goes
 * through a private handler to the single BookmarkClickListener that the caller supplies through
 * setBookmarkClickListener. updateLabels switches the home and work buttons between a go-to state
 * and an add state based on a HomeAndWorkPoint. setIncognitoEnable hides or shows those same two
 * buttons, and setTheme recolors all four buttons for light or dark mode.
 */
package org.zenvevex.belrotro.mainPage.tabs.map.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import h40.BackgroundColorHelper
import h40.ButtonColorHelper
import h40.TextColorHelper
import jr.HomeAndWorkPoint
import org.zenvevex.belrotro.traffic.tehran.navigator.R
import uv.BookmarkClickListener

class MapBookmarkCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val moreButton: MaterialButton
    private val workButton: MaterialButton
    private val homeButton: MaterialButton
    private val routingButton: MaterialButton

    /**
     * Null until setBookmarkClickListener runs, and the safe calls below drop any tap made before
     * then. Only one listener is kept, so a later call replaces the earlier one.
     */
    private var bookmarkClickListener : BookmarkClickListener? = null

    init {
        // attachToRoot is true, so the buttons become children of this LinearLayout and
        // findViewById on this view finds them.
        LayoutInflater.from(context)
            .inflate(R.layout.map_bottom_sheet_bookmark_layout, this, true)

        moreButton=findViewById(R.id.btnMoreBookmark)
        workButton=findViewById(R.id.btnWorkBookmark)
        homeButton=findViewById(R.id.btnHomeBookmark)
        routingButton=findViewById(R.id.btnRouting)
        setupClickListeners()
    }

    private fun onMoreClicked() {
        bookmarkClickListener?.onMoreClick()
    }

    private fun onWorkClicked() {
        bookmarkClickListener?.onWorkClick()
    }

    private fun onHomeClicked() {
        bookmarkClickListener?.onHomeClick()
    }

    private fun onRoutingClicked() {
        bookmarkClickListener?.onRoutingClick()
    }

    private fun setupClickListeners() {
        moreButton.setOnClickListener { onMoreClicked() }
        workButton.setOnClickListener { onWorkClicked() }
        homeButton.setOnClickListener { onHomeClicked() }
        routingButton.setOnClickListener { onRoutingClicked() }
    }

    fun updateLabels(homeAndWorkPoint: HomeAndWorkPoint) {
        // With a saved home, the button offers the trip home with a house icon; without one, it
        // offers to add a home. Both branches set the text and the icon, so a rebound view fully
        // reverts when the home is removed.
        if (homeAndWorkPoint.hasHome()) {
            homeButton.text = context.getString(R.string.lets_go_home)
            homeButton.setIconResource(R.drawable.ic_home_16dp)
        } else {
            homeButton.text = context.getString(R.string.add_home_formal)
            homeButton.setIconResource(R.drawable.ic_add_home_16dp)
        }

        // Work follows the same rule independently. For example, a set home and an unset work give
        // a go-home button next to an add-workplace button.
        if (homeAndWorkPoint.hasWork()) {
            workButton.text = context.getString(R.string.workplace)
            workButton.setIconResource(R.drawable.ic_workspace_16dp)
        } else {
            workButton.text = context.getString(R.string.add_workplace_formal)
            workButton.setIconResource(R.drawable.ic_add_workspace_16dp)
        }
    }

    fun setBookmarkClickListener(listener: BookmarkClickListener) {
        bookmarkClickListener = listener
    }

    /**
     * Only home and work are toggled, so more and routing stay visible in both modes. GONE removes
     * the two buttons from layout, and they take no space.
     */
    fun setIncognitoEnable(isIncognito: Boolean){
        if (isIncognito){
            workButton.visibility = GONE
            homeButton.visibility = GONE
        }else{
            workButton.visibility = VISIBLE
            homeButton.visibility = VISIBLE
        }
    }

    /**
     * All four buttons get the same background and stroke colors. Text color differs only for
     * routing, which uses the primary pair. Icon tint is set here only for routing and more, so
     * home and work icons are left untouched.
     */
    fun setTheme(isDark: Boolean) {
        BackgroundColorHelper.applyBackgroundColor(moreButton, isDark, org.belrotro.sandwich.R.color.white, org.zenvevex.belrotro.explore.R.color.nds_sys_dark_surface)
        BackgroundColorHelper.applyBackgroundColor(workButton, isDark, org.belrotro.sandwich.R.color.white, org.zenvevex.belrotro.explore.R.color.nds_sys_dark_surface)
        BackgroundColorHelper.applyBackgroundColor(homeButton, isDark, org.belrotro.sandwich.R.color.white, org.zenvevex.belrotro.explore.R.color.nds_sys_dark_surface)
        BackgroundColorHelper.applyBackgroundColor(routingButton, isDark, org.belrotro.sandwich.R.color.white, org.zenvevex.belrotro.explore.R.color.nds_sys_dark_surface)
        // Stroke colors come from this module's R class, while the other colors come from the
        // explore and sandwich modules.
        ButtonColorHelper.applyStrokeColor(moreButton, isDark, R.color.nds_sys_light_outline_variant, R.color.nds_sys_dark_outline_variant)
        ButtonColorHelper.applyStrokeColor(workButton, isDark, R.color.nds_sys_light_outline_variant, R.color.nds_sys_dark_outline_variant)
        ButtonColorHelper.applyStrokeColor(homeButton, isDark, R.color.nds_sys_light_outline_variant, R.color.nds_sys_dark_outline_variant)
        ButtonColorHelper.applyStrokeColor(routingButton, isDark, R.color.nds_sys_light_outline_variant, R.color.nds_sys_dark_outline_variant)
        TextColorHelper.applyTextColor(moreButton, isDark, org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_surface_1, org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_surface)
        TextColorHelper.applyTextColor(workButton, isDark, org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_surface_1, org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_surface)
        TextColorHelper.applyTextColor(homeButton, isDark, org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_surface_1, org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_surface)
        TextColorHelper.applyTextColor(routingButton, isDark, org.zenvevex.belrotro.explore.R.color.nds_sys_light_primary, org.zenvevex.belrotro.explore.R.color.nds_sys_dark_primary)
        ButtonColorHelper.applyIconTint(routingButton,isDark,org.zenvevex.belrotro.explore.R.color.nds_sys_light_primary, org.zenvevex.belrotro.explore.R.color.nds_sys_dark_primary)
        ButtonColorHelper.applyIconTint(moreButton,isDark,org.zenvevex.belrotro.explore.R.color.nds_sys_dark_surface_1, org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_surface)


    }
}
