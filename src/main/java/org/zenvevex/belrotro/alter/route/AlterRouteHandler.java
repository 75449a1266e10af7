/*
 * Previews alternative routes from the current location to the chosen destination and lets the
 * user pick one before navigation starts. Inputs are read as a snapshot from
 * CoreService.coreViewModel, sent through a router chosen by vehicle type, and the result is drawn
 * on the map through the MapFunctions callbacks while a bottom-sheet fragment shows the same list.
 * The expected order is construction, setMapFunctions, then showRouteSheet; the sheet's
 * view-created callback starts loadRoutes, and a successful response flows into refreshRoutes and
 * then an optional traffic-colour request. The fields routeDetails, selectedIndex, the drawn lines
 * and popups, and the cached bounds are shared by all of these steps and are rebuilt on each new
 * response or selection change. closeRouteSheet undoes everything: it cancels requests and removes
 * markers and overlays.
 */
package org.zenvevex.belrotro.alter.route;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.rallevia.core.MapPos;
import com.rallevia.core.Variant;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.graphics.Bitmap;
import com.rallevia.graphics.Color;
import com.rallevia.styles.AnimationStyleBuilder;
import com.rallevia.styles.AnimationType;
import com.rallevia.styles.BalloonPopupMargins;
import com.rallevia.styles.BalloonPopupStyle;
import com.rallevia.styles.BalloonPopupStyleBuilder;
import com.rallevia.ui.VectorElementClickInfo;
import com.rallevia.utils.BitmapUtils;
import com.rallevia.vectorelements.BalloonPopup;
import com.rallevia.vectorelements.Marker;
import com.rallevia.vectorelements.BelrotroLine;
import com.rallevia.vectorelements.VectorElement;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.linearref.LengthIndexedLine;
import com.vividsolutions.jts.operation.distance.DistanceOp;

import bitmaps.BitmapLoader;

import unnamed.FontLoader;
import unnamed.FontStyle;

import geometry.GeometryUtils;

import graphics.HostActivity;
import graphics.ImageTinter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.zenvevex.belrotro.logger.Logger;

import observer.ObservableFactory;
import fj0.RoutingException;

import org.belrotro.routing.model.ErrorType;
import org.belrotro.routing.model.Instruction;
import org.belrotro.routing.model.RouteDetails;
import org.belrotro.routing.model.RoutingError;
import org.belrotro.routing.model.TrafficColor;
import org.belrotro.routing.model.TrafficColorParams;
import org.belrotro.routing.model.TrafficColorResponse;
import org.belrotro.routing.router.base.TrafficColorRouter;
import org.belrotro.routing.state.base.model.RouteStateBundle;
import org.belrotro.utils.model.LocationExtra;
import org.zenvevex.belrotro.alter.route.fragment.AlterRouteBottomSheetFragment;
import org.zenvevex.belrotro.alter.route.interfaces.OnStartNavigateClickListener;
import org.zenvevex.belrotro.alter.route.router.RouterHandler;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.logger.OldEventLogger;
import org.zenvevex.belrotro.model.CompassExtra;
import org.zenvevex.belrotro.model.viewModel.MainActivityViewModel;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.navigator.service.NavigatorService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.MainActivity;

import preferences.RoutingPreferences;

import app.shared.core.routing.error.RoutingErrorReporter;

import router.NavigatorRouter;

import routers.BicycleRouter;
import routers.CarRouter;
import routers.MotorcycleRouter;
import routers.PedestrianRouter;

import traffic.TrafficUtils;

import utils.DeviceUtils;
import utils.DisplayUtils;
import utils.DurationFormatter;
import utils.MarkerStyleFactory;
import utils.RouteLineGeometry;
import utils.TextBitmapFactory;

import vehicle.VehicleType;

public class AlterRouteHandler implements org.zenvevex.belrotro.alter.route.fragment.AlterRouteBottomSheetFragment.OnRouteSettingsUpdateListener, org.zenvevex.belrotro.alter.route.fragment.AlterRouteBottomSheetFragment.OnItemChangedListener, OnStartNavigateClickListener, org.zenvevex.belrotro.alter.route.fragment.AlterRouteBottomSheetFragment.AlterRouteDisposerListener {
    /**
     * Last successful routing response, or null until one arrives; isOnline, createRouteLines,
     * createPopupStyle and updateTraffic dereference it without a check.
     */
    public RouteDetails routeDetails;
    public AlterRouteBottomSheetFragment bottomSheet;
    /**
     * Index into routeDetails.getRouteInstructions() of the highlighted route; onSuccess sets it
     * to 0 unless the previous selection can be kept.
     */
    public int selectedIndex;
    public final MainActivity activity;
    public final MainActivityViewModel viewModel;
    public final int containerResId;

    /**
     * Chooses the concrete router in initFromCoreService and is passed to each new bottom-sheet
     * instance.
     */
    public VehicleType routingType;

    /**
     * One unselected-style line per route, including the selected index, because the highlighted
     * line is drawn separately on top; closeRouteSheet sets it to null.
     */
    public ArrayList<BelrotroLine> routeLines;
    /**
     * Sized to the route count; the slot at selectedIndex stays null after createRouteLines,
     * because that route is shown by selectedPopup instead.
     */
    public BalloonPopup[] routePopups;
    /**
     * Kept so that refreshRouteView can show the loading state again on a recreated sheet while a
     * request is still pending.
     */
    public boolean loadingShown;
    public OnDismissLinstener dismissListener;
    public MapPos originNoneSnapped;
    public MapPos originSnapped;

    public MapPos middleDestination;
    public MapPos destination;
    /**
     * Cached camera bounds; boundMin == null marks them stale, and computeBounds recomputes only
     * in that case.
     */
    public MapPos boundMin, boundMax;

    public boolean night;

    public BelrotroLine selectedLine;
    public BalloonPopup selectedPopup;

    /**
     * Set to true in showRouteSheet and back to false in closeRouteSheet.
     */
    public boolean alterRouteActive;
    public Marker startMarker;
    public Marker endMarker;

    public MapFunctions mapFunctions;

    /**
     * Set in onError and read by refreshRouteView to decide between showing the stored error and
     * showing the route list.
     */
    public boolean routeFailed;
    public RoutingError routingError;
    /**
     * Bearings copied from the core view model and sent with each routing request.
     */
    public Float lineBearing;
    public Float lineBearingToLast;

    public RouterHandler router;
    /**
     * Handle of the pending traffic-colour request, captured in doOnSubscribe so that
     * disposeTrafficRequest can cancel it.
     */
    public Disposable trafficDisposable;

    /**
     * The view model is scoped to the activity, so it is shared with other users of
     * MainActivityViewModel; the location, destination and router are read once here.
     */
    public AlterRouteHandler(MainActivity activity, int containerResId) {
        viewModel = new ViewModelProvider(activity).get(MainActivityViewModel.class);
        this.containerResId = containerResId;
        this.activity = activity;
        initFromCoreService();
    }

    /**
     * Takes a snapshot of the LiveData values, any of which may be null. A null routing type makes
     * the enum switch throw NullPointerException, and a type not listed here leaves router unset
     * for later calls that go through it.
     */
    public void initFromCoreService() {

        routingType = CoreService.coreViewModel.getCurrentRoutingType().getValue();

        originSnapped = CoreService.coreViewModel.getLocationInfo().getSnappedLocation().getValue();
        originNoneSnapped = toMapPos(CoreService.coreViewModel.getLocationInfo().getLocation().getValue());
        destination = CoreService.coreViewModel.getDestination().getValue();
        middleDestination = CoreService.coreViewModel.getMiddleDestination().getValue();
        lineBearing = CoreService.coreViewModel.getLocationInfo().getLineBearing();
        lineBearingToLast = CoreService.coreViewModel.getLocationInfo().getBearingBetweenCurrentAndLastLocation();
        switch (routingType) {
            case CAR:
                router = new CarRouter();
                break;
            case BICYCLE:
                router = new BicycleRouter();
                break;
            case MOTORCYCLE:
                router = new MotorcycleRouter();
                break;
            case PEDESTRIAN:
                router = new PedestrianRouter();
                break;
            default:
                break;
        }
    }

    /**
     * The selected popup goes on the alter layer with the background routes, but the selected line
     * goes on the over-map layer, so it is drawn above the unselected lines.
     */
    public void addRouteOverlays() {
        if (selectedPopup != null) addToAlterLayer(selectedPopup);
        if (selectedLine != null) addToOverMapLayer(selectedLine);
        fitCameraToRoute();
    }

    /**
     * Null elements and a missing MapFunctions are ignored, so callers can remove overlays before
     * anything has been drawn.
     */
    public void removeFromOverMapLayer(VectorElement element) {
        if (element == null) {
            return;
        }
        if (mapFunctions != null) {
            mapFunctions.removeElementFromOverMapLayer(element);
        }
    }

    public RouteDetails currentRouteDetails() {
        return routeDetails;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Same null handling as the other layer helpers: nothing happens without an element or an
     * attached map.
     */
    public void addToAlterLayer(VectorElement element) {
        if (element == null) {
            return;
        }
        if (mapFunctions != null) {
            mapFunctions.addElementToAlterLayer(element);
        }
    }

    public void removeFromAlterLayer(VectorElement element) {
        if (element == null) {
            return;
        }
        if (mapFunctions != null) {
            mapFunctions.removeElementFromAlterLayer(element);
        }
    }


    /**
     * Used only for the selected route line, so it stays above the alter-layer elements.
     */
    public void addToOverMapLayer(VectorElement element) {
        if (element == null) {
            return;
        }
        if (mapFunctions != null) {
            mapFunctions.addElementToOverMapLayer(element);
        }
    }

    /**
     * Passes the snapped origin and the current selection to the host; isOnline dereferences
     * routeDetails, so a route must already be loaded.
     */
    public void initNavigatorService2(String endAddress) {
        if (mapFunctions != null) mapFunctions.initNavigatorService(
                originSnapped,
                middleDestination,
                destination,
                currentRouteDetails(),
                getSelectedIndex(),
                isOnline(),
                routingType,
                endAddress);
    }

    /**
     * Changes visibility only when it differs from the requested state.
     */
    public void setLineVisible(boolean visible) {
        if (selectedLine != null && selectedLine.isVisible() != visible) {
            selectedLine.setVisible(visible);
        }
    }

    /**
     * Builds one box that covers the origin, the destination and every vertex of every route, not
     * just the selected one. Example: origin (10, 50) and destination (30, 20) give min (10, 20)
     * and max (30, 50); a route vertex at x = 5 then lowers minX to 5. The snapped origin is
     * preferred, and destination must be non-null.
     */
    public final void computeBounds() {
        // Bounds stay cached until onSuccess or refreshLocationAndRoutes sets boundMin back to
        // null.
        if (boundMin != null) {
            return;
        }
        MapPos origin = (originSnapped != null) ? originSnapped : originNoneSnapped;
        // With no origin at all, boundMin stays null and the next call tries again.
        if (origin == null) {
            return;
        }
        double minX = Math.min(origin.getX(), destination.getX());
        double minY = Math.min(origin.getY(), destination.getY());
        double maxX = Math.max(origin.getX(), destination.getX());
        double maxY = Math.max(origin.getY(), destination.getY());

        if (routeDetails != null) {
            for (List<Instruction> step : routeDetails.getRouteInstructions()) {
                for (Instruction instruction : step) {
                    for (int i = 0; i < instruction.getMapPosVector().size(); i++) {
                        minX = Math.min(minX, instruction.getMapPosVector().get(i).getX());
                        maxX = Math.max(maxX, instruction.getMapPosVector().get(i).getX());
                        minY = Math.min(minY, instruction.getMapPosVector().get(i).getY());
                        maxY = Math.max(maxY, instruction.getMapPosVector().get(i).getY());
                    }
                }
            }
        }
        boundMin = new MapPos(minX, minY);
        boundMax = new MapPos(maxX, maxY);
    }

    /**
     * The old selected overlays must be removed while the fields still point at them, before
     * createSelectedOverlays replaces the references with ones for the current selectedIndex.
     */
    public final void resetRouteOverlays() {
        removeSelectedOverlays();
        createSelectedOverlays();
        addRouteOverlays();
    }

    /**
     * Redraws the map, pushes the new details to the sheet, then cancels any earlier traffic
     * request before starting a new one, so a late colour response for older routes cannot be
     * applied.
     */
    public final void refreshRoutes() {
        reloadRouteOverlays();
        bottomSheet.setRouteDetails(routeDetails, selectedIndex);
        disposeTrafficRequest();
        // Traffic colours are requested only for online results.
        if (routeDetails != null && routeDetails.isOnline()) {
            fetchTrafficColors();
        }
    }

    /**
     * Runs only when the vehicle router's NavigatorRouter also implements TrafficColorRouter. On
     * success the colours are stored in the current routeDetails and applied to the drawn lines.
     * On error they are only logged, so the lines keep whatever traffic they had.
     */
    public final void fetchTrafficColors() {

        NavigatorRouter navigatorRouter = router.getNavigatorRouter();
        if (navigatorRouter instanceof TrafficColorRouter) {

            TrafficColorParams trafficColorParams = new TrafficColorParams(routeDetails);

            ((TrafficColorRouter) navigatorRouter).getRouteTrafficColor(activity, trafficColorParams)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {

                            trafficDisposable = disposable;
                        }
                    })
                    .subscribe(new ObservableFactory<TrafficColorResponse>() {
                        @Override
                        public void onSuccess(TrafficColorResponse trafficColorResponse) {
                            routeDetails.setTrafficColors(trafficColorResponse.getTrafficColors());
                            updateTrafficColors();
                        }

                        @Override
                        public void onError(RoutingError routingError) {
                            Logger.tag("TrafficColor").warn("onError ");
                        }
                    });
        }
    }

    /**
     * Uses the sheet height as bottom padding so that the route is framed in the map area above
     * the sheet. It is skipped while the sheet is detached, and bottomSheet must exist whenever
     * mapFunctions is set.
     */
    public void fitCameraToRoute() {
        computeBounds();
        if (mapFunctions != null) {
            if (!bottomSheet.isDetached()) {
                mapFunctions.fitToBound(bottomSheet.getBottomSheetHeight(), boundMin, boundMax);
            }
        }
    }

    /**
     * The background lines and popups are placed first, and the selected overlays are then added
     * above them.
     */
    public void reloadRouteOverlays() {
        replaceBackgroundElements(createRouteLines());
        resetRouteOverlays();
    }

    /**
     * clearRoutes empties the whole alter layer and removes the selected overlays before the new
     * background elements are added.
     */
    public final void replaceBackgroundElements(@Nullable List<VectorElement> newBackground) {
        clearRoutes();
        if (newBackground != null) {
            for (VectorElement element : newBackground) {
                addToAlterLayer(element);
            }
        }
        fitCameraToRoute();
    }

    /**
     * Builds the highlighted line and popup for selectedIndex but does not add them;
     * addRouteOverlays does that.
     */
    @NonNull
    public final void createSelectedOverlays() {
        LineGeometry selectedGeometry = RouteLineGeometry.createLineGeometry(routeDetails, selectedIndex);
        selectedLine = createRouteLine(selectedIndex, selectedGeometry, true);
        selectedPopup = createRoutePopup(selectedIndex, true);
    }

    /**
     * Returns the elements in order, each line followed by its popup where one exists. The popup
     * for selectedIndex is skipped so that the selected route does not get two balloons.
     */
    @NonNull
    public final List<VectorElement> createRouteLines() {
        routeLines = new ArrayList<>();
        List<VectorElement> elements = new ArrayList<>();
        this.routePopups = new BalloonPopup[routeDetails.getRouteInstructions().size()];
        for (int i = 0; i < routeDetails.getRouteInstructions().size(); ++i) {
            LineGeometry c = RouteLineGeometry.createLineGeometry(routeDetails, i);
            BelrotroLine nLine = createRouteLine(i, c, false);
            routeLines.add(nLine);
            elements.add(nLine);
            // The selected route gets its own popup.
            if (i != selectedIndex) {
                this.routePopups[i] = createRoutePopup(i, false);
                elements.add(routePopups[i]);
            }
        }
        return elements;
    }

    /**
     * Ids are 110 + index for a selected line and 120 + index for an unselected one; selected
     * route 0 gets 110 and unselected route 2 gets 122.
     */
    @NonNull
    public final BelrotroLine createRouteLine(int routeIndex, LineGeometry geometry, boolean selected) {
        BelrotroLine belrotroLine = new BelrotroLine(geometry, router.getLineStyle(activity, selected, night));
        belrotroLine.setWidth(10);
        belrotroLine.setId((selected ? 10 : 20) + 100 + routeIndex);
        // The metadata looks like "line_false_2". updateTrafficColors, updateTraffic and
        // onElementClick read the route index back with split("_")[2], so this format must keep
        // the index as the third part.
        belrotroLine.setMetaDataElement("id", new Variant("line_" + selected + "_" + routeIndex));
        return belrotroLine;
    }

    /**
     * With showLoading, the full loading message is shown and flagged for restoring on a recreated
     * sheet. Without it, only item placeholders are shown, which is the path used after a settings
     * change.
     */
    public final void loadRoutes(boolean showLoading) {
        Logger.tag("showloadingstatus").debug("getAlterRoutes: showing");
        if (showLoading) {
            loadingShown = true;
            bottomSheet.showLoading(activity.getString(R.string.routing_loading_message));
        } else {
            bottomSheet.showLoadingItems();
        }
        fetchRoutes(originSnapped,
                originNoneSnapped,
                middleDestination,
                destination,
                lineBearing,
                lineBearingToLast);
    }

    /**
     * Places the label at half the line's length index divided by (routeIndex + 1), measured from
     * the start. Example: on a line of length 1000, route 0's label sits at 500, route 1's at 250
     * and route 2's at about 166.7, so labels on overlapping routes land at different points.
     */
    public final MapPos computeLabelPosition(LineGeometry geometry, int routeIndex) {
        LineString lineString = GeometryUtils.toLineString(geometry.getPoses());
        LengthIndexedLine indexedLine = new LengthIndexedLine(lineString);
        double startDistance = (indexedLine.getEndIndex() - indexedLine.getStartIndex()) / 2;
        double clickDist = startDistance / (routeIndex + 1);
        Coordinate coordinate = indexedLine.extractPoint(indexedLine.getStartIndex() + clickDist);
        return new MapPos(coordinate.x, coordinate.y, 0);
    }

    /**
     * Ids are 210 + index when selected and 220 + index otherwise. The
     * "balloon_<selected>_<index>" metadata keeps the index third, so a click on a balloon selects
     * its route the same way as a click on a line. Title and description are empty because the
     * text is drawn into the left image.
     */
    public final BalloonPopup createRoutePopup(int routeIndex, boolean selected) {
        LineGeometry geometry = RouteLineGeometry.createLineGeometry(routeDetails, routeIndex);
        BalloonPopup belrotroPopup = new BalloonPopup(computeLabelPosition(geometry, routeIndex), createPopupStyle(routeIndex, selected), "", "");
        belrotroPopup.setId(200 + (selected ? 10 : 20) + routeIndex);
        belrotroPopup.setMetaDataElement("id", new Variant("balloon_" + selected + "_" + routeIndex));
        return belrotroPopup;
    }

    /**
     * The left text is the duration for online results and the first instruction's total distance
     * otherwise. A toll route adds a second line with the cost, or a generic toll note when the
     * cost truncates to 0, and uses a money icon on the right.
     */
    public final BalloonPopupStyle createPopupStyle(int routeIndex, boolean selected) {
        String durationText;
        if (routeDetails.isOnline()) {
            durationText = formatDuration(routeIndex);
        } else {
            durationText = getDistanceText(routeIndex);
        }
        boolean hasToll = routeDetails.hasToll(routeIndex);

        android.graphics.Bitmap rightImage;
        if (hasToll) {
            durationText = durationText + "\n";
            // The cast truncates, so a cost of 12.9 is shown as 12, and any cost below 1 falls
            // into the generic toll message.
            int tollCost = (int) routeDetails.getTollCost(routeIndex);
            if (tollCost > 0) {
                durationText += String.format(activity.getString(R.string.routing_module_price_unit), tollCost);
            } else {
                durationText += activity.getString(R.string.routing_module_toll_exist);
            }

            Drawable drawable = HostActivity.getDrawable(BaseApplication.getContext(), R.drawable.routing_module_ic_money);
            rightImage = ImageTinter.toBitmap(drawable, -1);
        } else {
            rightImage = null;
        }
        // For offline results the cloud-off icon replaces any toll icon chosen above.
        if (!routeDetails.isOnline()) {
            Drawable drawable = HostActivity.getDrawable(activity, R.drawable.routing_module_ic_cloud_off);
            rightImage = ImageTinter.toBitmap(drawable, -1);
        }
        // The text is rendered to an Android bitmap at 14 dp in the bold font and then converted;
        // a null bitmap leaves that side of the balloon without an image.
        android.graphics.Bitmap leftImageNativeBitmap = TextBitmapFactory.createTextBitmap(durationText, DisplayUtils.dpToPx(BaseApplication.getContext(), 14.0F), -1
                , FontLoader.getInstance().getTypeface(BaseApplication.getContext(), FontStyle.BOLD_FD), 0, true);
        com.rallevia.graphics.Bitmap leftImage = null;
        if (leftImageNativeBitmap != null) {
            leftImage = BitmapUtils.createBitmapFromAndroidBitmap(leftImageNativeBitmap);
        }
        com.rallevia.graphics.Bitmap rightImageBitmap = null;
        if (rightImage != null) {
            rightImageBitmap = BitmapUtils.createBitmapFromAndroidBitmap(rightImage);
        }
        return createBalloonStyle(leftImage, rightImageBitmap, selected);
    }

    /**
     * Also called by setNightMode with a popup's existing images, so it must not depend on the
     * route data. The background, left and right colours are all the same value.
     */
    public final BalloonPopupStyle createBalloonStyle(Bitmap left, Bitmap right, boolean selected) {
        // Despite its name, this holds the resolved colour value returned by
        // ContextCompat.getColor, not a resource id; the choice depends on the selected and night
        // flags.
        int bgColorId;
        if (selected) {
            if (night) {
                bgColorId = ContextCompat.getColor(BaseApplication.getContext(), R.color.line_night);
            } else {
                bgColorId = ContextCompat.getColor(BaseApplication.getContext(), R.color.line_day);
            }
        } else {
            if (night) {
                bgColorId = ContextCompat.getColor(BaseApplication.getContext(), R.color.disableRouteNightColor);
            } else {
                bgColorId = ContextCompat.getColor(BaseApplication.getContext(), R.color.disableRouteColor);
            }
        }
        Color bgColor = new Color(bgColorId);

        BalloonPopupStyleBuilder builder = new BalloonPopupStyleBuilder();
        builder.setColor(bgColor);
        builder.setStrokeWidth(1);
        builder.setStrokeColor(new Color(-1));
        builder.setLeftColor(bgColor);
        builder.setRightColor(bgColor);
        builder.setCausesOverlap(true);
        builder.setCornerRadius(16);
        builder.setTriangleHeight(14);
        builder.setTriangleWidth(8);
        builder.setLeftMargins(new BalloonPopupMargins(12, 2, 2, 2));
        builder.setRightMargins(new BalloonPopupMargins(2, 2, 8, 2));

        if (left != null) builder.setLeftImage(left);
        if (right != null) builder.setRightImage(right);

        // Only the selected balloon gets smoothstep size and fade animations at relative speed 3;
        // unselected balloons use the builder's defaults.
        AnimationStyleBuilder animationstyleBuilder = new AnimationStyleBuilder();
        if (selected) {
            animationstyleBuilder.setSizeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
            animationstyleBuilder.setFadeAnimationType(AnimationType.ANIMATION_TYPE_SMOOTHSTEP);
            animationstyleBuilder.setRelativeSpeed(3.0F);
        }
        builder.setAnimationStyle(animationstyleBuilder.buildStyle());
        return builder.buildStyle();
    }

    /**
     * The first instruction of each route carries the totals; a route with no instructions would
     * throw IndexOutOfBoundsException here and in formatDuration.
     */
    public final String getDistanceText(int routeIndex) {
        return routeDetails.getRouteInstructions().get(routeIndex).get(0).getTotalDistance();
    }

    public String formatDuration(int routeIndex) {
        return DurationFormatter.formatDuration(routeDetails.getRouteInstructions().get(routeIndex).get(0).getTotalDuration());
    }

    /**
     * Uses the location's EPSG:3857 coordinate, including Z, so the result is in the same
     * projected space as the other map positions; a null location gives null.
     */
    public final MapPos toMapPos(LocationExtra location) {
        if (location != null) {
            return new MapPos(location.getEspg3857Coordinate().getX(),
                    location.getEspg3857Coordinate().getY(),
                    location.getEspg3857Coordinate().getZ());
        }
        return null;
    }

    /**
     * Plain planar distance between the X/Y values, ignoring Z; (0, 0) and (30, 40) give 50.
     * onSuccess compares it with 30.
     */
    public final double distanceBetweenPoints(MapPos origin, MapPos destination) {
        Point geo1 = new GeometryFactory().createPoint(new Coordinate(origin.getX(), origin.getY()));
        Point geo2 = new GeometryFactory().createPoint(new Coordinate(destination.getX(), destination.getY()));
        return new DistanceOp(geo1, geo2).distance();
    }

    /**
     * Any request already in flight is cancelled first, so only the latest call can deliver a
     * result. A null location, compass holder or router surfaces as NullPointerException, which
     * the catch below turns into an error with a retry.
     */
    public void fetchRoutes(MapPos origin,
                            MapPos originNoneSnapped,
                            MapPos middleDestination,
                            MapPos destination,
                            Float lineBearing,
                            Float bearingBetweenCurrentAndLastLocation) {
        Logger.tag("LoadingDialogClose").debug("get route from server");
        // The preference values are logged here and then sent with the request below.
        Logger.tag("LoadingDialogClose").debug("traffic zone: %s", RoutingPreferences.get(activity, "TRAFFIC_LIMIT_ZONE"));
        Logger.tag("LoadingDialogClose").debug("odd even    : %s", RoutingPreferences.get(activity, "OOD_EVEN_LIMIT_ZONE"));
        Logger.tag("LoadingDialogClose").debug("straight    : %s", RoutingPreferences.get(activity, "STRAIGHT_ROUTE"));
        try {
            router.getNavigatorRouter().cancel();
            Location location = CoreService.coreViewModel.getLocation().getValue().getLocation();

            NavigatorRouter.RouteRequestBuilder builder = new NavigatorRouter.RouteRequestBuilder(activity, "ALTER_ROUTE")
                    .setOrigin(origin)
                    .setOriginNoneSnapped(originNoneSnapped)
                    .setMiddleDestination(middleDestination)
                    .setDestination(destination)
                    .setAlternatives(2)
                    .setLineBearing(lineBearing)
                    .setBearingBetweenCurrentAndLastLocation(bearingBetweenCurrentAndLastLocation)
                    .setTrafficLimitZone(RoutingPreferences.get(activity, "TRAFFIC_LIMIT_ZONE"))
                    .setOddEvenLimitZone(RoutingPreferences.get(activity, "OOD_EVEN_LIMIT_ZONE"))
                    .setStraightRoute(RoutingPreferences.get(activity, "STRAIGHT_ROUTE"))
                    .setTollLimitZone(RoutingPreferences.get(activity, "TOLL_LIMIT_ZONE"))
                    .setReferrer(DeviceUtils.parseReferrer(CoreService.coreViewModel.getReferrer().getValue()))
                    .setSpeed(location.getSpeed())
                    .setAccuracy(location.getAccuracy())
                    .setBearing(location.getBearing());
            // Bearing and speed accuracy are read only on API 26 and above, the level at which
            // Location provides these getters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setBearingAccuracy(location.getBearingAccuracyDegrees());
                builder.setSpeedAccuracy(location.getSpeedAccuracyMetersPerSecond());
            }

            // Compass angle and accuracy are added only when the current reading passes
            // DeviceUtils.isValidCompass.
            if (DeviceUtils.isValidCompass(CoreService.coreViewModel.getCompass().getValue())) {
                builder.setCompassAngle(CoreService.coreViewModel.getCompass().getValue().getAngle())
                        .setCompassAccuracy(CoreService.coreViewModel.getCompass().getValue().getAccuracy());
            }
            Map<String, String> routingQueryBuilder = builder.build();

            OldEventLogger.getInstance(this.activity).logEvent("belrotro_car_routing", null);

            router.getNavigatorRouter().getRoute(activity, routingQueryBuilder).subscribe(new ObservableFactory<RouteDetails>() {
                @Override
                public void onSuccess(RouteDetails routeDetails) {
                    routeFailed = false;
                    loadingShown = false;
                    // A response that arrives while the sheet is missing or hidden is dropped, so
                    // routeDetails and selectedIndex keep their old values.
                    if (bottomSheet != null && bottomSheet.isVisible()) {
                        bottomSheet.setContentVisibility(View.VISIBLE);
                        if (routeDetails.isOnline()) {
                            bottomSheet.setHeaderMessage("");
                        }

                        Logger.tag("LoadingDialogClose").debug("on success");
                        AlterRouteHandler.this.routeDetails = routeDetails;
                        // New routes need new camera bounds.
                        boundMin = null;
                        // Keep the previously selected route if the origin has barely moved.
                        if (viewModel.getRouteStateBundle().getValue() != null && viewModel.getRouteStateBundle().getValue().getSelectedRouteIndex() != null && distanceBetweenPoints(viewModel.getRouteStateBundle().getValue().getOriginPoint().getMapPos(), origin) < 30 && routeDetails.getSummery().length > viewModel.getRouteStateBundle().getValue().getSelectedRouteIndex().getValue()) {
                            selectedIndex = viewModel.getRouteStateBundle().getValue().getSelectedRouteIndex().getValue();
                        } else {
                            selectedIndex = 0;
                        }
                        refreshRoutes();

                        View rootView = bottomSheet.getView();
                        // The camera is fitted again 300 ms later, after the sheet has laid out
                        // the new content, so the bottom padding uses its updated height.
                        rootView.postDelayed(this::onViewReady, 300);
                    }
                }

                @Override
                public void onError(RoutingError routingError) {
                    // The request inputs are stored so that a recreated sheet can show the same
                    // error and retry with the same values through refreshRouteView.
                    loadingShown = false;
                    routeFailed = true;
                    AlterRouteHandler.this.routingError = routingError;
                    AlterRouteHandler.this.originSnapped = origin;
                    AlterRouteHandler.this.originNoneSnapped = originNoneSnapped;
                    AlterRouteHandler.this.middleDestination = middleDestination;
                    AlterRouteHandler.this.destination = destination;
                    AlterRouteHandler.this.lineBearing = lineBearing;
                    AlterRouteHandler.this.lineBearingToLast = bearingBetweenCurrentAndLastLocation;
                    showRouteError(routingError, origin, originNoneSnapped,
                            middleDestination,
                            destination,
                            lineBearing,
                            bearingBetweenCurrentAndLastLocation
                    );
                }

                private void onViewReady() {
                    fitCameraToRoute();
                }

            });
        } catch (NullPointerException e) {
            Logger.error(e);
            if (bottomSheet != null)
                bottomSheet.showError(activity.getResources().getString(R.string.problem_on_processing_routes), activity.getResources().getString(R.string.try_again), () -> startLoadingRoutes(
                        origin,
                        originNoneSnapped,
                        middleDestination,
                        destination,
                        lineBearing,
                        bearingBetweenCurrentAndLastLocation
                ));

        }
    }

    /**
     * Dereferences routeDetails, so it must not be called before the first successful load.
     */
    public boolean isOnline() {
        return routeDetails.isOnline();
    }

    /**
     * Implemented by the host map. Background lines and all popups go on the alter layer, which
     * clearAlterLayer empties as a whole; only the selected line uses the over-map layer; markers
     * have their own add and remove calls.
     */
    public interface MapFunctions {

        void initNavigatorService(MapPos origin, MapPos middleDestination, MapPos destination, RouteDetails currentRouteDetails, int selectedIndex, boolean isOnline, VehicleType routingType, String endAddress);

        void addElementToOverMapLayer(VectorElement element);

        void removeElementFromOverMapLayer(VectorElement element);

        void clearAlterLayer();

        void removeElementFromAlterLayer(VectorElement element);

        void addElementToAlterLayer(VectorElement element);

        void fitToBound(int paddingBottom, MapPos boundMin, MapPos boundMax);

        void addMarker(Marker marker);

        void removeMarker(Marker marker);
    }

    /**
     * Safe to call repeatedly; a missing or already disposed request is skipped.
     */
    public final void disposeTrafficRequest() {
        if (trafficDisposable != null && !trafficDisposable.isDisposed()) {
            trafficDisposable.dispose();
        }
    }

    /**
     * Used by the NullPointerException retry: it marks the loading state so a recreated sheet can
     * restore it, then repeats the request.
     */
    private void startLoadingRoutes(MapPos origin,
                                    MapPos originNoneSnapped,
                                    MapPos middleDestination,
                                    MapPos destination,
                                    Float lineBearing,
                                    Float lineBearingToLast) {
        loadingShown = true;
        bottomSheet.showLoading(activity.getString(R.string.routing_loading_message));
        fetchRoutes(origin,
                originNoneSnapped,
                middleDestination,
                destination,
                lineBearing,
                lineBearingToLast);
    }

    /**
     * Retry action for the no-network branch of showRouteError; it shows the loading message and
     * repeats the request with the stored inputs.
     */
    private void retryOnNoInternet(MapPos origin,
                                   MapPos originNoneSnapped,
                                   MapPos middleDestination,
                                   MapPos destination,
                                   Float lineBearing,
                                   Float lineBearingToLast) {
        loadingShown = true;
        bottomSheet.showLoading(activity.getString(R.string.routing_loading_message));
        fetchRoutes(origin,
                originNoneSnapped,
                middleDestination,
                destination,
                lineBearing,
                lineBearingToLast);
    }

    private void retryOnNoInternetAlt(MapPos origin,
                                      MapPos originNoneSnapped,
                                      MapPos middleDestination,
                                      MapPos destination,
                                      Float lineBearing,
                                      Float lineBearingToLast) {
        loadingShown = true;
        bottomSheet.showLoading(activity.getString(R.string.routing_loading_message));
        fetchRoutes(origin,
                originNoneSnapped,
                middleDestination,
                destination,
                lineBearing,
                lineBearingToLast);
    }

    /**
     * Retry action for the generic error branch. Despite its name, the first parameter receives
     * the snapped origin from showRouteError and is sent as the routing origin.
     */
    private void retryAfterError(MapPos originNoneSnapped,
                                 MapPos originNoneSnapped1,
                                 MapPos middleDestination,
                                 MapPos destination,
                                 Float lineBearing,
                                 Float lineBearingToLast) {
        loadingShown = true;
        bottomSheet.showLoading(activity.getString(R.string.routing_loading_message));
        fetchRoutes(originNoneSnapped,
                originNoneSnapped1,
                middleDestination,
                destination,
                lineBearing,
                lineBearingToLast);
    }

    /**
     * Called when the user moves through the sheet's list; false keeps the list from being
     * scrolled back to the item it is already on.
     */
    @Override
    public void onItemChanged(int position) {
        selectRoute(position, false);
    }

    /**
     * The selected line takes the colours for selectedIndex, and each background line takes the
     * colours for the index parsed from its "line_<selected>_<index>" metadata. A route without
     * colours keeps its current traffic.
     */
    public final void updateTrafficColors() {
        if (selectedLine != null) {
            TrafficColor trafficColor = routeDetails.getTrafficColor(selectedIndex);
            if (trafficColor != null) {
                selectedLine.setTraffics(trafficColor.getIntVector());
            }
        }
        if (routeLines != null) {
            for (BelrotroLine nl : routeLines) {
                String tagId = nl.getMetaDataElement("id").getString();
                int alterId = Integer.parseInt(tagId.split("_")[2]);

                TrafficColor trafficColor = routeDetails.getTrafficColor(alterId);
                if (trafficColor != null) {
                    nl.setTraffics(trafficColor.getIntVector());
                }
            }
        }
    }

    /**
     * Passes the move flag through so the list scrolls only when the selection came from outside
     * the list.
     */
    private void scrollBottomSheetToItem(boolean move) {
        bottomSheet.setSelectedRoute(selectedIndex, move);
    }

    public void setMapFunctions(MapFunctions mapFunctions) {
        this.mapFunctions = mapFunctions;
    }

    /**
     * Must run after selectedIndex has been updated. The old route had no background popup, so one
     * is created for it. resetRouteOverlays then draws the new highlighted line and popup, and the
     * new route's background popup is removed. Example: moving from 0 to 2 creates popup 0, draws
     * the selected popup for route 2 and takes background popup 2 off the map.
     */
    public final void replaceRoutePopup(int oldSelectedIndex) {

        routePopups[oldSelectedIndex] = createRoutePopup(oldSelectedIndex, false);
        resetRouteOverlays();
        removeFromAlterLayer(routePopups[selectedIndex]);
        addToAlterLayer(routePopups[oldSelectedIndex]);
        // The freshly built selected line has no traffic colours yet, so the stored colours are
        // applied again.
        if (selectedLine != null) {
            TrafficColor trafficColor = routeDetails.getTrafficColor(selectedIndex);
            if (trafficColor != null) {
                selectedLine.setTraffics(trafficColor.getIntVector());
            }
        }
    }

    /**
     * Without an attached map this does nothing, and the selected overlays stay registered.
     */
    public final void clearRoutes() {
        if (mapFunctions != null) {
            removeSelectedOverlays();
            mapFunctions.clearAlterLayer();
        }
    }

    /**
     * Popups keep their current images, and only their colours and animation are rebuilt; popups
     * stored in routePopups are restyled as unselected. The start marker is not updated here.
     */
    public void setNightMode(boolean night) {
        this.night = night;
        if (bottomSheet != null) bottomSheet.setNightMode(night);
        if (routeLines != null) {
            for (BelrotroLine line : routeLines) {
                line.setStyle(router.getLineStyle(activity, false, this.night));
            }
        }
        if (selectedLine != null) selectedLine.setStyle(router.getLineStyle(activity, true, this.night));
        if (routePopups != null) {
            for (BalloonPopup p : routePopups) {
                if (p != null) p.setStyle(createBalloonStyle(
                        p.getStyle().getLeftImage(),
                        p.getStyle().getRightImage(),
                        false));
            }
        }
        if (selectedPopup != null) selectedPopup.setStyle(createBalloonStyle(
                selectedPopup.getStyle().getLeftImage(),
                selectedPopup.getStyle().getRightImage(),
                true));

    }

    /**
     * The marker fields are cleared only when a map is attached, after which addMarkers can create
     * new markers.
     */
    public final void removeMarkers() {
        if (mapFunctions != null) {
            if (startMarker != null) mapFunctions.removeMarker(startMarker);
            if (endMarker != null) mapFunctions.removeMarker(endMarker);
            startMarker = null;
            endMarker = null;
        }
    }

    /**
     * The fragment is created once and reused on later calls; its view-created callback is
     * reloadRoutes, so each new view starts a fresh load with the full loading message. Marker
     * errors are logged so they do not stop the sheet from showing.
     */
    public void showRouteSheet() {
        alterRouteActive = true;
        if (bottomSheet == null) {
            bottomSheet = AlterRouteBottomSheetFragment.newInstance(viewModel.isNight().getValue(), routingType);
            bottomSheet.setOnViewCreatedListener(this::reloadRoutes);
            bottomSheet.setOnStartNavigateClickListener(this);
            bottomSheet.setOnItemChangedListener(this);
            bottomSheet.setOnRouteSettingsUpdateListener(this);
            bottomSheet.setAlterRouteDisposerListener(this);
        }

        showBottomSheet(bottomSheet, containerResId);

        try {
            addMarkers();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Builds a transaction on the activity's support fragment manager and passes it the container
     * id, the fragment and the fragment's class name.
     */
    public final void showBottomSheet(Fragment fragment, int containerId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.x(true);
        transaction.s(containerId, fragment, fragment.getClass().getName()).h();
    }


    private void reloadRoutes() {
        loadRoutes(true);
    }

    /**
     * Closes without notifying the dismiss listener, unlike onDispose and handleBack.
     */
    public void hideRouteSheet() {
        closeRouteSheet(false);
    }

    /**
     * Removes the selected overlays from the map but keeps the references, which
     * resetRouteOverlays then replaces.
     */
    public final void removeSelectedOverlays() {
        if (selectedPopup != null) removeFromAlterLayer(selectedPopup);
        if (selectedLine != null) removeFromOverMapLayer(selectedLine);
    }

    /**
     * Choosing the route that is already selected only refits the camera. Otherwise the popups are
     * swapped on the calling thread, and the sheet is scrolled on the UI thread.
     */
    public void selectRoute(int selectedIndex, boolean moveListToItem) {
        if (activity == null) {
            return;
        }
        if (getSelectedIndex() == selectedIndex) {
            fitCameraToRoute();
            return;
        }
        int oldSelectedIndex = this.selectedIndex;
        this.selectedIndex = selectedIndex;
        replaceRoutePopup(oldSelectedIndex);
        activity.runOnUiThread(() -> scrollBottomSheetToItem(moveListToItem));
    }

    /**
     * With GPS on, the navigator service is started at once. Otherwise an error with an activation
     * action is shown, and that action checks the location settings before starting the service.
     */
    public void startNavigation() {
        if (DeviceUtils.isGpsEnabled(activity)) {
            Intent intent = new Intent(activity, NavigatorService.class);
            activity.startService(intent);
        } else {
            showErrorMessage(
                    activity.getString(R.string.activate_gps_to_navigate),
                    activity.getString(R.string.activation),
                    this::startNavigationAfterLocation
            );
        }
    }

    /**
     * When location is off entirely, the system location settings screen is opened and okRunnable
     * is not run. Otherwise Play services checks the settings against the core service's location
     * request, and the result is handled asynchronously.
     */
    public final void checkLocationSettings(Runnable okRunnable) {
        if (DeviceUtils.isLocationEnabled(activity)) {
            LocationRequest locationRequest = CoreService.createLocationRequest();

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            SettingsClient client = LocationServices.getSettingsClient(activity);
            Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
            task.addOnCompleteListener(task1 -> handleLocationSettingsResult(okRunnable, task1));
        } else {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(intent);
        }
    }

    /**
     * getResult(ApiException.class) rethrows a failed check as ApiException; okRunnable runs only
     * when the check succeeds.
     */
    private void handleLocationSettingsResult(Runnable okRunnable, Task<LocationSettingsResponse> task) {
        try {
            task.getResult(ApiException.class);

            okRunnable.run();
        } catch (ApiException exception) {

            switch (exception.getStatusCode()) {
                // The resolution dialog reports its result to the activity with request code 666;
                // okRunnable is not run from here.
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        // Cast to a resolvable exception.
                        ResolvableApiException resolvable = (ResolvableApiException) exception;
                        // Show the dialog that lets the user fix the settings.
                        resolvable.startResolutionForResult(
                                activity,
                                666);
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    // The settings can't be fixed from a dialog, so open the system location settings.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivity(intent);
                    // Other status codes are ignored, leaving the user on the error message.
                    break;
            }
        }
    }

    /**
     * Used as the error action in startNavigation, so the service starts only after the settings
     * check passes.
     */
    private void startNavigationAfterLocation() {
        checkLocationSettings(this::startNavigatorService);
    }


    private void startNavigatorService() {
        Intent intent = new Intent(activity, NavigatorService.class);
        activity.startService(intent);
    }

    /**
     * Releases the sheet, cancels the traffic request and the routing request (a failure there is
     * only logged, so closing continues), runs a fragment transaction with the sheet, and removes
     * markers and overlays. bottomSheet must be non-null, and it is kept for reuse by
     * showRouteSheet.
     */
    public final void closeRouteSheet(boolean shouldNotifyDisposeListener) {

        routeLines = null;

        bottomSheet.release();
        disposeTrafficRequest();
        try {
            router.getNavigatorRouter().cancel();
        } catch (Exception e) {
            Logger.error(e);
        }
        activity.getSupportFragmentManager().beginTransaction().q(bottomSheet).h();
        removeMarkers();
        clearRoutes();
        alterRouteActive = false;
        // Only closes started by the user, through onDispose or handleBack, pass true here.
        if (dismissListener != null && shouldNotifyDisposeListener) {
            dismissListener.onDismissed();
        }
    }

    /**
     * Each marker is created only when its position is known and no marker exists yet, so repeated
     * calls add no duplicates. The start icon depends on night mode at creation time. A null night
     * value throws on unboxing, which showRouteSheet catches and logs.
     */
    public final void addMarkers() throws Exception {
        if (originSnapped != null && startMarker == null) {
            if (viewModel.isNight().getValue()) {
                // The "owner" metadata has no "id" entry, so onElementClick ignores clicks on
                // these markers.
                startMarker = new Marker(originSnapped, MarkerStyleFactory.createMarkerStyle(BitmapLoader.INSTANCE.load(BaseApplication.getContext(), R.drawable.ic_start_line_dark), 18.f, 0, 0));
                startMarker.setMetaDataElement("owner", new Variant("routeState"));
                if (mapFunctions != null) {
                    mapFunctions.addMarker(startMarker);
                }
            } else {
                startMarker = new Marker(originSnapped, MarkerStyleFactory.createMarkerStyle(BitmapLoader.INSTANCE.load(BaseApplication.getContext(), R.drawable.ic_start_line_light), 18.f, 0, 0));
                startMarker.setMetaDataElement("owner", new Variant("routeState"));
                if (mapFunctions != null) {
                    mapFunctions.addMarker(startMarker);
                }
            }
        }
        if (destination != null && endMarker == null) {
            // The end marker uses one icon for day and night, at size 36 instead of 18.
            endMarker = new Marker(destination, MarkerStyleFactory.createMarkerStyle(BitmapLoader.INSTANCE.load(BaseApplication.getContext(), R.drawable.ic_end_line), 36.f, 0, -1));
            endMarker.setMetaDataElement("owner", new Variant("routeState"));
            if (mapFunctions != null) {
                mapFunctions.addMarker(endMarker);
            }
        }
    }

    public void setDismissListener(OnDismissLinstener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public final void updateTraffic() {
        // Put the lines back to their default traffic before new routes arrive.
        if (selectedLine != null) {
            // The default comes from TrafficUtils for this route index, not from any colour
            // response.
            long traffics = TrafficUtils.getTrafficCode(routeDetails, selectedIndex);
            selectedLine.setTraffics(TrafficUtils.toIntVector(traffics));
        }
        if (routeLines != null) {
            for (BelrotroLine nl : routeLines) {
                // The route index is parsed from the line's metadata, as in updateTrafficColors.
                String tagId = nl.getMetaDataElement("id").getString();
                int alterId = Integer.parseInt(tagId.split("_")[2]);
                long traffics = TrafficUtils.getTrafficCode(routeDetails, alterId);
                nl.setTraffics(TrafficUtils.toIntVector(traffics));
            }
        }
        // Cleared so that no stale colours remain stored for routes that are about to be replaced.
        routeDetails.setTrafficColors(null);
    }

    /**
     * Reads the same core-view-model snapshot as initFromCoreService but keeps the existing
     * router, and invalidates the camera bounds. Unlike loadRoutes, it shows no loading UI before
     * requesting.
     */
    public void refreshLocationAndRoutes() {

        originSnapped = CoreService.coreViewModel.getLocationInfo().getSnappedLocation().getValue();
        originNoneSnapped = toMapPos(CoreService.coreViewModel.getLocationInfo().getLocation().getValue());
        destination = CoreService.coreViewModel.getDestination().getValue();
        middleDestination = CoreService.coreViewModel.getMiddleDestination().getValue();
        boundMin = null;
        lineBearing = CoreService.coreViewModel.getLocationInfo().getLineBearing();
        lineBearingToLast = CoreService.coreViewModel.getLocationInfo().getBearingBetweenCurrentAndLastLocation();
        if (routeDetails != null) {
            updateTraffic();
        }
        fetchRoutes(originSnapped,
                originNoneSnapped,
                middleDestination,
                destination,
                lineBearing,
                lineBearingToLast);
    }

    /**
     * bottomSheet must exist; the action runs when the user presses the button.
     */
    public void showErrorMessage(String error, String tryAgain, Runnable action) {
        bottomSheet.showError(error, tryAgain, action);
    }

    /**
     * Logs and reports the error, hides the route content, and chooses a message by the last error
     * type. No network offers a retry. No way shows a message without a retry, using the
     * exception's user message when it has one. Other errors show a retry, with the text taken
     * from the online exception's user message or a server-unavailable note when one applies.
     */
    public final void showRouteError(RoutingError routingError,
                                     MapPos buffOrigin,
                                     MapPos buffOriginNoneSnapped,
                                     MapPos buffMiddleDestination,
                                     MapPos buffDestination,
                                     Float buffLineBearing,
                                     Float buffLineBearingToLast) {
        Logger.tag("LoadingDialogClose").debug("on failure");
        routingError.print();
        RoutingErrorReporter.report(this.activity, routingError);
        String title = "";
        if (bottomSheet != null) {
            bottomSheet.setContentVisibility(View.GONE);
            if (routingError.equalLastError(ErrorType.NO_NETWORK)) {
                title = activity.getResources().getString(R.string.no_internet_connection);
                bottomSheet.showError(activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.try_again), new Runnable() {
                    @Override
                    public void run() {
                        retryOnNoInternet(buffOrigin,
                                buffOriginNoneSnapped,
                                buffMiddleDestination,
                                buffDestination,
                                buffLineBearing,
                                buffLineBearingToLast);
                    }
                });
            } else if (routingError.equalLastError(ErrorType.NO_WAY)) {
                RoutingException exception = routingError.findRoutingException(ErrorType.NO_WAY);
                if (exception != null && exception.hasUserMessage()) {
                    title = exception.getMessage();
                }
                // A user message that is empty falls back to the settings-based route-not-found
                // text.
                if (title == null || title.isEmpty()) {
                    title = activity.getResources().getString(R.string.route_not_found_on_setting);
                }
                bottomSheet.showMessage(title);
            } else if (routingError.equalLastError(ErrorType.NO_NETWORK)) {
                title = activity.getResources().getString(R.string.no_internet_connection);
                bottomSheet.showError(activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.try_again), new Runnable() {
                    @Override
                    public void run() {
                        retryOnNoInternetAlt(
                                buffOrigin,
                                buffOriginNoneSnapped,
                                buffMiddleDestination,
                                buffDestination,
                                buffLineBearing,
                                buffLineBearingToLast
                        );

                    }
                });
            } else {
                // Starts from the generic routing error text, which the online exception can
                // override.
                title = activity.getResources().getString(R.string.routing_error);
                RoutingException onlineException = routingError.getOnlineException();
                if (onlineException != null) {
                    if (onlineException.hasUserMessage()) {
                        title = onlineException.getMessage();
                    } else if (onlineException.isServerError()) {
                        title = activity.getResources().getString(R.string.server_not_available);
                    }
                }
                bottomSheet.showError(title, activity.getResources().getString(R.string.try_again), new Runnable() {
                    @Override
                    public void run() {
                        retryAfterError(
                                buffOrigin,
                                buffOriginNoneSnapped,
                                buffMiddleDestination,
                                buffDestination,
                                buffLineBearing,
                                buffLineBearingToLast
                        );
                    }
                });
            }
            // The header repeats the chosen title; it stays empty if the sheet is missing.
            bottomSheet.setHeaderMessage(title);
        }
    }

    /**
     * Posted to the sheet's view so the swap runs after current UI work; nothing happens if the
     * sheet has no view.
     */
    public void redrawViews() {
        Logger.tag("showloadingstatus").debug("redrawViews: showing");
        if (bottomSheet != null && bottomSheet.getView() != null) {
            bottomSheet.getView().post(this::redrawBottomSheet);
        }
    }

    /**
     * Listeners are removed from the old fragment before the transaction so it can no longer reach
     * this handler. The new fragment uses refreshRouteView instead of reloadRoutes, so it shows
     * the existing state without sending a new request.
     */
    private void redrawBottomSheet() {

        bottomSheet.setAlterRouteDisposerListener(null);
        bottomSheet.setOnViewCreatedListener(null);
        FragmentManager fmgr = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fmgr.beginTransaction();
        transaction.l(bottomSheet).h();
        bottomSheet = AlterRouteBottomSheetFragment.newInstance(viewModel.isNight().getValue(), routingType);
        bottomSheet.setOnViewCreatedListener(this::refreshRouteView);
        bottomSheet.setOnStartNavigateClickListener(this);
        bottomSheet.setOnItemChangedListener(this);
        bottomSheet.setOnRouteSettingsUpdateListener(this);
        bottomSheet.setAlterRouteDisposerListener(this);
        showBottomSheet(bottomSheet, containerResId);
    }

    /**
     * Restores the loading indicator, then either the stored error with its inputs or the current
     * route list, and refits the camera after 300 ms once the new view has laid out.
     */
    private void refreshRouteView() {
        if (loadingShown) {
            bottomSheet.showLoading(activity.getString(R.string.routing_loading_message));
        }
        if (routeFailed) {
            showRouteError(routingError, originSnapped, originNoneSnapped, middleDestination, destination, lineBearing, lineBearingToLast);
        } else {
            bottomSheet.setRouteDetails(routeDetails, selectedIndex);
        }
        View v = bottomSheet.getView();
        if (v != null) {
            v.postDelayed(this::fitCameraToRoute, 300);
        }
    }


    /**
     * Settings changes reload with item placeholders instead of the full loading message.
     */
    @Override
    public void routeSettingUpdated() {
        loadRoutes(false);
        Logger.tag("routesettingupdate").debug("true");
    }

    /**
     * Starts navigation through startNavigation, which handles the GPS check.
     */
    @Override
    public void onStartNavigate(RouteDetails routeDetails) {

        startNavigation();
    }

    /**
     * Closes the sheet and notifies the dismiss listener.
     */
    @Override
    public void onDispose() {
        closeRouteSheet(true);
    }

    /**
     * An open settings panel is closed and the sheet state refreshed first; otherwise the whole
     * preview closes and the listener is notified.
     */
    public void handleBack() {
        if (bottomSheet.isSettingsOpen()) {
            bottomSheet.closeSettings();
            bottomSheet.refreshState();
        } else {
            closeRouteSheet(true);
        }
    }

    /**
     * Elements without "id" metadata, such as the markers, are ignored. Lines and balloons both
     * keep the route index third, so "balloon_false_1" selects route 1, and true scrolls the
     * sheet's list to that route.
     */
    public void onElementClick(VectorElementClickInfo clickInfo) {

        Variant tagId = clickInfo.getVectorElement().getMetaDataElement("id");
        if (tagId != null) {
            int index = Integer.parseInt(tagId.getString().split("_")[2]);
            this.selectRoute(index, true);
        }
    }

    /**
     * Notified by closeRouteSheet only when it is called with true.
     */
    public interface OnDismissLinstener {
        void onDismissed();
    }
}
