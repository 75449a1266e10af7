/*
 * Shows one bus route alternative at a time as a list of instruction steps and posts that
 * alternative's totals on the default EventBus. loadRoute builds a request for two positions,
 * parses the reply and hands the routes to setRoute, which picks a starting alternative. nextRoute
 * and previousRoute move routeIndex within range. Every change goes through updateRouteInfo, which
 * fills the list and posts command 1013.
 */
package org.zenvevex.belrotro.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.rallevia.core.MapPos;

import e.b.k;
import e.b.w.h_2;

import org.greenrobot.eventbus.EventBus;
import internal.navigator.app.routing.RouteParser;
import internal.navigator.app.routing.RouteRequest;
import internal.navigator.app.routing.model.RouteResult;
import internal.navigator.app.routing.model.RouteStep;
import internal.navigator.app.util.FormatUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.RouteActivity;
import org.zenvevex.belrotro.ui.adapter.InstructionAdapter;

public class BusRouteFragment extends Fragment {
    /**
     * routeIndex is the alternative on screen; updateRouteInfo copies it into startIndex, so a
     * view rebuilt in onCreateView returns to the same alternative.
     */
    public int routeIndex = 0;
    public int startIndex = 0;

    public RecyclerView rvRoute;

    public boolean nightMode;
    public InstructionAdapter instructionAdapter;
    public e.b.u.b_2 disposables;
    public RouteResult busRoutes;

    public BusRouteFragment() {
        this(false);
    }

    public BusRouteFragment(boolean nightMode) {
        this.nightMode = nightMode;

        disposables = new e.b.u.b_2();
    }

    @Override
    public void V() {
        if (!disposables.b())
            disposables.c();
        super.V();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bus_route, container, false);

        ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(p());
        rvRoute.setLayoutManager(linearLayoutManager);

        // The adapter exists only from here on, so routes given to setRoute earlier were only
        // stored; they are replayed just below with the saved startIndex.
        instructionAdapter = new InstructionAdapter(p(), nightMode, null);
        rvRoute.setHasFixedSize(true);
        rvRoute.setAdapter(instructionAdapter);


        if (busRoutes != null) {
            setRoute(busRoutes, startIndex);
        }
        return view;
    }

    public void nextRoute() {
        if (busRoutes != null && busRoutes.getRoutes() != null) {
            if (routeIndex + 1 < busRoutes.getRoutes().size()) {
                routeIndex++;
                updateRouteInfo();
            }
        }
    }

    public void previousRoute() {
        if (routeIndex - 1 >= 0) {
            routeIndex--;
            updateRouteInfo();
        }
    }

    /**
     * Needs busRoutes, its route list and instructionAdapter to be non-null, and routeIndex to be
     * a valid index; an empty route list changes nothing and posts nothing.
     */
    public final void updateRouteInfo() {
        List<List<RouteStep>> rss = busRoutes.getRoutes();
        startIndex = routeIndex;

        if (rss.size() > 0) {
            showInstructions((rss.get(routeIndex)));

            List<RouteStep> routeStep = rss.get(routeIndex);

            int cost = RouteStep.totalCost(routeStep);
            int time = RouteStep.totalDuration(routeStep);

            // A zero cost becomes a bare "0"; 1500 becomes "1500" in the default locale, followed
            // by a fixed suffix.
            String costString = cost == 0 ? "0" : String.format(Locale.getDefault(), "%d", cost) + " تومان";
            // The duration is multiplied by 60 first, so 25 reaches FormatUtils.formatDuration as
            // 1500; zero again gives "0".
            String timeString = time == 0 ? "0" : FormatUtils.formatDuration(time * 60);

            // The payload order is fixed: time text, cost text, current index, number of
            // alternatives.
            EventBus.getDefault().post(new MessageEvent(1013, Arrays.asList(timeString, costString, routeIndex, rss.size())));
        }
    }

    public void loadRoute(final MapPos startPosition, final MapPos destinationPosition) {

        // The lambdas along this chain, in order, build the request for both positions, keep only
        // responses that FormatUtils.isValidResponse accepts, turn the text into a JSONArray,
        // parse it with RouteParser and keep only results with at least one route.
        e.b.u.c_2 disposable = k
                .a(() -> RouteRequest.build(startPosition, destinationPosition))
                .b(e.b.a0.b_2.b())
                .a((h_2<String>) FormatUtils::isValidResponse)
                .c((e.b.w.f_2<String, JSONArray>) JSONArray::new)
                .c((array) -> RouteParser.parse(p(), array))

                .a((h_2<RouteResult>) busRoute -> busRoute.getRoutes() != null && busRoute.getRoutes().size() > 0)

                .a(e.b.t.c.a_2.a())
                .a((e.b.w.d_2<RouteResult>) (routes) -> {
                    busRoutes = routes;

                    // Each successful load starts again from the first alternative.
                    setRoute(routes, 0);
                }, error -> {
                    error.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(1017, Arrays.asList(error, RouteActivity.TravelMode.BUS)));
                });

        disposables.b(disposable);
    }

    public final void showInstructions(List<RouteStep> routes) {
        // Throws NullPointerException if called before onCreateView has created the adapter.
        instructionAdapter.a(routes);
    }

    public void setRoute(RouteResult routes, int startIndex) {
        String string = "Bus Switch: " + startIndex;


        this.busRoutes = routes;
        this.startIndex = startIndex;
        // Without an adapter there is no view yet, so neither the redraw nor the command 1016 post
        // happens here.
        if (instructionAdapter != null) {
            this.routeIndex = startIndex;
            updateRouteInfo();

            EventBus.getDefault().post(new MessageEvent(1016, Arrays.asList(routes, startIndex)));
        }
    }
}
