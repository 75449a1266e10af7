/*
 * Gson request body that wraps one coordinate under the "coordinate" key.
 */
package org.zenvevex.belrotro.searchModule.data.source.network.model.request

import com.google.gson.annotations.SerializedName

data class CityExplorationRequestModel(
    @SerializedName("coordinate") val coordinate: SearchRequest.Coordinate
)
