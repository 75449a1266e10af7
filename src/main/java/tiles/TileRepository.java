package tiles;

import com.rallevia.datasources.HTTPTileDataSource;
import com.rallevia.datasources.TileDataSource;

import java.util.HashMap;
import java.util.Map;

/**
 * Tile sources of the mini maps' places: one source per place id over its tile URL
 * ({z}/{x}/{y} template), kept so a place shown again reuses it.
 */
public class TileRepository {

    private final Map<Long, TileDataSource> sources = new HashMap<>();

    public synchronized TileDataSource getTileSource(long id, String url) {
        TileDataSource source = sources.get(id);
        if (source == null) {
            source = new HTTPTileDataSource(1, 22, url);
            sources.put(id, source);
        }
        return source;
    }
}
