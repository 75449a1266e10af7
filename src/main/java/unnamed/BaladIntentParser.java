/*
 * Turns intents whose URI names a particular map host and mentions lat into a RouteInfo, with the
 * latitude and longitude projected through the injected MapProjection as the start and an optional
 * zoom as the distance. canParseIntent is only a cheap substring filter. parseIntent does the real
 * matching and returns a null part, a non-matching URI or a caught exception as a Failure.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import org.zenvevex.belrotro.intents.parsers.IntentParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import timber.log.Timber;
import com.rallevia.core.MapPos;

public class BaladIntentParser implements IntentParser
{
    public final MapProjection factory;

    public BaladIntentParser(MapProjection factory) {
        this.factory = factory;
    }

    @Override
    public boolean canParseIntent(Intent intent)
    {
        // Both tests are plain substring checks on the scheme-specific part, so a URI can pass
        // here and still fail in parseIntent.
        if (intent.getData() == null || !intent.getData().getSchemeSpecificPart().contains("balad.ir"))
            return false;

        if (! intent.getData().getSchemeSpecificPart().contains("lat"))
            return false;

        return true;
    }

    @Override
    public Outcome<RouteInfo, Throwable> parseIntent(Uri geoUri) {
        try {
            String specificPart = geoUri.getSchemeSpecificPart();

            RouteInfo result = new RouteInfo();
            if (specificPart == null) {
                return new Failure<>(new Throwable("Balad intent parsing failed: specificPart is null"));
            }

            // Latitude must come directly before longitude, joined by &, and anything ahead of
            // them goes into group 1. For latitude=12.5&longitude=-3.25&zoom=15, group 3 is 12.5,
            // group 6 is -3.25 and group 10 is 15.
            String regex = "^\\s*(.*)(latitude=(-?\\d+(\\.\\d+)?))&(longitude=(-?\\d+(\\.\\d+)?))(&(zoom=(-?\\d+(\\.\\d+)?)))?\\s*$";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(specificPart);

            boolean matchFound = matcher.find();
            if (matchFound) {
                String sLatitude = matcher.group(3);
                String sLongitude = matcher.group(6);
                double latDouble = 0.0;
                double lngDouble = 0.0;
                if (sLatitude != null && sLongitude != null) {
                    latDouble = Double.parseDouble(sLatitude);
                    lngDouble = Double.parseDouble(sLongitude);
                }
                else {
                    return new Failure<>(new Throwable("Balad intent parsing failed: parser did not recognize intent format"));
                }

                Coordinate4326 startLocation = new Coordinate4326(latDouble, lngDouble);
                MapPos startPoint = factory.toPoint(startLocation);
                result.setStartLocation(startPoint);

                // The zoom number is stored as the route distance without conversion.
                String sDistanceOrZoom = matcher.group(10);
                if (sDistanceOrZoom != null) {
                    double distance = Double.parseDouble(sDistanceOrZoom);
                    result.setDistance(distance);
                }

                return new Success<>(result);
            }
            else {
                return new Failure<>(new Throwable("Balad intent parsing failed: matcher did not find!"));
            }
        }
        catch (Exception ex) {
            // A null URI or an exception from the projection ends here, and it is logged and
            // reported with the format-failure message.
            Timber.e(ex);
            return new Failure<>(new Throwable("Balad intent parsing failed: parser did not recognize intent format"));
        }
    }
}
