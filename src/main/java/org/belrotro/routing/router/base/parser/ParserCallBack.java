/*
 * Turns a response reader plus a route mode string into a typed result.
 */
package org.belrotro.routing.router.base.parser;

import http.ResponseReader;

public interface ParserCallBack<T> {
    T parse(ResponseReader responseReader, String routeMode) throws Exception;
}
