/*
 * Success variant of ApiResponse holding a T; isSuccessful() is true.
 */
package org.zenvevex.belrotro.explore.utils.api;

public class ApiSuccess<T, F> extends ApiResponse {
private T response;

public ApiSuccess(T response) {
this.response = response;
}

public T getResponse() {
return response;
}
}
