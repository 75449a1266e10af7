/*
 * A creative is either an image banner or a styled text block, each wrapping its own details.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.creative

sealed interface Creative {
    data class BannerCreative(val bannerInfo: CreativeBannerInfo) : Creative
    data class HtmlCreative(val htmlInfo: CreativeHtmlInfo) : Creative
}
