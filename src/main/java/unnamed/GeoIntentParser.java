/*
 * canParseIntent accepts intents by scheme alone, ignoring case, and a null scheme is rejected.
 * parseIntent matches the scheme-specific part against one pattern. The pattern holds an optional
 * leading coordinate pair, an optional z= zoom, an optional q= query and an optional hashed point
 * id. The q= query is either a coordinate pair with an optional label or free text. Coordinates
 * are projected into MapPos values with the shared MapProjection. The query decides whether the
 * leading pair becomes the start, the start of a two-point route, or is replaced by the query
 * point.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import org.zenvevex.belrotro.intents.parsers.IntentParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import timber.log.Timber;
import com.rallevia.core.MapPos;

/**
 * Turns geo: and nshn: URIs into a RouteInfo. Every failure, including an exception, is returned
 * as a Failure rather than thrown.
 */
public class GeoIntentParser implements IntentParser
{
    public final MapProjection factory;

    public GeoIntentParser(MapProjection factory) {
        this.factory = factory;
    }

    @Override
    public boolean canParseIntent(Intent intent) {
        if ("geo".equalsIgnoreCase(intent.getScheme())) {
            return true;
        }

        if ("nshn".equalsIgnoreCase(intent.getScheme())) {
            return true;
        }

        return false;
    }

    @Override
    public Outcome<RouteInfo, Throwable> parseIntent(Uri uri)
    {
        try {
            String specificPart = uri.getSchemeSpecificPart();

            RouteInfo result = new RouteInfo();
            if (specificPart == null) {
                return new Failure<>(new Throwable("geo intent parsing failed: specificPart is null"));
            }

            // Groups used below: 2 and 4 are the leading latitude and longitude, and 7 is the z=
            // value. Group 9 is the whole q= part. Group 11 is its coordinate form, with 12 and 14
            // as latitude and longitude and 17 as the text in parentheses. Group 18 is its
            // free-text form, and 20 is the 32-hex-digit point_hashed_id. The ^ and $ anchors make
            // find match the whole part.
            String regex = "^\\s*((-?\\d+(\\.\\d+)?),\\s*(-?\\d+(\\.\\d+)?))?([&?]z=(\\d+(\\.\\d+)?))?\\s*([&?]q=(((-?\\d+(\\.\\d+)?),\\s*(-?\\d+(\\.\\d+)?)\\s*(\\((.*)\\))?)|(.*?)))?([&?]point_hashed_id=([0-9a-fA-F]{32}))?\\s*$";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(specificPart);
            boolean matchFound = matcher.find();
            if (matchFound) {
                Coordinate4326 startLocation = null, endLocation = null;
                String name = null, description = null;
                MapPos startPoint = null, endPoint = null;

                // The point_hashed_id value is stored as the address.
                name = matcher.group(20);
                if (name != null) {
                    result.setAddress(name);
                }

                String sLatitude = matcher.group(2);
                String sLongitude = matcher.group(4);
                double latDouble = 0.0;
                double lngDouble = 0.0;
                if (sLatitude != null && sLongitude != null) {
                    latDouble = Double.parseDouble(sLatitude);
                    lngDouble = Double.parseDouble(sLongitude);
                }

                // The z= value becomes the distance unchanged, e.g. z=15 gives 15.0.
                String sDistanceOrZoom = matcher.group(7);
                if (sDistanceOrZoom != null) {
                    double distance = Double.parseDouble(sDistanceOrZoom);
                    result.setDistance(distance);
                }

                String geoUri2 = matcher.group(9);
                // Without a q= part the leading pair is required, so a part holding only z=15
                // fails here.
                if (geoUri2 == null) {
                    if (sLatitude != null && sLongitude != null) {
                        startLocation = new Coordinate4326(latDouble, lngDouble);
                        startPoint = factory.toPoint(startLocation);
                        result.setStartLocation(startPoint);
                    } else {
                        return new Failure<>(new Throwable("geo intent parsing failed: lat/long was null"));
                    }
                } else {
                    String sToLatitude = matcher.group(12);
                    String sToLongitude = matcher.group(14);
                    double toLatDouble = 0.0;
                    double toLngDouble = 0.0;
                    if (matcher.group(11) != null) {
                        // q=lat,long
                        // q=lat,long(label)
                        if (sToLatitude != null && sToLongitude != null) {
                            toLatDouble = Double.parseDouble(sToLatitude);
                            toLngDouble = Double.parseDouble(sToLongitude);
                            // A leading pair of exactly 0,0 counts as absent. For
                            // 0,0?q=12.5,-3.25(Label) the query point becomes the start and Label
                            // the name. For 1,2?q=12.5,-3.25 the leading pair is the start and the
                            // query point the end.
                            if (latDouble == 0.0 && lngDouble == 0.0) {
                                endLocation = new Coordinate4326(toLatDouble, toLngDouble);
                                endPoint = factory.toPoint(endLocation);
                                result.setStartLocation(endPoint);

                            } else {
                                startLocation = new Coordinate4326(latDouble, lngDouble);
                                startPoint = factory.toPoint(startLocation);

                                endLocation = new Coordinate4326(toLatDouble, toLngDouble);
                                endPoint = factory.toPoint(endLocation);

                                result.setStartLocation(startPoint);
                                // The end is set only when its projected position differs from the
                                // start, so a query repeating the leading pair yields a single
                                // point.
                                if ((endPoint.getX() != startPoint.getX()) || (endPoint.getY() != startPoint.getY()))
                                    result.setEndLocation(endPoint);
                            }
                        } else {
                            return new Failure<>(new Throwable("geo intent parsing failed: lat/long was null"));
                        }
                        if (matcher.group(17) != null) {
                            name = matcher.group(17);
                            result.setName(name);
                        }
                    } else if (matcher.group(18) != null) {
                        // For a text query such as 0,0?q=some+place, start stays unset and the
                        // method fails at the final check, even though the description was set.
                        if (latDouble != 0.0 || lngDouble != 0.0) {
                            startLocation = new Coordinate4326(latDouble, lngDouble);
                            startPoint = factory.toPoint(startLocation);

                            result.setStartLocation(startPoint);
                        }
                        try {
                            // URLDecoder decodes %XX escapes and turns + into spaces, so
                            // some+place becomes some place.
                            description = java.net.URLDecoder.decode(matcher.group(18), "UTF-8");
                            result.setDescription(description);
                        } catch (java.io.UnsupportedEncodingException e) {
                            Timber.e(e);
                        }
                    } else {
                        return new Failure<>(new Throwable("geo intent parsing failed: parser did not recognize intent format"));
                    }
                }


                if (result.getStartLocation() != null) {
                    return new Success<>(result);
                } else {
                    return new Failure<>(new Throwable("geo intent parsing failed: lat/long was null"));
                }
            } else {
                return new Failure<>(new Throwable("geo intent parsing failed: matcher did not find!"));
            }
        }
        catch (Exception ex) {
            Timber.e(ex);
            // Unlike the other failures, the caught exception itself is returned, keeping its type
            // and message.
            return new Failure<>(ex);
        }
    }
}
