/*
 * Lets the user see and change a route's origin and destination, choose a travel method and open
 * route settings, exchanging events with the rest of the app over the default EventBus. Positions
 * arrive through setPoints or setCurrentOrigin. requestRoute fetches the travel methods available
 * for the pair, once per fragment. updateLabels pushes positions into originSubject and
 * destSubject, whose chains in setupRouteSubscriptions reverse-geocode them and write the card
 * labels. The swapped, originPicked and destPicked flags decide, through isCurrentLocationOrigin,
 * whether the origin card shows the current-location label; setPoints may run before onCreateView
 * and then leaves its view work to it.
 */
package org.zenvevex.belrotro.ui.fragment;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.rallevia.core.MapPos;
import com.google.android.material.card.MaterialCardView;
import com.vividsolutions.jts.geom.Coordinate;

import e.b.b0.a_2;
import e.b.j_2;
import e.b.k;
import e.b.u.b_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.core.common.api.ApiClient;
import app.core.common.api.model.GeocodeResult;
import app.core.common.data.RouteSettings;
import app.core.common.ui.adapter.MethodAdapter;
import app.core.common.util.FormatUtils;

import j.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.model.CoordinateTemp;
import org.zenvevex.belrotro.model.RoutingMethodState;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.RouteActivity;
import org.zenvevex.belrotro.ui.dialog.RouteControlDialog;
import org.zenvevex.belrotro.utils.rajmansdk.ZenvevexMapView;

public class PointsFragment extends Fragment {
    public boolean nightMode;
    public RouteActivity.TravelMode routingMethod;
    /**
     * Collects the subscriptions made in bindClicks and setupRouteSubscriptions; it is created in
     * the constructor so it exists before onCreateView adds to it.
     */
    public b_2 disposables;
    /**
     * Positions pushed here by updateLabels and swapPoints are reverse-geocoded by the chains
     * built in setupRouteSubscriptions.
     */
    public a_2<MapPos> originSubject = a_2.j();
    public a_2<MapPos> destSubject = a_2.j();

    public ImageView ivSwitchPoints;
    public TextView tvOrigin;
    public TextView tvDest;
    public CardView cvRouteSetting;
    public MaterialCardView cvOrigin;
    public MaterialCardView cvDest;
    public CardView cvPoints;
    public ImageView ivRouteSetting;
    public ConstraintLayout clTop;
    public RecyclerView rvMethods;
    public TextView tvRouteSetting;
    /**
     * Counts taps on the swap icon; its parity decides whether a swap happens, and it is reset to
     * 0 only after a swap.
     */
    public int swapTapCount = 0;
    /**
     * swapped flips on each swap; originPicked and destPicked record which slot was set to the
     * current location, and are read together through isCurrentLocationOrigin.
     */
    public boolean swapped, originPicked, destPicked;
    public MethodAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Set true by requestRoute and never reset, so each fragment asks for routing methods at most
     * once.
     */
    public boolean routeRequested = false;
    /**
     * A non-null destResult switches updateLabels to its first branch.
     */
    public GeocodeResult originResult, destResult;
    /**
     * Positions are in the map view's base projection; reverseGeocode converts them to WGS84
     * before a lookup.
     */
    public MapPos originPos, destPos;

    public PointsFragment(boolean nightMode, RouteActivity.TravelMode routingMethod) {
        this.nightMode = nightMode;
        this.routingMethod = routingMethod;
        this.disposables = new b_2();
    }

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    @Override
    public void V() {
        if (!disposables.b()) disposables.c();
        // Pairs with the EventBus.getDefault().register(this) call in onCreateView.
        EventBus.getDefault().unregister(this);
        super.V();
    }

    // -------------------------------------------------------------------------
    // Theme
    // -------------------------------------------------------------------------

    public void applyTheme(boolean nightMode) {
        int bgCardColor, iconTintColor, iconSwitch, textColor, strokeColor;

        // Both branches assign all five values, so the block below can apply them unconditionally.
        if (nightMode) {
            bgCardColor = A().getColor(R.color.background_night);
            textColor = Color.WHITE;
            iconSwitch = R.drawable.ic_reverse_dark;
            strokeColor = A().getColor(R.color.searchStrokeLight);
            iconTintColor = A().getColor(R.color.icon_tint_night);
        } else {
            bgCardColor = Color.WHITE;
            textColor = A().getColor(R.color.text_dark);
            iconSwitch = R.drawable.ic_reverse;
            strokeColor = A().getColor(R.color.searchStroke);
            iconTintColor = A().getColor(R.color.icon_tint_day);
        }

        tvDest.setTextColor(textColor);
        tvOrigin.setTextColor(textColor);
        tvRouteSetting.setTextColor(textColor);
        cvDest.setCardBackgroundColor(bgCardColor);
        cvOrigin.setCardBackgroundColor(bgCardColor);
        cvOrigin.setStrokeColor(strokeColor);
        cvDest.setStrokeColor(strokeColor);
        cvRouteSetting.setCardBackgroundColor(bgCardColor);
        cvPoints.setCardBackgroundColor(bgCardColor);
        ivSwitchPoints.setImageResource(iconSwitch);
        ivRouteSetting.setColorFilter(iconTintColor);
    }

    // -------------------------------------------------------------------------
    // EventBus
    // -------------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventBackground(MessageEvent event) {
        // Event 12 carries a Location at index 0; its longitude and latitude are converted into
        // the base projection that originPos uses.
        if (event.getCommand() == 12) {
            Location l = (Location) event.getData().get(0);
            MapPos mapPos = ZenvevexMapView.BASEPROJECTION.fromWgs84(new MapPos(l.getLongitude(), l.getLatitude(), 0));
            // Only the stored position follows the device while the current location counts as
            // origin; the origin label is not touched here.
            if (isCurrentLocationOrigin()) {
                originPos = mapPos;
            }
        }
    }

    // -------------------------------------------------------------------------
    // Setup
    // -------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_points, container, false);
        // Binding must come before applyTheme and every later step, since they all use the bound
        // view fields.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        applyTheme(nightMode);

        layoutManager = new LinearLayoutManager(p(), LinearLayoutManager.HORIZONTAL, false);
        rvMethods.setLayoutManager(layoutManager);

        // The adapter reports a method name, which valueOf accepts only if it matches a TravelMode
        // constant exactly. The choice is broadcast as event 1012, and the settings card stays
        // visible only for CAR.
        adapter = new MethodAdapter(p(), nightMode, m -> {
            routingMethod = RouteActivity.TravelMode.valueOf(m);
            postEvent(1012, Collections.singletonList(m));
            if (routingMethod != RouteActivity.TravelMode.CAR)
                cvRouteSetting.setVisibility(View.GONE);
            else
                cvRouteSetting.setVisibility(View.VISIBLE);
        });
        rvMethods.setAdapter(adapter);

        bindClicks();
        setupRouteSubscriptions();

        // If setPoints ran before the view existed, the views were null and it skipped its label
        // update and route request, so both happen here; routeRequested prevents a second request
        // when setPoints already sent one.
        if (originPos != null)
            updateLabels();
        updateRouteSettingText();
        if (originPos != null && destPos != null && !routeRequested)
            requestRoute();

        // Hides the settings card when the fragment starts with a non-CAR method; the adapter
        // callback handles later changes.
        if (routingMethod != RouteActivity.TravelMode.CAR)
            cvRouteSetting.setVisibility(View.GONE);

        return view;
    }

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    public void setPoints(MapPos originPos, MapPos destPos, GeocodeResult destResult) {
        this.originPos = originPos;
        this.destPos = destPos;
        this.destResult = destResult;

        // rvMethods is null until onCreateView binds the views, so before that the request is left
        // for onCreateView.
        if (rvMethods != null && !routeRequested)
            requestRoute();

        if (tvOrigin != null && tvDest != null) {
            updateLabels();
        }
    }

    public void updateAdapterText(String time, String distance) {
        if (adapter != null)
            adapter.updateText(time, distance);
    }

    public void setOriginFlags(boolean originPicked, boolean destPicked) {
        this.originPicked = originPicked;
        this.destPicked = destPicked;
    }

    /**
     * tvOrigin must already be bound. The flag chosen depends on swapped so that
     * isCurrentLocationOrigin becomes true either way: with swapped true, destPicked is set and
     * (destPicked && swapped) holds.
     */
    public void setCurrentOrigin(MapPos originPos) {
        this.originPos = originPos;
        tvOrigin.setText("مکان فعلی");

        if (swapped)
            this.destPicked = true;
        else
            this.originPicked = true;
    }

    /**
     * Refreshes the origin/destination labels.
     * With a known destination result the origin shows "مکان فعلی";
     * otherwise the positions are pushed into the geocoding subjects.
     */
    public void updateLabels() {
        if (destResult != null) {
            tvOrigin.setText("مکان فعلی");
            tvDest.setText(getPoiLabel(destResult));
        } else {
            // The label text arrives later, from the chains in setupRouteSubscriptions once
            // geocoding finishes.
            if (isCurrentLocationOrigin()) tvOrigin.setText("مکان فعلی");
            else originSubject.a(originPos);
            destSubject.a(destPos);
        }
    }

    public void requestRoute() {
        // Marked before the call goes out, so a setPoints or onCreateView that runs while it is
        // pending sends no second request.
        routeRequested = true;
        // Both positions must be non-null; they are sent in the base projection, without the WGS84
        // conversion reverseGeocode applies.
        ApiClient.getRoutingService().getRoutingMethods(Arrays.asList(
                new Coordinate(originPos.getX(), originPos.getY(), 0),
                new Coordinate(destPos.getX(), destPos.getY(), 0)
        )).a(new j.d_2<List<RoutingMethodState>>() {
            @Override
            public void a(j.b_2<List<RoutingMethodState>> call, r<List<RoutingMethodState>> response) {
                // With several methods the adapter lists them and keeps the current routingMethod
                // selected. With exactly one, it becomes routingMethod and is broadcast as event
                // 1012, as an adapter tap would be. A null or empty list changes nothing.
                if (response.c()) {
                    List<RoutingMethodState> data = response.a();
                    if (data != null && data.size() > 1) {
                        adapter.setMethods(data);
                        adapter.setSelectedMethod(routingMethod.name());
                        layoutManager.k(0);
                    } else if (data != null && data.size() == 1) {
                        // The type is turned into text and must name a TravelMode constant for
                        // valueOf to succeed.
                        routingMethod = RouteActivity.TravelMode.valueOf(String.valueOf(data.get(0).getType()));
                        postEvent(1012, Collections.singletonList(data.get(0).getType()));
                        if (routingMethod != RouteActivity.TravelMode.CAR)
                            cvRouteSetting.setVisibility(View.GONE);
                        else
                            cvRouteSetting.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void a(j.b_2<List<RoutingMethodState>> call, Throwable t) {
                t.getMessage();
            }
        });
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    /**
     * Returns true if current location should be treated as the origin.
     */
    public boolean isCurrentLocationOrigin() {
        // Example: originPicked true and swapped false gives true; after one swap the same flags
        // give false, because the current location now sits in the destination slot.
        return (originPicked && !swapped) || (destPicked && swapped);
    }

    /**
     * Sets up the animated swap button and the click listeners of the cards.
     */
    public final void bindClicks() {
        // Each tap bumps swapTapCount and spins the icon 180 degrees over 150 ms, resetting the
        // rotation to 0 at the end so every spin starts from the same angle.
        e.b.u.c_2 dis = d.i.b.c.a_2.a(ivSwitchPoints)
                .a((e.b.w.d_2<j_2<Object>>) click -> {
                    swapTapCount++;
                    ivSwitchPoints.animate().rotationBy(180).setDuration(150)
                            .setInterpolator(new AccelerateInterpolator())
                            .withEndAction(() -> ivSwitchPoints.setRotation(0))
                            .start();
                }).a(330, TimeUnit.MILLISECONDS)
                .a(e.b.t.c.a_2.a())
                .a((e.b.w.d_2<Object>) c -> {
                    // An even count means the taps cancel out and no swap happens. The count is
                    // kept, so one more tap (2 to 3) then swaps. Example: 3 taps give an odd
                    // count, one swap, and the count returns to 0.
                    if (swapTapCount % 2 == 0) return;
                    swapTapCount = 0;
                    swapped = !swapped;
                    // originPos is passed as newDest and destPos as newOrigin, so the positions
                    // trade places. swapped is flipped first because swapPoints reads it through
                    // isCurrentLocationOrigin.
                    swapPoints(originPos, destPos);
                    // The list is built after swapPoints reassigns the fields, so event 1006
                    // carries the new origin first and the new destination second.
                    EventBus.getDefault().post(new MessageEvent(1006, Arrays.asList(originPos, destPos)));
                }, t -> {
                });
        disposables.b(dis);
        // Card taps post event 1002 naming the point to be picked; the route-settings card opens a
        // dialog whose callback refreshes the label and posts event 1009 with no data.
        cvOrigin.setOnClickListener(view ->
                postEvent(1002, Collections.singletonList(RouteActivity.PickTarget.Origin)));
        cvDest.setOnClickListener(view ->
                postEvent(1002, Collections.singletonList(RouteActivity.PickTarget.Destination)));
        cvRouteSetting.setOnClickListener(view ->
                new RouteControlDialog(p(), nightMode, () -> {
                    updateRouteSettingText();
                    postEvent(1009, null);
                }).show());
    }

    /**
     * Subscribes to origin/dest subjects and geocodes them via reverse geocoding.
     */
    public final void setupRouteSubscriptions() {
        e.b.u.c_2 d1 = originSubject
                .a(e.b.a0.b_2.b())
                // A failed lookup falls back to a source that only sets the label as the error
                // path does, so it ends that lookup and not the chain; later origins still geocode.
                .f(pos -> reverseGeocode(pos).a((e.b.m<GeocodeResult>) o -> tvOrigin.post(() ->
                        tvOrigin.setText(isCurrentLocationOrigin() ? "مکان فعلی" : "نقطه\u200cی انتخاب شده"))))
                .a(e.b.t.c.a_2.a())
                .a((e.b.w.d_2<GeocodeResult>) r -> {
                    // The result is stored for swapPoints. The current-location label still takes
                    // priority over the POI label when the flags make the origin the current
                    // location.
                    originResult = r;
                    if (isCurrentLocationOrigin()) tvOrigin.setText("مکان فعلی");
                    else tvOrigin.setText(getPoiLabel(r));
                }, error -> {
                    error.getMessage();
                    if (isCurrentLocationOrigin()) tvOrigin.setText("مکان فعلی");
                    else tvOrigin.setText("نقطه\u200cی انتخاب شده");
                });
        disposables.b(d1);

        // Mirrors the origin chain, except that its fallback and error label never consult
        // isCurrentLocationOrigin.
        e.b.u.c_2 d2 = destSubject
                .a(e.b.a0.b_2.b())
                .f(pos -> reverseGeocode(pos).a((e.b.m<GeocodeResult>) o -> tvDest.post(() ->
                        tvDest.setText("نقطه\u200cی انتخاب شده"))))
                .a(e.b.t.c.a_2.a())
                .a((e.b.w.d_2<GeocodeResult>) r -> {
                    // Once a destination lookup succeeds, destResult is non-null, so later
                    // updateLabels calls take its first branch and stop feeding the subjects.
                    destResult = r;
                    tvDest.setText(getPoiLabel(r));
                }, error -> {
                    error.getMessage();
                    tvDest.setText("نقطه\u200cی انتخاب شده");
                });
        disposables.b(d2);
    }

    public final String getPoiLabel(GeocodeResult result) {
        // Order of preference: POI name, then bus address summary, then plain address; result must
        // be non-null.
        GeocodeResult.Poi poi = result.getPoi();
        return poi != null ? poi.getName() :
                (result.getBusAddressSummary() != null ? result.getBusAddressSummary() : result.getAddress());
    }

    public final k<GeocodeResult> reverseGeocode(MapPos mapPos) {
        // x is used as longitude and y as latitude, the same order used when building a MapPos
        // from a Location in onMessageEventBackground.
        MapPos wgs84 = ZenvevexMapView.BASEPROJECTION.toWgs84(mapPos);
        return ApiClient.getGeocodeService().reverseGeocode(new CoordinateTemp(wgs84.getX(), wgs84.getY(), 0));
    }

    public boolean isEmptyOrCurrentLocation(String address) {
        // True for text that FormatUtils.hasText rejects and for the exact current-location label;
        // swapPoints uses this to tell whether the origin label holds a geocoded name.
        return !FormatUtils.hasText(address) || address.equals("مکان فعلی");
    }

    /**
     * Swaps the origin and destination labels, results and positions.
     */
    public final void swapPoints(MapPos newDest, MapPos newOrigin) {
        String currText = tvOrigin.getText().toString();
        String destText = tvDest.getText().toString();

        // The origin has no name to move, so destResult is copied rather than swapped and the
        // destination label is cleared. The old originPos, not replaced until the end of this
        // method, is geocoded afresh as the new destination.
        if (isEmptyOrCurrentLocation(currText)) {
            originResult = destResult;
            tvDest.setText("");
            if (originPos != null) destSubject.a(originPos);

            // The caller has already flipped swapped, so this check reflects the slots after the
            // swap.
            if (isCurrentLocationOrigin()) tvOrigin.setText("مکان فعلی");
            else tvOrigin.setText(destText);
        } else {
            // Both results and both labels trade places.
            GeocodeResult temp = originResult;
            originResult = destResult;
            destResult = temp;

            if (isCurrentLocationOrigin()) tvOrigin.setText("مکان فعلی");
            else tvOrigin.setText(destText);
            tvDest.setText(currText);
        }
        // Positions are replaced last so the branch above can still read the old originPos.
        originPos = newOrigin;
        destPos = newDest;
    }

    public final void updateRouteSettingText() {
        StringBuilder label = new StringBuilder();
        List<String> options = new ArrayList<>();
        boolean noTraffic = RouteSettings.isEnabled(p(), "TRAFFIC_LIMIT_ZONE");
        boolean noOddEven = RouteSettings.isEnabled(p(), "OOD_EVEN_LIMIT_ZONE");
        if (RouteSettings.isEnabled(p(), "STRAIGHT_ROUTE"))
            options.add("سرراست");
        // With both zone settings on, one combined entry replaces the two separate ones.
        if (noTraffic && noOddEven)
            options.add("خارج از طرح ترافیک و آلودگی هوا");
        else {
            if (noTraffic)
                options.add("خارج از طرح ترافیک");
            if (noOddEven)
                options.add("خارج از طرح آلودگی هوا");
        }

        // Entries are joined with an Arabic comma and a space. For example, STRAIGHT_ROUTE plus
        // TRAFFIC_LIMIT_ZONE gives two entries with one separator between them.
        for (int i = 0; i < options.size(); i++) {
            if (i == 0)
                label.append(options.get(0));
            else {
                label.append("، ").append(options.get(i));
            }
        }

        // With no setting enabled, a default title is shown instead of an empty label.
        if (label.length() == 0)
            label.append("تنظیمات مسیریابی");

        tvRouteSetting.setText(label.toString());
    }

    public final void postEvent(int eventCode, List<Object> data) {
        // data may be null, as it is for event 1009.
        EventBus.getDefault().post(new MessageEvent(eventCode, data));
    }
}
