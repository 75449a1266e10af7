/*
 * Supplies the current user's access token and the version code, both as strings.
 */
package org.zenvevex.belrotro.explore.utils;

public interface ConfigProvider {

    String getUserAccessToken();

    String getVersionCode();

}
