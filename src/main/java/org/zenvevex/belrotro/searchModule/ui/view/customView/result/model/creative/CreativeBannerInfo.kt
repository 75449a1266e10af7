/*
 * Carries the single image URL a banner creative needs for display.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.creative

data class CreativeBannerInfo(
    val imageUrl: String
)
