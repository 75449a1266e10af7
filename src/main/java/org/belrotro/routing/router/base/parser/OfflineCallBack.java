/*
 * Deferred producer of a single value whose loading may throw any exception.
 */
package org.belrotro.routing.router.base.parser;

public interface OfflineCallBack<T> {
    T load() throws Exception;
}
