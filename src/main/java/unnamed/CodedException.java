package unnamed;

/**
 * Adds no behaviour; it only forwards the code and message to HttpException.
 */
public final class CodedException extends HttpException {
	public CodedException(int code, String msg) {
		super(code, msg);
	}
}
