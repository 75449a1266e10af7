/*
 * Maps a Throwable to a fixed error-code string by testing its type in order, with both HTTP
 * exception types further mapped by status code. A null error matches no instanceof test and gives
 * UNKNOWN.
 */
package unnamed;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

/**
 * Maps transport-level throwables ([retrofit2.HttpException], the rxjava2 adapter's HttpException,
 * [UnknownHostException], [SSLHandshakeException], [SocketTimeoutException],
 * [NullPointerException]) to symbolic error-code strings.
 */
public class NetworkErrorMapper {

    public static String toErrorCode(Throwable error) {
        if (error instanceof retrofit2.HttpException) {
            return httpStatusToErrorCode(((retrofit2.HttpException) error).code());
        }
        if (error instanceof retrofit2.adapter.rxjava2.HttpException) {
            return httpStatusToErrorCode(((retrofit2.adapter.rxjava2.HttpException) error).code());
        }
        if ((error instanceof UnknownHostException) || (error instanceof SSLHandshakeException)) {
            return "INTERNET_CONNECTION";
        }
        if (error instanceof SocketTimeoutException) {
            return "TIMEOUT";
        }
        if (error instanceof NullPointerException) {
            return "END_OF_DATA";
        }
        return "UNKNOWN";
    }

    /**
     * The 500-and-up check comes first: 503 gives SERVER, 404 NOT_FOUND, 204 END_OF_DATA, and
     * anything else, such as 401, UNKNOWN.
     */
    public static String httpStatusToErrorCode(int i) {
        return i >= 500 ? "SERVER" : i == 404 ? "NOT_FOUND" : i == 204 ? "END_OF_DATA" : "UNKNOWN";
    }
}
