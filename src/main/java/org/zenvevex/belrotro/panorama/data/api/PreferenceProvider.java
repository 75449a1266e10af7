/*
 * Exposes the app configuration object to panorama data code.
 */
package org.zenvevex.belrotro.panorama.data.api;

import unnamed.AppConfig;

public interface PreferenceProvider {
    AppConfig getConfig();
}
