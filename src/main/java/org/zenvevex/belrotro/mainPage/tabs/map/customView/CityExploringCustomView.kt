/*
 * Shows one city-exploration card with a title, an optional description and a themed icon loaded
 * from a URL, and a shimmer layout that replaces the card while loading. The constructor inflates
 * the layout and routes card taps to the public onClickListener lambda. applyTheme records the
 * dark flag, recolors the card, arrow and texts, and reloads the icon. bindEntity fills the texts
 * and reloads the icon with that recorded flag, so calling applyTheme first keeps the icon variant
 * in step with the colors.
 */
package org.zenvevex.belrotro.mainPage.tabs.map.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import h40.ImageTintHelper
import h40.SurfaceColorHelper
import h40.TextColorHelper
import org.zenvevex.belrotro.explore.views.utils.ImageLoader
import org.zenvevex.belrotro.searchModule.ui.model.response.cityExploration.CityExplorationViewEntity
import org.zenvevex.belrotro.traffic.tehran.navigator.R

class CityExploringCustomView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val rootView: FrameLayout
    private val cardRootView: MaterialCardView
    private val iconBackgroundCard: MaterialCardView
    private val iconImage: ImageView
    private val titleView: TextView
    private val loadingShimmer: ShimmerFrameLayout
    private val descriptionView: TextView
    private val leftArrowImage: ImageView

    /**
     * Last flag passed to applyTheme. It stays false until then, so a bindEntity call made before
     * any applyTheme loads the light icon and placeholder.
     */
    private var isDarkTheme: Boolean = false
    /**
     * Runs on every card tap. The default does nothing, so taps before a caller assigns it are
     * ignored.
     */
    var onClickListener: () -> Unit = {}

    init {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // lookups below search that tree.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_city_exploration, this, true)
        rootView = view.findViewById(R.id.rootViewFrameLayout)
        cardRootView = view.findViewById(R.id.cardRootViewMaterialCardView)
        iconBackgroundCard = view.findViewById(R.id.iconBackgroundMaterialCardView)
        iconImage = view.findViewById(org.zenvevex.belrotro.explore.R.id.iconImageView)
        titleView = view.findViewById(R.id.titleTextView)
        loadingShimmer = view.findViewById(R.id.contentLoadingShimmerLayout)
        descriptionView = view.findViewById(R.id.descriptionTextView)
        leftArrowImage = view.findViewById(R.id.leftArrowImageView)
        // Runs after every view field is assigned, because the listener is set on cardRootView.
        setupClickListeners()
    }

    private fun onCardClicked() {
        onClickListener()
    }

    private fun setupClickListeners() {
        cardRootView.setOnClickListener { onCardClicked() }
    }

    private fun loadIcon(
        entity: CityExplorationViewEntity?,
        isDark: Boolean
    ) {
        // Joins the base URL with the dark or light path; for example, isDark true gives baseUrl
        // followed by darkUri.
        val iconUri = if (isDark) entity?.icon?.baseUrl + entity?.icon?.darkUri
        else entity?.icon?.baseUrl + entity?.icon?.lightUri
        // The same theme-matched placeholder serves while loading and on error, so a failed load
        // still shows a themed image.
        ImageLoader.get().setUrl(iconUri)
            .setPlaceholder(if (isDark) R.drawable.place_holder_city_exploring_dark else R.drawable.place_holder_city_exploring_light)
            .setError(if (isDark) R.drawable.place_holder_city_exploring_dark else R.drawable.place_holder_city_exploring_light)
            .loadInto(context, iconImage)
    }

    fun bindEntity(
        cityExploringViewEntity: CityExplorationViewEntity
    ) {
        // Leaves loading mode first, so the card is visible and the shimmer is hidden before
        // content is written.
        setLoadingState(false)
        titleView.text = cityExploringViewEntity.title
        // A null, empty or whitespace-only description such as "  " collapses the view with GONE.
        // Otherwise the view is made visible again, which matters when the same view is rebound.
        if (cityExploringViewEntity.description.isNullOrBlank()) {
            descriptionView.visibility = GONE
        } else {
            descriptionView.visibility = VISIBLE
            descriptionView.text = cityExploringViewEntity.description
        }
        loadIcon(cityExploringViewEntity, isDarkTheme)
    }

    fun applyTheme(
        entity: CityExplorationViewEntity?,
        isDark: Boolean
    ) {
        // Stored so that later bindEntity calls load the matching icon variant.
        isDarkTheme = isDark
        SurfaceColorHelper.applyCardBackgroundColor(
            cardRootView,
            isDark,
            org.belrotro.sandwich.R.color.white,
            org.zenvevex.belrotro.explore.R.color.nds_sys_dark_surface
        )
        SurfaceColorHelper.applyCardStrokeColor(
            cardRootView,
            isDark,
            org.zenvevex.belrotro.explore.R.color.nds_sys_light_surface_variant,
            org.zenvevex.belrotro.explore.R.color.nds_sys_dark_surface_variant
        )
        ImageTintHelper.applyImageTint(
            leftArrowImage,
            isDark,
            org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_surface_1,
            org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_surface
        )
        TextColorHelper.applyTextColor(
            titleView,
            isDark,
            org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_surface_1,
            org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_surface
        )
        TextColorHelper.applyTextColor(
            descriptionView,
            isDark,
            org.zenvevex.belrotro.explore.R.color.nds_sys_light_on_surface_3,
            org.zenvevex.belrotro.explore.R.color.nds_sys_dark_on_surface_2
        )
        // Reloads the icon so it switches variant when the theme changes. The entity may be null
        // here.
        loadIcon(entity, isDark)
    }

    fun setLoadingState(isLoading: Boolean) {


        // Both branches leave exactly one of the card and the shimmer VISIBLE.
        if (isLoading) {
            cardRootView.visibility = GONE
            loadingShimmer.visibility =VISIBLE
            loadingShimmer.c()
        } else {
            cardRootView.visibility= VISIBLE
            loadingShimmer.visibility= GONE
            loadingShimmer.d()
        }
    }
}
