/*
 * Contract converting strings to and from Base64, both directions returning String.
 */
package org.belrotro.utils.base64

interface Base64Decoder {
    fun decode(encodedValue: String): String
    fun encode(decodedValue: String): String
}
