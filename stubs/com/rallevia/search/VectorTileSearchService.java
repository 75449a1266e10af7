// Stand-in for the map SDK's native renderer: the vector tile search service.
package com.rallevia.search;

import com.rallevia.datasources.TileDataSource;
import com.rallevia.geometry.VectorTileFeatureCollection;
import com.rallevia.vectortiles.VectorTileDecoder;

import java.util.Collections;

/**
 * Searches the features of the tiles of a data source, as its decoder decodes them. The stand-in
 * has no vector tile decoder, so every search finds no features.
 */
public class VectorTileSearchService {
  private final TileDataSource dataSource;
  private final VectorTileDecoder decoder;

  public VectorTileSearchService(TileDataSource dataSource, VectorTileDecoder decoder) {
    this.dataSource = dataSource;
    this.decoder = decoder;
  }

  public VectorTileFeatureCollection findFeatures(SearchRequest request) {
    return new VectorTileFeatureCollection(Collections.emptyList());
  }
}
