/*
 * Holds the HTML creative fields as Gson reads them, all nullable; CreativeResponse converts a
 * non-null instance through CreativeHtmlInfoResponseKt.toCreativeHtmlInfo.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response.creative

import com.google.gson.annotations.SerializedName

data class CreativeHtmlInfoResponse(
    @SerializedName("text") val text: String?,
    @SerializedName("backgroundColor") val backgroundColor: String?,
    @SerializedName("textColor") val textColor: String?,
    @SerializedName("iconUrl") val iconUrl: String?
)
