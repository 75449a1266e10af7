/*
 * Combines panorama API and preference access with a bitmap cache, quality levels and a
 * panorama-enabled flag behind one interface.
 */
package org.zenvevex.belrotro.panorama.data.api;

import quality.QualityLevel;

import org.zenvevex.belrotro.panorama.utils.CacheProvider;

public interface DataManager extends ApiProvider, PreferenceProvider {
    CacheProvider getCacheProvider();
    QualityLevel[] getQualityLevels();
    boolean isPanoramaEnable();
}
