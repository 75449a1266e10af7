/*
 * Carries an answer along with a hashed id and a target id, which Gson writes under snake_case
 * keys.
 */
package org.belrotro.infobox.model.requests

import com.google.gson.annotations.SerializedName

data class RadioCtfAnswerRequestModel(
    @SerializedName("hashed_id")
    val hashedId: String,
    @SerializedName("answer")
    val answer: String,
    @SerializedName("target_id")
    val targetId: String,
)
