/*
 * Converts a deserialized banner payload into the view's banner model and throws
 * InvalidCreativeResponseException when imageUrl is null, so a banner is never built without an
 * image URL.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response.creative

import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.creative.CreativeBannerInfo

data class CreativeBannerInfoResponse(val imageUrl: String?) {
    companion object {
        fun toBannerInfo(response: CreativeBannerInfoResponse): CreativeBannerInfo {
            // Only null is rejected here; any non-null string is passed through as it is.
            return if (response.imageUrl == null) {
                throw InvalidCreativeResponseException("Missing IMAGE URL for BANNER creative type.")
            } else {
                CreativeBannerInfo(response.imageUrl)
            }
        }
    }
}
