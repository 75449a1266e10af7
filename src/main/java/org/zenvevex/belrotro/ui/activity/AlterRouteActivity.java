/*
 * Shows up to three alternative routes from a routing response on a map, lets the user pick one,
 * and hands the choice on to start navigation. load reads the start point, optional middle point,
 * end point and route JSON from the intent extras, builds markers and a RoutingResult, then
 * drawRoutingOnMap and showRouteSummaries render them. The tap listeners change selectedRoute,
 * recolor the summary rows and redraw. The shared fields selectedRoute, routeResult and the bound
 * views tie these steps together, so bindViews must run before any method that touches a view. go
 * posts the chosen route and its points on the event bus and closes the screen; a bus event with
 * command 50 also closes it.
 */
package org.zenvevex.belrotro.ui.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import b0.UFF_2;

import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapRange;
import com.rallevia.core.ScreenBounds;
import com.rallevia.core.ScreenPos;
import com.rallevia.core.Variant;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.layers.Layer;
import com.rallevia.layers.VectorLayer;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.styles.MarkerStyleBuilder;
import com.rallevia.styles.PointStyle;
import com.rallevia.styles.PointStyleBuilder;
import com.rallevia.ui.MapView;
import com.rallevia.utils.BitmapUtils;
import com.rallevia.vectorelements.Marker;
import com.rallevia.vectorelements.Point;
import com.rallevia.vectorelements.VectorElement;

import routing.RouteInstruction;
import routing.RoutingResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import utils.StringUtils;
import org.belrotro.utils.FontUtils;
import utils.AnalyticsUtils;
import utils.DisplayUtils;
import utils.MapUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.core.BaseActivity;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import unnamed.Toaster;

import b0.OJW_2;
import org.greenrobot.eventbus.Subscribe;

public class AlterRouteActivity extends BaseActivity {
    /**
     * Holds every drawn route line plus the start, middle and end markers. drawRoutingOnMap clears
     * and refills it on each call, and fitMapToRoute zooms to its extent.
     */
    public LocalVectorDataSource routeSource;
    /**
     * The layer currently showing routeSource, kept so the next draw can remove it before adding a
     * fresh one, which leaves one route layer on the map.
     */
    public VectorLayer routeLayer;
    /**
     * Raw routing response from the intent; it is parsed into routeResult and passed unchanged to
     * the navigation event in go.
     */
    public String routeDetailsJson;
    public MapPos startPoint;
    /**
     * Stays null when the intent's middle X extra is 0, and then no middle marker is made.
     */
    public MapPos middlePoint;
    public MapPos endPoint;
    public Marker middleMarker;
    public Marker endMarker;
    public Marker startMarker;
    /**
     * Index of the chosen route, 0 to 2. It indexes routeResult's instructions and summaries as
     * well as routeColors.
     */
    public int selectedRoute;
    /**
     * One color per route index; this array's length of three caps how many routes
     * drawRoutingOnMap draws.
     */
    public int[] routeColors = {-14376496, -9944833, -2808427};
    public TextView destinationViaText;
    public TextView route1TimeText;
    public TextView route1DistanceText;
    public TextView route2TimeText;
    public TextView route2DistanceText;
    public TextView route3TimeText;
    public TextView route3DistanceText;
    public View separatorA;
    public View separatorB;
    public View route1Container;
    public View route2Container;
    public View route3Container;
    public MapView mapView;
    /**
     * The heights of topView, bottomView and actionBarView set the screen margins used in
     * fitMapToRoute.
     */
    public View bottomView;
    public View topView;
    public View actionBarView;
    public RoutingResult routeResult;


    /**
     * Replaces the child at index 1 of the vAlterRoute container with a newly inflated copy of the
     * content layout, so vAlterRoute must already have at least two children or removeViewAt
     * throws. Until bindViews runs again, the view fields still point at the detached views.
     */
    public final void reloadContentLayout() {
        @SuppressLint("InflateParams")
        View alterActivityContentView = LayoutInflater.from(this).inflate(R.layout.alter_route_content, null);
        RelativeLayout view = (RelativeLayout) findViewById(R.id.vAlterRoute);
        view.removeViewAt(1);
        view.addView(alterActivityContentView, 1);
        FontUtils.setViewsFont(this);
    }

    /**
     * Fills one summary row per route, at most three, so a response with five routes shows only
     * rows 0 to 2.
     */
    public final void showRouteSummaries() {
        List<List<RouteInstruction>> instructions = routeResult.getRouteInstructions();
        for (int i = 0; i < Math.min(instructions.size(), 3); i++) {
            showRouteSummary(i);
        }
    }


    /**
     * Places fixed zone icons on their own layer, visible from zoom 11 to 18: three traffic-zone
     * markers with ids traffic_zone_1 to traffic_zone_3 and one pollution marker with id
     * pollution_zone_1. Each coordinate is given in WGS84 and converted to the base projection
     * before the marker is built.
     */
    public final void addZoneMarkers() {
        LocalVectorDataSource zoneSource = createZoneLayer(11, 18);
        MapPos policeZone1Pos = new MapPos(59.62661850918797, 36.28957331460124, 0);
        policeZone1Pos = MapUtils.BASEPROJECTION.fromWgs84(policeZone1Pos);

        MapPos pollutionZonePos = new MapPos(51.47295439242901, 35.74852639561648, 0);
        pollutionZonePos = MapUtils.BASEPROJECTION.fromWgs84(pollutionZonePos);

        MapPos policeZone2Pos = new MapPos(51.43456592664894, 35.71423312671922, 0);
        policeZone2Pos = MapUtils.BASEPROJECTION.fromWgs84(policeZone2Pos);

        MapPos policeZone3Pos = new MapPos(51.67916439528093, 32.663134221353864, 0);
        policeZone3Pos = MapUtils.BASEPROJECTION.fromWgs84(policeZone3Pos);
        List<MapPos> policeRouteIconList = new ArrayList<>();
        policeRouteIconList.add(policeZone1Pos);
        policeRouteIconList.add(policeZone2Pos);
        policeRouteIconList.add(policeZone3Pos);

        List<MapPos> pollutionRouteIconList = new ArrayList<>();
        pollutionRouteIconList.add(pollutionZonePos);

        MarkerStyle pollutionIcon = createMarkerStyle(R.drawable.pollution_zone_icon, 100);
        MarkerStyle policeIcon = createMarkerStyle(R.drawable.traffic_zone_icon, 100);
        for (int i = 0; i < policeRouteIconList.size(); i++) {
            Marker marker = new Marker(policeRouteIconList.get(i), policeIcon);
            marker.setMetaDataElement("id", new Variant("traffic_zone_" + (i + 1)));
            zoneSource.add(marker);
        }

        for (int i = 0; i < pollutionRouteIconList.size(); i++) {
            Marker marker = new Marker(pollutionRouteIconList.get(i), pollutionIcon);
            marker.setMetaDataElement("id", new Variant("pollution_zone_" + (i + 1)));
            zoneSource.add(marker);
        }
    }

    /**
     * Zooms the map so the whole route fits in the screen area the panels leave uncovered. The
     * extent's two corners are copied as points into a throwaway source only to build the
     * MapBounds. The work runs 500 ms after the call, so it reads the view heights as they are at
     * that later time.
     */
    public final void fitMapToRoute() {
        double a = routeSource.getDataExtent().getMin().getX();
        // An infinite minimum X is treated as an empty extent, for example before any route or
        // marker has been added, and then nothing is fitted.
        if (Double.isInfinite(a)) {
            return;
        }
        new Handler().postDelayed(() -> {
            PointStyleBuilder pointStyleBuilder = new PointStyleBuilder();
            PointStyle pointStyle = pointStyleBuilder.buildStyle();
            LocalVectorDataSource vectorDataSource = new LocalVectorDataSource(MapUtils.BASEPROJECTION);
            vectorDataSource.add(new Point(routeSource.getDataExtent().getMin(), pointStyle));
            vectorDataSource.add(new Point(routeSource.getDataExtent().getMax(), pointStyle));
            MapBounds bounds = new MapBounds(vectorDataSource.getDataExtent().getMin(), vectorDataSource.getDataExtent().getMax());

            // Keep the route clear of the top summary (or the action bar in landscape) and the bottom panel
            int top;
            int margin = DisplayUtils.dpToPx(this, 12);
            int bottom = DisplayUtils.dpToPx(this, 16);
            int summaryHeight = topView.getHeight();
            top = summaryHeight + margin;
            int orientation = getResources().getConfiguration().orientation;
            // In landscape the action bar height alone is the top offset, without the summary
            // height or the 12 dp margin.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                top = actionBarView.getHeight();
            }
            // Worked example, assuming 12, 16 and 48 dp convert to 24, 32 and 96 px. In portrait
            // with a 200 px summary, the fit area starts at y = 224 + 96 = 320; in landscape with
            // a 112 px action bar, it starts at y = 112 + 96 = 208. It spans x from 24 px to width
            // minus 24 px and ends at map height minus bottomView height minus 32 px.
            ScreenBounds screenBounds = new ScreenBounds(new ScreenPos(margin, top + DisplayUtils.dpToPx(this, 48)), new ScreenPos(mapView.getWidth() - margin, mapView.getHeight() - bottomView.getHeight() - bottom));
            mapView.moveToFitBounds(bounds, screenBounds, false, false, true, 0.5f);
        }, 500);
    }

    /**
     * Looks up every view field in the current content. It must run again after
     * reloadContentLayout, because the old references belong to the removed layout.
     */
    public final void bindViews() {
        mapView = findViewById(R.id.mvMain);
        bottomView = findViewById(R.id.vB);
        topView = findViewById(R.id.vA);
        actionBarView = findViewById(R.id.vAlterActionBar);

        separatorA = findViewById(R.id.vSepA);
        separatorB = findViewById(R.id.vSepB);
        route1Container = findViewById(R.id.vR1);
        route2Container = findViewById(R.id.vR2);
        route3Container = findViewById(R.id.vR3);

        destinationViaText = findViewById(R.id.tvDestinationVia);

        route1TimeText = findViewById(R.id.tvR1Time);
        route1DistanceText = findViewById(R.id.tvR1Distance);

        route2TimeText = findViewById(R.id.tvR2Time);
        route2DistanceText = findViewById(R.id.tvR2Distance);

        route3TimeText = findViewById(R.id.tvR3Time);
        route3DistanceText = findViewById(R.id.tvR3Distance);
    }

    public void back(View view) {
        AnalyticsUtils.logEvent(firebaseAnalytics, "ALTER_ROUTE", "BACK", "ACTION_BAR");
        finish();
    }

    /**
     * Rebuilds the route layer from scratch. Unselected routes go in first as width 4 lines, then
     * the selected route as a width 10 line, then the markers, all in one source, and each line
     * carries its route index as metadata LN. For example, with three routes and selectedRoute 1,
     * routes 0 and 2 are added thin in colors 0 and 2, then route 1 is added last, thick, in color
     * 1. Passing isFit true also zooms to the result.
     */
    public void drawRoutingOnMap(boolean isFit) {

        if (routeSource == null) {
            routeSource = new LocalVectorDataSource(MapUtils.BASEPROJECTION);
        } else {
            routeSource.clear();
        }
        if (routeLayer != null) {
            // Removing the previous layer first keeps repeated taps from stacking duplicate route
            // layers.
            mapView.getLayers().remove(routeLayer);
        }
        if (routeResult != null) {
            List<List<RouteInstruction>> instructions = routeResult.getRouteInstructions();
            for (int i = 0; i < Math.min(instructions.size(), routeColors.length); i++) {
                if (i != selectedRoute) {
                    for (int j = 0; j < instructions.get(i).size(); j++) {
                        // Instructions without a routing line are skipped; every other instruction
                        // adds its own segment.
                        if (instructions.get(i).get(j).getRoutingLine() != null) {
                            VectorElement line = instructions.get(i).get(j).getAlterRoutingLine(routeColors[i], 4);
                            line.setMetaDataElement("LN", new Variant(i));
                            routeSource.add(line);
                        }
                    }
                }
            }
            for (int i = 0; i < instructions.get(selectedRoute).size(); i++) {
                if (instructions.get(selectedRoute).get(i).getRoutingLine() != null) {
                    VectorElement line = instructions.get(selectedRoute).get(i).getAlterRoutingLine(routeColors[selectedRoute], 10);
                    line.setMetaDataElement("LN", new Variant(selectedRoute));
                    routeSource.add(line);
                }
            }
        }


        // The markers are added after all the lines, so they come last in the source.
        if (startMarker != null) {
            routeSource.add(startMarker);
        }

        if (middleMarker != null) {
            routeSource.add(middleMarker);
        }

        if (endMarker != null) {
            routeSource.add(endMarker);
        }

        routeLayer = new VectorLayer(routeSource);
        mapView.getLayers().add(routeLayer);
        if (isFit) {
            fitMapToRoute();
        }
    }

    /**
     * Builds a marker of the given size from a drawable, keeping the style builder's default
     * anchor; createMarkerStyle, by contrast, sets one.
     */
    public Marker getMarker(MapPos mapPos, @DrawableRes int iconDrawableId, int size) {
        MarkerStyleBuilder markerStyleBuilder = new MarkerStyleBuilder();

        markerStyleBuilder.setSize(size);
        markerStyleBuilder.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(BitmapFactory.decodeResource(getResources(), iconDrawableId)));

        MarkerStyle markerStyle = markerStyleBuilder.buildStyle();
        return new Marker(mapPos, markerStyle);
    }

    /**
     * Starts navigation on the chosen route. It posts events in this order: command 59 with true,
     * command 1 with 3, command 90 with the new navigation id, command 23 with no payload, and
     * command 201. The command 201 payload list holds, in fixed positions, the start point, the
     * middle point (possibly null), the end point, the route JSON, selectedRoute, the id, two
     * nulls and -1. The screen then closes.
     */
    public void go(View view) {
        OJW_2.getDefault().post(new MessageEvent(59, Collections.singletonList(true)));
        OJW_2.getDefault().post(new MessageEvent(1, Collections.singletonList(3)));
        // A random UUID with its hyphens removed, which leaves 32 hex characters. It is sent alone
        // and again inside the command 201 payload.
        String navigationId = UUID.randomUUID().toString().replace("-", "");
        OJW_2.getDefault().post(new MessageEvent(90, Collections.singletonList(navigationId)));
        OJW_2.getDefault().post(new MessageEvent(23, null));
        List<Object> gpData = Arrays.asList(startPoint, middlePoint, endPoint, routeDetailsJson, selectedRoute, navigationId,null,null, -1);
        OJW_2.getDefault().post(new MessageEvent(201, gpData));
        finish();
    }

    @Override
    public void init() {
        // Registers this activity on the bus so onMessageEvent receives events; onDestroy
        // unregisters it.
        OJW_2.getDefault().register(this);
        setContentView(R.layout.alter_activity);
        bindViews();
    }

    @Override
    public void listener() {
        // Each row tap sets selectedRoute, recolors the rows and redraws without refitting, so the
        // map keeps its current view. This needs bindViews to have run first, since the containers
        // are null before that.
        route1Container.setOnClickListener(view -> {
            selectedRoute = 0;
            highlightFirstRoute();
            drawRoutingOnMap(false);
        });

        route2Container.setOnClickListener(view -> {
            selectedRoute = 1;
            highlightSecondRoute();
            drawRoutingOnMap(false);
        });

        route3Container.setOnClickListener(view -> {
            selectedRoute = 2;
            highlightThirdRoute();
            drawRoutingOnMap(false);
        });
    }

    /**
     * Adds the base tile layer, the POI layer and the zone markers, then reads the route from the
     * intent extras and draws it. The base layers are added before drawRoutingOnMap, so the route
     * layer sits after them in the layer list.
     */
    @Override
    public void load() {
        MapUtils.configMap(mapView,null);
        Layer baseLayer = MapUtils.getInstance(this).createTileLayer(this, 1,  false);
        mapView.getLayers().add(baseLayer);
        Layer poiLayer = MapUtils.getInstance(this).createPOILayer(this, 5);
        mapView.getLayers().add(poiLayer);
        addZoneMarkers();

        try {
            routeDetailsJson = getIntent().getExtras().getString("routeDetailsJson");
            // A middle X of 0, which is also what getDouble returns for a missing key, means there
            // is no middle point.
            if (getIntent().getExtras().getDouble("routeMiddlePointX") != 0) {
                middlePoint = new MapPos(getIntent().getExtras().getDouble("routeMiddlePointX"), getIntent().getExtras().getDouble("routeMiddlePointY"));
            }
            endPoint = new MapPos(getIntent().getExtras().getDouble("routeEndPointX"), getIntent().getExtras().getDouble("routeEndPointY"));
            startPoint = new MapPos(getIntent().getExtras().getDouble("routeStartPointX"), getIntent().getExtras().getDouble("routeStartPointY"));
            startMarker = getMarker(startPoint, R.drawable.ic_routing_a, 36);

            if (middlePoint != null) {
                middleMarker = getMarker(middlePoint, R.drawable.navigator_mid_dest_flag, 36);
            }
            endMarker = getMarker(endPoint, R.drawable.ic_routing_b, 36);

            // Parsing happens inside the try, so malformed JSON, missing extras or an unparsable
            // duration in showRouteSummary all end up in the catch.
            routeResult = new RoutingResult(this, routeDetailsJson);
            selectedRoute = 0;
            drawRoutingOnMap(true);
            showRouteSummaries();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure a short error toast is shown unless the activity is already
            // finishing, and the screen closes either way.
            if (!isFinishing()) {
                Toaster.show(this, "\u062e\u0637\u0627 \u062f\u0631 \u062a\u0631\u0633\u06cc\u0645 \u0645\u0633\u06cc\u0631");
            }
            finish();
        }
    }

    /**
     * Starts rows 2 and 3 in their route colors, which matches the unselected look that
     * highlightFirstRoute gives them, since selectedRoute begins at 0.
     */
    @Override
    public void loadUi() {
        route2TimeText.setTextColor(getResources().getColor(R.color.alter_route_map_view_2));
        route2DistanceText.setTextColor(getResources().getColor(R.color.alter_route_map_view_2));
        route3TimeText.setTextColor(getResources().getColor(R.color.alter_route_map_view_3));
        route3DistanceText.setTextColor(getResources().getColor(R.color.alter_route_map_view_3));
    }

    @Override
    public void onBackPressed() {
        AnalyticsUtils.logEvent(firebaseAnalytics, "ALTER_ROUTE", "BACK", "STATUS_BAR");
        super.onBackPressed();
    }

    /**
     * Rebuilds the content views for the new configuration and restores their state. The new views
     * carry none of the earlier texts, colors or visibility, so the bindings, listeners, summaries
     * and highlight of selectedRoute are applied again. The map then refits to the new panel
     * sizes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        reloadContentLayout();
        bindViews();
        FontUtils.setViewsFont(this);
        listener();
        // Guarded because routeResult is still null if load failed before parsing.
        if (routeResult != null) {
            showRouteSummaries();
            switch (selectedRoute) {
                case 0:
                    highlightFirstRoute();
                    break;
                case 1:
                    highlightSecondRoute();
                    break;
                case 2:
                    highlightThirdRoute();
                    break;
            }
        }
        fitMapToRoute();
    }

    @Override
    public void onDestroy() {
        OJW_2.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN_ORDERED delivery runs this on the main thread. Command 50 closes the screen, and other
     * commands are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCommand() == 50) {
            finish();
        }
    }

    /**
     * Marks route 2 as selected. Its row takes the route color, with white time text and dark
     * distance text; the other rows turn white, with text in their own route colors; the via line
     * shows summary index 1.
     */
    public final void highlightSecondRoute() {
        route1Container.setBackgroundColor(getResources().getColor(R.color.white));
        route1TimeText.setTextColor(getResources().getColor(R.color.alter_route_map_view_1));
        route1DistanceText.setTextColor(getResources().getColor(R.color.alter_route_map_view_1));

        route2Container.setBackgroundColor(getResources().getColor(R.color.alter_route_map_view_2));
        route2TimeText.setTextColor(getResources().getColor(R.color.white));
        route2DistanceText.setTextColor(getResources().getColor(R.color.alter_route_map_view_dark_text));

        route3Container.setBackgroundColor(getResources().getColor(R.color.white));
        route3TimeText.setTextColor(getResources().getColor(R.color.alter_route_map_view_3));
        route3DistanceText.setTextColor(getResources().getColor(R.color.alter_route_map_view_3));

        destinationViaText.setText(String.format("\u0627\u0632 \u0645\u0633\u06cc\u0631: %s", routeResult.getSummery()[1]));
    }

    /**
     * Same scheme as highlightSecondRoute, with route 1 selected and summary index 0.
     */
    public final void highlightFirstRoute() {
        route1Container.setBackgroundColor(getResources().getColor(R.color.alter_route_map_view_1));
        route1TimeText.setTextColor(getResources().getColor(R.color.white));
        route1DistanceText.setTextColor(getResources().getColor(R.color.alter_route_map_view_dark_text));

        route2Container.setBackgroundColor(getResources().getColor(R.color.white));
        route2TimeText.setTextColor(getResources().getColor(R.color.alter_route_map_view_2));
        route2DistanceText.setTextColor(getResources().getColor(R.color.alter_route_map_view_2));

        route3Container.setBackgroundColor(getResources().getColor(R.color.white));
        route3TimeText.setTextColor(getResources().getColor(R.color.alter_route_map_view_3));
        route3DistanceText.setTextColor(getResources().getColor(R.color.alter_route_map_view_3));


        destinationViaText.setText(String.format("\u0627\u0632 \u0645\u0633\u06cc\u0631: %s", routeResult.getSummery()[0]));
    }

    /**
     * Same scheme, with route 3 selected and summary index 2.
     */
    public final void highlightThirdRoute() {
        route1Container.setBackgroundColor(getResources().getColor(R.color.white));
        route1TimeText.setTextColor(getResources().getColor(R.color.alter_route_map_view_1));
        route1DistanceText.setTextColor(getResources().getColor(R.color.alter_route_map_view_1));

        route2Container.setBackgroundColor(getResources().getColor(R.color.white));
        route2TimeText.setTextColor(getResources().getColor(R.color.alter_route_map_view_2));
        route2DistanceText.setTextColor(getResources().getColor(R.color.alter_route_map_view_2));

        route3Container.setBackgroundColor(getResources().getColor(R.color.alter_route_map_view_3));
        route3TimeText.setTextColor(getResources().getColor(R.color.white));
        route3DistanceText.setTextColor(getResources().getColor(R.color.alter_route_map_view_dark_text));

        destinationViaText.setText(String.format("\u0627\u0632 \u0645\u0633\u06cc\u0631: %s", routeResult.getSummery()[2]));
    }

    /**
     * Adds an empty vector layer limited to the given zoom range to the map right away and returns
     * its source, so elements added to the source later appear on that layer.
     */
    public final LocalVectorDataSource createZoneLayer(int minZoom, int maxZoom) {
        LocalVectorDataSource vectorDataSource = new LocalVectorDataSource(MapUtils.BASEPROJECTION);
        Layer vectorLayer = new VectorLayer(vectorDataSource);
        vectorLayer.setVisibleZoomRange(new MapRange(minZoom, maxZoom));
        mapView.getLayers().add(vectorLayer);
        return vectorDataSource;
    }

    /**
     * Decodes the drawable into a marker style of the given size with anchor point (0, -1).
     */
    public final MarkerStyle createMarkerStyle(int resId, float size) {
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), resId);
        MarkerStyleBuilder markerStyleBuilder = new MarkerStyleBuilder();
        markerStyleBuilder.setSize(size);
        markerStyleBuilder.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(originalBitmap));
        markerStyleBuilder.setAnchorPoint(0.0f, -1.0f);
        return markerStyleBuilder.buildStyle();
    }

    /**
     * Fills summary row i from the first instruction of route i, which supplies the route's total
     * duration and distance; the duration string is parsed as a long before formatting. Rows 2 and
     * 3 also reveal their separators, and only row 0 sets the via text. An index outside 0 to 2
     * reads the data but changes no view.
     */
    public final void showRouteSummary(int i) {
        RouteInstruction routeInstruction = routeResult.getRouteInstructions().get(i).get(0);
        String timingString = StringUtils.getFromTimeText(Long.parseLong(routeInstruction.getTotalDuration()));
        switch (i) {
            case 0:
                route1Container.setVisibility(View.VISIBLE);
                route1TimeText.setText(timingString);
                route1DistanceText.setText(routeInstruction.getTotalDistance());
                destinationViaText.setText(String.format("\u0627\u0632 \u0645\u0633\u06cc\u0631: %s", routeResult.getSummery()[0]));
                break;
            case 1:
                separatorA.setVisibility(View.VISIBLE);
                route2Container.setVisibility(View.VISIBLE);
                route2TimeText.setText(timingString);
                route2DistanceText.setText(routeInstruction.getTotalDistance());
                break;
            case 2:
                separatorB.setVisibility(View.VISIBLE);
                route3Container.setVisibility(View.VISIBLE);
                route3TimeText.setText(timingString);
                route3DistanceText.setText(routeInstruction.getTotalDistance());
                break;
        }
    }
}
