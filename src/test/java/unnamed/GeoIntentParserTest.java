package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.rallevia.core.MapPos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Opening a geo: link: where the map centres and what it names. */
@RunWith(RobolectricTestRunner.class)
public class GeoIntentParserTest {

    private final GeoIntentParser parser = new GeoIntentParser(MapProjection.PROJECTION);

    private RouteInfo parsed(String uri) {
        Outcome<RouteInfo, Throwable> outcome = parser.parseIntent(Uri.parse(uri));
        assertTrue(uri, outcome.isSuccessful());
        return ((Success<RouteInfo, Throwable>) outcome).getValue();
    }

    private static void assertAt(double lat, double lng, MapPos pos) {
        MapPos expected = MapProjection.PROJECTION.toPoint(new Coordinate4326(lat, lng));
        assertEquals(expected.getX(), pos.getX(), 1e-6);
        assertEquals(expected.getY(), pos.getY(), 1e-6);
    }

    @Test
    public void plainCoordinatesBecomeTheStart() {
        RouteInfo route = parsed("geo:35.7,51.4?z=15");
        assertAt(35.7, 51.4, route.getStartLocation());
        assertNull(route.getEndLocation());
        assertEquals(15.0, route.getDistance(), 0);
    }

    @Test
    public void queryPointWithZeroOriginIsTheStartAndKeepsItsLabel() {
        RouteInfo route = parsed("geo:0,0?q=35.7,51.4(Home)");
        assertAt(35.7, 51.4, route.getStartLocation());
        assertNull(route.getEndLocation());
        assertEquals("Home", route.name);
    }

    @Test
    public void queryPointBesideAnOriginIsTheDestination() {
        RouteInfo route = parsed("geo:35.7,51.4?q=35.8,51.5");
        assertAt(35.7, 51.4, route.getStartLocation());
        assertAt(35.8, 51.5, route.getEndLocation());
    }

    @Test
    public void freeTextQueryLeavesThePointIdToTheAddress() {
        RouteInfo route = parsed("geo:35.7,51.4?q=coffee+shop&point_hashed_id=0123456789abcdef0123456789abcdef");
        assertEquals("coffee shop", route.description);
        assertEquals("0123456789abcdef0123456789abcdef", route.getAddress());
    }

    @Test
    public void freeTextWithoutCoordinatesFails() {
        Outcome<RouteInfo, Throwable> outcome = parser.parseIntent(Uri.parse("geo:0,0?q=coffee+shop"));
        assertTrue(outcome.isFailure());
    }
}
