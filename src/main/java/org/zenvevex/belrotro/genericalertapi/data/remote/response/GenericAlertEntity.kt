/*
 * Holds one alert record as read from a JSON response, with Gson mapping each @SerializedName key
 * onto its field, so property names like isTts differ from wire keys like tts. Because every
 * parameter has a default, Kotlin also emits a no-argument constructor, which Gson can use,
 * leaving absent keys at zero, false or null.
 */
package org.zenvevex.belrotro.genericalertapi.data.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class GenericAlertEntity(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("zoom")
    val zoom: Int = 0,
    @SerializedName("x")
    val x: Double = 0.0,
    @SerializedName("y")
    val y: Double = 0.0,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("tts")
    val isTts: Boolean = false,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("secondsBefore")
    val secondsBefore: Int = 0,
    @SerializedName("distanceAfter")
    val distanceAfter: Int = 0,
    @SerializedName("snapDistance")
    val snapDistance: Int = 0,
    @SerializedName("showOnMap")
    val isShowOnMap: Boolean = false,
    @SerializedName("verify")
    val isVerify: Boolean = false,
    @SerializedName("showPanel")
    val isShowPanel: Boolean = false,
    @SerializedName("panelIconUrl")
    val panelIconUrl: String? = null,
    @SerializedName("mapIconUrl")
    val mapIconUrl: String? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: Int = 0,
    @SerializedName("groupId")
    val groupId: Int = 0,
    @SerializedName("lineNumber")
    val lineNumber: Int = 0,
    @SerializedName("noImage")
    val noImage: String? = null,
    @SerializedName("autoFeedback")
    val isAutoFeedback: Boolean = false,
    @SerializedName("sectionId")
    val sectionId: Int = 0
) : Serializable
