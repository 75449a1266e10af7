/*
 * Builds one leg of a public-transport route from a JSON object and the map elements that draw it.
 * The constructor calls parse, which reads the fields every leg shares and then dispatches on the
 * section type to parseWalk, parseMetro or parseBus. Those fill the text fields and the ColorSet,
 * then call parsePath and parseStations, which create a styled Line, an optional alias
 * BalloonPopup and the station Points. getMessage later formats an HTML instruction and, as a side
 * effect, stores the night flag that the color helpers read. Static helpers total cost and travel
 * time over a list of legs and turn a MapPosVector into a JTS LineString.
 */
package org.belrotro.routing.model.publictransportation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;
import com.rallevia.styles.AnimationStyleBuilder;
import com.rallevia.styles.AnimationType;
import com.rallevia.styles.BalloonPopupMargins;
import com.rallevia.styles.BalloonPopupStyle;
import com.rallevia.styles.BalloonPopupStyleBuilder;
import com.rallevia.styles.LineEndType;
import com.rallevia.styles.LineJoinType;
import com.rallevia.styles.LineStyle;
import com.rallevia.styles.LineStyleBuilder;
import com.rallevia.styles.PointStyleBuilder;
import com.rallevia.utils.BitmapUtils;
import com.rallevia.vectorelements.BalloonPopup;
import com.rallevia.vectorelements.Line;
import com.rallevia.vectorelements.Point;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.linearref.LengthIndexedLine;

import java.util.ArrayList;
import java.util.List;

import jo.ColorResourceIds;
import jo.IconResourceIds;
import jo.StringResourceIds;

import unnamed.FontStyle;
import unnamed.FontLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.belrotro.routing.utils.BitmapHelper;
import org.belrotro.routing.utils.DurationFormatter;
import org.belrotro.utils.GeneralConfig;
import org.belrotro.utils.UiUtils;

public class PublicTransportationInstruction {

    public static final String TAG = "org.belrotro.routing.model.publictransportation.PublicTransportationInstruction";
    private final Context context;
    private final List<Point> stations = new ArrayList<>();
    private final List<BalloonPopup> balloons = new ArrayList<>();
    /**
     * Gets one ticket-price entry during parse when the JSON cost is above zero, and stays empty
     * otherwise.
     */
    private List<PriceNode.SubPrice> priceNodes;
    private Type type;
    private int headway;
    private String lineName;
    private String lineAliasName;
    private int stationCount;
    private String start;
    private String end;
    private String colorHtml;
    /**
     * Only parseBus sets this; its parity chooses the dash pattern in getRoutingLineStyle.
     */
    private int colorIndex;
    private double travel_time = 0;
    /**
     * Walking distance from section.distance, set only for walk legs; getMessage and
     * getNormalizeLen round it to tens.
     */
    private int len;
    private int cost;
    /**
     * Stays false for the whole of parsing, so the Line styled in parsePath always uses
     * getLineColor(false); only getMessage changes it afterwards.
     */
    private boolean night;
    /**
     * Stays null when the JSON has no path, and then no balloon is added either.
     */
    private Line routingLine = null;
    private String etaText = null;
    private ColorSet colorSet = new ColorSet();

    public PublicTransportationInstruction(Context context, JSONObject _buff) throws JSONException {
        headway = 0;
        colorIndex = 0;
        this.context = context;
        // The list must exist before parse runs, because parse may add the ticket price to it.
        priceNodes = new ArrayList<>();
        parse(_buff);
    }

    private void addBalloons() {
        if (lineAliasName != null) {
            // routingLine is assigned in parsePath just before this call, so it is set here. Its
            // coordinates are in the base projection, not in WGS84 degrees.
            LineString lineString = PublicTransportationInstruction.convertLineToLineString(routingLine.getGeometry().getPoses());
            // The balloon is placed 100 projection units along the line from its start. JTS clamps
            // the index, so on a shorter line it lands at the line's last point.
            Coordinate cordLocation = new LengthIndexedLine(lineString).extractPoint(100);

            BalloonPopup balloon = new BalloonPopup(new MapPos(cordLocation.x, cordLocation.y),
                    getBalloonStyle(Color.argb(200, 255, 255, 255), Color.rgb(70, 70, 70), lineAliasName), "", "");
            balloons.add(balloon);
        }
    }

    /**
     * Wraps the value in a bold font tag, white when night is true and black otherwise. night
     * comes from the latest getMessage call, so these helpers must run after getMessage sets it.
     */
    private String colorLen(int len) {
        if (night)
            return "<font color='#ffffffff'><b>" + len + "</b></font>";
        else
            return "<font color='#000'><b>" + len + "</b></font>";
    }

    /**
     * Same markup as the int overload; getMessage passes the already formatted walking distance
     * here.
     */
    private String colorLen(String len) {
        if (night)
            return "<font color='#ffffffff'><b>" + len + "</b></font>";
        else
            return "<font color='#000'><b>" + len + "</b></font>";
    }

    private String colorLineName(String lineName) {
        if (night)
            return "<font color='#ffffffff'><b>" + lineName + "</b></font>";
        else
            return "<font color='#000'><b>" + lineName + "</b></font>";
    }

    private String colorStationName(String stationName) {
        if (night)
            return "<font color='#ffffffff'><b>" + stationName + "</b></font>";
        else
            return "<font color='#000'><b>" + stationName + "</b></font>";
    }

    public static LineString convertLineToLineString(MapPosVector mapPosVector) {
        // The size is cast to int to size the array, and each MapPos becomes a Coordinate with the
        // same x and y.
        Coordinate[] coordinates = new Coordinate[(int) mapPosVector.size()];
        for (int i = 0; i < mapPosVector.size(); i++) {
            coordinates[i] = new Coordinate(mapPosVector.get(i).getX(), mapPosVector.get(i).getY());
        }
        GeometryFactory fact = new GeometryFactory();
        // JTS accepts zero points or at least two, so a vector with a single position makes this
        // call throw.
        return fact.createLineString(coordinates);
    }

    /**
     * Builds a two-part balloon: the alias drawn as a bold text bitmap on the left and the vehicle
     * icon on the right. Both parts and the stroke sit on the given background color.
     */
    private BalloonPopupStyle getBalloonStyle(int backgroundColor, int textColor, String alias) {
        Bitmap leftBitmap = BitmapHelper.createTextBitmap(alias, UiUtils.spToPx(context, 12), textColor, FontLoader.getInstance().getTypeface(context, FontStyle.BOLD_FD), 0);
        Bitmap rightBitmap;
        // Only bus-style and metro legs set lineAliasName, so the last branch is reached only by
        // BUS.
        if (type == Type.VAN)
            rightBitmap = BitmapHelper.getBitmap(context, IconResourceIds.ic_van);
        else if (type == Type.METRO)
            rightBitmap = BitmapHelper.getBitmap(context, IconResourceIds.ic_metro);
        else if (type == Type.BRT)
            rightBitmap = BitmapHelper.getBitmap(context, IconResourceIds.ic_brt);
        else
            rightBitmap = BitmapHelper.getBitmap(context, IconResourceIds.ic_bus);
        // The icon is tinted with the same color as the alias text, so both halves of the balloon
        // match.
        rightBitmap = BitmapHelper.tintBitmap(rightBitmap, textColor);
        com.rallevia.graphics.Color color = new com.rallevia.graphics.Color(backgroundColor);
        BalloonPopupStyleBuilder balloonPopupStyleBuilder = new BalloonPopupStyleBuilder();
        balloonPopupStyleBuilder.setColor(color);

        balloonPopupStyleBuilder.setStrokeWidth(2);
        balloonPopupStyleBuilder.setStrokeColor(new com.rallevia.graphics.Color(0xFFBBBBBB));

        // Giving both side areas the body color makes the popup read as a single background.
        balloonPopupStyleBuilder.setLeftColor(color);
        balloonPopupStyleBuilder.setRightColor(color);

        balloonPopupStyleBuilder.setCausesOverlap(true);

        balloonPopupStyleBuilder.setCornerRadius(16);
        balloonPopupStyleBuilder.setTriangleHeight(8);
        balloonPopupStyleBuilder.setTriangleWidth(8);

        balloonPopupStyleBuilder.setLeftMargins(new BalloonPopupMargins(6, 2, 2, 2));
        balloonPopupStyleBuilder.setRightMargins(new BalloonPopupMargins(2, 2, 4, 2));
        balloonPopupStyleBuilder.setLeftImage(BitmapUtils.createBitmapFromAndroidBitmap(leftBitmap));
        balloonPopupStyleBuilder.setRightImage(BitmapUtils.createBitmapFromAndroidBitmap(rightBitmap));

        AnimationStyleBuilder animationStyleBuilder = new AnimationStyleBuilder();
        animationStyleBuilder.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SPRING);
        animationStyleBuilder.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SPRING);
        balloonPopupStyleBuilder.setAnimationStyle(animationStyleBuilder.buildStyle());

        return balloonPopupStyleBuilder.buildStyle();
    }

    /**
     * Adds up cost field by field. Legs whose JSON had no positive cost add 0; for example, legs
     * costing 0, 3000 and 2000 total 5000.
     */
    public static int getBusRouteCost(List<PublicTransportationInstruction> busRouteInstructions) {
        int cost = 0;
        for (PublicTransportationInstruction _inst : busRouteInstructions) {
            cost += _inst.cost;
        }
        return cost;
    }

    /**
     * The sum keeps fractions across legs and is truncated once at the end. For example, 1.6 + 1.6
     * gives 3.
     */
    public static int getBusRouteDuration(List<PublicTransportationInstruction> busRouteInstructions) {
        double duration = 0;
        for (PublicTransportationInstruction _inst : busRouteInstructions) {
            duration += _inst.travel_time;
        }

        return (int) duration;
    }

    /**
     * Endpoint stations get station_marker_end. Every other stop gets station_marker, whatever the
     * leg type.
     */
    private Bitmap getMarkerIcon(boolean start) {
        if (start) {
            return BitmapHelper.drawableToBitmap(context.getResources().getDrawable(IconResourceIds.station_marker_end));
        } else {
            switch (type) {
                case WALK:
                    return BitmapHelper.drawableToBitmap(context.getResources().getDrawable(IconResourceIds.station_marker));
                case BUS:
                    return BitmapHelper.drawableToBitmap(context.getResources().getDrawable(IconResourceIds.station_marker));
                case METRO:
                    return BitmapHelper.drawableToBitmap(context.getResources().getDrawable(IconResourceIds.station_marker));
                default:
                    return BitmapHelper.drawableToBitmap(context.getResources().getDrawable(IconResourceIds.station_marker));

            }
        }
    }

    /**
     * The walk pattern is used untinted and drawn wider (12) than the transit lines (8).
     */
    private LineStyle getWalkRoutingLineStyle() {
        LineStyleBuilder builder = new LineStyleBuilder();
        builder.setWidth(12f);
        builder.setStretchFactor(1.1f);
        Bitmap pattern = BitmapFactory.decodeResource(context.getResources(), IconResourceIds.walk_line_pattern);
        builder.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(pattern));
        builder.setLineJoinType(LineJoinType.LINE_JOIN_TYPE_ROUND);
        builder.setLineEndType(LineEndType.LINE_END_TYPE_ROUND);
        return builder.buildStyle();
    }

    private void parse(JSONObject _buff) throws JSONException {
        if (_buff.has("travel_time")) {
            // A leg without travel_time counts as 0 in getBusRouteDuration.
            travel_time = _buff.getDouble("travel_time");
        } else
            travel_time = 0;

        if (_buff.has("etaText")) {
            // After parsing, etaText is never null: a missing key gives an empty string.
            etaText = _buff.getString("etaText");
        } else
            etaText = "";

        // The text is upper-cased and looked up by constant name. An unknown value throws
        // IllegalArgumentException, and a missing section throws JSONException; either one aborts
        // the constructor.
        type = Type.valueOf(_buff.getJSONObject("section").getString("type").toUpperCase());
        headway = _buff.has("headway") ? _buff.getInt("headway") : 0;

        int price = _buff.has("cost") ? _buff.getInt("cost") : 0;
        // cost starts at 0 and is only added to here, so after parsing it equals price when price
        // is positive and 0 otherwise.
        if (price > 0) {
            priceNodes.add(new PriceNode.SubPrice(context.getString(StringResourceIds.ticket_price), Integer.toString(price)));
            cost += price;
        }
        // BUS, BRT and VAN all fall to the default branch and are parsed by parseBus.
        switch (type) {
            case WALK:
                parseWalk(_buff);
                break;
            case METRO:
                parseMetro(_buff);
                break;
            default:
                parseBus(_buff);
                break;
        }
    }

    /**
     * Unlike parsePath, this method needs path.list[0].metadata with strokeColor, colorIndex and
     * colorSet. If any of them is missing, a JSONException ends construction.
     */
    private void parseBus(JSONObject _buff) throws JSONException {
        lineName = _buff.getString("line_name");
        lineAliasName = _buff.getString("lineAlias");
        stationCount = _buff.getInt("station_between");
        start = _buff.getJSONObject("start").getString("unique_id");
        end = _buff.getJSONObject("end").getString("unique_id");
        colorHtml = _buff
                .getJSONObject("path")
                .getJSONArray("list")
                .getJSONObject(0)
                .getJSONObject("metadata")
                .getString("strokeColor");

        colorIndex = _buff
                .getJSONObject("path")
                .getJSONArray("list")
                .getJSONObject(0)
                .getJSONObject("metadata")
                .getInt("colorIndex");

        // parseColor has to run before parsePath, because parsePath reads the line color from
        // colorSet. lineAliasName must also be set by then, since addBalloons runs inside
        // parsePath.
        parseColor(_buff.getJSONObject("path")
                .getJSONArray("list")
                .getJSONObject(0)
                .getJSONObject("metadata")
                .getJSONObject("colorSet"));

        parsePath(_buff);
        parseStations(_buff);
    }


    /**
     * Each missing key falls back to its default. Any exception, such as Color.parseColor
     * rejecting a malformed string, is caught and printed. Setters that ran before the failure
     * keep their new values, and the rest keep the ColorSet's previous ones.
     */
    private void parseColor(JSONObject colorDetails) {
        try {
            colorSet.setBorderColorDay(Color.parseColor(colorDetails.optString("borderColorDay", "#000000")));
            colorSet.setBorderColorNight(Color.parseColor(colorDetails.optString("borderColorNight", "#000000")));
            colorSet.setTextColorDay(Color.parseColor(colorDetails.optString("textColorDay", "#ffffff")));
            colorSet.setTextColorNight(Color.parseColor(colorDetails.optString("textColorNight", "#ffffff")));
            colorSet.setIconColorDay(Color.parseColor(colorDetails.optString("iconColorDay", "#ffffff")));
            colorSet.setIconColorNight(Color.parseColor(colorDetails.optString("iconColorNight", "#ffffff")));
            colorSet.setLineColorDay(Color.parseColor(colorDetails.optString("lineColorDay", "#000000")));
            colorSet.setLineColorNight(Color.parseColor(colorDetails.optString("lineColorNight", "#000000")));
            colorSet.setFillColorDay(Color.parseColor(colorDetails.optString("fillColorDay", "#000000")));
            colorSet.setFillColorNight(Color.parseColor(colorDetails.optString("fillColorNight", "#000000")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches parseBus except that colorIndex is not read and stays 0; the metro line style does
     * not use it.
     */
    private void parseMetro(JSONObject _buff) throws JSONException {
        lineName = _buff.getString("line_name");
        lineAliasName = _buff.getString("lineAlias");
        stationCount = _buff.getInt("station_between");
        start = _buff.getJSONObject("start").getString("unique_id");
        end = _buff.getJSONObject("end").getString("unique_id");
        colorHtml = _buff
                .getJSONObject("path")
                .getJSONArray("list")
                .getJSONObject(0)
                .getJSONObject("metadata")
                .getString("strokeColor");
        parseColor(_buff.getJSONObject("path")
                .getJSONArray("list")
                .getJSONObject(0)
                .getJSONObject("metadata")
                .getJSONObject("colorSet"));
        parsePath(_buff);
        parseStations(_buff);
    }

    private void parsePath(JSONObject _buff) throws JSONException {
        // isNull is true both for a missing key and for JSON null. In either case no Line and no
        // balloon are created.
        if (!_buff.isNull("path")) {
            JSONArray pathJsonArray = _buff
                    .getJSONObject("path")
                    .getJSONArray("list")
                    .getJSONObject(0)
                    .getJSONArray("path");
            MapPosVector pathLatLngVector = new MapPosVector();
            for (int i = 0; i < pathJsonArray.length(); i++) {
                // The JSON points are WGS84 degrees, passed with x set to longitude and y set to
                // latitude, then projected into the map's base projection.
                MapPos pathLatLng = GeneralConfig.getBaseProjection().fromWgs84(new MapPos(
                        pathJsonArray.getJSONObject(i).getDouble("lng"),
                        pathJsonArray.getJSONObject(i).getDouble("lat")
                ));
                pathLatLngVector.add(pathLatLng);
            }
            LineStyle lineStyle;

            // The style is chosen once, here. Changing night or colorSet later does not restyle
            // routingLine.
            if (type == Type.METRO)
                lineStyle = getMetroRoutingLineStyle(colorSet.getLineColor(night));
            else if (type == Type.WALK)
                lineStyle = getWalkRoutingLineStyle();
            else
                lineStyle = getRoutingLineStyle(colorSet.getLineColor(night));

            routingLine = new Line(pathLatLngVector, lineStyle);
            addBalloons();
        }
    }

    private void parseStations(JSONObject _buff) throws JSONException {
        if (!_buff.isNull("point")) {
            JSONArray stationsArray = _buff
                    .getJSONObject("point")
                    .getJSONArray("list");

            for (int i = 0; i < stationsArray.length(); i++) {
                // Entries without a latitude are skipped and produce no Point.
                if (!stationsArray.getJSONObject(i).isNull("lat")) {
                    MapPos station = GeneralConfig.getBaseProjection().fromWgs84(new MapPos(
                            stationsArray.getJSONObject(i).getDouble("lng"),
                            stationsArray.getJSONObject(i).getDouble("lat")
                    ));
                    PointStyleBuilder pointStyleBuilder = new PointStyleBuilder();
                    // First and last refer to positions in the JSON array, not among the points
                    // added. With 5 entries, indices 0 and 4 get size 14 and the others size 6. If
                    // entry 0 has no latitude, no point at the start is drawn large.
                    pointStyleBuilder.setSize(i == 0 || i == stationsArray.length() - 1 ? 14 : 6);
                    Bitmap bitmap = getMarkerIcon(i == 0 || i == stationsArray.length() - 1 ? true : false);
                    pointStyleBuilder.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(bitmap));
                    Point pointMarker = new Point(station, pointStyleBuilder.buildStyle());
                    stations.add(pointMarker);
                }
            }
        }
    }

    private void parseWalk(JSONObject _buff) throws JSONException {
        // end may be an object with a unique_id or a plain string, and the class check decides
        // which form to read. Both branches take len from section.distance.
        if (_buff.get("end").getClass() != String.class && _buff.getJSONObject("end").getString("unique_id") != null) {
            len = _buff.getJSONObject("section").getInt("distance");
            end = _buff.getJSONObject("end").getString("unique_id");
        } else {
            len = _buff.getJSONObject("section").getInt("distance");
            end = _buff.getString("end");
        }
        // Walk JSON must still contain path.list[0].metadata.colorSet, even though parsePath would
        // accept a null path.
        parseColor(_buff.getJSONObject("path")
                .getJSONArray("list")
                .getJSONObject(0)
                .getJSONObject("metadata")
                .getJSONObject("colorSet"));
        parsePath(_buff);
    }

    public List<BalloonPopup> getBalloons() {
        return balloons;
    }

    /**
     * colorHtml is set only for bus-style and metro legs, so walk legs and unparseable strings
     * both fall back to default_line_color.
     */
    public int getColor() {
        try {
            if (colorHtml == null)
                return context.getResources().getColor(ColorResourceIds.default_line_color);
            else
                return Color.parseColor(colorHtml);
        } catch (Exception e) {
            e.printStackTrace();
            return context.getResources().getColor(ColorResourceIds.default_line_color);
        }
    }

    public String getColorHtml() {
        return colorHtml;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public ColorSet getColorSet() {
        return colorSet;
    }

    public int getCost() {
        return cost;
    }

    public String getEnd() {
        return end;
    }

    public String getEtaText() {
        return etaText;
    }

    public int getHeadway() {
        return headway;
    }

    public int getIcon() {
        switch (type) {
            case WALK:
                return IconResourceIds.ic_walk;
            case BUS:
                return IconResourceIds.ic_bus;
            case METRO:
                return IconResourceIds.ic_metro;
            case VAN:
                return IconResourceIds.ic_van;
            case BRT:
                return IconResourceIds.ic_brt;
        }
        return 0;
    }

    public int getLen() {
        return len;
    }

    public String getLineAliasName() {
        return lineAliasName;
    }

    public String getLineName() {
        return lineName;
    }

    public String getMessage(boolean isNight) {
        // Stored before any formatting, so the color helpers below use this value and isNight()
        // reports the latest call.
        night = isNight;
        String _lineName = colorLineName(String.format(context.getString(StringResourceIds.line_name_format), this.lineName));
        switch (type) {
            case WALK:
                float unit = 10;
                float ratio = 5;

                // Adding 5 before flooring rounds halves up: 125 becomes 130 and then 130.
                float rat = (float) (this.len + ratio);
                // The quotient is floored before multiplying by 10, so len is rounded to the
                // nearest 10. For example, 123 gives 120, like getNormalizeLen().
                String distance = DurationFormatter.formatDistance(context, (float) Math.floor(rat / unit) * unit);

                // An end name that already contains the station word is shown as is. Otherwise it
                // is first wrapped in station_name_format.
                if (this.end.contains(context.getString(StringResourceIds.station_word)))
                    return String.format(context.getString(StringResourceIds.walk_instruction), colorLen(distance), colorStationName(this.end));
                else
                    return String.format(context.getString(StringResourceIds.walk_instruction), colorLen(distance), colorStationName(String.format(context.getString(StringResourceIds.station_name_format), this.end)));
            case BUS:
                // The transit formats all take the same arguments: the formatted line name, the
                // station count and the end stop id.
                return String.format(context.getString(StringResourceIds.bus_instruction), _lineName, colorLen(this.stationCount), colorStationName(this.end));
            case METRO:
                return String.format(context.getString(StringResourceIds.metro_instruction), _lineName, colorLen(this.stationCount), colorStationName(this.end));
            case VAN:
                return String.format(context.getString(StringResourceIds.van_instruction), _lineName, colorLen(this.stationCount), colorStationName(this.end));
            case BRT:
                return String.format(context.getString(StringResourceIds.brt_instruction), _lineName, colorLen(this.stationCount), colorStationName(this.end));
        }
        return null;
    }

    public Line getNavigatorDayLine() {
        return null;
    }

    public Line getNavigatorDayLineBack() {
        return null;
    }

    public Line getNavigatorNightLine() {
        return null;
    }

    public Line getNavigatorNightLineBack() {
        return null;
    }

    /**
     * Uses the same pattern-and-tint approach as getRoutingLineStyle, with one metro pattern and a
     * stretch factor of 1.
     */
    public LineStyle getMetroRoutingLineStyle(int color) {
        LineStyleBuilder builder = new LineStyleBuilder();
        builder.setWidth(8f);
        builder.setStretchFactor(1);
        Bitmap pattern = BitmapFactory.decodeResource(context.getResources(), IconResourceIds.metro_line_pattern);
        builder.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(BitmapHelper.tintBitmap(pattern, color)));
        builder.setLineJoinType(LineJoinType.LINE_JOIN_TYPE_ROUND);
        builder.setLineEndType(LineEndType.LINE_END_TYPE_ROUND);
        return builder.buildStyle();
    }

    public int getNormalizeLen() {
        int unit = 10;
        int ratio = 5;
        // Integer division does the flooring: (125 + 5) / 10 * 10 = 130 and (124 + 5) / 10 * 10 =
        // 120. This matches getMessage's rounding for non-negative len.
        return (this.len + ratio) / unit * unit;
    }

    public List<Point> getPoints() {
        return stations;
    }

    public List<PriceNode.SubPrice> getPrice() {
        // getPrice and getPriceNodes return the same live list, so changes made through one show
        // through the other.
        return priceNodes;
    }

    public List<PriceNode.SubPrice> getPriceNodes() {
        return priceNodes;
    }

    public Line getRoutingLine() {
        return routingLine;
    }

    public LineStyle getRoutingLineStyle(int color) {
        LineStyleBuilder builder = new LineStyleBuilder();

        // An even colorIndex picks the even pattern: 4 gives even, and 3 or -1 (since -1 % 2 is
        // -1) give odd.
        Bitmap pattern = colorIndex % 2 == 0 ? BitmapFactory.decodeResource(context.getResources(), IconResourceIds.route_line_pattern_even) : BitmapFactory.decodeResource(context.getResources(), IconResourceIds.route_line_pattern_odd);
        builder.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(BitmapHelper.tintBitmap(pattern, color)));

        builder.setWidth(8f);
        builder.setLineJoinType(LineJoinType.LINE_JOIN_TYPE_ROUND);
        builder.setLineEndType(LineEndType.LINE_END_TYPE_ROUND);
        return builder.buildStyle();
    }

    public String getStart() {
        return start;
    }

    public int getStationCount() {
        return stationCount;
    }

    public List<Point> getStations() {
        return stations;
    }

    public int getTotalPrice() {
        // Returns the same field as getCost.
        return cost;
    }

    public double getTravelTime() {
        return travel_time;
    }

    public double getTravel_time() {
        return travel_time;
    }

    public Type getType() {
        return type;
    }

    public boolean isNight() {
        return night;
    }

    public void setColorSet(ColorSet colorSet) {
        // Replacing the set does not restyle routingLine, which parsePath already built from the
        // old colors.
        this.colorSet = colorSet;
    }

    /**
     * Each constant carries a display text that getText returns. parse finds the constant by the
     * upper-cased section type, so the constant names must match the JSON values.
     */
    public enum Type {
        WALK("پیاده"),

        BUS("اتوبوس"),

        METRO("مترو"),

        BRT("بی‌آرتی"),

        VAN("ون");

        private String mPersian;

        Type(String persian) {
            mPersian = persian;
        }

        public String getText() {
            return this.mPersian;
        }
    }

}
