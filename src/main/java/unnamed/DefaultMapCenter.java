package unnamed;

import com.rallevia.core.MapPos;

public final class DefaultMapCenter {
    public static final DefaultMapCenter INSTANCE = new DefaultMapCenter();

    /**
     * Web Mercator x comes first: 5887485.67 / 6378137 rad is about 52.888°, the second argument
     * of defaultCenter below.
     */
    public static final MapPos webMercatorCenter = new MapPos(5887485.666637, 4131268.504757);

    // The same location as webMercatorCenter, as latitude and longitude
    public static final Coordinate4326 defaultCenter = new Coordinate4326(34.75966612466098, 52.88818359374626);
}
