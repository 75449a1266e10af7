package unnamed;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

/**
 * Maps transport-level throwables ([z39], [b49],
 * [UnknownHostException], [SSLHandshakeException], [SocketTimeoutException],
 * [NullPointerException]) to symbolic error-code strings.
 */
public class NetworkErrorMapper {

    /**
     * Checks run in this order and the first match wins. A null throwable, or any type not listed,
     * gives UNKNOWN.
     */
    public static String toErrorCode(Throwable th) {
        if (th instanceof z39) {
            return httpStatusToErrorCode(((z39) th).a());
        }
        if (th instanceof b49) {
            return httpStatusToErrorCode(((b49) th).a());
        }
        if ((th instanceof UnknownHostException) || (th instanceof SSLHandshakeException)) {
            return "INTERNET_CONNECTION";
        }
        if (th instanceof SocketTimeoutException) {
            return "TIMEOUT";
        }
        if (th instanceof NullPointerException) {
            return "END_OF_DATA";
        }
        return "UNKNOWN";
    }

    /**
     * For example, 503 gives SERVER, 404 gives NOT_FOUND, 204 gives END_OF_DATA, and 400 or 200
     * give UNKNOWN.
     */
    public static String httpStatusToErrorCode(int i) {
        return i >= 500 ? "SERVER" : i == 404 ? "NOT_FOUND" : i == 204 ? "END_OF_DATA" : "UNKNOWN";
    }
}
