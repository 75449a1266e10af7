/*
 * Turns a URI whose scheme-specific part holds an "ll=latitude,longitude" pair into a RouteInfo
 * whose start location is that pair projected through the given MapProjection. canParseIntent
 * accepts an intent only when its data part mentions maps.apple.com. parseIntent then reports
 * every outcome as a Success or a Failure instead of throwing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import org.zenvevex.belrotro.intents.parsers.IntentParser;
import org.zenvevex.belrotro.logger.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppleMapsIntentParser implements IntentParser {

    public final MapProjection coordinateConverter;

    public AppleMapsIntentParser(MapProjection coordinateConverter) {
        this.coordinateConverter = coordinateConverter;
    }

    @Override
    public Outcome<RouteInfo, Throwable> parseIntent(Uri intent) {
        try {
            String specificSSP = intent.getSchemeSpecificPart();
            RouteInfo routeInfo = new RouteInfo();
            if (specificSSP != null) {
                // Group 3 is the signed decimal after "ll=" and group 6 is the one after the
                // comma; any text before "ll=" falls into group 1. Example:
                // "//maps.apple.com/?ll=50.1,-3.2&q=x" gives group 3 "50.1" and group 6 "-3.2".
                Pattern originRegex = Pattern.compile("^\\s*(.*)(ll=(-?\\d+(\\.\\d+)?))(,(-?\\d+(\\.\\d+)?))\\s*(.*)$");
                Matcher matcher = originRegex.matcher(specificSSP);
                if (matcher.find()) {
                    String latitude = matcher.group(3);
                    String longitude = matcher.group(6);
                    if (latitude != null && longitude != null) {
                        Coordinate4326 coordinate = new Coordinate4326(Double.parseDouble(latitude), Double.parseDouble(longitude));
                        // The WGS84 pair is converted by the projection before it is stored, so
                        // RouteInfo holds map points, not degrees.
                        routeInfo.setStartLocation(coordinateConverter.toPoint(coordinate));
                        return new Success<>(routeInfo);
                    } else
                        return new Failure<>(new Throwable("Apple intent parsing failed: parser did not recognize intent format"));
                } else
                    return new Failure<>(new Throwable("Apple intent parsing failed: matcher did not find!"));
            } else return new Failure<>(new Throwable("Apple intent parsing failed: specificPart is null"));
        } catch (Exception e) {
            // Any exception, such as one thrown inside the projection, is logged and returned as a
            // Failure, so callers only ever see the Outcome.
            Logger.logError(e);
            return new Failure<>(new Throwable("Apple intent parsing failed: parser did not recognize intent format"));
        }
    }

    @Override
    public boolean canParseIntent(Intent intent) {
        Uri data = intent.getData();
        // An intent with no data URI yields false instead of failing.
        return data != null && data.getSchemeSpecificPart().contains("maps.apple.com");
    }

}
