package unnamed;

/**
 * HTTP 406: the routing server found no way between the given points. Not the same as
 * fj0.NetworkException, the routing failure typed by ErrorType.
 */
public class NetworkException extends HttpException {

    public NetworkException(int code, String message) {
        super(code, message);
    }
}
