/*
 * Shows up to three alternative routes between a start and an end point on a map and lets the user
 * pick one. The routes come from the AlterData file in the cache directory and are parsed with
 * RouteParser. The parsed result is stored in routeResult and selectedRoute, which refreshMap and
 * the row-styling methods both read. Each redraw rebuilds one vector layer that holds all the
 * route lines plus both markers. Tapping a row restyles it and redraws. go() returns the chosen
 * index to the caller, and configuration changes re-inflate the panel and restore its state.
 */
package org.zenvevex.belrotro.ui.activity;

import a.b.d.e;
import a.b.d.g;
import a.b.e_2;
import a.b.g_2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.zenvevex.map.android.view.MapView;
import org.zenvevex.map.datasource.MapDataSource;
import org.zenvevex.belrotro.core.BaseActivity;
import org.zenvevex.belrotro.map.MapInitializer;
import org.zenvevex.belrotro.map.MapStyle;
import org.zenvevex.belrotro.routing.RouteParser;
import org.zenvevex.belrotro.routing.RouteResult;
import org.zenvevex.belrotro.routing.RouteStep;
import org.zenvevex.belrotro.util.AnalyticsLogger;
import org.zenvevex.belrotro.util.DisplayUtil;
import org.zenvevex.belrotro.util.FileUtil;
import org.zenvevex.belrotro.util.LayoutUtil;
import org.zenvevex.belrotro.util.MapUtil;
import org.zenvevex.belrotro.util.ParcelablePoint;
import org.zenvevex.belrotro.util.StringUtil;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;
import com.rallevia.core.ScreenBounds;
import com.rallevia.core.ScreenPos;
import com.rallevia.datasources.LocalVectorDataSource;
import com.rallevia.layers.VectorLayer;
import com.rallevia.styles.MarkerStyleBuilder;
import com.rallevia.styles.PointStyle;
import com.rallevia.styles.PointStyleBuilder;
import com.rallevia.utils.BitmapUtils;
import com.rallevia.vectorelements.Line;
import com.rallevia.vectorelements.Marker;
import com.rallevia.vectorelements.Point;

public class AlterRoute extends BaseActivity {

    private TextView destinationText;
    private TextView route1Time;
    private TextView route1Distance;
    private TextView route2Time;
    private TextView route2Distance;
    private TextView route3Time;
    private TextView route3Distance;
    private View route1Container;
    private View route2Container;
    private View route3Container;
    private View separatorA;
    private View separatorB;
    protected MapView mapView;

    /**
     * Set only by the parse callback in load(). While it is null, refreshMap draws just the
     * markers and onConfigurationChanged skips restoring the rows.
     */
    private RouteResult routeResult;
    /**
     * Index of the highlighted route, from 0 to 2. It picks the route list, its entry in
     * routeColors and its via name, and go() returns it as "activeRoutingIndex".
     */
    private int selectedRoute;
    /**
     * The layer currently on the map. refreshMap removes it and adds a new one on every call, so
     * at most one route layer is present.
     */
    private VectorLayer routeLayer;
    /**
     * Created once on the first refreshMap call and emptied with removeAll on later calls. It
     * holds every line and marker shown, so fitMapToRoutes takes its extent from this source.
     */
    private MapDataSource routeLines;
    private Marker startMarker;
    private Marker endMarker;

    /**
     * viewA and viewB are the panels above and below the map, and actionBarView is the action bar.
     * fitMapToRoutes reads their heights so the routes are not drawn under them.
     */
    private View viewA;
    private View viewB;
    private View actionBarView;


    // colors used to draw the routes, by route index
    private int[] routeColors = {
            0xFF24A1D0,
            0xFF6840FF,
            0xFFD52595
    };

    /**
     * Sets the unselected text colours for rows 2 and 3, the same colours selectRoute0 gives them.
     * The screen therefore starts out looking as if route 0 is selected.
     */
    @Override
    public void loadUi() {
        route2Time.setTextColor(getResources().getColor(R.color.alter_route_map_view_2));
        route2Distance.setTextColor(getResources().getColor(R.color.alter_route_map_view_2));
        route3Time.setTextColor(getResources().getColor(R.color.alter_route_map_view_3));
        route3Distance.setTextColor(getResources().getColor(R.color.alter_route_map_view_3));
    }

    @Override
    public void init() {
        // findViews must run after setContentView, because the view lookups need the inflated
        // layout.
        setContentView(R.layout.alter_activity);
        findViews();
    }

    /**
     * Each row stores its index, restyles the rows, then redraws with fitMap false so that
     * switching routes keeps the current camera.
     */
    @Override
    public void listener() {
        route1Container.setOnClickListener(v -> {
            selectedRoute = 0;
            selectRoute0();
            refreshMap(false);
        });

        route2Container.setOnClickListener(v -> {
            selectedRoute = 1;
            selectRoute1();
            refreshMap(false);
        });

        route3Container.setOnClickListener(v -> {
            selectedRoute = 2;
            selectRoute2();
            refreshMap(false);
        });
    }

    /**
     * Highlights row 1 with its own colour as background, white time text and dark distance text,
     * and resets rows 2 and 3 to a white background with coloured text. It also shows via name 0
     * in the one-slot format string. selectRoute1 and selectRoute2 follow the same pattern for
     * their own index.
     */
    private void selectRoute0(){
        route1Container.setBackgroundColor(getResources().getColor(R.color.alter_route_map_view_1));
        route1Time.setTextColor(getResources().getColor(R.color.white));
        route1Distance.setTextColor(getResources().getColor(R.color.alter_route_map_view_dark_text));

        route2Container.setBackgroundColor(getResources().getColor(R.color.white));
        route2Time.setTextColor(getResources().getColor(R.color.alter_route_map_view_2));
        route2Distance.setTextColor(getResources().getColor(R.color.alter_route_map_view_2));

        route3Container.setBackgroundColor(getResources().getColor(R.color.white));
        route3Time.setTextColor(getResources().getColor(R.color.alter_route_map_view_3));
        route3Distance.setTextColor(getResources().getColor(R.color.alter_route_map_view_3));
        destinationText.setText(String.format("\u0627\u0632 \u0645\u0633\u06cc\u0631: %s", routeResult.getViaNames()[0]));
    }
    private void selectRoute1(){
        route1Container.setBackgroundColor(getResources().getColor(R.color.white));
        route1Time.setTextColor(getResources().getColor(R.color.alter_route_map_view_1));
        route1Distance.setTextColor(getResources().getColor(R.color.alter_route_map_view_1));

        route2Container.setBackgroundColor(getResources().getColor(R.color.alter_route_map_view_2));
        route2Time.setTextColor(getResources().getColor(R.color.white));
        route2Distance.setTextColor(getResources().getColor(R.color.alter_route_map_view_dark_text));

        route3Container.setBackgroundColor(getResources().getColor(R.color.white));
        route3Time.setTextColor(getResources().getColor(R.color.alter_route_map_view_3));
        route3Distance.setTextColor(getResources().getColor(R.color.alter_route_map_view_3));
        destinationText.setText(String.format("\u0627\u0632 \u0645\u0633\u06cc\u0631: %s", routeResult.getViaNames()[1]));
    }

    private void selectRoute2(){
        route1Container.setBackgroundColor(getResources().getColor(R.color.white));
        route1Time.setTextColor(getResources().getColor(R.color.alter_route_map_view_1));
        route1Distance.setTextColor(getResources().getColor(R.color.alter_route_map_view_1));

        route2Container.setBackgroundColor(getResources().getColor(R.color.white));
        route2Time.setTextColor(getResources().getColor(R.color.alter_route_map_view_2));
        route2Distance.setTextColor(getResources().getColor(R.color.alter_route_map_view_2));

        route3Container.setBackgroundColor(getResources().getColor(R.color.alter_route_map_view_3));
        route3Time.setTextColor(getResources().getColor(R.color.white));
        route3Distance.setTextColor(getResources().getColor(R.color.alter_route_map_view_dark_text));
        destinationText.setText(String.format("\u0627\u0632 \u0645\u0633\u06cc\u0631: %s", routeResult.getViaNames()[2]));
    }

    @Override
    public void load() {
        // The base map style layer is added before the overlay layer, and route layers added later
        // by refreshMap go above both.
        MapUtil.setupMapView(mapView, null);

        this.mapView.getLayers().add(MapStyle.NormalDay.createLayer(this));
        this.mapView.getLayers().add(MapUtil.createOverlayLayer(this));


        e_2.b(1L, TimeUnit.SECONDS)
                .b(a.b.g.a_2.c())
                .a(tick -> {
                    // The lambda ignores its argument and runs MapInitializer.init with this
                    // activity and mapView.
                    new MapInitializer(AlterRoute.this).init(AlterRoute.this, mapView);
                });
        try {
            MapPos routeStartPoint;
            MapPos routeEndPoint;

            // Any exception in this block, such as missing extras or a cast failure, is caught
            // below. It shows the same message as the error callback and closes the screen.
            routeEndPoint = ((ParcelablePoint) getIntent().getExtras().getParcelable("routeEndPoint")).toMapPos();
            routeStartPoint = ((ParcelablePoint) getIntent().getExtras().getParcelable("routeStartPoint")).toMapPos();
            // The markers are built before the route chain, so the refreshMap(true) calls in the
            // callbacks below can already add them.
            startMarker = createMarker(routeStartPoint, R.drawable.ic_routing_a, 36);
            endMarker = createMarker(routeEndPoint, R.drawable.ic_routing_b, 36);

            // load the cached routes, parse them and show them on the main thread
            e_2.a(new File(getCacheDir() + "/AlterData"))
                    .b(a.b.g.a_2.b())
                    .a((g<File>) File::exists)
                    .a((e<File, String>) FileUtil::readFile)
                    .a((g<String>) StringUtil::isNotEmpty)
                    .a((e<String, JSONObject>) JSONObject::new)
                    .a((e<JSONObject, RouteResult>) json -> RouteParser.parse(getApplicationContext(), json))
                    .a((g<RouteResult>) r -> r.getRoutes() != null)
                    .a(a.b.a.b.a_2.a())
                    .b(new g_2<RouteResult>() {
                        @Override
                        public void a(a.b.b.b_2 d) {
                            // routeResult is still null unless an earlier result was stored, so
                            // this draw normally shows only the two markers and fits the map to
                            // them.
                            refreshMap(true);
                        }

                        @Override
                        public void a_(RouteResult result) {
                            // A new result always resets the selection to the first route. The map
                            // is then redrawn and fitted before the rows are filled in.
                            routeResult = result;
                            selectedRoute = 0;
                            refreshMap(true);
                            updateAllRouteViews();
                        }

                        @Override
                        public void a(Throwable e) {
                            Toast.makeText(AlterRoute.this, "\u062e\u0637\u0627 \u062f\u0631 \u062a\u0631\u0633\u06cc\u0645 \u0645\u0633\u06cc\u0631", Toast.LENGTH_SHORT).show();
                            finish();
                        }

                        @Override
                        public void i_() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "\u062e\u0637\u0627 \u062f\u0631 \u062a\u0631\u0633\u06cc\u0645 \u0645\u0633\u06cc\u0631", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Fills in at most three rows, one per route. Rows without a route are not touched, so their
     * visibility comes from the layout.
     */
    private void updateAllRouteViews() {
        List<List<RouteStep>> routeSteps = routeResult.getRoutes();
        for (int i = 0; i < Math.min(routeSteps.size(), 3); ++i) {
            updateRouteViews(i);
        }
    }

    /**
     * updates the time and distance of the route according to routeIndex
     *
     * @param routeIndex index of the route which you want to update its views
     */
    private void updateRouteViews(int routeIndex) {
        // Time and distance are taken from the first step of the route only. A route with an empty
        // step list would fail on get(0).
        RouteStep routeStep = routeResult.getRoutes().get(routeIndex).get(0);
        String timeInSecond = String.valueOf(routeStep.getDuration());
        switch (routeIndex) {
            case 0:
                route1Container.setVisibility(View.VISIBLE);
                // Rounds seconds to the nearest minute with a floor of 1. For example, 89 s gives
                // (89+30)/60 = 1.98, cast to 1; 90 s gives 120/60 = 2; and 10 s gives 0.67, cast
                // to 0, then raised to 1.
                route1Time.setText(String.format("%s \u062f\u0642\u06cc\u0642\u0647", String.valueOf(Math.max(1, (int) ((Float.valueOf(timeInSecond) + 30) / 60)))));
                route1Distance.setText(routeStep.getDistance());
                // Only route 0 writes the via text here, matching the default selection that a_
                // sets. Cases 1 and 2 instead reveal the separator before their row.
                destinationText.setText(String.format("\u0627\u0632 \u0645\u0633\u06cc\u0631: %s", routeResult.getViaNames()[0]));
                break;
            case 1:
                separatorA.setVisibility(View.VISIBLE);
                route2Container.setVisibility(View.VISIBLE);
                route2Time.setText(String.format("%s \u062f\u0642\u06cc\u0642\u0647", String.valueOf(Math.max(1, (int) ((Float.valueOf(timeInSecond) + 30) / 60)))));
                route2Distance.setText(routeStep.getDistance());
                break;
            case 2:
                separatorB.setVisibility(View.VISIBLE);
                route3Container.setVisibility(View.VISIBLE);
                route3Time.setText(String.format("%s \u062f\u0642\u06cc\u0642\u0647", String.valueOf(Math.max(1, (int) ((Float.valueOf(timeInSecond) + 30) / 60)))));
                route3Distance.setText(routeStep.getDistance());
                break;
        }
    }

    /**
     * Rebuilds the whole route layer from routeResult and selectedRoute. When fitMap is true it
     * then moves the camera to fit the contents.
     */
    public void refreshMap(boolean fitMap) {
        if (routeLines == null)
            routeLines =
                    new MapDataSource(MapView.PROJECTION);
        else
            routeLines.removeAll();
        if (routeLayer != null)
            this.mapView.getLayers().remove(routeLayer);
        if (routeResult != null) {
            List<List<RouteStep>> routeSteps = routeResult.getRoutes();
            // Draws at most three routes, since routeColors has three entries. Each line is tagged
            // "LN" with its route index.
            for (int alterIndex = 0; alterIndex < Math.min(routeSteps.size(), routeColors.length); ++alterIndex) {
                // draw unselected routes first
                if (alterIndex != selectedRoute) {
                    for (int i = 0; i < routeSteps.get(alterIndex).size(); i++) {
                        if (routeSteps.get(alterIndex).get(i).getPoints() != null) {
                            // Unselected routes are 4 px wide in their own colour. The selected
                            // route is drawn afterwards at width 10, so it is added later and lies
                            // on top.
                            Line line = routeSteps.get(alterIndex).get(i).toLine(routeColors[alterIndex], 4);
                            line.setMetaDataElement("LN", String.valueOf(alterIndex));
                            routeLines.add(line);
                        }
                    }
                }
            }
            // draw the selected route last to be visible on the map
            for (int i = 0; i < routeSteps.get(selectedRoute).size(); i++) {
                if (routeSteps.get(selectedRoute).get(i).getPoints() != null) {
                    Line line = routeSteps.get(selectedRoute).get(i).toLine(routeColors[selectedRoute], 10);
                    line.setMetaDataElement("LN", String.valueOf(selectedRoute));
                    routeLines.add(line);
                }
            }
        }

        // The markers are added after all lines, so they sit above the routes in the same source.
        if (startMarker != null)
            routeLines.add(startMarker);
        if (endMarker != null)
            routeLines.add(endMarker);

        // A new layer is made around the reused data source, replacing the one removed above.
        routeLayer = new VectorLayer(routeLines);
        this.mapView.getLayers().add(routeLayer);
        if (fitMap)  // fit all routes in view
            fitMapToRoutes();
    }

    private void fitMapToRoutes() {
        // Fitting only proceeds when the minimum X of the data extent is finite. The bounds are
        // computed inside a runnable posted with a 500 ms delay, so view heights and the extent
        // are read at that later time.
        if (!Double.isInfinite(routeLines.getDataExtent().getMin().getX())) {
            new Handler().postDelayed(() -> {
                PointStyle pointStyle = new PointStyleBuilder().buildStyle();
                LocalVectorDataSource aux = new LocalVectorDataSource(MapView.PROJECTION);
                // The two corner points of the route extent are copied into a temporary source,
                // and its extent becomes the MapBounds to fit.
                aux.add(new Point(this.routeLines.getDataExtent().getMin(), pointStyle));
                aux.add(new Point(this.routeLines.getDataExtent().getMax(), pointStyle));
                MapBounds routeBounds = new MapBounds(aux.getDataExtent().getMin(), aux.getDataExtent().getMax());

                // keep the routes clear of the panels above and below the map
                int topOffset = this.viewA.getHeight() + DisplayUtil.dpToPx(AlterRoute.this, 12);
                // The top inset is viewA plus 12 dp, and a further 48 dp is added below. The
                // bottom inset is viewB plus 16 dp, with 12 dp on each side. For example, with
                // viewA 200 px at 3 px per dp, the top is 200+36+144 = 380 px. In landscape the
                // top uses the action bar height instead of viewA.
                int bottomOffset = this.viewB.getHeight() + DisplayUtil.dpToPx(AlterRoute.this, 16);
                if (this.getResources().getConfiguration()
                        .orientation == Configuration.ORIENTATION_LANDSCAPE)
                    topOffset = this.actionBarView.getHeight();

                ScreenBounds viewBounds =
                        new ScreenBounds(
                                new ScreenPos(DisplayUtil.dpToPx(AlterRoute.this, 12),
                                        topOffset + DisplayUtil.dpToPx(AlterRoute.this, 48)),
                                new ScreenPos(mapView.getWidth() - DisplayUtil.dpToPx(AlterRoute.this, 12),
                                        mapView.getHeight() - bottomOffset));
                AlterRoute.this.mapView.moveToFitBounds(routeBounds,
                        viewBounds,
                        false,
                        false,
                        true,
                        0.5f);
            }, 500);
        }
    }

    /**
     * Logs the back event as coming from the action bar and closes without setting a result.
     * onBackPressed logs the same event with "STATUS_BAR".
     */
    public void back(View v) {
        AnalyticsLogger.logEvent(analytics, "ALTER_ROUTE", "BACK", "ACTION_BAR");
        finish();
    }

    /**
     * Hands the chosen route index back to the calling activity with RESULT_OK.
     */
    public void go(View v) {
        Intent intent = new Intent();
        intent.putExtra("activeRoutingIndex", selectedRoute);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    /**
     * Called again after every re-inflation, because the old references point to views that have
     * been removed from the hierarchy.
     */
    private void findViews() {
        mapView = (MapView) findViewById(R.id.mvMain);
        viewB = findViewById(R.id.vB);
        viewA = findViewById(R.id.vA);
        actionBarView = findViewById(R.id.vAlterActionBar);

        destinationText = (TextView) findViewById(R.id.tvDestinationVia);

        separatorA = findViewById(R.id.vSepA);
        separatorB = findViewById(R.id.vSepB);

        route1Container = findViewById(R.id.vR1);
        route1Time = (TextView) findViewById(R.id.tvR1Time);
        route1Distance = (TextView) findViewById(R.id.tvR1Distance);

        route2Container = findViewById(R.id.vR2);
        route2Time = (TextView) findViewById(R.id.tvR2Time);
        route2Distance = (TextView) findViewById(R.id.tvR2Distance);

        route3Container = findViewById(R.id.vR3);
        route3Time = (TextView) findViewById(R.id.tvR3Time);
        route3Distance = (TextView) findViewById(R.id.tvR3Distance);
    }

    /**
     * Replaces the child at index 1 of the vAlterRoute layout with a freshly inflated
     * alter_route_content. This relies on that child being the panel content.
     */
    private void reinflateContent() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View content = inflater.inflate(R.layout.alter_route_content, null);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.vAlterRoute);
        relativeLayout.removeViewAt(1);
        relativeLayout.addView(content, 1);
        LayoutUtil.apply(this);
    }

    /**
     * After the panel is re-inflated, the new views have none of the old text, styles or
     * listeners. Listeners, row values and the highlighted row are all restored from routeResult
     * and selectedRoute, and then the map is refitted for the new size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        reinflateContent();
        findViews();
        LayoutUtil.apply(this);
        listener();
        if (routeResult != null) {
            updateAllRouteViews();
            switch (selectedRoute) {
                case 0:
                    selectRoute0();
                    break;
                case 1:
                    selectRoute1();
                    break;
                case 2:
                    selectRoute2();
                    break;
            }
        }
        fitMapToRoutes();
    }

    /**
     * Decodes the drawable resource into a marker bitmap at the given size. Both callers pass 36.
     */
    protected Marker createMarker(MapPos position, int resourceId, int size) {
        MarkerStyleBuilder markerStyleBuilder = new MarkerStyleBuilder();
        markerStyleBuilder.setSize(size);
        markerStyleBuilder.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(BitmapFactory.decodeResource(getResources(), resourceId)));

        return new Marker(position, markerStyleBuilder.buildStyle());
    }

    @Override
    public void onBackPressed() {
        AnalyticsLogger.logEvent(analytics, "ALTER_ROUTE", "BACK", "STATUS_BAR");
        super.onBackPressed();
    }

}
