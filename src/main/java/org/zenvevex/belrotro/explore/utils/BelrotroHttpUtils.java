/*
 * Turns a failed Retrofit call or a network throwable into an HttpRequestError carrying an
 * ErrorType.
 */
package org.zenvevex.belrotro.explore.utils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

import org.zenvevex.belrotro.explore.presentation.compat.ErrorType;
import org.zenvevex.belrotro.explore.presentation.compat.HttpRequestError;

public class BelrotroHttpUtils {

	/**
	 * Same mapping as BelrotroDisposableObserver.parseError; change both together. Unlisted status
	 * codes and throwables leave the type null.
	 */
	public static HttpRequestError parseHttpException(Throwable t) {
		HttpRequestError error = new HttpRequestError();

		// Only HttpException carries a status. Other throwables are matched by class, which counts
		// SSL handshake failures as INTERNET_CONNECTION and a NullPointerException as END.
		if (t instanceof HttpException) {
			HttpException exception = (HttpException) t;

			// code() is the HTTP status, so 503 gives SERVER, 404 gives NOT_FOUND and 204 gives
			// END.
			if (exception.code() >= 500)
				error.setType(ErrorType.SERVER);
			else if (exception.code() == 404)
				error.setType(ErrorType.NOT_FOUND);
			else if (exception.code() == 204)
				error.setType(ErrorType.END);
		} else if (t instanceof UnknownHostException || t instanceof SSLHandshakeException)
			error.setType(ErrorType.INTERNET_CONNECTION);
		else if (t instanceof SocketTimeoutException)
			error.setType(ErrorType.TIMEOUT);
		else if (t instanceof NullPointerException)
			error.setType(ErrorType.END);

		return error;
	}
}
