/*
 * Supplies the user access token and the version code to callers as strings.
 */
package org.zenvevex.belrotro.contribution.utils;

public interface ConfigProvider {
    String getUserAccessToken();

    String getVersionCode();
}
