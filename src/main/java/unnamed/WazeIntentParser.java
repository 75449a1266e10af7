/*
 * Recognises Waze links and extracts a location, plus an optional zoom value, into a RouteInfo.
 * canParseIntent checks the data URI text, and parseIntent matches the URI's scheme-specific part
 * against one regex. The two numbers are converted through the MapProjection into the start point.
 * Every outcome, including thrown exceptions, is returned as Success or Failure rather than
 * thrown.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import org.zenvevex.belrotro.intents.parsers.IntentParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import timber.log.Timber;

public class WazeIntentParser implements IntentParser {
    public final MapProjection coordinateConverter;

    public WazeIntentParser(MapProjection coordinateConverter) {
        this.coordinateConverter = coordinateConverter;
    }

    @Override
    public Outcome<RouteInfo, Throwable> parseIntent(Uri uri) {
        try {
            String schemeSpecificPart = uri.getSchemeSpecificPart();
            RouteInfo routeInfo = new RouteInfo();
            if (schemeSpecificPart == null) {
                return new Failure<>(new Throwable("waze intent parsing failed: specificPart is null"));
            }
            // Group 4 holds the number after latlng=, ll= or q=, and group 7 the number after the
            // comma. Group 11 holds the zoom number, but only when &zoom= directly follows. For
            // "//?ll=48.85,2.35&zoom=10" they are "48.85", "2.35" and "10". Greedy group 1 makes
            // the last key occurrence win.
            Matcher matcher = Pattern.compile("^\\s*(.*)((latlng=|ll=|q=)(-?\\d+(\\.\\d+)?))(,(-?\\d+(\\.\\d+)?))(&(zoom=(-?\\d+(\\.\\d+)?)))?(.*)\\s*$").matcher(schemeSpecificPart);
            if (matcher.find()) {
                String group = matcher.group(4);
                String group2 = matcher.group(7);
                if (group != null && group2 != null) {
                    double parseDouble = Double.parseDouble(group);
                    double parseDouble2 = Double.parseDouble(group2);
                    // The first number goes first and the second number second into
                    // Coordinate4326.
                    routeInfo.setStartLocation(this.coordinateConverter.toPoint(new Coordinate4326(parseDouble, parseDouble2)));
                    String group3 = matcher.group(11);
                    if (group3 != null) {
                        // The zoom number is passed to setDistance.
                        routeInfo.setDistance(Double.parseDouble(group3));
                    }
                    return new Success<>(routeInfo);
                }
                return new Failure<>(new Throwable("waze intent parsing failed: parser did not recognize intent format"));
            }
            return new Failure<>(new Throwable("waze intent parsing failed: matcher did not find!"));
        } catch (Exception e) {
            Timber.e(e);
            return new Failure<>(new Throwable("waze intent parsing failed: parser did not recognize intent format"));
        }
    }

    @Override
    public boolean canParseIntent(Intent intent) {
        if (intent.getData() != null && intent.getData().toString().contains("waze://")) {
            return true;
        }
        return intent.getData() != null && intent.getData().toString().contains("waze.com/");
    }
}
