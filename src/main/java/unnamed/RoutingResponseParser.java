/*
 * Turns a Retrofit routing response into a parsed result or a NetworkException. An HTTP failure
 * maps to NO_WAY for status 406 and to NETWORK_ERROR otherwise. A successful body must carry a
 * JSON code: 0 hands the raw body and headers to the given parser, 1 throws its first message, and
 * any other value throws a generic error.
 */
package unnamed;

import fj0.NetworkException;
import org.belrotro.routing.model.ErrorType;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Response;
import okhttp3.ResponseBody;

public class RoutingResponseParser<T> {
    public final Response<ResponseBody> response;

    public RoutingResponseParser(Response<ResponseBody> response) {
        this.response = response;
    }

    public T parseResponse(ResponseParser<T> parser) throws Exception {

        String str;
        String errorMessage = null;
        if (!response.isSuccessful()) {
            if (response.errorBody() != null) {
                // The error body is read as JSON with a non-empty messages array; otherwise the
                // exception carries no message.
                str = response.errorBody().string();
                try {
                    str = new JSONObject(str).getJSONArray("messages").getString(0);
                } catch (JSONException e) {
                    str = null;
                }
            } else {
                str = null;
            }
            if (response.code() == 406)
                throw new NetworkException(str, ErrorType.NO_WAY, response.code());
            else
                throw new NetworkException(str, ErrorType.NETWORK_ERROR, response.code());
        } else if (response.body() == null) {
            throw new NetworkException("Routing response - body is null!", ErrorType.NETWORK_ERROR);
        } else {
            // string() reads the body stream, so the body is read once here and the same text goes
            // to the parser.
            str = response.body().string();
            JSONObject jSONObject = new JSONObject(str);
            // A body that is not a JSON object or has no code throws JSONException straight to the
            // caller, not NetworkException.
            int i = jSONObject.getInt("code");
            if (i == 0) {
                try {
                    return parser.parse(response.headers(), str);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parser failure is wrapped as NETWORK_ERROR with its message appended; a
                    // message "x" gives "Routing response - parser error:x".
                    throw new NetworkException("Routing response - parser error:" + e.getMessage(), ErrorType.NETWORK_ERROR);
                }
            } else if (i == 1) {
                errorMessage = jSONObject.getJSONArray("messages").getString(0);
                // The exception gets JSON code 1, not the HTTP status, as its code.
                throw new NetworkException(errorMessage, ErrorType.NETWORK_ERROR, i);
            } else {
                throw new NetworkException("Routing response - JSON error code: " + i, ErrorType.NETWORK_ERROR);
            }
        }
    }
}
