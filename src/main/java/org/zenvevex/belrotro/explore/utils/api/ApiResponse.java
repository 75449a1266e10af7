package org.zenvevex.belrotro.explore.utils.api;

/**
 * The result depends only on the runtime subclass. A plain ApiResponse is neither a failure nor a
 * success.
 */
public class ApiResponse<T, F> {

/**
 * Checks if the API response is a failure.
 *
 * @return True if the response is a failure, false otherwise.
 */
public boolean isFailure() {
return this instanceof ApiFailure;
}

/**
 * Checks if the API response is a successful response.
 *
 * @return True if the response is a successful response, false otherwise.
 */
public boolean isSuccessful() {
return this instanceof ApiSuccess;
}
}
