/*
 * Declares one interception step: intercept receives a Chain that exposes the connection, call and
 * current request, and proceed sends a request on and returns its response.
 */
package unnamed;

import java.io.IOException;
import okhttp3.Response;
import okhttp3.Request;
import retrofit2.Call;
import okhttp3.Connection;

public interface Interceptor {

    interface Chain {
        Connection connection();

        Call call();

        Request request();

        Response proceed(Request request) throws IOException;
    }

    Response intercept(Chain chain) throws IOException;
}
