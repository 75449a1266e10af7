/*
 * Pairs decode and encode operations, each mapping a string to a non-null string.
 */
package org.zenvevex.belrotro.routing.route.utils

public interface Base64Decoder {

    fun decode(input : String) : String

    fun encode(input: String) : String

}
