/*
 * Holds one option parsed by Gson: an integer id with an optional title and an optional action.
 */
package org.belrotro.infobox.model.responses

import com.google.gson.annotations.SerializedName

data class RadioCtfOptionResponseModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("action")
    val action: String?,
)
