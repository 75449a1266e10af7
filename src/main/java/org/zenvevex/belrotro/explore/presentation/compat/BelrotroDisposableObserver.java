/*
 * Reports a stream's events into a StateLiveData. Each emitted value is set as success. A failure
 * is turned into an HttpRequestError by parseError and posted as an error, and completion is
 * posted as complete.
 */
package org.zenvevex.belrotro.explore.presentation.compat;

import i.i.a.a.a.c;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import k.a.a0.a;

public class BelrotroDisposableObserver<T> extends a<T> {

	private final StateLiveData<T> liveData;

	public BelrotroDisposableObserver(StateLiveData<T> liveData) {
		this.liveData = liveData;
	}

	public static HttpRequestError parseError(Throwable t) {
		HttpRequestError error = new HttpRequestError();

		if (t instanceof c) {
			c exception = (c) t;

			// The checks run in order, so an a() of 500 or above gives SERVER first. Any value
			// other than those tested, such as 400, leaves the type null.
			if (exception.a() >= 500)
				error.setType(ErrorType.SERVER);
			else if (exception.a() == 404)
				error.setType(ErrorType.NOT_FOUND);
			else if (exception.a() == 204)
				error.setType(ErrorType.END);
		} else if (t instanceof UnknownHostException || t instanceof SSLHandshakeException)
			error.setType(ErrorType.INTERNET_CONNECTION);
		else if (t instanceof SocketTimeoutException)
			error.setType(ErrorType.TIMEOUT);
		else if (t instanceof NullPointerException)
			error.setType(ErrorType.END);

		return error;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onNext(T data) {
		liveData.setSuccess(data);
	}

	@Override
	public void onError(Throwable t) {
		// A throwable that matches no branch still posts an error, but its type is null.
		HttpRequestError httpRequestError = parseError(t);
		liveData.postError(httpRequestError);
	}

	@Override
	public void onComplete() {
		liveData.postComplete();
	}


}
