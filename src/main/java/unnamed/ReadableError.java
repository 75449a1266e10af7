package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import retrofit2.HttpException;

/**
 * A failed request turned into a message for the user: the server's own message for an HTTP
 * error, a no-connection message for a network failure.
 */
public class ReadableError {
    public final String message;

    public ReadableError(String message) {
        this.message = message;
    }

    public static ReadableError from(Context context, Throwable error) {
        if (error instanceof HttpException) {
            try {
                String body = ((HttpException) error).response().errorBody().string();
                ServerErrorResponse response = new Gson().fromJson(body, ServerErrorResponse.class);
                return new ReadableError(response != null ? response.getMessage() : null);
            } catch (Exception e) {
                return new ReadableError(null);
            }
        }
        if (error instanceof IOException) {
            return new ReadableError(context.getString(R.string.no_internet_connection));
        }
        return new ReadableError(error.getMessage());
    }

    public String getMessage() {
        return message;
    }
}
