/*
 * Shows car routes on the map and in a details bottom sheet, from the request through to drawing.
 * A route request goes to the repository, and the parsed result is stored in the inherited
 * routeDetails, selectedRouteIndex and routesInfo fields. applyLoadedRoute then mirrors that state
 * into routeStateBundle and the view model, draws lines and balloon popups through the listener,
 * and loads traffic colors and elevation. onInit must run before initializeRoute, because it
 * creates the view model and the fragments that initializeRoute, observeLiveData and the drawing
 * code use. After releaseResources the repository is null, so later request methods return without
 * doing anything.
 */
package org.belrotro.routing.state.car;

import routeui.RouteDetailsFragment;
import routeui.RouteHeaderFragment;

import vs.RoutesInfo;
import org.zenvevex.belrotro.routing.RoutingType;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import prefs.PrefsHelper;

import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;
import com.rallevia.core.Variant;
import com.rallevia.graphics.Color;
import com.rallevia.styles.AnimationStyleBuilder;
import com.rallevia.styles.AnimationType;
import com.rallevia.styles.BalloonPopupMargins;
import com.rallevia.styles.BalloonPopupStyle;
import com.rallevia.styles.BalloonPopupStyleBuilder;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.styles.MarkerStyleBuilder;
import com.rallevia.utils.BitmapUtils;
import com.rallevia.vectorelements.BalloonPopup;
import com.rallevia.vectorelements.Line;
import com.rallevia.vectorelements.Marker;
import com.rallevia.vectorelements.BelrotroLine;
import com.rallevia.vectorelements.VectorElement;

import unnamed.FontLoader;
import unnamed.FontStyle;

import repository.RouteApi;
import repository.RouteRepository;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import handler.BaseRouteDetailsHandler;
import handler.RouteColorHelper;

import routeutils.BitmapHelper;
import routeutils.DurationFormatter;
import routeutils.PolylineEncoder;
import routeutils.PopupPositionCalculator;
import routeutils.RouteGeometry;
import routeutils.RouteLineStyles;
import routeutils.RouteTagHelper;
import routeutils.ScreenUtils;
import routeutils.ShareHelper;

import org.belrotro.routing.R;
import org.belrotro.routing.model.CloseRoadItem;
import org.belrotro.routing.model.Instruction;
import org.belrotro.routing.model.RouteDetails;
import org.belrotro.routing.model.RouteElevation;
import org.belrotro.routing.model.RoutingError;
import org.belrotro.routing.model.TrafficColor;
import org.belrotro.routing.model.TrafficColorResponse;
import org.belrotro.routing.router.OnResultListener;
import org.belrotro.routing.state.base.RouteDetailsHandlerListener;
import org.belrotro.routing.state.base.fragment.TagGuideBottomSheetDialogFragment;

import request.RoutingRequest;

import observer.RoutingObserver;

import viewmodel.RouteDetailsViewModel;

public class CarRouteDetailsHandler extends BaseRouteDetailsHandler {

    /**
     * Must be filled by calculate(routeDetails) before getPosition is read for any route;
     * applyLoadedRoute does this before it draws.
     */
    public final PopupPositionCalculator popupTextFactory = new PopupPositionCalculator();
    /**
     * The details fragment is the lifecycle owner for every view model observer and also the
     * message helper set in onInit.
     */
    public RouteDetailsFragment lifecycleOwner;
    public RouteHeaderFragment routeLayer;
    public RouteDetailsViewModel routeViewModel;

    /**
     * One inactive line per route, each tagged with its route index under "id"; drawAllRoutes
     * rebuilds it and releaseResources sets it to null.
     */
    public ArrayList<BelrotroLine> routeLines;
    public BelrotroLine activeLine;
    /**
     * Indexed by route index and sized to the route count; drawAllRoutes leaves the slot of the
     * selected route null because that route is drawn with activePopup instead.
     */
    public BalloonPopup[] routePopups;
    public BalloonPopup activePopup;
    /**
     * Padding received by initializeRoute and reused whenever the header fragment is shown.
     */
    public int padding;

    /**
     * Keeps elevation fetches from overlapping; every exit path of fetchRouteElevation and both of
     * its callbacks reset it.
     */
    public boolean elevationLoading = false;
    /**
     * Captured in doOnSubscribe so the next elevation request can hand it to the repository before
     * subscribing again.
     */
    public Disposable elevationDisposable;
    public boolean tollHighlighted = false;

    /**
     * Created in initializeRoute and cleared in releaseResources; the request and fetch methods do
     * nothing while it is null.
     */
    public RouteRepository routeService;

    /**
     * Set through setIntentReferrerLogger and called only from handleRouteResponse.
     */
    public IntentRefererLoggerInterface referrerLogger;

    public CarRouteDetailsHandler(AppCompatActivity activity, FragmentManager fragmentManager, boolean fetchElevation, RouteDetailsHandlerListener listener) {
        super(activity, fragmentManager, RoutingType.CAR, fetchElevation, listener);
    }

    /**
     * Forwards each view model event to a private handler, with observers bound to the details
     * fragment's lifecycle; initializeRoute calls this last, after the fragment is shown.
     */
    public final void observeLiveData() {
        routeViewModel.getElevationRequestEvent().observe(lifecycleOwner, this::requestRouteElevation);

        routeViewModel.getFocusInstructionEvent().observe(lifecycleOwner, this::focusInstruction);

        routeViewModel.getStartNavigationEvent().observe(lifecycleOwner, this::startNavigation);

        routeViewModel.getToggleBottomSheetEvent().observe(lifecycleOwner, this::onBottomSheetToggleRequested);

        routeViewModel.getChangeBottomSheetStateEvent().observe(lifecycleOwner, this::toggleBottomSheet);

        routeViewModel.getShareRouteEvent().observe(lifecycleOwner, this::onShareRequested);
        routeViewModel.getTagGuideEvent().observe(lifecycleOwner, this::onTagGuideRequested);
    }

    /**
     * The Void-typed events carry no payload, so the handlers here only delegate to the listener
     * or to a method of this class.
     */
    private void requestRouteElevation(Void unused) {
        listener.requestRouteElevation();
    }

    private void focusInstruction(Line line) {
        listener.focusOnInstruction(line);
    }

    private void startNavigation(RouteDetails details) {
        listener.startNavigate(details);
    }

    private void onBottomSheetToggleRequested(Void unused) {
        toggleBottomSheetIfVisible();
    }

    private void toggleBottomSheet(Void unused) {
        listener.changeBottomSheetState();
    }

    private void onShareRequested(Void unused) {
        shareRoute();
    }

    private void onTagGuideRequested(Void unused) {
        showTagGuide();
    }

    /**
     * Sharing needs the bundle, both points and both of their positions; if any is missing the
     * call does nothing.
     */
    public final void shareRoute() {
        if (routeStateBundle != null && routeStateBundle.getOriginPoint() != null && routeStateBundle.getOriginPoint().getMapPos() != null
            && routeStateBundle.getDestinationPoint() != null && routeStateBundle.getDestinationPoint().getMapPos() != null) {
            ShareHelper.shareRoute(activity, routeStateBundle.getOriginPoint().getMapPos(), routeStateBundle.getDestinationPoint().getMapPos());
        }

    }

    /**
     * Unlike requestNewRoute, this keeps the fragments, view model and bundle data in place, shows
     * no progress message, and on failure also reports the error to the listener.
     */
    @Override
    public void requestCarRoute(final MapPos origin, final MapPos destination, MapPos trip, String oodId, boolean overView, Float forceZoom) {
        if (routeService == null) {
            return;
        }
        // Pending repository requests are cancelled before the new request is built and sent.
        routeService.cancelRequests();
        if (listener != null) {
            listener.logEvent("belrotro_car_routing", null);
        }
        RoutingRequest routingRequest = buildRouteRequest(origin, destination, trip, oodId, overView, forceZoom);

        routeService.getRoute(routingRequest, new OnResultListener<RoutesInfo>() {

            @Override
            public void onSuccess(final RoutesInfo navigationRequest) {
                // Parsing the first route or applying the response may throw; the catch sends such
                // failures to the same handleRouteError path that network errors take.
                try {
                    handleRouteResponse(origin, trip, parseRouteDetails(navigationRequest, 0), navigationRequest);
                } catch (Exception e) {
                    handleRouteError(e);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The throwable is turned into a RoutingError so the listener gets both the typed
                // error and its message before the shared error handling runs.
                RoutingError err = toRoutingError(e);
                listener.onRoutingException(activity, err, getErrorMessage(err));
                handleRouteError(e);
            }
        });

    }

    /**
     * Requests the elevation of the selected route,
     * answering from the cache when it is already known.
     */
    @Override
    public void fetchRouteElevation() {
        // Returns early while a fetch is running, after release (no repository), or before any
        // route is loaded.
        if (elevationLoading || routeService == null || routeDetails == null) {
            return;
        }
        elevationLoading = true;
        // The encoded polyline of the selected route is both the cache key and the request
        // parameter; a route with no encodable points gives an empty key and nothing is requested.
        final String key = PolylineEncoder.encode(RouteGeometry.getRoutePoints(routeDetails, selectedRouteIndex));
        if (key.isEmpty()) {
            elevationLoading = false;
            return;
        }
        // A cache hit is answered at once, without showing the loading state.
        if (elevationCache.containsKey(key)) {
            routeViewModel.setElevation(elevationCache.get(key));
            elevationLoading = false;
            return;
        }

        // The disposable from the previous elevation request is passed to the repository's
        // removeDisposable before a new one is created.
        if (elevationDisposable != null) {
            routeService.removeDisposable(elevationDisposable);
        }
        // The loading state is set only on the network path, just before subscribing.
        routeViewModel.setElevationLoading();
        routeService.getRouteElevation(activity, key).doOnSubscribe(d -> elevationDisposable = d).subscribe(new RoutingObserver<RouteElevation>() {
            @Override
            public void onRoutingError(RoutingError error) {
                routeViewModel.setElevationError(error);
                elevationLoading = false;
            }

            @Override
            public void onResult(RouteElevation routeElevation) {
                // Only successful results are cached, so after an error the next call for the same
                // route asks the server again.
                elevationCache.put(key, routeElevation);
                routeViewModel.setElevation(routeElevation);
                elevationLoading = false;
            }

        });
    }

    /**
     * Clears the header fragment, the view model and the bundle's route data before sending, so no
     * earlier route stays visible while the new one is calculated. On failure only
     * handleRouteError runs.
     */
    @Override
    public void requestNewRoute(final MapPos originPosition, final MapPos destinationPosition, final MapPos tripPosition, final String oodId, final boolean overView, Float zoomLevel) {
        if (routeService == null) {
            return;
        }

        // remove other data
        removeFragment(routeLayer);
        routeViewModel.clear();

        routeStateBundle.emptyRouteData();
        routeStateBundle.emptyRoutesInfo();

        routeService.cancelRequests();
        // The progress message is shown on the details fragment (the message helper) and is hidden
        // again in handleRouteResponse.
        messageHelper.showMessage(activity.getString(R.string.calculating_best_route));

        RoutingRequest routingRequest = buildRouteRequest(originPosition, destinationPosition, tripPosition, oodId, overView, zoomLevel);

        if (listener != null) {
            listener.logEvent("belrotro_car_routing", null);
        }
        routeService.getRoute(routingRequest, new OnResultListener<RoutesInfo>() {

            @Override
            public void onSuccess(@NonNull final RoutesInfo navigationRequest) {
                try {
                    handleRouteResponse(originPosition, tripPosition, parseRouteDetails(navigationRequest, 0), navigationRequest);
                } catch (Exception e) {
                    handleRouteError(e);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                handleRouteError(e);
            }
        });

    }

    /**
     * Only acts while the details fragment is visible; otherwise the request is ignored.
     */
    public void toggleBottomSheetIfVisible() {
        if (lifecycleOwner != null && lifecycleOwner.isVisible()) {
            listener.changeBottomSheetState();
        }
    }

    public final void openRouteSettings() {
        listener.openRouteSetting();
    }

    /**
     * Restyles the existing map elements in place instead of rebuilding them: inactive lines get
     * the inactive style and the active line gets the active style.
     */
    @Override
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        if (routeLines != null) {
            for (BelrotroLine line : routeLines) {
                line.setStyle(RouteLineStyles.getLineStyle(activity, nightMode, false, RoutingType.CAR));
            }

        }
        if (activeLine != null) {
            activeLine.setStyle(RouteLineStyles.getLineStyle(activity, nightMode, true, RoutingType.CAR));
        }

        // Each popup keeps its rendered text bitmap as the left image; only the background, stroke
        // and right icon are rebuilt for the new mode.
        if (routePopups != null) {
            for (BalloonPopup popup : routePopups) {
                if (popup != null) {
                    // The toll flag is read back from the "HAS_TOLL_KEY" metadata that
                    // drawAllRoutes and showSelectedRoute attach when they create popups.
                    boolean hasToll = popup.getMetaDataElement("HAS_TOLL_KEY").getBool();
                    popup.setStyle(createPopupStyle(popup.getStyle().getLeftImage(), false, hasToll));
                }
            }
        }

        if (activePopup != null) {
            boolean hasToll = activePopup.getMetaDataElement("HAS_TOLL_KEY").getBool();
            activePopup.setStyle(createPopupStyle(activePopup.getStyle().getLeftImage(), true, hasToll));
        }
    }

    /**
     * Opens the tag guide bottom sheet for the route and selection held in routeStateBundle, and
     * does nothing if either is missing.
     */
    public final void showTagGuide() {
        RouteDetails routeDetails = routeStateBundle.getRouteData().getValue() != null ? routeStateBundle.getRouteData().getValue() : null;
        Integer selectedInstructionIndex = routeStateBundle.getSelectedRouteIndex().getValue();
        if (routeDetails != null && selectedInstructionIndex != null) {
            // The color helper is built from the handler's own routeDetails field, not from the
            // bundle value read above, so the guide color follows the route this handler last
            // loaded.
            RouteColorHelper helper = new RouteColorHelper(activity, this.routeDetails, nightMode);
            TagGuideBottomSheetDialogFragment bottomSheetDialogFragment = TagGuideBottomSheetDialogFragment.newInstance(
                new ArrayList<>(RouteTagHelper.getGuideTags(activity, routeDetails, selectedInstructionIndex)), helper.getRouteColor());
            // The sheet's settings action leads to openRouteSettings, which the listener handles.
            bottomSheetDialogFragment.setOnOpenSettingListener(this::openRouteSettings);
            bottomSheetDialogFragment.show(fragmentManager, TagGuideBottomSheetDialogFragment.class.getName());

        }
    }

    /**
     * The old index is saved before it is overwritten so showSelectedRoute can turn the previous
     * route back into an inactive popup. The bundle, fragment and view model are updated before
     * the map is redrawn. Example: with routes 0, 1 and 2 and route 0 selected, selectRoute(2)
     * draws 2 as active, rebuilds the popup of 0 as inactive, removes popup slot 2 from layer 0
     * and adds slot 0.
     */
    @Override
    public void selectRoute(int selectedRouteIndex) {
        final int lastSelectedIndex = this.selectedRouteIndex;
        this.selectedRouteIndex = selectedRouteIndex;
        routeStateBundle.setSelectedRouteIndex(this.selectedRouteIndex);
        lifecycleOwner.selectRoute(this.selectedRouteIndex);
        routeViewModel.setSelectedRouteIndex(this.selectedRouteIndex);
        showSelectedRoute(lastSelectedIndex);
    }

    /**
     * Expects routeDetails, selectedRouteIndex and routesInfo to be set already, by
     * handleRouteResponse or restoreRouteState.
     */
    public final void applyLoadedRoute() {
        // Popup positions must be calculated before drawAllRoutes, which reads them for every
        // route.
        popupTextFactory.calculate(routeDetails);

        // Writing the route back to the bundle lets a later initializeRoute restore it without a
        // new request.
        routeStateBundle.setRouteData(routeDetails);
        routeStateBundle.setRoutesInfo(routesInfo);
        routeStateBundle.setSelectedRouteIndex(selectedRouteIndex);

        drawAllRoutes();
        lifecycleOwner.setRouteDetails(routeDetails, selectedRouteIndex);
        routeViewModel.setRoute(routeDetails, selectedRouteIndex);

        // Only online routes record a duration; the formatted text is stored under the routing
        // type's name.
        if (routeDetails.isOnline()) {
            routeStateBundle.getTimesMap().put(routeType.name(), getSelectedDuration());
        }

        // Traffic colors already in the details are applied directly; online routes without them
        // are fetched; offline routes get none.
        if (routeDetails.getTrafficColor(selectedRouteIndex) != null) {
            applyTrafficColors();

        } else if (routeDetails.isOnline()) {
            fetchTrafficColors();
        }

        if (fetchElevation) {
            fetchRouteElevation();
        }
    }

    /**
     * Creates a new repository on each call, shows the details fragment at the given bottom-sheet
     * height and stores the padding for the header fragment.
     */
    @Override
    public void initializeRoute(final int bottomSheetHeight, int originalPadding) {
        routeService = new RouteRepository(new RouteApi());
        showFragment(lifecycleOwner, bottomSheetHeight);
        this.padding = originalPadding;
        listener.heightChanged();
        // restoreRouteState only assigns fields, so in practice the restore path depends on the
        // bundle holding both a route and a selected index; otherwise the listener is asked to
        // fetch a route.
        if (routeStateBundle.getRouteData().getValue() != null && routeStateBundle.getSelectedRouteIndex().getValue() != null
            && restoreRouteState(routeStateBundle.getRouteData().getValue(), routeStateBundle.getSelectedRouteIndex().getValue(), routeStateBundle.getRoutesInfo().getValue())) {
            applyLoadedRoute();
            showFragment(routeLayer, padding);
        } else {
            listener.getRoute();
        }
        observeLiveData();

    }

    /**
     * Returns this so the setter can be chained after construction.
     */
    public CarRouteDetailsHandler setIntentReferrerLogger(IntentRefererLoggerInterface intentLogger) {
        this.referrerLogger = intentLogger;
        return this;
    }

    /**
     * Only copies the three values into fields and draws nothing; the caller has to run
     * applyLoadedRoute afterwards.
     */
    public boolean restoreRouteState(RouteDetails routeDetails, int selectedRouteIndex, RoutesInfo routeInfo) {
        try {
            this.routeDetails = routeDetails;

            this.selectedRouteIndex = selectedRouteIndex;

            this.routesInfo = routeInfo;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The active line uses the selected route's colors, and each inactive line looks up its own
     * route through its "id" metadata. Lines whose route has no colors are left as they are.
     */
    public final void applyTrafficColors() {
        if (activeLine != null) {
            TrafficColor trafficColor = routeDetails.getTrafficColor(selectedRouteIndex);
            if (trafficColor != null) {
                activeLine.setTraffics(trafficColor.getIntVector());
            }
        }

        if (routeLines != null) {
            for (BelrotroLine line : routeLines) {
                // The id was stored as an int Variant, so it is read as a long and narrowed back
                // to int.
                int index = (int) line.getMetaDataElement("id").getLong();
                TrafficColor trafficColor = routeDetails.getTrafficColor(index);
                if (trafficColor != null) {
                    line.setTraffics(trafficColor.getIntVector());
                }
            }
        }
    }

    /**
     * Drops the route lines, hides the message and removes both fragments, then cancels and drops
     * the repository so later requests return early. The elevation flag is reset so a fresh fetch
     * is not blocked, and the view model is cleared.
     */
    @Override
    public void releaseResources() {
        routeLines = null;
        if (lifecycleOwner != null) {
            lifecycleOwner.hideMessage();
            removeFragment(lifecycleOwner);
        }

        if (routeLayer != null) {
            removeFragment(routeLayer);
        }

        if (routeService != null) {
            routeService.cancelRequests();
            routeService = null;
        }
        elevationLoading = false;

        if (routeViewModel != null) {
            routeViewModel.clear();
        }
    }

    /**
     * Builds a new active line and popup for selectedRouteIndex and rebuilds the previous route's
     * popup as inactive. It expects routePopups from drawAllRoutes and lastSelectedIndex to be
     * within its bounds. The inactive lines in routeLines stay as they are, and the active line is
     * drawn over its own inactive copy.
     */
    public final void showSelectedRoute(int lastSelectedIndex) {
        MapPosVector points = RouteGeometry.getRoutePoints(routeDetails, selectedRouteIndex);
        // Width 10 matches the lines built in drawAllRoutes.
        activeLine = new BelrotroLine(points, RouteLineStyles.getLineStyle(activity, nightMode, true, RoutingType.CAR));
        activeLine.setWidth(10);

        TrafficColor trafficColor = routeDetails.getTrafficColor(selectedRouteIndex);
        if (trafficColor != null) {
            activeLine.setTraffics(trafficColor.getIntVector());
        }

        boolean hasToll = routeDetails.hasToll(selectedRouteIndex);
        activePopup = new BalloonPopup(
            popupTextFactory.getPosition(selectedRouteIndex), createBalloonStyle(activity, getPopupText(selectedRouteIndex), true, hasToll), "", "");
        activePopup.setMetaDataElement("HAS_TOLL_KEY", new Variant(hasToll));

        // The rebuilt inactive popup gets the same "id" and "HAS_TOLL_KEY" metadata as in
        // drawAllRoutes, so setNightMode can restyle it later.
        routePopups[lastSelectedIndex] = new BalloonPopup(
            popupTextFactory.getPosition(lastSelectedIndex), createBalloonStyle(activity, getPopupText(lastSelectedIndex), false, routeDetails.hasToll(lastSelectedIndex)), "", "");

        routePopups[lastSelectedIndex].setMetaDataElement("id", new Variant(lastSelectedIndex));
        routePopups[lastSelectedIndex].setMetaDataElement("HAS_TOLL_KEY", new Variant(routeDetails.hasToll(lastSelectedIndex)));

        // Layer 0 holds the inactive popups: the newly selected route's popup is removed from it
        // and the demoted one is added.
        listener.drawActiveRouteElements(new VectorElement[]{activeLine, activePopup});
        listener.removeRouteElements(0, routePopups[selectedRouteIndex]);
        listener.addRouteElements(0, routePopups[lastSelectedIndex]);
    }

    /**
     * Converts the Android bitmap to the map library's bitmap type; the warning markers use size
     * 26 and a y anchor of 0.
     */
    public final MarkerStyle createMarkerStyle(Bitmap bitmap, float size, float yOffset) {
        MarkerStyleBuilder styleBuilder = new MarkerStyleBuilder();
        styleBuilder.setSize(size);
        styleBuilder.setBitmap(BitmapUtils.createBitmapFromAndroidBitmap(bitmap));
        styleBuilder.setAnchorPoint(0, yOffset);

        return styleBuilder.buildStyle();
    }

    /**
     * Draws every route as an inactive line, with a popup for each route except the selected one,
     * then adds the active line and popup. Example: with 3 routes and route 1 selected, the route
     * list is line0, popup0, line1, line2, popup2, and routePopups is [popup0, null, popup2].
     */
    public void drawAllRoutes() {
        routeLines = new ArrayList<>();

        List<VectorElement> route = new ArrayList<>();
        // Despite its name, this list holds the active line and active popup; inactiveBallons is
        // passed to the listener empty.
        List<VectorElement> InActiveRoute = new ArrayList<>();
        List<VectorElement> inactiveBallons = new ArrayList<>();
        List<Marker> closeRoad = new ArrayList<>();
        routePopups = new BalloonPopup[routeDetails.getRouteInstructions().size()];
        for (int i = 0; i < routeDetails.getRouteInstructions().size(); i++) {
            MapPosVector pointsN = RouteGeometry.getRoutePoints(routeDetails, i);

            BelrotroLine routeLineN = new BelrotroLine(
                pointsN, RouteLineStyles.getLineStyle(activity, nightMode, false, RoutingType.CAR));
            routeLineN.setMetaDataElement("id", new Variant(i));
            routeLineN.setWidth(10);
            route.add(routeLineN);
            routeLines.add(routeLineN);
            if (i != selectedRouteIndex) {

                boolean hasToll = routeDetails.hasToll(i);
                routePopups[i] = new BalloonPopup(popupTextFactory.getPosition(i), createBalloonStyle(activity, getPopupText(i), false, hasToll), "", "");
                routePopups[i].setMetaDataElement("id", new Variant(i));
                routePopups[i].setMetaDataElement("HAS_TOLL_KEY", new Variant(hasToll));
                route.add(routePopups[i]);
            }
        }

        MapPosVector points = RouteGeometry.getRoutePoints(routeDetails, selectedRouteIndex);
        activeLine = new BelrotroLine(points, RouteLineStyles.getLineStyle(activity, nightMode, true, RoutingType.CAR));
        activeLine.setWidth(10);
        boolean hasToll = routeDetails.hasToll(selectedRouteIndex);
        activePopup = new BalloonPopup(popupTextFactory.getPosition(selectedRouteIndex), createBalloonStyle(activity, getPopupText(selectedRouteIndex), true, hasToll), "", "");
        activePopup.setMetaDataElement("id", new Variant(selectedRouteIndex));
        activePopup.setMetaDataElement("HAS_TOLL_KEY", new Variant(hasToll));

        InActiveRoute.add(activeLine);
        InActiveRoute.add(activePopup);

        // Closed-road warnings are drawn only for the selected route, with one marker at the first
        // closed position of each item.
        if (routeDetails.hasCloseRoad(selectedRouteIndex)) {
            List<CloseRoadItem> closeRoadItems = routeDetails.getCloseRoad(selectedRouteIndex).getCloseItems();
            for (CloseRoadItem item : closeRoadItems) {
                closeRoad.add(new Marker(item.getFirstClosedRoadPos(), createMarkerStyle(
                    BitmapHelper.getBitmap(activity, R.drawable.ic_warning_color), 26, 0)));
            }
        }

        listener.drawRouteElements(closeRoad, route, inactiveBallons, InActiveRoute);
    }

    /**
     * The index selects a route, and the first instruction in that route's list carries the
     * route's total duration; the list must not be empty.
     */
    @Override
    public String formatInstructionDuration(int instructionIndex) {
        Instruction instruction = routeDetails.getRouteInstructions().get(instructionIndex).get(0);
        return DurationFormatter.format(activity, instruction.getTotalDuration());
    }

    /**
     * Renders the text at 14 dp in bold, with color -1 (opaque white as an ARGB int), into an
     * Android bitmap that becomes the popup's left image.
     */
    public final BalloonPopupStyle createBalloonStyle(Context context, String text, boolean isSelected, boolean hasToll) {

        Bitmap bitmap = BitmapHelper.createTextBitmap(
            text, ScreenUtils.dpToPx(context, 14), -1,
            FontLoader.getInstance().getTypeface(context, FontStyle.BOLD_FD), 0);
        return createPopupStyle(BitmapUtils.createBitmapFromAndroidBitmap(bitmap), isSelected, hasToll);
    }

    /**
     * Reads routeDetails to choose the right icon, so a route must be loaded. Offline routes
     * always get the local icon, online routes with a toll get the toll icon, and all others get
     * none.
     */
    public final BalloonPopupStyle createPopupStyle(com.rallevia.graphics.Bitmap leftBitmap, boolean isSelected, boolean hasToll) {

        int color;
        // Selected popups use the plain black or white color for the current mode; unselected ones
        // use the _80 color resources.
        if (isSelected) {
            color = nightMode ? ContextCompat.getColor(activity, R.color.black) :
                ContextCompat.getColor(activity, R.color.white);
        } else {
            color = nightMode ? ContextCompat.getColor(activity, R.color.black_80) :
                ContextCompat.getColor(activity, R.color.white_80);
        }

        Bitmap rightBitmap = null;
        if (!routeDetails.isOnline()) {
            rightBitmap = ScreenUtils.tintBitmap(BitmapHelper.getBitmap(activity, R.drawable.ic_local), -1);
        } else if (hasToll) {
            rightBitmap = ScreenUtils.tintBitmap(BitmapHelper.getBitmap(activity, R.drawable.ic_toll), -1);
        }

        Color colorN = new Color(color);
        BalloonPopupStyleBuilder styleBuilder = new BalloonPopupStyleBuilder();
        styleBuilder.setColor(colorN);

        styleBuilder.setStrokeWidth(1);
        styleBuilder.setStrokeColor(new Color(-1));

        styleBuilder.setLeftColor(colorN);
        styleBuilder.setRightColor(colorN);
        styleBuilder.setCausesOverlap(true);
        styleBuilder.setCornerRadius(16);
        styleBuilder.setTriangleHeight(14);
        styleBuilder.setTriangleWidth(8);

        BalloonPopupMargins leftMargin = new BalloonPopupMargins(12, 2, 2, 2);
        styleBuilder.setLeftMargins(leftMargin);

        BalloonPopupMargins rightMargins = new BalloonPopupMargins(2, 2, 8, 2);
        styleBuilder.setRightMargins(rightMargins);

        styleBuilder.setLeftImage(leftBitmap);

        if (rightBitmap != null) {
            styleBuilder.setRightImage(BitmapUtils.createBitmapFromAndroidBitmap(rightBitmap));
        }

        AnimationStyleBuilder animationStyleBuilder = new AnimationStyleBuilder();
        // Only the selected popup animates size and fade; the others get a default animation
        // style.
        if (isSelected) {
            animationStyleBuilder.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
            animationStyleBuilder.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
            animationStyleBuilder.setRelativeSpeed(3);
        }
        styleBuilder.setAnimationStyle(animationStyleBuilder.buildStyle());
        return styleBuilder.buildStyle();
    }

    /**
     * Online routes show the duration and offline routes show the distance; a toll adds a second
     * line. The cost is truncated to int, so 12.7 shows as 12 and 0.4 becomes 0, which shows the
     * free-toll text instead.
     */
    public final String getPopupText(int index) {
        String text;
        if (routeDetails.isOnline()) {
            text = formatInstructionDuration(index);
        } else {
            text = getInstructionDistance(index);
        }
        if (routeDetails.hasToll(index)) {
            text += "\n";
            int cost = (int) routeDetails.getTollCost(index);
            if (cost > 0) {
                text += String.format(activity.getString(R.string.toll_with_cost), cost);
            } else {
                text += activity.getString(R.string.free_toll);
            }
        }
        return text;
    }

    /**
     * The view model is taken from the activity's provider, so every holder using this activity
     * gets the same instance. Both fragments are created fresh here, which is why this must run
     * before initializeRoute.
     */
    @Override
    public void onInit() {
        super.onInit();
        routeViewModel = new ViewModelProvider(activity).get(RouteDetailsViewModel.class);
        lifecycleOwner = RouteDetailsFragment.newInstance();
        routeLayer = RouteHeaderFragment.newInstance();
        messageHelper = lifecycleOwner;
    }

    /**
     * The current location is used only when the listener's LiveData and its value both exist,
     * otherwise null. The four preferences are read again on every request, so settings changes
     * apply to the next request.
     */
    public final RoutingRequest buildRouteRequest(MapPos originPosition, MapPos destinationPosition, MapPos tripPosition, String oodId, boolean overView, Float zoomLevel) {
        Location currentLocation = listener.getCurrentLocation() != null && listener.getCurrentLocation().getValue() != null ?
            listener.getCurrentLocation().getValue().getLocation() : null;

        return createRoutingRequest(originPosition, destinationPosition, tripPosition, oodId, overView, zoomLevel,
            PrefsHelper.read(activity, "TOLL_LIMIT_ZONE"),
            PrefsHelper.read(activity, "TRAFFIC_LIMIT_ZONE"),
            PrefsHelper.read(activity, "OOD_EVEN_LIMIT_ZONE"),
            PrefsHelper.read(activity, "STRAIGHT_ROUTE"),
            currentLocation, listener.getCompassTime());
    }

    /**
     * Returns the first instruction's total distance text for the route at that index, without
     * formatting it.
     */
    public final String getInstructionDistance(int instructionIndex) {
        List<Instruction> currentRoute = routeDetails.getRouteInstructions().get(instructionIndex);
        Instruction lastInstruction = currentRoute.get(0);
        return lastInstruction.getTotalDistance();
    }

    /**
     * Requires a loaded route, because routeDetails is read without a null check.
     */
    @Override
    public boolean isOnlineRoute() {
        return routeDetails.isOnline();
    }

    /**
     * Fetches colors for the loaded route's network version and stores them in routeDetails, so a
     * later applyLoadedRoute for the same details applies them instead of fetching. Errors are
     * ignored and the lines stay uncolored.
     */
    public final void fetchTrafficColors() {
        if (routeService != null && routeDetails != null) {
            routeService.fetchTrafficColor(routeDetails.getNetworkVersion(), getTrafficColorQuery(), new OnResultListener<TrafficColorResponse>() {
                @Override
                public void onSuccess(TrafficColorResponse trafficColorResponse) {
                    routeDetails.setTrafficColors(trafficColorResponse.getTrafficColors());
                    applyTrafficColors();
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }
            });
        }
    }

    /**
     * Callback for logging a route request's two positions together with the first route's
     * distance and duration.
     */
    public interface IntentRefererLoggerInterface {
        void logIntentReferrer(MapPos originPos, MapPos destinationPos, double distance, int duration);
    }

    public String getSelectedDuration() {
        return formatInstructionDuration(selectedRouteIndex);
    }

    /**
     * The response is applied only while the details fragment is visible; otherwise it is dropped
     * and the stored state is left unchanged. Each new response selects the first route.
     */
    public final void handleRouteResponse(MapPos originPosition, MapPos destinationPosition, RouteDetails routeDetails, RoutesInfo navigationRequest) {
        if (lifecycleOwner != null && lifecycleOwner.isVisible()) {
            routesInfo = navigationRequest;
            this.routeDetails = routeDetails;
            selectedRouteIndex = 0;
            applyLoadedRoute();
            messageHelper.hideMessage();
            showFragment(routeLayer, padding);
            // The referrer logging is wrapped in its own catch, so a failure, including a logger
            // that was never set, is printed and does not undo the route just shown.
            try {
                if (routeDetails.getRealDistance() != null) {
                    referrerLogger.logIntentReferrer(originPosition, destinationPosition, routeDetails.getRealDistance()[0], routeDetails.getDuration()[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
