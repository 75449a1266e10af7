package org.zenvevex.belrotro.searchModule.data.repository;

/**
 * Tells the search whether incognito is on; while it is, history is neither shown nor kept.
 */
public interface IncognitoProvider {

    boolean isIncognito();
}
