package org.belrotro.infobox.model.responses

import bi.c_2

/**
 * Only id is non-null; title and action may be absent, so check them before use.
 */
data class RadioCtfOptionResponseModel(
    @c_2("id")
    val id: Int,
    @c_2("title")
    val title: String?,
    @c_2("action")
    val action: String?,
)
