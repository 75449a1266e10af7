/*
 * Converts an incoming link URI into a RouteInfo wrapped in Success, or into a Failure carrying a
 * Throwable. parseIntent picks the branch. A link whose scheme-specific part contains
 * "navio.example" goes, by query parameter, to the lat/lng, destination or share-code parser. Any
 * other link is tried in turn against the routing, coordinate and share-path patterns. Every
 * branch passes latitude and longitude through the injected resolver to get the MapPos it stores.
 * Share codes are decoded through the character-to-position map that the constructor builds once
 * per instance from alphabet.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.rallevia.core.MapPos;
import org.zenvevex.belrotro.intents.parsers.IntentParser;
import org.zenvevex.belrotro.logger.Logger;

/**
 * Turns a link into a RouteInfo future. Parse errors are caught in each parser and come back as
 * Failure.
 */
public class DeepLinkParser implements IntentParser {
    /**
     * Position-to-character and character-to-position maps over alphabet; they are inverses of
     * each other as long as alphabet holds no repeated character.
     */
    public SparseArray<Character> charByIndex;
    public HashMap<Character, Integer> indexByChar;
    /**
     * Turns a Coordinate4326 built from parsed latitude and longitude into the MapPos stored in
     * RouteInfo; every parser goes through it.
     */
    public final MapProjection resolver;
    /**
     * 64 characters, one per 6-bit value; a character's position in this array is the value it
     * carries in a share code.
     */
    public static final char[] alphabet = {'Y', 'b', 'c', '8', 'e', 'E', 'g', 'h', 'P', 'H', 'k', 'X', '_', 'Z', 'o', 'S', '2', 'r', 's', '7', 'Q', 'v', '1', 'f', 'W', 'L', 'A', 'C', '5', 'B', 'x', 'F', 'G', 'j', 'd', 'J', 'V', '-', 'M', '4', 'O', 'i', 'u', 'R', 'p', 'T', 'z', '9', 'y', 'l', 'a', 'n', '0', 'w', 'q', '3', 'N', 'D', '6', 't', 'I', 'K', 'm', 'U'};

    public DeepLinkParser(MapProjection resolver) {
        this.resolver = resolver;
        this.charByIndex = new SparseArray<>();
        this.indexByChar = new HashMap<>();
        // The loop ends by returning once i reaches alphabet.length, so charByIndex gets one entry
        // for each position from 0 to 63.
        int i = 0;
        while (true) {
            char[] cArr = alphabet;
            if (i >= cArr.length) {
                return;
            }
            this.charByIndex.put(i, Character.valueOf(cArr[i]));
            this.indexByChar.put(Character.valueOf(alphabet[i]), Integer.valueOf(i));
            i++;
        }
    }

    @Override
    public Outcome<RouteInfo, Throwable> parseIntent(Uri intentUri) {
        // For host-style links "lat" is checked before "destination"; when neither is present, the
        // last path segment is treated as a share code.
        if (intentUri.getSchemeSpecificPart().contains("navio.example")) {
            return intentUri.getQueryParameterNames().contains("lat") ? parseLatLngLink(intentUri) : intentUri.getQueryParameterNames().contains("destination") ? parseShareDestination(intentUri) : parseShareLink(intentUri);
        }
        // Every group after "/routing/" is optional, so find() succeeds on any path containing
        // "/routing/". Missing origin or destination coordinates only show up later, as a Failure
        // from parseRoutingLink.
        Matcher routingDeepLinkMatcher = Pattern.compile("/routing/(\\w+)?(?:/origin/(\\d{1,3}\\.\\d*),(\\d{1,3}\\.\\d*))?(?:/destination/(\\d{1,3}\\.\\d*),(\\d{1,3}\\.\\d*))?/?(avoidOddEvenZone)?/?(avoidTrafficZone)?").matcher(intentUri.getSchemeSpecificPart());
        if (routingDeepLinkMatcher.find()) {
            return parseRoutingLink(routingDeepLinkMatcher);
        }
        // Group 3, the number before the optional "z", becomes the zoom value.
        Matcher coordinateDeepLinkMatcher = Pattern.compile("@?(\\d{1,3}\\.\\d*).*,(\\d{1,3}\\.\\d*).*,(\\d{1,2}\\.\\d)z?,(\\d{1,2}\\.\\d)p?").matcher(intentUri.getSchemeSpecificPart());
        if (coordinateDeepLinkMatcher.find()) {
            return parseCoordinateLink(intentUri.getSchemeSpecificPart(), coordinateDeepLinkMatcher);
        }
        // Accepts a 14-character code, a 12-character code or a "lat,lon" pair right after
        // "/share/". The 14-character alternative comes first, so a full 14-character code is not
        // cut down to its first 12 characters.
        Matcher sharedCodeDeepLinkMatcher = Pattern.compile("/share/([A-Za-z0-9_-]{14}|[A-Za-z0-9_-]{12}|\\d{1,3}\\.\\d*,\\d{1,3}\\.\\d*)(?:/|)").matcher(intentUri.getSchemeSpecificPart());
        return sharedCodeDeepLinkMatcher.find() ? parseShareMatch(sharedCodeDeepLinkMatcher) : new Failure(new Throwable("Navio Link intent parsing failed: parser did not recognize intent format"));
    }

    @Override
    public boolean canParseIntent(Intent intent) {
        // Returns false when the intent has no data URI, so getSchemeSpecificPart is never called
        // on null.
        return intent.getData() != null && intent.getData().getSchemeSpecificPart().contains("navio.example");
    }

    public final LocationState parseTravelMode(String profile) {
        // The profile is lower-cased first, so "Bike" and "BIKE" both give BICYCLE, and any
        // unlisted profile gives CAR. A null profile throws NullPointerException here.
        String pType = profile.toLowerCase();
        switch (pType) {
            case "pedestrain":
            case "pedestrian":
            case "w":
                return LocationState.PEDESTRIAN;
            case "b":
            case "bike":
                return LocationState.BICYCLE;
            case "m":
            case "motor":
                return LocationState.MOTORCYCLE;
            case "p":
            case "public_transportation":
                return LocationState.BUS;
            default:
                return LocationState.CAR;
        }
    }

    public final LocationState parseShortVehicle(String vehicle) {
        String vType = vehicle.toLowerCase();
        // 65535 matches none of the cases below, so any string other than the five single letters
        // reaches the default and yields CAR.
        char c = 65535;
        // For a one-character string hashCode equals the character code, so 98, 100, 108, 112 and
        // 119 are "b", "d", "l", "p" and "w", and equals() confirms the match. Example: "P"
        // lower-cases to "p", hashes to 112, sets c to 3 and returns BUS.
        switch (vType.hashCode()) {
            case 98:
                if (vType.equals("b")) {
                    c = 0;
                    break;
                }
                break;
            case 100:
                if (vType.equals("d")) {
                    c = 1;
                    break;
                }
                break;
            case 108:
                if (vType.equals("l")) {
                    c = 2;
                    break;
                }
                break;
            case 112:
                if (vType.equals("p")) {
                    c = 3;
                    break;
                }
                break;
            case 119:
                if (vType.equals("w")) {
                    c = 4;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                return LocationState.BICYCLE;
            case 1:
                return LocationState.CAR;
            case 2:
                return LocationState.MOTORCYCLE;
            case 3:
                return LocationState.BUS;
            case 4:
                return LocationState.PEDESTRIAN;
            default:
                return LocationState.CAR;
        }
    }

    public final Outcome<RouteInfo, Throwable> parseCoordinateLink(String path, Matcher deepLinkMatcher) {
        RouteInfo routeInfo = new RouteInfo();
        try {
            // A missing or malformed group makes parseDouble throw, and the catch below turns that
            // into a Failure.
            double lat = Double.parseDouble(deepLinkMatcher.group(1));
            double lon = Double.parseDouble(deepLinkMatcher.group(2));
            double zoom = Double.parseDouble(deepLinkMatcher.group(3));
            // The address is taken only when a 32-character alphanumeric id after "/places/" ends
            // the whole path; otherwise null is stored.
            Matcher addressMatcher = Pattern.compile("/places/([A-Za-z0-9]{32})$").matcher(path);
            String address = addressMatcher.find() ? addressMatcher.group(1) : null;
            routeInfo.setStartLocation(this.resolver.toPoint(new Coordinate4326(lat, lon)));
            // The zoom parsed from group 3 is stored through setDistance.
            routeInfo.setDistance(zoom);
            routeInfo.setAddress(address);
            return new Success(routeInfo);
        } catch (Exception e) {
            Logger.d(e);
            return new Failure(new Throwable("Navio Coordinate Link intent parsing failed: parser did not recognize intent format"));
        }
    }

    public final Outcome<RouteInfo, Throwable> parseShareDestination(Uri intentUri) {
        RouteInfo routeInfo = new RouteInfo();
        MapPos destinationLocation = null;
        try {
            // The destination must be exactly "lat,lon". A missing parameter throws
            // NullPointerException on split, and like a wrong part count it returns Failure.
            // Example: "35.7,51.4" gives lat 35.7 and lon 51.4.
            String[] lats = intentUri.getQueryParameter("destination").split(",");
            if (lats.length == 2) {
                double lat = Double.parseDouble(lats[0]);
                double lon = Double.parseDouble(lats[1]);
                destinationLocation = this.resolver.toPoint(new Coordinate4326(lat, lon));
                // The destination is stored as the start for now, so a link without an origin
                // still yields a single point.
                routeInfo.setStartLocation(destinationLocation);
            } else {
                return new Failure(new Throwable("Navio Share Link intent parsing failed: parser did not recognize intent format"));
            }
        } catch (Exception e) {
            Logger.d(e);
            return new Failure(new Throwable("Navio Share Link intent parsing failed: parser did not recognize intent format"));
        }
        try {
            // The origin is optional. When it splits into two parts, the route runs from origin to
            // destination. A missing or unparseable origin throws, and the catch keeps the
            // destination as the start. An origin with a wrong part count leaves the single point
            // unchanged.
            String[] lats2 = intentUri.getQueryParameter("origin").split(",");
            if (lats2.length == 2) {
                double lat2 = Double.parseDouble(lats2[0]);
                double lon2 = Double.parseDouble(lats2[1]);
                MapPos originLocation = this.resolver.toPoint(new Coordinate4326(lat2, lon2));
                routeInfo.setStartLocation(originLocation);
                routeInfo.setEndLocation(destinationLocation);
            }
        } catch (Exception e) {
            Logger.d(e);
            routeInfo.setStartLocation(destinationLocation);
        }
        try {
            // The vehicle is optional and uses the one-letter codes of parseShortVehicle; errors
            // here are only logged and never turn the result into a Failure.
            String vehicleName = intentUri.getQueryParameter("vehicle");
            if (vehicleName != null) {
                routeInfo.setIcon(parseShortVehicle(vehicleName));
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        return new Success(routeInfo);
    }

    public final Outcome<RouteInfo, Throwable> parseLatLngLink(Uri intentUri) {
        RouteInfo routingParams = new RouteInfo();
        try {
            // A missing "lat" or "lng" hands null to parseDouble, which throws; the catch answers
            // with Failure.
            double lat = Double.parseDouble(intentUri.getQueryParameter("lat"));
            double lon = Double.parseDouble(intentUri.getQueryParameter("lng"));
            routingParams.setStartLocation(this.resolver.toPoint(new Coordinate4326(lat, lon)));
            return new Success(routingParams);
        } catch (Exception e) {
            Logger.d(e);
            return new Failure(new Throwable("Navio Share Link intent parsing failed: parser did not recognize intent format"));
        }
    }

    public final Outcome<RouteInfo, Throwable> parseShareLink(Uri intentUri) {
        try {
            // decodeShareCode does not catch its own errors. A null last segment, a character
            // outside alphabet or an out-of-range bit string throws, and this method turns that
            // into a Failure.
            return decodeShareCode(intentUri.getLastPathSegment());
        } catch (Exception e) {
            Logger.d(e);
            return new Failure(new Throwable("Navio ShareLink intent parsing failed: parser did not recognize intent format"));
        }
    }

    public final Outcome<RouteInfo, Throwable> parseRoutingLink(Matcher routingDeepLinkMatcher) {
        RouteInfo routeInfo = new RouteInfo();
        try {
            // Both the origin and destination groups are needed even though the pattern marks them
            // optional; a null group throws and yields Failure.
            double originLat = Double.parseDouble(routingDeepLinkMatcher.group(2));
            double originLon = Double.parseDouble(routingDeepLinkMatcher.group(3));
            double destLat = Double.parseDouble(routingDeepLinkMatcher.group(4));
            double destLon = Double.parseDouble(routingDeepLinkMatcher.group(5));
            // A link without a travel-mode group passes null here, which also ends in Failure.
            LocationState travelMode = parseTravelMode(routingDeepLinkMatcher.group(1));
            MapPos start = this.resolver.toPoint(new Coordinate4326(originLat, originLon));
            MapPos end = this.resolver.toPoint(new Coordinate4326(destLat, destLon));
            routeInfo.setStartLocation(start);
            routeInfo.setEndLocation(end);
            routeInfo.setIcon(travelMode);
            return new Success(routeInfo);
        } catch (Exception e) {
            Logger.d(e);
            return new Failure(new Throwable("Navio Routing Link intent parsing failed: parser did not recognize intent format"));
        }
    }

    // A share code is an optional two-character prefix, one zoom character, then
    // 6-bit characters whose bits hold latitude and longitude scaled by 10^7.
    public final Outcome<RouteInfo, Throwable> decodeShareCode(String sharedCode) {
        String address = "";
        // A 14-character code uses its first two characters as the address; for a 12-character
        // code the address stays an empty string.
        if (sharedCode.length() == 14) {
            address = sharedCode.substring(0, 2);
            sharedCode = sharedCode.substring(2);
        }
        // Once any prefix is removed, exactly 12 characters must remain: one zoom character
        // followed by 11 payload characters.
        if (sharedCode.length() != 12) {
            return new Failure(new Throwable("Navio ShareLink intent parsing failed: parser did not recognize intent format"));
        }
        String startChar = sharedCode.substring(0, 1);
        // The zoom is the alphabet position of the first character, so it lies between 0 and 63. A
        // character outside alphabet gives a null lookup and throws.
        int zoom = this.indexByChar.get(Character.valueOf(startChar.charAt(0))).intValue();
        String code = sharedCode.substring(1);
        StringBuilder codeBits = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            // Each payload character becomes its position in binary, left-padded with zeros to 6
            // bits: position 5 gives "101", which is padded to "000101". Eleven characters give 66
            // bits.
            String bitString = Integer.toBinaryString(this.indexByChar.get(Character.valueOf(code.charAt(i))).intValue());
            if (bitString.length() < 6) {
                int digitToAdd = 6 - bitString.length();
                for (int y = 0; y < digitToAdd; y++) {
                    bitString = "0" + bitString;
                }
            }
            codeBits.append(bitString);
        }
        // Dropping the first 2 of the 66 bits leaves exactly 64: bits 0 to 31 are the latitude and
        // bits 32 to 63 the longitude.
        String readyToPraseStr = codeBits.substring(2);
        String latCode = readyToPraseStr.substring(0, 32);
        // The 32 bits are read as a plain base-2 number. A string starting with 1 exceeds
        // Integer.MAX_VALUE and throws NumberFormatException, so only values up to 2^31 - 1
        // decode.
        int lat = Integer.parseInt(latCode, 2);
        // Dividing by 10^7 restores degrees: 357000000 becomes 35.7.
        double finalLat = lat / Math.pow(10.0d, 7.0d);
        String lonCode = readyToPraseStr.substring(32, 64);
        int lon = Integer.parseInt(lonCode, 2);
        double finalLon = lon / Math.pow(10.0d, 7.0d);
        RouteInfo routeInfo = new RouteInfo();
        routeInfo.setStartLocation(this.resolver.toPoint(new Coordinate4326(finalLat, finalLon)));
        routeInfo.setDistance(zoom);
        routeInfo.setAddress(address);
        return new Success(routeInfo);
    }

    public final Outcome<RouteInfo, Throwable> parseShareMatch(Matcher matcher) {
        try {
            // Group 1 is the text after "/share/"; it is tried first as a coordinate pair and then
            // as a share code.
            String content = matcher.group(1);
            if (content == null) {
                return new Failure<>(new Throwable("Navio Share Link intent parsing failed: content was null"));
            }
            // A "lat,lon" pair yields only a start location, with no zoom and no address.
            Matcher coordinateMatcher = Pattern.compile("(\\d{1,3}\\.\\d*),(\\d{1,3}\\.\\d*)").matcher(content);
            if (coordinateMatcher.find()) {
                RouteInfo routeInfo = new RouteInfo();
                double lat = Double.parseDouble(coordinateMatcher.group(1));
                double lon = Double.parseDouble(coordinateMatcher.group(2));
                routeInfo.setStartLocation(this.resolver.toPoint(new Coordinate4326(lat, lon)));
                return new Success<>(routeInfo);
            }
            Matcher shareCodeMatcher = Pattern.compile("[A-Za-z0-9_-]{14}|[A-Za-z0-9_-]{12}").matcher(content);
            if (shareCodeMatcher.find()) {
                // The whole captured content is passed to decodeShareCode, which applies its own
                // 12- or 14-character length check.
                return decodeShareCode(content);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        // Reached both after a caught exception and when the content matches neither a coordinate
        // pair nor a share code.
        return new Failure<>(new Throwable("Navio Share Link intent parsing failed: parser did not recognize intent format"));
    }
}
