/*
 * Failure variant of ApiResponse holding an F; isFailure() is true for it.
 */
package org.zenvevex.belrotro.explore.utils.api;

public class ApiFailure<T, F> extends ApiResponse {

private F failObject;

public ApiFailure(F failObject) {
this.failObject = failObject;
}

public F getFailObject() {
return failObject;
}
}
