/*
 * Suspend-style Retrofit endpoint that posts a SpoofDetectRequest body to spoof/v3/detect.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;

public interface SpoofDetectApi {
    @HttpPost(value = "spoof/v3/detect")
    Object detect(@Body SpoofDetectRequest request, Continuation<? super SpoofDetectResponse> continuation);
}
