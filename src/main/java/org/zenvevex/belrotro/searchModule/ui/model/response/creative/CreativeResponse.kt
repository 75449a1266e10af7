/*
 * Maps a deserialized creative payload to the view's Creative variants. creativeType picks the
 * branch, and only the info object for that type is read. A BANNER needs creativeBannerInfo and an
 * HTML needs creativeHtmlInfo; the other info field is ignored and may be null. A missing required
 * part throws InvalidCreativeResponseException instead of producing a partial Creative.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response.creative

import com.google.gson.annotations.SerializedName

import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.creative.Creative

data class CreativeResponse(
    @SerializedName("creativeType") val creativeType: CreativeType,
    @SerializedName("creativeBannerInfo") val creativeBannerInfo: CreativeBannerInfoResponse?,
    @SerializedName("creativeHtmlInfo") val creativeHtmlInfo: CreativeHtmlInfoResponse?
) {
    companion object {

        @JvmStatic
        fun toCreative(response: CreativeResponse): Creative {
            // The when is an expression over an enum, so it must cover every CreativeType; adding
            // a constant forces a new branch here.
            return when (response.creativeType) {
                CreativeType.BANNER -> {
                    // A banner is checked at two levels: here for the info object, then inside
                    // toBannerInfo for its imageUrl.
                    when (response.creativeBannerInfo) {
                        null -> throw InvalidCreativeResponseException("Missing BANNER INFO for BANNER creative type.")
                        else -> Creative.BannerCreative(
                            bannerInfo = CreativeBannerInfoResponse.toBannerInfo(
                                response.creativeBannerInfo
                            )
                        )
                    }
                }
                CreativeType.HTML -> {
                    when (response.creativeHtmlInfo) {
                        null -> throw InvalidCreativeResponseException("Missing creativeHtmlInfo for HTML creative type.")
                        else -> Creative.HtmlCreative(CreativeHtmlInfoResponseKt.toCreativeHtmlInfo(response.creativeHtmlInfo))
                    }
                }
            }
        }
    }

    /**
     * By default Gson matches these constant names against the JSON creativeType string.
     */
    enum class CreativeType { BANNER, HTML }
}
