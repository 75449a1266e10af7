/*
 * Decrypts the input with the RSA key through PayloadDecryptor, then parses the result into T with
 * gson.j, on the injected dispatcher.
 */
package unnamed

import com.google.gson.Gson
import kotlinx.coroutines.withContext

internal class ResponseDecoder(
    private val gson: Gson,
    private val dispatcher: ma4
) {
    suspend fun <T> decode(input: ByteArray, rsaKey: ByteArray, type: Class<T>): T {
        return withContext(this.dispatcher) {
            this@ResponseDecoder.gson.j(PayloadDecryptor.decrypt(input, rsaKey), type)
        }
    }
}
