package org.zenvevex.belrotro.kikojast.map;

import com.rallevia.projections.Projection;

import org.belrotro.utils.GeneralConfig;

/** The projection of the location sharing map: the base map's. */
public final class MapConfig {
    public static final Projection PROJECTION = GeneralConfig.getBaseProjection();

    private MapConfig() {
    }
}
