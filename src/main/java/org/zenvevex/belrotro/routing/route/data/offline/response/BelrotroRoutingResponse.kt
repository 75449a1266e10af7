/*
 * Models an offline routing response as nested data classes that Jackson serializes. The top level
 * pairs a content type with a Res carrying error code, message, session fields and optional Data.
 * Data nests Routes, then Legs, then Steps, then Sp.
 */
package org.zenvevex.belrotro.routing.route.data.offline.response

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude

data class BelrotroRoutingResponse(
    var contentType: String = "",
    var res: Res
) {

    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class Routes(
        // Geometry in string
        var geo: String? = null,
        var du: String? = null,
        var ds: String? = null,
        var lg: List<Legs>? = null,
        var hint: String? = null,
        var wct: Boolean? = null,
        var wco: Boolean? = null,
    ) {
        /**
         * The getter is ignored, so this is never written to JSON. Being declared in the body, it
         * is also left out of equals, hashCode and copy.
         */
        @get:JsonIgnore
        var noEncodeGeo: String? = null

        /**
         * Like noEncodeGeo, this stays out of JSON and out of data-class equality.
         */
        @get:JsonIgnore
        var weight : Double = 0.0
    }

    /**
     * sessionId and sessionData have no defaults, so every caller must supply them.
     */
    data class Res(
        var data: Data? = null,
        var error: Int = 0,
        var message: String = "",
        var sessionId: String,
        var sessionData: String
    )

    data class Data(
        var s: String = "Ok",
        var n: Boolean = true,
        var r: List<Routes> = listOf(),
        var dit: Boolean = false,
        var dio: Boolean = false,
        var dz: List<OfflineZoneLimitationDetail>? = null
    ) {
        /**
         * Leaves n true, and dit and dio false, by default.
         */
        constructor(r: List<Routes>, dz: List<OfflineZoneLimitationDetail>?) : this(
            s = "Ok",
            r = r,
            dz = dz
        )
    }

    /**
     * nodeCount is a non-null Int defaulting to 0, so NON_NULL still writes it.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class Steps(
        var b: String? = null,
        var t: Int? = null,
        var m: Int? = null,
        var l: List<Double>? = null,
        var rd: String? = null,
        var du: String? = null,
        var e: Int? = null,
        var s: String? = null,
        var st: String? = null,
        var n: String? = null,
        var y: String? = null,
        var rn: String? = null,
        var sp: List<Sp>? = null,
        var ds: String? = null,
        var g: String? = null,
        var cl: String? = null,
        var ms: Int? = null,
        var i: String? = null,
        var nodeCount: Int = 0
    ) 

    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class Legs(
        var s: String? = null,
        var ds: String? = null,
        var rd: String? = null,
        var du: String? = null,
        var st: List<Steps>? = null,
        var a: List<Long>? = null,
    )

    /**
     * Without NON_NULL, null fields here are written out as null.
     */
    data class Sp(
        var name: String? = null,
        var x: Double? = null,
        var y: Double? = null,
    )
}
