/*
 * Parses one leg of a route from a JSON object and turns it into display data: map path
 * coordinates, stop markers, a color set, an icon and an HTML description. The constructor calls
 * parseSection, which reads the eta text, cost and transport type and then hands off to a parser
 * for that type. Walk legs fill distance and destination; metro and other transit legs fill line
 * fields, colors, path and points. buildDescription sets the shared highlighted flag that the
 * format helpers read, so every fragment in one description uses the font color chosen by that
 * call. sumCost adds the costs of several legs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteSection {
    /**
     * Starts at 0 and grows only by a positive "cost" value read in parseSection; a missing, zero
     * or negative cost leaves it unchanged.
     */
    public int cost;
    /**
     * Filled only by parsePoints, which appends without clearing, so walk legs keep this list
     * empty.
     */
    public final List<RoutePoint2> points = new ArrayList<>();
    public final RouteColors colorSet = new RouteColors();
    public final Context context;
    public RouteSection.TransportType transportType;
    public String etaText = null;
    /**
     * Set by buildDescription and read by the four format helpers, where true selects white font
     * and false selects black.
     */
    public boolean highlighted;
    /**
     * Stays empty unless parsePath finds a non-null "path" entry.
     */
    public List<RouteCoordinate> path = Collections.emptyList();
    public String lineName;
    public String destination;
    public String lineAlias;
    /**
     * Set only by parseWalkLeg; metro and transit legs leave it at 0.
     */
    public int distance;
    public int stationBetween;
    /**
     * Only parseTransitLeg sets this, so walk and metro legs keep 0.
     */
    public int colorIndex = 0;

    public RouteSection(Context ctx, JSONObject json) throws JSONException {
        context = ctx;
        parseSection(json);
    }

    /**
     * Adds cost over all given legs, and an empty list gives 0; for example, legs costing 3000 and
     * 2500 give 5500.
     */
    public static int sumCost(List<RouteSection> sections) {
        int s = 0;
        for (RouteSection s2 : sections) {
            s = s + s2.cost;
        }
        return s;
    }

    /**
     * Wraps a number in bold font tags, white when highlighted is true and black otherwise;
     * formatStyledText, formatHeaderHtml and formatDestinationHtml apply the same markup to
     * strings.
     */
    public final String formatNumberHtml(int number) {
        if (highlighted) {
            return "<font color='#ffffffff'><b>" + number + "</b></font>";
        }
        return "<font color='#000'><b>" + number + "</b></font>";
    }

    public final String formatStyledText(String str) {
        if (highlighted) {
            return "<font color='#ffffffff'><b>" + str + "</b></font>";
        }
        return "<font color='#000'><b>" + str + "</b></font>";
    }

    public final String formatHeaderHtml(String str) {
        if (highlighted) {
            return "<font color='#ffffffff'><b>" + str + "</b></font>";
        }
        return "<font color='#000'><b>" + str + "</b></font>";
    }

    public final String formatDestinationHtml(String dest) {
        if (highlighted) {
            return "<font color='#ffffffff'><b>" + dest + "</b></font>";
        }
        return "<font color='#000'><b>" + dest + "</b></font>";
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public RouteColors getColorSet() {
        return colorSet;
    }

    public String getEtaText() {
        return etaText;
    }

    /**
     * transportType must already be set, as parseSection does during construction, because a
     * switch on a null enum throws NullPointerException.
     */
    public int getIconRes() {
        switch (transportType) {
            case WALK:
                return IconResources.ic_walk;
            case BUS:
                return IconResources.ic_bus;
            case METRO:
                return IconResources.ic_metro;
            case VAN:
                return IconResources.ic_van;
            case BRT:
                return IconResources.ic_brt;
            default:
                return 0;
        }
    }

    public String getLineAlias() {
        return lineAlias;
    }

    /**
     * Stores the highlight flag first because every format helper called below reads it. The line
     * header is built before the switch for every type, and each transit type fills its own string
     * resource with the header, a bold station count and a bold destination.
     */
    public String buildDescription(boolean highlighted) {
        this.highlighted = highlighted;
        String lineIdHtml = formatHeaderHtml(String.format(context.getString(StringIds.line_name_format), new Object[]{lineName}));

        switch (transportType) {
            case WALK:
                // Rounds to the nearest ten with integer arithmetic before widening to float: 123
                // becomes 128 / 10 * 10 = 120, and 125 becomes 130.
                float walkDistance = (distance + 5) / 10 * 10;
                String distanceText = StringFormatUtil.formatDistance(context,
                        walkDistance);
                // When the destination already contains the keyword resource text, it is shown as
                // is; otherwise it is first wrapped in the destination_format resource.
                boolean isAdvance = destination.contains(context.getString(StringIds.destination_keyword));

                if (isAdvance) {
                    return String.format(context.getString(StringIds.walk_description),
                            formatStyledText(distanceText), formatDestinationHtml(destination));
                }
                return String.format(context.getString(StringIds.walk_description),
                        formatStyledText(distanceText), formatDestinationHtml(String.format(context.getString(StringIds.destination_format), destination)));

            case BUS:
                return String.format(context.getString(StringIds.bus_description), lineIdHtml, formatNumberHtml(stationBetween), formatDestinationHtml(destination));

            case METRO:
                return String.format(context.getString(StringIds.metro_description), lineIdHtml, formatNumberHtml(stationBetween), formatDestinationHtml(destination));


            case VAN:
                return String.format(context.getString(StringIds.van_description), lineIdHtml, formatNumberHtml(stationBetween), formatDestinationHtml(destination));


            case BRT:
                return String.format(context.getString(StringIds.brt_description), lineIdHtml, formatNumberHtml(stationBetween), formatDestinationHtml(destination));


            default:
                return null;
        }
    }

    /**
     * Uses the same nearest-ten rounding as the walk description but returns an int: 44 gives 40,
     * and 45 gives 50.
     */
    public int roundedDistance() {
        return (distance + 5) / 10 * 10;
    }

    public List<RouteCoordinate> getPath() {
        return path;
    }

    public List<RoutePoint2> getPoints() {
        return points;
    }

    public RouteSection.TransportType getType() {
        return transportType;
    }

    public final void parseSection(JSONObject section) throws JSONException {
        // A missing etaText key yields an empty string rather than null.
        String etaStr = section.has("etaText") ? section.getString("etaText") : "";
        etaText = etaStr;


        // The type string comes from the nested section object and is upper-cased, so "metro"
        // matches METRO; an unknown value makes valueOf throw IllegalArgumentException.
        transportType = RouteSection.TransportType.valueOf(section.getJSONObject("section").
                getString("type").toUpperCase());

        int sectionCost = section.has("cost") ? section.getInt("cost") : 0;
        if (sectionCost > 0) cost += sectionCost;

        // WALK and METRO have their own parsers, while BUS, VAN and BRT share parseTransitLeg.
        switch (transportType) {
            case WALK:
                parseWalkLeg(section);
                break;
            case METRO:
                parseMetroLeg(section);
                break;
            default:
                parseTransitLeg(section);
                break;
        }
    }

    /**
     * Every key read with a get method here is required and throws JSONException when absent;
     * colorIndex and colorSet come from the metadata of the first entry of path.list.
     */
    public final void parseTransitLeg(JSONObject section) throws JSONException {
        lineName = section.getString("line_name");
        lineAlias = section.getString("lineAlias");
        stationBetween = section.getInt("station_between");
        destination = section.getJSONObject("end").getString("unique_id");
        colorIndex = section.getJSONObject("path").getJSONArray("list")
                .getJSONObject(0).getJSONObject("metadata").getInt("colorIndex");
        parseColors(section.getJSONObject("path").getJSONArray("list")
                .getJSONObject(0).getJSONObject("metadata").getJSONObject("colorSet"));
        parsePath(section);
        parsePoints(section);
    }

    /**
     * Each color key falls back to a default when absent. Any exception, such as one from a
     * malformed color string, is printed and stops the remaining setters, so colors set before the
     * failure stay applied and the later ones keep their earlier values.
     */
    public final void parseColors(JSONObject colorSet) {
        try {
            this.colorSet.setBorderColorDay(Color.parseColor(colorSet.optString("borderColorDay", "#000000")));
            this.colorSet.setBorderColorNight(Color.parseColor(colorSet.optString("borderColorNight", "#000000")));
            this.colorSet.setTextColorDay(Color.parseColor(colorSet.optString("textColorDay", "#ffffff")));
            this.colorSet.setTextColorNight(Color.parseColor(colorSet.optString("textColorNight", "#ffffff")));
            this.colorSet.setIconColorDay(Color.parseColor(colorSet.optString("iconColorDay", "#ffffff")));
            this.colorSet.setIconColorNight(Color.parseColor(colorSet.optString("iconColorNight", "#ffffff")));
            this.colorSet.setLineColorDay(Color.parseColor(colorSet.optString("lineColorDay", "#000000")));
            this.colorSet.setLineColorNight(Color.parseColor(colorSet.optString("lineColorNight", "#000000")));
            this.colorSet.setFillColorDay(Color.parseColor(colorSet.optString("fillColorDay", "#000000")));
            this.colorSet.setFillColorNight(Color.parseColor(colorSet.optString("fillColorNight", "#000000")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the same fields as parseTransitLeg except colorIndex, which stays 0 for metro legs.
     */
    public final void parseMetroLeg(JSONObject section) throws JSONException {
        lineName = section.getString("line_name");
        lineAlias = section.getString("lineAlias");
        stationBetween = section.getInt("station_between");
        destination = section.getJSONObject("end").getString("unique_id");
        parseColors(section.getJSONObject("path").getJSONArray("list")
                .getJSONObject(0).getJSONObject("metadata").getJSONObject("colorSet"));
        parsePath(section);
        parsePoints(section);
    }

    /**
     * isNull is true both for a missing key and for a JSON null, so either case leaves path as the
     * empty default. Only the first entry of path.list is read, and each node must have lat and
     * lng.
     */
    public final void parsePath(JSONObject section) throws JSONException {
        if (!section.isNull("path")) {
            JSONArray nodes =
                    section.getJSONObject("path").getJSONArray("list")
                            .getJSONObject(0).getJSONArray("path");
            List<RouteCoordinate> parsedPath = new ArrayList<>(nodes.length());
            for (int j = 0; j < nodes.length(); ++j) {
                parsedPath.add(new RouteCoordinate(nodes.getJSONObject(j).getDouble("lat"),
                        nodes.getJSONObject(j).getDouble("lng")));
            }
            path = parsedPath;
        }
    }

    public final void parsePoints(JSONObject section) throws JSONException {
        if (!section.isNull("point")) {
            JSONArray pointNodes = section.getJSONObject("point").getJSONArray("list");
            for (int i2 = 0; i2 < pointNodes.length(); ++i2) {
                // Nodes with a missing or null lat are skipped. The endpoint flag uses the raw
                // array index, so with four nodes indices 0 and 3 are flagged. If node 0 is
                // skipped, no kept point carries the first flag.
                if (!pointNodes.getJSONObject(i2).isNull("lat")) {
                    points.add(new RoutePoint2(new RouteCoordinate(pointNodes.getJSONObject(i2).getDouble("lat"),
                            pointNodes.getJSONObject(i2).getDouble("lng")), i2 == 0 || i2 == pointNodes.length() - 1));
                }
            }
        }
    }

    /**
     * end may be a plain string or an object with unique_id, and the class check picks which form
     * to read. Distance always comes from the nested section object. Walk legs read colors and
     * path but no points.
     */
    public final void parseWalkLeg(JSONObject section) throws JSONException {
        if (section.get("end").getClass() != String.class &&
                section.getJSONObject("end").getString("unique_id") != null) {
            distance = section.getJSONObject("section").getInt("distance");
            destination = section.getJSONObject("end").getString("unique_id");
        } else {
            distance = section.getJSONObject("section").getInt("distance");
            destination = section.getString("end");
        }
        parseColors(section.getJSONObject("path").getJSONArray("list")
                .getJSONObject(0).getJSONObject("metadata").getJSONObject("colorSet"));
        parsePath(section);
    }


    /**
     * Constant names must match the upper-cased type string from JSON, and each constant carries a
     * display label string.
     */
    public enum TransportType {
        WALK("پیاده"),
        BUS("اتوبوس"),
        METRO("مترو"),
        BRT("بی‌آرتی"),
        VAN("ون");

        public String label;

        TransportType(String str) {
            this.label = str;
        }
    }
}
