// Stand-in for the map SDK's native renderer: the vector tile decoder base.
package com.rallevia.vectortiles;

/**
 * Turns vector tiles into styled features for the renderer and for tile searches.
 */
public abstract class VectorTileDecoder {
}
