package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.rallevia.core.MapPos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.zenvevex.belrotro.intents.parsers.IntentParser;

/** Links from other map apps: each parser reads its own coordinate format and refuses others. */
@RunWith(RobolectricTestRunner.class)
public class MapAppLinkParsersTest {

    private static RouteInfo parsed(IntentParser parser, String uri) {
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
    public void eachParserReadsItsFormatAndRefusesOthers() {
        WazeIntentParser waze = new WazeIntentParser(MapProjection.PROJECTION);
        AppleMapsIntentParser apple = new AppleMapsIntentParser(MapProjection.PROJECTION);
        BaladIntentParser balad = new BaladIntentParser(MapProjection.PROJECTION);

        RouteInfo fromWaze = parsed(waze, "https://waze.com/ul?ll=35.7,51.4&zoom=15");
        assertAt(35.7, 51.4, fromWaze.getStartLocation());
        assertEquals(15.0, fromWaze.getDistance(), 0);
        assertAt(35.7, 51.4, parsed(apple, "https://maps.apple.com/?ll=35.7,51.4").getStartLocation());
        RouteInfo fromBalad = parsed(balad, "https://balad.ir/p?latitude=35.7&longitude=51.4&zoom=15");
        assertAt(35.7, 51.4, fromBalad.getStartLocation());
        assertEquals(15.0, fromBalad.getDistance(), 0);

        assertTrue(waze.parseIntent(Uri.parse("https://waze.com/ul?navigate=yes")).isFailure());
        assertTrue(apple.parseIntent(Uri.parse("https://maps.apple.com/?q=cafe")).isFailure());
        // Balad needs the latitude before the longitude.
        assertTrue(balad.parseIntent(Uri.parse("https://balad.ir/p?longitude=51.4&latitude=35.7")).isFailure());
    }
}
