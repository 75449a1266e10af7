package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.rallevia.core.MapPos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Opening the app's own links: shared places, routes and destinations. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkParserTest {

    private final DeepLinkParser parser = new DeepLinkParser(MapProjection.PROJECTION);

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
    public void sharedPlaceCodeOpensAtItsCentreAndZoom() {
        // The share code for 35.7,51.4 at zoom 15, after the place's two-character prefix "Xa".
        RouteInfo place = parsed("https://navio.example/XaSbvhW0YxOysY");
        assertAt(35.7, 51.4, place.getStartLocation());
        assertEquals(15.0, place.getDistance(), 0);
        assertEquals("Xa", place.getAddress());
    }

    @Test
    public void shareCodeOfAnotherLengthFails() {
        // The shared place's link above with its last symbol lost: 13 characters.
        assertTrue(parser.parseIntent(Uri.parse("https://navio.example/XaSbvhW0YxOys")).isFailure());
    }

    @Test
    public void routingLinkGivesBothEndsAndTheTravelMode() {
        RouteInfo route = parsed("navio://routing/b/origin/35.7,51.4/destination/35.8,51.5");
        assertAt(35.7, 51.4, route.getStartLocation());
        assertAt(35.8, 51.5, route.getEndLocation());
        assertEquals(LocationState.BICYCLE, route.getIcon());
    }

    @Test
    public void destinationLinkRoutesFromItsOriginOrElseShowsTheDestination() {
        RouteInfo route = parsed("https://navio.example/?destination=35.8,51.5&origin=35.7,51.4&vehicle=w");
        assertAt(35.7, 51.4, route.getStartLocation());
        assertAt(35.8, 51.5, route.getEndLocation());
        assertEquals(LocationState.PEDESTRIAN, route.getIcon());

        RouteInfo place = parsed("https://navio.example/?destination=35.8,51.5");
        assertAt(35.8, 51.5, place.getStartLocation());
        assertNull(place.getEndLocation());
    }

    @Test
    public void unreadableLinksFailInsteadOfThrowing() {
        // A symbol outside the share alphabet.
        assertTrue(parser.parseIntent(Uri.parse("https://navio.example/SbvhW0Yx.ysY")).isFailure());
        // Not a host link and no known path.
        assertTrue(parser.parseIntent(Uri.parse("navio://settings")).isFailure());
    }
}
