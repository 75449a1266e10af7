/*
 * Supplies a fixed TileFetchState whatever JSON is passed; only the expiry depends on input,
 * through the request context's timestamp.
 */
package unnamed;

import org.json.JSONObject;

public class DefaultConfigFactory implements ConfigFactory {

    public static TileFetchState buildDefaultConfig(RequestContext ctx) {

        TileFetchState.TileKey id = new TileFetchState.TileKey(8, 4);

        TileFetchState.TileFlags flags = new TileFetchState.TileFlags(
                true,
                false,
                false
        );

        // One hour from now.
        long expires = ctx.getTimestamp() + (60 * 60 * 1000);

        // For example, a timestamp of 5,000 gives expires = 3,605,000.
        return new TileFetchState(
                expires,
                id,
                flags,
                0,
                60 * 60,
                10.0,
                1.2,
                60
        );
    }

    @Override
    public TileFetchState create(RequestContext context, JSONObject json) {
        // The JSON argument is ignored, so calls with the same context timestamp produce the same
        // field values.
        return buildDefaultConfig(context);
    }
}
