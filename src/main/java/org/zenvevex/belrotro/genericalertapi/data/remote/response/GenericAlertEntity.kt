package org.zenvevex.belrotro.genericalertapi.data.remote.response

import androidx.annotation.Keep
import bi.c_2
import java.io.Serializable

/**
 * Keep preserves the class and member names under shrinking. Every parameter has a default, so
 * Kotlin also generates a no-argument constructor. With no declared serialVersionUID, adding or
 * changing fields changes the computed one.
 */
@Keep
data class GenericAlertEntity(
    @c_2("id")
    val id: Long = 0L,
    @c_2("type")
    val type: String? = null,
    @c_2("zoom")
    val zoom: Int = 0,
    @c_2("x")
    val x: Double = 0.0,
    @c_2("y")
    val y: Double = 0.0,
    @c_2("message")
    val message: String? = null,
    @c_2("tts")
    val isTts: Boolean = false,
    @c_2("name")
    val name: String? = null,
    @c_2("secondsBefore")
    val secondsBefore: Int = 0,
    @c_2("distanceAfter")
    val distanceAfter: Int = 0,
    @c_2("snapDistance")
    val snapDistance: Int = 0,
    @c_2("showOnMap")
    val isShowOnMap: Boolean = false,
    @c_2("verify")
    val isVerify: Boolean = false,
    @c_2("showPanel")
    val isShowPanel: Boolean = false,
    @c_2("panelIconUrl")
    val panelIconUrl: String? = null,
    @c_2("mapIconUrl")
    val mapIconUrl: String? = null,
    @c_2("backgroundColor")
    val backgroundColor: Int = 0,
    @c_2("groupId")
    val groupId: Int = 0,
    @c_2("lineNumber")
    val lineNumber: Int = 0,
    @c_2("noImage")
    val noImage: String? = null,
    @c_2("autoFeedback")
    val isAutoFeedback: Boolean = false,
    @c_2("sectionId")
    val sectionId: Int = 0
) : Serializable
