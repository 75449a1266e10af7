package org.zenvevex.belrotro.explore.utils;


import retrofit2.HttpException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

/**
 * Maps request failures to one of the fixed error types "SERVER", "NOT_FOUND", "END_OF_DATA",
 * "INTERNET_CONNECTION", "TIMEOUT" or "UNKNOWN".
 */
public class ExploreHttpUtils {

/**
* Retrieves the Explore error type from the provided Throwable.
* @param error The Throwable object to extract the Explore error type from.
* @return The Explore error type as a String.
*/
public static String ExceptionToExploreError(Throwable error) {
// Both HTTP exception types use the same status-code mapping. Any other throwable, including null,
// falls through to "UNKNOWN".
if (error instanceof HttpException) {
return getHttpExceptionErrorType(((HttpException) error).code());
} else if (error instanceof retrofit2.adapter.rxjava2.HttpException) {
return getHttpExceptionErrorType(((retrofit2.adapter.rxjava2.HttpException) error).code());
} else if (error instanceof UnknownHostException || error instanceof SSLHandshakeException) {
return "INTERNET_CONNECTION";
} else if (error instanceof SocketTimeoutException) {
return "TIMEOUT";
} else if (error instanceof NullPointerException) {
return "END_OF_DATA";
} else {
return "UNKNOWN";
}
}

/**
* Retrieves the error type for an HTTP exception based on the provided response code.
* @param responseCode The response code to determine the error type.
* @return The error type as a String.
*/
private static String getHttpExceptionErrorType(int responseCode) {
// Every code of 500 or above counts as a server error. 204 is reported like a
// NullPointerException, as END_OF_DATA. All other codes give "UNKNOWN".
if (responseCode >= 500) {
return "SERVER";
} else if (responseCode == 404) {
return "NOT_FOUND";
} else if (responseCode == 204) {
return "END_OF_DATA";
} else {
return "UNKNOWN";
}
}

}
