package org.zenvevex.belrotro.searchModule.ui.model.response.creative

import bi.c_2

/**
 * All four fields are nullable. toCreative checks only that this object is present.
 */
data class CreativeHtmlInfoResponse(
    @c_2("text") val text: String?,
    @c_2("backgroundColor") val backgroundColor: String?,
    @c_2("textColor") val textColor: String?,
    @c_2("iconUrl") val iconUrl: String?
)
