/*
 * Shows alternative routes between an origin and a destination. It asks the routing service for
 * routes, turns the answer into RouteDetails, draws every route as a line with a balloon label on
 * the map, and lists the routes in a bottom sheet, where the user picks one and starts navigation.
 * A request runs from showRoutes or updateAndRequestRoutes through requestRoutes and requestRoute.
 * The answer is moved to the UI thread, where refreshRouteState redraws the lines, fills the sheet
 * and, for online results, fetches traffic colors that applyTrafficResponse paints on the lines.
 * Failures are mapped by toRoutingError and shown by showRouteErrorDialog with retry actions that
 * call requestRoutes again. All of this shares the handler's public fields, and every add, remove,
 * clear or fit on the map goes through the MapFunctions given by setMapFunctions, so each is
 * skipped while none is set.
 */
package org.zenvevex.belrotro.alterroute;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.rallevia.core.MapPos;
import com.rallevia.core.MapPosVector;
import com.rallevia.core.Variant;
import com.rallevia.geometry.LineGeometry;
import com.rallevia.graphics.Bitmap;
import com.rallevia.graphics.Color;
import com.rallevia.styles.AnimationStyleBuilder;
import com.rallevia.styles.AnimationType;
import com.rallevia.styles.BalloonPopupMargins;
import com.rallevia.styles.BalloonPopupStyle;
import com.rallevia.styles.BalloonPopupStyleBuilder;
import com.rallevia.styles.MarkerStyle;
import com.rallevia.styles.BelrotroLineJoinType;
import com.rallevia.styles.BelrotroLineStyle;
import com.rallevia.styles.BelrotroLineStyleBuilder;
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
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.linearref.LengthIndexedLine;
import com.vividsolutions.jts.operation.distance.DistanceOp;

import app.shared.core.routing.error.RoutingErrorReporter;

import fj0.RoutingException;

import unnamed.FontLoader;
import unnamed.FontStyle;

import unnamed.Coordinate4326;
import unnamed.DriveSettings;
import unnamed.IntVectorFactory;
import unnamed.LatLng;
import unnamed.LocationState;
import unnamed.MapProjection;
import unnamed.MarkerStyleFactory;
import unnamed.RouteRequestParams;
import unnamed.RouteType;
import unnamed.RoutingApiBridge;

import io.reactivex.disposables.Disposable;

import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zenvevex.belrotro.logger.Logger;

import vs.RouteTotals;
import vs.RoutesInfo;
import org.zenvevex.belrotro.routing.RoutingType;

import org.belrotro.routing.model.ErrorType;
import org.belrotro.routing.model.Instruction;
import org.belrotro.routing.model.RouteDetails;
import org.belrotro.routing.model.RouteNodesRequest;
import org.belrotro.routing.model.RoutingError;
import org.belrotro.routing.model.TrafficColor;
import org.belrotro.routing.model.TrafficColorResponse;
import org.belrotro.routing.model.converter.CloseRoadTransformationUseCase;
import org.belrotro.routing.model.converter.CollectLegNodesUseCase;
import org.belrotro.routing.model.converter.CreateInstructionUseCase;
import org.belrotro.routing.model.converter.CreateInstructionsForLegUseCase;
import org.belrotro.routing.model.converter.GetInstructionSpeedLimitsUseCase;
import org.belrotro.routing.model.converter.GetRouteNodeUseCase;
import org.belrotro.routing.model.converter.MapRoutingApiErrorToRoutingErrorUseCase;
import org.belrotro.routing.model.converter.RouteDetailsMappingUseCase;
import org.belrotro.routing.router.OnResultListener;
import org.belrotro.routing.utils.BitmapHelper;
import org.belrotro.routing.utils.DurationFormatter;
import org.belrotro.utils.ConnectivityUtilKt;
import org.zenvevex.belrotro.alterroute.fragment.AlterRouteBottomSheetFragment;
import org.zenvevex.belrotro.alterroute.interfaces.OnRouteSettingClickListener;
import org.zenvevex.belrotro.alterroute.interfaces.OnStartNavigateClickListener;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.logger.OldEventLogger;
import org.zenvevex.belrotro.model.viewModel.MainActivityViewModel;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.activity.MainActivity;
import org.zenvevex.belrotro.utils.DimensionUtils;

import unnamed.DeviceUtils;

/**
 * Listens to its own bottom sheet: item changes, dispose requests, the start-navigation button and
 * the route-setting button all call back into this handler, which the sheet receives through its
 * setters in showRoutes and recreateBottomSheet.
 */
public class AlterRouteHandler
        implements AlterRouteBottomSheetFragment.OnItemChangedListener, AlterRouteBottomSheetFragment.AlterRouteDisposerListener, OnStartNavigateClickListener, OnRouteSettingClickListener {

    public Disposable routeDisposable;
    /**
     * Destination as a projected map position; buildRouteRequest turns it back into latitude and
     * longitude with toLatLong. It is set from the core view model in updateRouteParams and from a
     * failed request's arguments in onRouteError.
     */
    public MapPos destination;
    /**
     * Optional intermediate stop in the same projection; when non-null it becomes the request's
     * single waypoint.
     */
    public MapPos middleDestination;
    /**
     * Kept and passed on to retries, but the request itself receives noneSnappedBearing as its
     * bearing.
     */
    public Float snappedBearing;
    public Float noneSnappedBearing;
    public RoutingType routingType;
    public AlterRouteBottomSheetFragment bottomSheet;
    public RoutingError routingError;
    /**
     * Set by each answer, true on error and false on success; redrawViews reads it to choose
     * between the error message and the route list.
     */
    public boolean routeFailed;
    /**
     * Index into routeDetails.getRouteInstructions() of the highlighted route. Each successful
     * answer resets it to 0 unless the saved route state can be restored (see onRouteSuccess).
     */
    public int selectedRouteIndex;
    /**
     * Notified only when close runs with isClosed true, which is the onDispose path; dismiss
     * closes without it.
     */
    public OnDismissLinstener dismissListener;
    /**
     * Set once by calcBounds and never recomputed there while non-null, so later fits reuse these
     * bounds until a new route result clears them.
     */
    public MapPos minBoundPos;
    public MapPos maxBoundPos;
    /**
     * Raw routing answer, kept beside routeDetails because startNavigation and the sheet's totals
     * read it.
     */
    public RoutesInfo routesInfo;
    public RouteDetails routeDetails;
    /**
     * True from showRoutes until close.
     */
    public boolean isActive;
    public MapFunctions mapFunctions;

    /**
     * Start and end markers; removeMarkers sets both to null so addMarkers builds fresh ones next
     * time.
     */
    public Marker startMarker;
    public Marker endMarker;
    /**
     * Highlighted copy of the selected route's line, drawn on the over-map layer in addition to
     * the unselected line that routeLines keeps for the same route.
     */
    public BelrotroLine selectedLine;
    public BalloonPopup selectedPopup;
    /**
     * Unselected lines of every route, the selected one included, in route order. It is null after
     * close, so restyling and traffic updates skip it.
     */
    public ArrayList<BelrotroLine> routeLines;
    /**
     * Labels indexed by route. createAllLines leaves the selected index null, and after
     * refreshLineSelection that slot holds a label taken off the map, since selectedPopup labels
     * that route instead.
     */
    public BalloonPopup[] routePopups;
    /**
     * Chooses day or night colors in createLineStyle and createBalloonStyle; addMarkers reads the
     * view model's night value instead.
     */
    public boolean nightMode;
    /**
     * Container view id into which showBottomSheet places the sheet.
     */
    public final int containerResId;
    public final MainActivity activity;
    public final MainActivityViewModel viewModel;
    /**
     * Raw and snapped origin as latitude/longitude pairs (toLatLng reads getLat and getLng). After
     * updateRouteParams the snapped one falls back to the raw one, so it is null only if both are.
     */
    public Coordinate4326 noneSnappedOrigin;
    public Coordinate4326 snappedOrigin;

    /**
     * True while the sheet's inline loading message stands for a running request. redrawViews
     * shows that message again on a recreated sheet, and each answer clears the flag.
     */
    public boolean isLoading;

    /**
     * Totals handed to the sheet factory when the sheet is created or recreated.
     */
    public RouteTotals zoneInfo;

    /**
     * The app's routing service; routeRequest and trafficRequest are its pending calls, cancelled
     * before the next ones.
     */
    public RoutingApiBridge routingApi;
    public Job routeRequest;
    public Job trafficRequest;

    /**
     * Only stores its collaborators; setMapFunctions and showRoutes must follow before anything is
     * drawn or requested.
     */
    public AlterRouteHandler(MainActivity activity, MainActivityViewModel viewModel, int containerResId) {
        this.viewModel = viewModel;
        this.containerResId = containerResId;
        this.activity = activity;
    }

    /**
     * View-ready callback of a recreated sheet: rebuilds the sheet's content from the handler's
     * fields without a new request. Loading and result are checked separately, so the loading
     * message can be followed by the error or the route list. The fit is posted 300 ms later on
     * the sheet's view because fitBounds pads the map with the sheet's height.
     */
    private void redrawViews() {
        if (isLoading) {
            bottomSheet.showLoadingMessage(activity.getString(R.string.routing_loading_message));
        }
        if (routeFailed) {
            showRouteErrorDialog(routingError, snappedOrigin, noneSnappedOrigin, middleDestination, destination, snappedBearing, noneSnappedBearing);
        } else {
            RoutesInfo routesInfo = this.routesInfo;
            if (routesInfo != null) {
                bottomSheet.showRoutes(routeDetails, selectedRouteIndex, routesInfo.getTotals());
            }
        }

        if (bottomSheet.getView() != null) {
            bottomSheet.getView().postDelayed(this::fitBounds, 300L);
        }

    }

    /**
     * Redraws everything for the current routeDetails. fillLineList clears the layer and adds
     * every unselected line and label, then drawSelection adds the highlighted line and label.
     * Both steps refit the map, but calcBounds reuses cached bounds until a new answer clears
     * them.
     */
    public void replaceRoutes() {
        fillLineList(createAllLines());
        drawSelection();
    }

    /**
     * Fits the map to the cached box, with the sheet's height as padding. Nothing moves while
     * mapFunctions is missing or the sheet fragment is detached.
     */
    public void fitBounds() {
        calcBounds();
        if (mapFunctions != null && !bottomSheet.isDetached()) {
            mapFunctions.fitToBound(bottomSheet.getBottomSheetHeight(), minBoundPos, maxBoundPos);
        }
    }


    /**
     * The old selected overlays go first: createSelectedLine overwrites selectedLine and
     * selectedPopup, after which the old ones could no longer be removed from the map.
     */
    public final void drawSelection() {
        removeSelectedOverlays();
        createSelectedLine();
        reattachRouteElements();
    }

    /**
     * Moves the highlight from oldIndex to selectedRouteIndex, which must already hold the new
     * index. The old route's unselected line is still in routeLines, so only its label is rebuilt
     * and added, while the new route's unselected label is removed because selectedPopup now
     * labels it. Traffic stored in routeDetails is then copied onto the new highlighted line.
     * routePopups must come from createAllLines for the same route count.
     */
    public final void refreshLineSelection(int oldIndex) {
        routePopups[oldIndex] = createPopup(oldIndex, false);
        drawSelection();
        removeFromAlterLayer(routePopups[selectedRouteIndex]);
        addToAlterLayer(routePopups[oldIndex]);
        if (selectedLine != null) {
            TrafficColor color = routeDetails.getTrafficColor(selectedRouteIndex);
            // No stored colors, for example after resetTrafficColors, leaves the new line as
            // created.
            if (color != null) {
                selectedLine.setTraffics(color.getIntVector());
            }
        }
    }

    /**
     * Null clears the layer and adds nothing; the fit runs either way.
     */
    public final void fillLineList(@Nullable List<VectorElement> alterElements) {
        clearRouteLayer();
        if (alterElements != null) {
            for (VectorElement element : alterElements) {
                addToAlterLayer(element);
            }
        }
        fitBounds();
    }



    @NonNull
    public final void createSelectedLine() {
        LineGeometry lineGeometry = createLineGeometry(selectedRouteIndex);
        selectedLine = createLine(selectedRouteIndex, lineGeometry, true);
        selectedPopup = createPopup(selectedRouteIndex, true);

    }


    @NonNull
    public final List<VectorElement> createAllLines() {
        routeLines = new ArrayList<>();
        List<VectorElement> elementList = new ArrayList<>();
        routePopups = new BalloonPopup[routeDetails.getRouteInstructions().size()];
        for (int i = 0; i < routeDetails.getRouteInstructions().size(); i++) {
            LineGeometry geometry = createLineGeometry(i);
            BelrotroLine mapBelrotroLine = createLine(i, geometry, false);
            routeLines.add(mapBelrotroLine);
            elementList.add(mapBelrotroLine);
            if (i != selectedRouteIndex) {
                routePopups[i] = createPopup(i, false);
                elementList.add(routePopups[i]);
            }
        }
        return elementList;
    }

    /**
     * Closes without telling dismissListener.
     */
    public void dismiss() {
        close(false);
    }

    /**
     * Tears the screen down in a fixed order: the sheet list is hidden, pending work is dropped,
     * the fragment is removed, then markers and route lines leave the map. bottomSheet must be
     * non-null. isClosed is true when the sheet's own dispose request closes the screen, and only
     * then is dismissListener told.
     */
    public final void close(boolean isClosed) {
        routeLines = null;
        bottomSheet.hideRoutes();
        disposeRequest();
        // A cancel failure is logged so the rest of the teardown still runs.
        try {
            cancelRouteRequest();
        } catch (Exception e) {
            Logger.error(e);
        }
        activity.getSupportFragmentManager().beginTransaction().remove(bottomSheet).commit();
        removeMarkers();
        clearRouteLayer();
        isActive = false;
        if (dismissListener != null && isClosed) {
            dismissListener.onDismissed();
        }

    }

    public final void removeMarkers() {
        // The references are cleared even without a map, so the next addMarkers starts over.
        if (mapFunctions != null) {
            if (startMarker != null) {
                mapFunctions.removeMarker(startMarker);
            }
            if (endMarker != null) {
                mapFunctions.removeMarker(endMarker);
            }
        }
        startMarker = null;
        endMarker = null;
    }

    /**
     * Each marker is built only when its position is known and it does not exist yet, so repeated
     * calls add no duplicates. The start marker sits on snappedOrigin at size 18 with the day or
     * night start icon, and the end marker on destination at size 36. Both carry owner metadata
     * "routeState" and no "id", so onVectorElementClick ignores them. Bitmap loading may throw;
     * showRoutes logs that.
     */
    public final void addMarkers() throws Exception {
        if (snappedOrigin != null && startMarker == null) {
            int markerRes = viewModel.isNightValue() ? R.drawable.ic_start_line_dark : R.drawable.ic_start_line_light;
            startMarker = new Marker(
                    projectLatLong(snappedOrigin),
                    new MarkerStyleFactory().createMarkerStyle(BitmapUtils.createBitmapFromAndroidBitmap(BitmapHelper.getBitmap(
                            BaseApplication.getAppContext(),
                            markerRes
                    )),
                            18.0F, 0, 0)
            );
            startMarker.setMetaDataElement("owner", new Variant("routeState"));
            if (mapFunctions != null) {
                mapFunctions.addMarker(startMarker);
            }
        }
        if (destination != null && endMarker == null) {
            MarkerStyle markerStyle = new MarkerStyleFactory().createMarkerStyle(BitmapUtils.createBitmapFromAndroidBitmap(BitmapHelper.getBitmap(
                    BaseApplication.getAppContext(),
                    R.drawable.ic_end_line
            )),
                    36.0F, 0, -1);
            endMarker = new Marker(
                    destination,
                    markerStyle
            );
            endMarker.setMetaDataElement("owner", new Variant("routeState"));
            if (mapFunctions != null) {
                mapFunctions.addMarker(endMarker);
            }
        }
    }

    /**
     * Cancels the in-flight route and traffic color requests, so a late answer no longer reaches
     * the sheet.
     */
    public final void cancelRouteRequest() {
        // Each job is nulled after cancelling, so a second call does nothing.
        if (routeRequest != null) {
            routeRequest.cancel(null);
            routeRequest = null;
        }
        if (trafficRequest != null) {
            trafficRequest.cancel(null);
            trafficRequest = null;
        }
    }

    /**
     * Replaces whatever is in the container, tagged with the fragment's class name.
     * commitAllowingStateLoss lets this run after the activity has saved its state, at the cost of
     * the change being lost on restore.
     */
    public final void showBottomSheet(Fragment bottomSheet, int id) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setReorderingAllowed(true);
        transaction.replace(id, bottomSheet, bottomSheet.getClass().getName()).commitAllowingStateLoss();
    }

    /**
     * Does nothing when no subscription exists or it is already disposed.
     */
    public final void disposeRequest() {
        if (routeDisposable != null && !routeDisposable.isDisposed()) {
            routeDisposable.dispose();
        }
    }

    /**
     * Puts the selected label on the alter layer and the selected line on the over-map layer,
     * apart from the unselected lines on the alter layer.
     */
    public void reattachRouteElements() {
        if (selectedPopup != null) {
            addToAlterLayer(selectedPopup);
        }
        if (selectedLine != null) {
            addToOverMapLayer(selectedLine);
        }
        fitBounds();
    }

    public void setMapFunctions(MapFunctions mapFunctions) {
        this.mapFunctions = mapFunctions;

    }


    /**
     * Restyles the drawn elements in place rather than rebuilding them, so positions and ids stay.
     * Each label keeps its left and right images (title text and icon) and only gets new colors;
     * the null slot in routePopups is skipped.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        if (bottomSheet != null) {
            bottomSheet.setNightMode(nightMode);
        }
        if (routeLines != null) {
            for (BelrotroLine mapBelrotroLine : routeLines) {
                mapBelrotroLine.setStyle(createLineStyle(false));
            }
        }
        if (selectedLine != null) {
            selectedLine.setStyle(createLineStyle(true));
        }
        if (routePopups != null) {
            for (BalloonPopup popup : routePopups) {
                if (popup == null) {
                    continue;
                }
                popup.setStyle(createBalloonStyle(popup.getStyle().getLeftImage(), popup.getStyle().getRightImage(), false));
            }
        }
        if (selectedPopup != null) {
            selectedPopup.setStyle(createBalloonStyle(selectedPopup.getStyle().getLeftImage(), selectedPopup.getStyle().getRightImage(), true));
        }
    }

    public void onVectorElementClick(VectorElementClickInfo clickInfo) {
        // Only route lines and labels carry "id" metadata here; the markers built by addMarkers
        // carry only "owner", so clicks on them are ignored.
        Variant id = clickInfo.getVectorElement().getMetaDataElement("id");
        if (id != null) {
            // ids have the form "<kind>_<selected>_<index>"
            int lineID = Integer.parseInt(id.getString().split("_")[2]);
            // Example: "balloon_false_2" selects route 2; true makes the sheet scroll its list to
            // it.
            selectRoute(lineID, true);
        }
    }

    /**
     * Computes the smallest box holding the origin (snapped if known), the destination and every
     * point of every route. Example: origin (10, 50) and destination (40, 20) give min (10, 20)
     * and max (40, 50), then a route point at (5, 30) lowers minX to 5. If projecting the origin
     * yields null, nothing is cached and the next call tries again. destination must be non-null.
     */
    public final void calcBounds() {
        if (minBoundPos != null) {
            return;
        }
        Coordinate4326 orgIn4326 = snappedOrigin == null ? noneSnappedOrigin : snappedOrigin;
        MapPos org = projectLatLong(orgIn4326);
        if (org == null) {
            return;
        }
        double minX = Math.min(org.getX(), destination.getX());
        double minY = Math.min(org.getY(), destination.getY());
        double maxX = Math.max(org.getX(), destination.getX());
        double maxY = Math.max(org.getY(), destination.getY());
        if (routeDetails != null) {
            for (List<Instruction> list : routeDetails.getRouteInstructions()) {
                for (Instruction instruction : list) {
                    for (int i = 0; i < instruction.getMapPosVector().size(); i++) {
                        minX = Math.min(minX, instruction.getMapPosVector().get(i).getX());
                        maxX = Math.max(maxX, instruction.getMapPosVector().get(i).getX());
                        minY = Math.min(minY, instruction.getMapPosVector().get(i).getY());
                        maxY = Math.max(maxY, instruction.getMapPosVector().get(i).getY());
                    }
                }
            }
        }
        minBoundPos = new MapPos(minX, minY);
        maxBoundPos = new MapPos(maxX, maxY);
    }

    /**
     * Null elements and a missing map are ignored, here and in the three helpers below.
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

    public void addToOverMapLayer(VectorElement element) {
        if (element == null) {
            return;
        }
        if (mapFunctions != null) {
            mapFunctions.addElementToOverMapLayer(element);
        }

    }

    public void removeFromOverMapLayer(VectorElement element) {
        if (element == null) {
            return;
        }
        if (mapFunctions != null) {
            mapFunctions.removeElementFromOverMapLayer(element);
        }

    }

    /**
     * Converts latitude/longitude to the map's projected position through the shared
     * MapProjection; toLatLong below is the reverse.
     */
    public final MapPos projectLatLong(Coordinate4326 coordinate) {
        return MapProjection.PROJECTION.toPoint(coordinate);
    }

    public final Coordinate4326 toLatLong(MapPos mapPos) {
        return MapProjection.PROJECTION.toLatLng(mapPos);
    }

    /**
     * A route's line: the points of its instructions, in order.
     */
    public final LineGeometry createLineGeometry(int index) {
        MapPosVector poses = new MapPosVector();
        // index must be a valid route index; instructions without a point vector add nothing.
        for (Instruction instruction : routeDetails.getRouteInstructions().get(index)) {
            MapPosVector instructionPoses = instruction.getMapPosVector();
            if (instructionPoses != null) {
                for (int i = 0; i < instructionPoses.size(); i++) {
                    poses.add(instructionPoses.get(i));
                }
            }
        }
        return new LineGeometry(poses);
    }

    @NonNull
    public final BelrotroLine createLine(int index, LineGeometry lineGeometry, boolean isSelected) {
        BelrotroLineStyle lineStyle = createLineStyle(isSelected);
        BelrotroLine line = new BelrotroLine(lineGeometry, lineStyle);
        line.setWidth(10f);
        line.setId((isSelected ? 10 : 20) + 100 + index);
        line.setMetaDataElement("id", new Variant("line_" + isSelected + "_" + index));
        return line;
    }

    /**
     * The selected route is drawn in the line day/night color, the others in the disabled-route
     * colors, as their labels.
     */
    public final BelrotroLineStyle createLineStyle(boolean isSelected) {
        int colorRes = isSelected ? (nightMode ? R.color.line_night : R.color.line_day) : (nightMode ? R.color.disableRouteNightColor : R.color.disableRouteColor);
        BelrotroLineStyleBuilder builder = new BelrotroLineStyleBuilder();
        builder.setColor(new Color(ContextCompat.getColor(BaseApplication.getAppContext(), colorRes)));
        builder.setWidth(10f);
        builder.setLineJoinType(BelrotroLineJoinType.LINE_JOIN_TYPE_ROUND);
        return builder.buildStyle();
    }

    /**
     * Rebuilds the route's geometry only to place the label. Title and description stay empty
     * because createPopupStyle draws the text into the style's left image.
     */
    public final BalloonPopup createPopup(int index, boolean isSelected) {
        LineGeometry geometry = createLineGeometry(index);
        MapPos position = labelPosition(geometry, index);
        BalloonPopupStyle balloonStyle = createPopupStyle(index, isSelected);
        BalloonPopup popup = new BalloonPopup(position, balloonStyle, "", "");
        popup.setId((isSelected ? 10 : 20) + 200 + index);
        popup.setMetaDataElement("id", new Variant("balloon_" + isSelected + "_" + index));
        return popup;
    }

    /**
     * Converts the route's points to a JTS LineString, so that a point can be picked by its length
     * from the start.
     */
    public final MapPos labelPosition(LineGeometry lineGeom, int index) {
        MapPosVector poses = lineGeom.getPoses();
        Coordinate[] coordinates = new Coordinate[(int) poses.size()];
        for (int i = 0; i < coordinates.length; i++) {
            coordinates[i] = new Coordinate(poses.get(i).getX(), poses.get(i).getY());
        }
        LineString lineString = new GeometryFactory().createLineString(coordinates);
        LengthIndexedLine lengthIndexedLine = new LengthIndexedLine(lineString);
        double endIndex = lengthIndexedLine.getEndIndex();
        double startIndex = lengthIndexedLine.getStartIndex();
        // Labels of different routes sit at different fractions of the half length
        double middleIndex = (endIndex - startIndex) / 2.0;
        // Example: a route 1000 units long gives 500 for index 0, 250 for index 1 and about 166.7
        // for index 2, each measured from the start index.
        double indexFactor = 1.0 * (index + 1);
        middleIndex = middleIndex / indexFactor + startIndex;
        Coordinate coordinate = lengthIndexedLine.extractPoint(middleIndex);
        return new MapPos(coordinate.x, coordinate.y, 0);
    }

    /**
     * The title is the route's duration when the result is online and its distance text when
     * offline. A toll adds a second line: the cost, truncated to an int by the cast (12.9 becomes
     * 12), or a "toll exists" text when the cost is 0 or less, plus a white money icon (-1 is
     * opaque white as an ARGB int). Offline results swap that icon for a cloud-off icon. The text
     * becomes the left image and the icon the right one.
     */
    public final BalloonPopupStyle createPopupStyle(int index, boolean selected) {
        String title = routeDetails.isOnline() ? getDurationText(index) : getDistanceText(index);
        android.graphics.Bitmap typeImage = null;
        if (routeDetails.hasToll(index)) {
            title += "\n";
            int toll = (int) routeDetails.getTollCost(index);
            if (toll > 0) {
                title += String.format(activity.getString(R.string.routing_module_price_unit), toll);
            } else {
                title += activity.getString(R.string.routing_module_toll_exist);
            }
            typeImage = BitmapHelper.tintBitmap(BitmapHelper.getBitmap(BaseApplication.getAppContext(), R.drawable.routing_module_ic_money), -1);

        }
        if (!routeDetails.isOnline()) {
            typeImage = BitmapHelper.tintBitmap(BitmapHelper.getBitmap(activity, org.zenvevex.belrotro.explore.R.drawable.common_ic_cloud_off), -1);
        }
        // White 14 dp bold text.
        android.graphics.Bitmap bitmap = createTextBitmap(
                title,
                DimensionUtils.dpToPx(BaseApplication.getAppContext(), 14.0F),
                -1,
                FontLoader.getInstance().getTypeface(BaseApplication.getAppContext(), FontStyle.BOLD_FD));
        return createBalloonStyle(
                bitmap != null ? BitmapUtils.createBitmapFromAndroidBitmap(bitmap) : null,
                typeImage != null ? BitmapUtils.createBitmapFromAndroidBitmap(typeImage) : null,
                selected
        );
    }

    /**
     * The text's lines, each centred, one under the other, on a transparent bitmap.
     */
    private static android.graphics.Bitmap createTextBitmap(String text, int textSizePx, int color, android.graphics.Typeface typeface) {
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSizePx);
        paint.setColor(color);
        paint.setTypeface(typeface);
        paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        String[] lines = text.split("\n");
        android.graphics.Paint.FontMetrics metrics = paint.getFontMetrics();
        // Example: ascent -15 and descent 4 give a 19 px line, so two lines make a 38 px bitmap
        // with baselines at 15 and 34.
        float lineHeight = metrics.descent - metrics.ascent;
        // Width and height are at least 1 px, because createBitmap rejects a zero size; an empty
        // title still yields one line.
        float width = 1;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap((int) Math.ceil(width),
                Math.max(1, (int) Math.ceil(lineHeight * lines.length)), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            // x is the centre because the paint aligns text to the centre.
            canvas.drawText(lines[i], width / 2f, i * lineHeight - metrics.ascent, paint);
        }
        return bitmap;
    }

    /**
     * colorRes holds a resolved color, not a resource id. The body and both image sides use the
     * route's line color, with a 1 px white outline. Only the selected label gets a smoothstep
     * size and fade animation at relative speed 3; the others get a default animation style. A
     * null bitmap leaves that side without an image.
     */
    public final BalloonPopupStyle createBalloonStyle(Bitmap leftBitmap, Bitmap rightBitmap, boolean isSelected) {
        int colorRes = isSelected ? (nightMode ? ContextCompat.getColor(BaseApplication.getAppContext(), R.color.line_night) : ContextCompat.getColor(BaseApplication.getAppContext(), R.color.line_day)) : (nightMode ? ContextCompat.getColor(BaseApplication.getAppContext(), R.color.disableRouteNightColor) : ContextCompat.getColor(BaseApplication.getAppContext(), R.color.disableRouteColor));
        Color color = new Color(colorRes);
        BalloonPopupStyleBuilder styleBuilder = new BalloonPopupStyleBuilder();
        styleBuilder.setColor(color);
        styleBuilder.setStrokeWidth(1);
        styleBuilder.setStrokeColor(new Color(-1));

        styleBuilder.setLeftColor(color);
        styleBuilder.setRightColor(color);
        styleBuilder.setCausesOverlap(true);
        styleBuilder.setCornerRadius(16);
        styleBuilder.setTriangleHeight(14);
        styleBuilder.setTriangleWidth(8);
        styleBuilder.setLeftMargins(new BalloonPopupMargins(12, 2, 2, 2));
        styleBuilder.setRightMargins(new BalloonPopupMargins(2, 2, 8, 2));
        if (leftBitmap != null) {
            styleBuilder.setLeftImage(leftBitmap);
        }
        if (rightBitmap != null) {
            styleBuilder.setRightImage(rightBitmap);
        }
        AnimationStyleBuilder animationStyleBuilder = new AnimationStyleBuilder();
        if (isSelected) {
            AnimationType animationType = AnimationType.ANIMATION_TYPE_SMOOTHSTEP;
            animationStyleBuilder.setSizeAnimationType(animationType);
            animationStyleBuilder.setFadeAnimationType(animationType);
            animationStyleBuilder.setRelativeSpeed(3);
        }
        styleBuilder.setAnimationStyle(animationStyleBuilder.buildStyle());
        return styleBuilder.buildStyle();
    }

    /**
     * Choosing the route that is already selected only refits the map. Otherwise the map highlight
     * moves at once and the sheet is told afterwards on the UI thread. seekList is true from map
     * clicks and false from the sheet's own item change.
     */
    public void selectRoute(int index, boolean seekList) {
        if (activity != null) {
            if (getSelectedIndex() == index) {
                fitBounds();
                return;
            }
            int prevIndex = selectedRouteIndex;
            selectedRouteIndex = index;
            refreshLineSelection(prevIndex);
            activity.runOnUiThread(() -> {
                scrollToSelectedRoute(seekList);
            });
        }
    }

    private void scrollToSelectedRoute(boolean seekList) {
        bottomSheet.selectRoute(selectedRouteIndex, seekList);
    }

    /**
     * showDialog true uses the sheet's inline loading message and sets isLoading, so a recreated
     * sheet shows the message again. false uses the sheet's loading dialog and leaves isLoading as
     * it was. The request uses the current fields.
     */
    public final void getAlterRoutes(boolean showDialog) {
        Logger.tag("showloadingstatus").log("getAlterRoutes: showing");

        if (showDialog) {
            isLoading = true;
            bottomSheet.showLoadingMessage(activity.getString(R.string.routing_loading_message));
        } else {
            bottomSheet.showLoadingDialog();
        }
        requestRoutes(
                snappedOrigin,
                noneSnappedOrigin,
                middleDestination,
                destination,
                snappedBearing,
                noneSnappedBearing
        );
    }

    /**
     * The sheet is created once and reused by later calls along with its listeners. Its first
     * request starts only when its view is ready, through getAlterRoutes(true). Markers are added
     * after the sheet is shown; an error while building them is logged and does not stop the
     * sheet.
     */
    public void showRoutes() {
        isActive = true;
        if (bottomSheet == null) {
            bottomSheet = AlterRouteBottomSheetFragment.newInstance(viewModel.isNightValue(), routingType, zoneInfo);
            bottomSheet.setViewReadyListener(() -> {
                getAlterRoutes(true);
            });
            bottomSheet.setStartNavigateClickListener(this);
            bottomSheet.setItemChangedListener(this);
            bottomSheet.setDisposerListener(this);
            bottomSheet.setRouteSettingClickListener(this);
        }
        showBottomSheet(bottomSheet, containerResId);
        try {
            addMarkers();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void setDismissListener(OnDismissLinstener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * The sheet asks to be disposed; closing with true also notifies dismissListener.
     */
    @Override
    public void onDispose() {
        close(true);
    }

    @Override
    public void onItemChanged(int index) {
        selectRoute(index, false);
    }

    @Override
    public void onRouteSettingClicked() {
        if (mapFunctions != null)
            mapFunctions.openRouteSetting();
    }

    /**
     * The sheet's routeDetails argument is not used; navigation takes the handler's routesInfo and
     * selected index.
     */
    @Override
    public void onStartNavigate(RouteDetails routeDetails) {
        startNavigation2();
    }

    /**
     * With GPS on, navigation starts at once. Otherwise the sheet shows a message whose button
     * checks the location settings and starts navigation once they pass. The destination name is
     * passed as null.
     */
    public void startNavigation2() {
        if (isGpsEnabled()) {
            if (mapFunctions != null) {
                mapFunctions.startNavigation(destination, routesInfo, getSelectedIndex(), null);
            }
        } else {
            showBottomSheetMessage(activity.getString(R.string.activate_gps_to_navigate), activity.getString(R.string.activation), () -> {
                checkLocationThen(() -> startNavigationNow());
            });
        }
    }

    /**
     * Only the GPS provider counts, so a network-only location setting returns false; a missing
     * location service also returns false.
     */
    private boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void startNavigationNow() {
        if (mapFunctions != null) {
            mapFunctions.startNavigation(destination, routesInfo, getSelectedIndex(), null);
        }
    }

    public int getSelectedIndex() {
        return selectedRouteIndex;
    }

    /**
     * The sheet must exist; the runnable is the button's action.
     */
    public void showBottomSheetMessage(String message, String buttonText, @Nullable Runnable onClickListener) {
        bottomSheet.showActionMessage(message, buttonText, onClickListener);
    }

    /**
     * Loads fresh parameters, strips the traffic colors from the old routes that are still drawn,
     * then requests with the new fields. The null check is there because resetTrafficColors reads
     * routeDetails.
     */
    public void updateAndRequestRoutes(RouteTotals zoneInfo, @Nullable Coordinate4326 snappedOrigin, Coordinate4326 noneSnappedOrigin, Float snappedBearing, Float noneSnappedBearing) {
        updateRouteParams(zoneInfo, snappedOrigin, noneSnappedOrigin, snappedBearing, noneSnappedBearing);
        if (routeDetails != null) {
            resetTrafficColors();
        }
        requestRoutes(
                this.snappedOrigin,
                this.noneSnappedOrigin,
                middleDestination,
                destination,
                this.snappedBearing,
                this.noneSnappedBearing
        );
    }

    /**
     * Gives every line the plain traffic of no known traffic (one entry per point, as the map's
     * route lines do without colors). It then drops the separately fetched colors, so
     * refreshLineSelection stops using stale ones. Requires routeDetails to be non-null.
     */
    public final void resetTrafficColors() {
        IntVectorFactory traffics = new IntVectorFactory();
        if (selectedLine != null) {
            selectedLine.setTraffics(traffics.createIntVector(createLineGeometry(selectedRouteIndex).getPoses().size()));
        }
        if (routeLines != null) {
            for (BelrotroLine item : routeLines) {
                // Example: "line_false_1" gives route 1; each line gets a vector as long as its
                // own point count.
                int index = Integer.parseInt(item.getMetaDataElement("id").getString().split("_")[2]);
                item.setTraffics(traffics.createIntVector(createLineGeometry(index).getPoses().size()));
            }
        }
        routeDetails.setTrafficColors(null);
    }

    /**
     * Routing type, destination and middle destination come from CoreService.coreViewModel, not
     * from the arguments.
     */
    public void updateRouteParams(RouteTotals zoneInfo, @Nullable Coordinate4326 snappedOrigin, Coordinate4326 noneSnappedOrigin, Float snappedBearing, Float noneSnappedBearing) {
        this.routingType = (RoutingType) CoreService.coreViewModel.getCurrentRoutingType().getValue();
        this.snappedOrigin = snappedOrigin == null ? noneSnappedOrigin : snappedOrigin;
        this.noneSnappedOrigin = noneSnappedOrigin;
        this.destination = CoreService.coreViewModel.getDestination();
        this.middleDestination = CoreService.coreViewModel.getMiddleDestination();
        this.snappedBearing = snappedBearing;
        this.noneSnappedBearing = noneSnappedBearing;
        this.zoneInfo = zoneInfo;
    }

    /**
     * Any in-flight request is cancelled first. A NullPointerException
     * anywhere in the try block, for example a missing location value or routing type, is shown as
     * a retryable processing error instead of a failure. Callbacks capture these arguments, not
     * the fields.
     */
    public void requestRoutes(Coordinate4326 snappedOrigin, Coordinate4326 noneSnappedOrigin, MapPos middleDestination, MapPos destination, Float snappedBearing, Float noneSnappedBearing) {
        Logger.tag("LoadingDialogClose").log("get route from server");
        // Settings are read before the try, so a failure there is not caught as a processing
        // error.
        DriveSettings settings = getRouteSettings();
        Logger.tag("LoadingDialogClose").log("traffic zone: %s", settings.isTrafficLimitZone());
        Logger.tag("LoadingDialogClose").log("odd even    : %s", settings.isOodEvenLimitZone());
        Logger.tag("LoadingDialogClose").log("straight    : %s", settings.isStraightRoute());

        try {
            cancelRouteRequest();
            // The location supplies the speed, accuracy and bearing fields of the request.
            Location locationInfo = CoreService.coreViewModel.getLocation().getValue().getLocation();
            OldEventLogger.getInstance(activity).logEvent("belrotro_start_navigation_alter", null);
            requestRoute(buildRouteRequest(
                    snappedOrigin,
                    noneSnappedOrigin,
                    middleDestination,
                    destination,
                    routingType,
                    noneSnappedBearing,
                    settings.isTollLimitZone(),
                    settings.isTrafficLimitZone(),
                    settings.isOodEvenLimitZone(),
                    settings.isStraightRoute(),
                    locationInfo
            ), new OnResultListener<RoutesInfo>() {

                // Runs on the UI thread. The answer is applied only while the sheet is visible and
                // is dropped otherwise, though routeFailed and isLoading are still cleared.
                // orgIn4326 is the snapped origin captured with the request.
                private void onRouteSuccess(RoutesInfo navigation, Coordinate4326 orgIn4326) {
                    RouteDetails routeDetails = buildRouteDetails(navigation, 0);
                    routeFailed = false;
                    isLoading = false;
                    if (bottomSheet != null && bottomSheet.isVisible()) {
                        bottomSheet.setRecyclerViewVisibility(View.VISIBLE);
                        // An online answer clears the sheet's error line; an offline one keeps it.
                        if (routeDetails.isOnline()) {
                            bottomSheet.showRoutingError("");
                        }
                        Logger.tag("LoadingDialogClose").log("on success");
                        AlterRouteHandler.this.routeDetails = routeDetails;
                        routesInfo = navigation;
                        // Clearing the cached bounds makes calcBounds recompute them for the new
                        // routes.
                        minBoundPos = null;
                        // The saved selection is restored only if it was made near the same origin
                        // (under 30 projection units, as distance2 measures) and still names an
                        // existing route. Example: a saved index 2 with three summaries and an
                        // origin 12 units away is kept; a saved index 3, or an origin 40 units
                        // away, falls back to 0.
                        if (viewModel.getRouteStateBundle().getValue() != null && viewModel.getRouteStateBundle().getValue().getSelectedRouteIndex() != null) {
                            if (distance2(viewModel.getRouteStateBundle().getValue().getOriginPoint().getMapPos(), projectLatLong(orgIn4326)) < 30 &&
                                    routeDetails.getSummery().length > viewModel.getRouteStateBundle().getValue().getSelectedRouteIndex().getValue()) {
                                selectedRouteIndex = viewModel.getRouteStateBundle().getValue().getSelectedRouteIndex().getValue();
                            } else {
                                selectedRouteIndex = 0;
                            }
                        } else {
                            selectedRouteIndex = 0;
                        }
                        // The fields are set first because refreshRouteState reads them.
                        refreshRouteState();
                        // Delayed like the fit in redrawViews.
                        bottomSheet.getView().postDelayed(this::fitRoutes, 300L);
                    }
                }

                @Override
                public void onSuccess(@NonNull RoutesInfo navigation) {
                    // The result is moved to the UI thread before anything touches the sheet or
                    // the map.
                    activity.runOnUiThread(() -> onRouteSuccess(navigation, snappedOrigin));
                }

                // Stores the failed request's values back into the fields, so redrawViews on a
                // recreated sheet and retryRouteWithFields repeat the same request.
                private void onRouteError(Throwable t, Coordinate4326 snappedOrigin, Coordinate4326 noneSnappedOrigin, MapPos middleDestination, MapPos destination, Float snappedBearing, Float noneSnappedBearing) {
                    isLoading = false;
                    routeFailed = true;
                    // Reported with the raw throwable, before mapping.
                    RoutingErrorReporter.report(activity, t);
                    RoutingError error = toRoutingError(t);
                    routingError = error;

                    AlterRouteHandler.this.snappedOrigin = snappedOrigin;
                    AlterRouteHandler.this.noneSnappedOrigin = noneSnappedOrigin;
                    AlterRouteHandler.this.middleDestination = middleDestination;
                    AlterRouteHandler.this.destination = destination;
                    AlterRouteHandler.this.snappedBearing = snappedBearing;
                    AlterRouteHandler.this.noneSnappedBearing = noneSnappedBearing;

                    showRouteErrorDialog(error, snappedOrigin, noneSnappedOrigin, middleDestination, destination, snappedBearing, noneSnappedBearing);
                }

                private void fitRoutes() {
                    fitBounds();
                }


                @Override
                public void onError(@NonNull Throwable t) {
                    activity.runOnUiThread(() -> onRouteError(t, snappedOrigin, noneSnappedOrigin, middleDestination, destination, snappedBearing, noneSnappedBearing));
                }
            });
        } catch (NullPointerException e) {
            // Only NullPointerException is caught; other exceptions propagate to the caller.
            reportRouteException(e, snappedOrigin, noneSnappedOrigin, middleDestination, destination);
        }
    }

    /**
     * The route's total duration is read from its first instruction, so the route must have at
     * least one instruction.
     */
    public String getDurationText(int index) {
        return DurationFormatter.format(activity, routeDetails.getRouteInstructions().get(index).get(0).getTotalDuration());
    }

    /**
     * Already formatted text, read from the first instruction like the duration.
     */
    public final String getDistanceText(int index) {
        return routeDetails.getRouteInstructions().get(index).get(0).getTotalDistance();
    }

    /**
     * Asks for the traffic colors of the current routes by their nodes and the network version of
     * the answer. Errors are ignored, so the lines keep the plain traffic set by
     * resetTrafficColors.
     */
    public final void loadTrafficColors() {
        List<RouteNodesRequest> nodes = new GetRouteNodeUseCase().invoke(getRouteDetails().getRouteNodes());
        requestTrafficColors(getRouteDetails().getNetworkVersion(), nodes, new OnResultListener<TrafficColorResponse>() {
            @Override
            public void onSuccess(TrafficColorResponse trafficColorResponse) {
                // Answered off the UI thread; the lines are map elements.
                activity.runOnUiThread(() -> applyTrafficResponse(trafficColorResponse));
            }

            @Override
            public void onError(@NonNull Throwable throwable) {

            }
        });
    }

    /**
     * Only car and motorcycle routing requests colors; for other types no request is made and the
     * callback never runs. routingType must be non-null, since switching on a null enum throws
     * NullPointerException. The job is kept in trafficRequest so cancelRouteRequest can cancel it.
     */
    public final void requestTrafficColors(String networkVersion, List<RouteNodesRequest> nodes, OnResultListener<TrafficColorResponse> callback) {
        switch (routingType) {
            case CAR:
            case MOTORCYCLE:
                trafficRequest = getRoutingApi().fetchTrafficColor(networkVersion, nodes, REQUEST_TIMEOUT_MILLIS, callback);
                break;
            default:
                break;
        }
    }

    /**
     * The response's list is indexed by route. The highlighted line gets the selected route's
     * colors, and each unselected line gets the colors of the index in its id. Null entries leave
     * that line as it is, and the list must cover every route index.
     */
    public final void applyTrafficResponse(TrafficColorResponse response) {
        if (selectedLine != null) {
            TrafficColor color = response.getTrafficColors().get(selectedRouteIndex);
            if (color != null) {
                selectedLine.setTraffics(color.getIntVector());
            }
        }
        if (routeLines != null) {
            for (BelrotroLine item : routeLines) {
                int index = Integer.parseInt(item.getMetaDataElement("id").getString().split("_")[2]);
                TrafficColor color = response.getTrafficColors().get(index);
                if (color != null) {
                    item.setTraffics(color.getIntVector());
                }
            }
        }
    }

    /**
     * The returned job is kept so the next request or close can cancel it.
     */
    public final void requestRoute(RouteRequestParams routingRequest, OnResultListener<RoutesInfo> callback) {
        routeRequest = getRoutingApi().getRoute(routingRequest, routingRequest.routingType, REQUEST_TIMEOUT_MILLIS, callback);
    }

    /**
     * Waiting time of a route or traffic color request, as the navigation screen's requests.
     */
    private static final long REQUEST_TIMEOUT_MILLIS = 12000L;

    /**
     * Builds the alternative-route request from map positions converted back to
     * latitude/longitude. The snapped origin may be null and is then sent as null; the raw origin
     * and the destination must be set. Motion fields come from locationInfo when present, and
     * compass fields only when DeviceUtils accepts the current reading.
     */
    public final RouteRequestParams buildRouteRequest(Coordinate4326 orgIn4326, Coordinate4326 noneSnappedOriginIn4326, MapPos middleDestinationNo3857, MapPos dstNo3857, RoutingType routingType, Float bearing, boolean isTollLimited, boolean isTrafficLimited, boolean isOddEvenLimited, boolean isStraightRoute, Location locationInfo) {
        List<LatLng> waypoints = null;
        if (middleDestinationNo3857 != null) {
            // The middle stop is the only waypoint.
            waypoints = Collections.singletonList(toLatLng(toLatLong(middleDestinationNo3857)));
        }
        Float speed = null;
        Float accuracy = null;
        Float locationBearing = null;
        Float bearingAccuracy = null;
        Float speedAccuracy = null;
        if (locationInfo != null) {
            speed = locationInfo.getSpeed();
            accuracy = locationInfo.getAccuracy();
            locationBearing = locationInfo.getBearing();
            // Those two getters exist only from Build.VERSION_CODES.O on; older devices send null
            // for them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                bearingAccuracy = locationInfo.getBearingAccuracyDegrees();
                speedAccuracy = locationInfo.getSpeedAccuracyMetersPerSecond();
            }
        }
        Float compassAngle = null;
        Integer compassAccuracy = null;
        if (DeviceUtils.isValidCompass(CoreService.coreViewModel.getCompass().getValue())) {
            compassAngle = CoreService.coreViewModel.getCompass().getValue().getAngle();
            compassAccuracy = CoreService.coreViewModel.getCompass().getValue().getAccuracy();
        }
        // LocationState.valueOf needs a constant named like the routing type, or it throws
        // IllegalArgumentException. Boolean.TRUE.equals treats an unset dynamic-route setting as
        // false.
        return new RouteRequestParams(
                LocationState.valueOf(routingType.name()),
                RouteType.ALTER_ROUTE,
                orgIn4326 == null ? null : toLatLng(orgIn4326),
                toLatLng(noneSnappedOriginIn4326),
                true,
                waypoints,
                toLatLng(toLatLong(dstNo3857)),
                null,
                null,
                null,
                null,
                2,
                ConnectivityUtilKt.isVpnActive(activity),
                null,
                isStraightRoute,
                DeviceUtils.isDriverApp(CoreService.coreViewModel.getReferrer().getValue()),
                Boolean.TRUE.equals(getRouteSettings().getDynamicRoute()),
                isTrafficLimited,
                isOddEvenLimited,
                isTollLimited,
                null,
                null,
                bearing,
                null,
                accuracy,
                locationBearing,
                bearingAccuracy,
                speed,
                speedAccuracy,
                compassAngle,
                compassAccuracy,
                true);
    }

    /**
     * A null coordinate throws NullPointerException, which requestRoutes catches as a processing
     * error.
     */
    private static LatLng toLatLng(Coordinate4326 coordinate) {
        return new LatLng(coordinate.getLat(), coordinate.getLng());
    }

    /**
     * The user's route options (traffic zone, odd-even zone, toll, straight route).
     */
    private DriveSettings getRouteSettings() {
        return BaseApplication.getAppGraph().getSettingsComponent().getRouteSettings();
    }

    /**
     * Plain Euclidean distance between two map positions through JTS, in the projection's units;
     * (0, 0) and (3, 4) give 5.
     */
    public final double distance2(MapPos mp1, MapPos mp2) {
        Point point1 = new GeometryFactory().createPoint(new Coordinate(mp1.getX(), mp1.getY()));
        Point point2 = new GeometryFactory().createPoint(new Coordinate(mp2.getX(), mp2.getY()));
        DistanceOp dOp = new DistanceOp(point1, point2);
        return dOp.distance();
    }

    /**
     * Created on first use and kept, so cancelRouteRequest reaches the requests it issued.
     */
    public final RoutingApiBridge getRoutingApi() {
        if (routingApi == null) {
            routingApi = new RoutingApiBridge();
        }
        return routingApi;
    }

    /**
     * The routing repository throws a failed offline fallback with the server's error as its
     * cause: both are kept, the server's first, as the sheet reads the online one (its message,
     * or "server not available" for a 5xx). The repository's HTTP errors are typed as the mapping
     * types them; the status line's phrase is no message for the user.
     */
    public RoutingError toRoutingError(Throwable throwable) {
        MapRoutingApiErrorToRoutingErrorUseCase mapper = new MapRoutingApiErrorToRoutingErrorUseCase();
        RoutingError error = mapper.invoke(toTypedError(throwable));
        // Any other throwable, or a RoutingException without a cause, maps on its own.
        if (!(throwable instanceof unnamed.RoutingException) || throwable.getCause() == null)
            return error;
        RoutingError online = mapper.invoke(toTypedError(throwable.getCause()));
        List<ErrorType> types = new ArrayList<>(online.getErrorTypeList());
        types.addAll(error.getErrorTypeList());
        List<Throwable> causes = new ArrayList<>(online.getThrowableList());
        causes.addAll(error.getThrowableList());
        // The message is the offline error's. Types and throwables list the online ones first:
        // online [A] and offline [B] give [A, B].
        return new RoutingError(error.getMessage(), types, causes);
    }

    /**
     * Wraps the repository's exceptions in the types the error mapper knows, keeping the original
     * as the cause; anything else passes unchanged. A NetworkException becomes a no-way error with
     * its HTTP code. It is tested first because its code is read through HttpException, so the
     * next test would also match it. Other HTTP errors become network errors with their code, and
     * a RoutingException becomes an offline routing error with its message.
     */
    private static Throwable toTypedError(Throwable throwable) {
        if (throwable instanceof unnamed.NetworkException)
            return new fj0.NoWayException(null, ((unnamed.HttpException) throwable).getCode()).initCause(throwable);
        if (throwable instanceof unnamed.HttpException)
            return new fj0.NetworkException(null, ErrorType.NETWORK_ERROR, ((unnamed.HttpException) throwable).getCode()).initCause(throwable);
        if (throwable instanceof unnamed.RoutingException)
            return new fj0.OfflineRoutingException(throwable.getMessage()).initCause(throwable);
        return throwable;
    }

    /**
     * Maps the answer into RouteDetails through a chain of converters. profile is passed through
     * to the mapper, and onRouteSuccess passes 0.
     */
    public final RouteDetails buildRouteDetails(RoutesInfo navigation, int profile) {
        return new RouteDetailsMappingUseCase(
                activity,
                new CloseRoadTransformationUseCase(),
                new CollectLegNodesUseCase(),
                new CreateInstructionsForLegUseCase(
                        new CreateInstructionUseCase(
                                activity,
                                new GetInstructionSpeedLimitsUseCase()
                        )
                )
        ).invoke(profile, navigation);
    }

    /**
     * The selected overlays are removed one by one first, because the selected line was added to
     * the over-map layer, not to the alter layer being cleared.
     */
    public final void clearRouteLayer() {
        if (mapFunctions != null) {
            removeSelectedOverlays();
            mapFunctions.clearAlterLayer();
        }

    }

    /**
     * The references are kept; drawSelection replaces them afterwards.
     */
    public final void removeSelectedOverlays() {
        if (selectedPopup != null) {
            removeFromAlterLayer(selectedPopup);
        }
        if (selectedLine != null) {
            removeFromOverMapLayer(selectedLine);
        }
    }

    /**
     * Shows the failure on the UI thread, where the sheet is changed.
     */
    public final void reportRouteException(Throwable throwable, Coordinate4326 snappedOrigin, Coordinate4326 noneSnappedOrigin, MapPos middleDestination, MapPos destination) {
        activity.runOnUiThread(() -> showRouteException(throwable, snappedOrigin, noneSnappedOrigin, middleDestination, destination));
    }

    /**
     * Logs the failure and, if the sheet exists, offers a retry that repeats the request with
     * these positions and the current bearing fields.
     */
    private void showRouteException(Throwable throwable, Coordinate4326 snappedOrigin, Coordinate4326 noneSnappedOrigin, MapPos middleDestination, MapPos destination) {
        Logger.error(throwable);
        if (bottomSheet != null)
            bottomSheet.showActionMessage(activity.getResources().getString(R.string.problem_on_processing_routes), activity.getResources().getString(R.string.try_again), () -> {
                        retryRouteWithFields(
                                snappedOrigin,
                                noneSnappedOrigin,
                                middleDestination,
                                destination
                        );
                    }
            );

    }

    /**
     * Shows the loading message and repeats the request with the captured values, like the other
     * retries.
     */
    private void retryRouteAfterNetworkError(Coordinate4326 snappedOrigin, Coordinate4326 noneSnappedOrigin, MapPos middleDestination, MapPos destination, Float snappedBearing, Float noneSnappedBearing) {
        isLoading = true;
        bottomSheet.showLoadingMessage(activity.getString(R.string.routing_loading_message));
        requestRoutes(
                snappedOrigin,
                noneSnappedOrigin,
                middleDestination,
                destination,
                snappedBearing,
                noneSnappedBearing
        );
    }

    /**
     * Shows a failure in the sheet, chosen by the error's last type. No network gives a retry
     * button. No way gives a plain message without a retry. Anything else gives a retry button
     * with the online error's own message, or "server not available" for a server error, or a
     * generic text. The chosen text also goes to the sheet's error line, and the list is hidden
     * first so no old routes stay visible.
     */
    public final void showRouteErrorDialog(RoutingError error, Coordinate4326 orgIn4326, Coordinate4326 noneSnappedOriginIn4326, MapPos middleDestinationNo3857, MapPos dstNo3857, Float bearing, Float noneSnappedBearing) {
        Logger.tag("LoadingDialogClose").log("on failure");
        error.print();
        String errorText = "";
        if (bottomSheet != null) {
            bottomSheet.setRecyclerViewVisibility(View.GONE);
            if (error.equalLastError(ErrorType.NO_NETWORK)) {
                errorText = activity.getResources().getString(R.string.no_internet_connection);
                bottomSheet.showActionMessage(activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.try_again), () -> {
                    retryRouteAfterRoutingError(
                            orgIn4326,
                            noneSnappedOriginIn4326,
                            middleDestinationNo3857,
                            dstNo3857,
                            bearing,
                            noneSnappedBearing
                    );
                });
            } else if (error.equalLastError(ErrorType.NO_WAY)) {
                RoutingException ex = error.findRoutingException(ErrorType.NO_WAY);
                // Only a message meant for the user replaces the default; getMessage may still
                // return null or empty text, hence the check below.
                if (ex != null && ex.hasUserMessage()) {
                    errorText = ex.getMessage();
                }
                if (errorText == null || errorText.isEmpty())
                    errorText = activity.getResources().getString(R.string.route_not_found_on_setting);
                bottomSheet.showErrorMessage(errorText);
            } else if (error.equalLastError(ErrorType.NO_NETWORK)) {
                errorText = activity.getResources().getString(R.string.no_internet_connection);
                bottomSheet.showActionMessage(activity.getResources().getString(R.string.no_internet_connection), activity.getResources().getString(R.string.try_again), () -> {
                    retryRouteAfterNetworkError(
                            orgIn4326,
                            noneSnappedOriginIn4326,
                            middleDestinationNo3857,
                            dstNo3857,
                            bearing,
                            noneSnappedBearing
                    );
                });
            } else {
                errorText = activity.getResources().getString(R.string.routing_error);
                RoutingException ex = error.getOnlineException();
                if (ex != null) {
                    if (ex.hasUserMessage()) {
                        errorText = ex.getMessage();
                    } else {
                        if (ex.isServerError()) {
                            errorText = activity.getResources().getString(R.string.server_not_available);
                        }
                    }
                }
                bottomSheet.showActionMessage(errorText, activity.getResources().getString(R.string.try_again), () -> {
                    retryRouteAfterServerError(
                            orgIn4326,
                            noneSnappedOriginIn4326,
                            middleDestinationNo3857,
                            dstNo3857,
                            bearing,
                            noneSnappedBearing
                    );
                });
            }
        }
        // Runs for every branch, so the error line shows the same text as the message.
        bottomSheet.showRoutingError(errorText);
    }

    /**
     * Repeats the failed request with the values captured when the error was shown.
     */
    private void retryRouteAfterRoutingError(Coordinate4326 orgIn4326, Coordinate4326 noneSnappedOriginIn4326, MapPos middleDestinationNo3857, MapPos dstNo3857, Float bearing, Float noneSnappedBearing) {
        isLoading = true;
        bottomSheet.showLoadingMessage(activity.getString(R.string.routing_loading_message));
        requestRoutes(
                orgIn4326,
                noneSnappedOriginIn4326,
                middleDestinationNo3857,
                dstNo3857,
                bearing,
                noneSnappedBearing
        );
    }

    /**
     * Repeats the failed request with the values captured when the error was shown.
     */
    private void retryRouteAfterServerError(Coordinate4326 orgIn4326, Coordinate4326 noneSnappedOriginIn4326, MapPos middleDestinationNo3857, MapPos dstNo3857, Float bearing, Float noneSnappedBearing) {
        isLoading = true;
        bottomSheet.showLoadingMessage(activity.getString(R.string.routing_loading_message));
        requestRoutes(
                orgIn4326,
                noneSnappedOriginIn4326,
                middleDestinationNo3857,
                dstNo3857,
                bearing,
                noneSnappedBearing
        );
    }

    /**
     * Positions come from the arguments, bearings from the current fields.
     */
    private void retryRouteWithFields(Coordinate4326 snappedOrigin, Coordinate4326 noneSnappedOrigin, MapPos middleDestination, MapPos destination) {
        isLoading = true;
        bottomSheet.showLoadingMessage(activity.getString(R.string.routing_loading_message));
        requestRoutes(
                snappedOrigin,
                noneSnappedOrigin,
                middleDestination,
                destination,
                snappedBearing,
                noneSnappedBearing
        );
    }

    /**
     * Posted to the sheet's view, so the swap runs after the current work on the UI thread;
     * nothing happens without a sheet view.
     */
    public void recreateBottomSheetLater() {
        Logger.tag("showloadingstatus").log("redrawViews: showing");

        if (bottomSheet != null && bottomSheet.getView() != null) {
            bottomSheet.getView().post(this::recreateBottomSheet);
        }
    }

    /**
     * The old sheet's dispose and view-ready listeners are cleared before it is removed, so
     * removing it cannot reach onDispose or start a new request. The new sheet redraws from the
     * stored fields when its view is ready instead of asking the server again.
     */
    private void recreateBottomSheet() {
        bottomSheet.setDisposerListener(null);
        bottomSheet.setViewReadyListener(null);
        activity.getSupportFragmentManager().beginTransaction().remove(bottomSheet).commitAllowingStateLoss();
        bottomSheet = AlterRouteBottomSheetFragment.newInstance(viewModel.isNightValue(), routingType, zoneInfo);
        bottomSheet.setViewReadyListener(this::redrawViews);
        bottomSheet.setStartNavigateClickListener(this);
        bottomSheet.setItemChangedListener(this);
        bottomSheet.setDisposerListener(this);
        bottomSheet.setRouteSettingClickListener(this);
        showBottomSheet(bottomSheet, containerResId);
    }

    /**
     * With location switched off entirely, the system location settings open and the runnable does
     * not run. Otherwise the settings are checked against CoreService's location request, and the
     * result goes to checkLocationSettings.
     */
    public final void checkLocationThen(Runnable runnable) {
        if (DeviceUtils.isLocationEnabled(activity)) {
            LocationRequest locationRequest = CoreService.createLocationRequest();
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);
            LocationServices.getSettingsClient(activity)
                    .checkLocationSettings(builder.build())
                    .addOnCompleteListener((task3) -> {
                        checkLocationSettings(runnable, task3);
                    });
        } else {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(intent);
        }
    }


    /**
     * getResult throws ApiException when the settings do not satisfy the request; otherwise the
     * runnable runs. A resolvable failure shows the system dialog with request code 666, and its
     * outcome goes to the activity, not to the runnable. An unavailable change opens the location
     * settings; other codes do nothing.
     */
    private void checkLocationSettings(Runnable runnable, Task<?> task2) {
        try {
            task2.getResult(ApiException.class);
            runnable.run();
        } catch (ApiException exception) {
            switch (exception.getStatusCode()) {
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) exception;
                        resolvable.startResolutionForResult(activity, 666);
                    } catch (Exception e) {
                        Logger.error(e);
                    }

                    break;

                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivity(intent);
                    break;
            }
        }
    }

    /**
     * The order matters: lines are drawn, then set to plain traffic, then the sheet lists the
     * routes, and only online results fetch traffic colors. routeDetails and routesInfo must be
     * set.
     */
    public final void refreshRouteState() {
        replaceRoutes();
        resetTrafficColors();
        bottomSheet.showRoutes(routeDetails, selectedRouteIndex, routesInfo.getTotals());
        if (routeDetails != null && routeDetails.isOnline()) {
            disposeRequest();
            loadTrafficColors();
        }
    }

    /**
     * Told when the sheet disposes the screen.
     */
    public interface OnDismissLinstener {
        void onDismissed();
    }

    public RouteDetails getRouteDetails() {
        return routeDetails;
    }

    /**
     * Map operations the host supplies. Route lines and labels go to an alter layer that can be
     * cleared in one call, the selected line goes to a separate over-map layer, and markers have
     * their own calls. fitToBound receives the sheet's height as its first argument.
     */
    public interface MapFunctions {
        void fitToBound(int topPadding, MapPos minBound, MapPos maxBound);

        void clearAlterLayer();

        void removeElementFromAlterLayer(VectorElement element);

        void removeElementFromOverMapLayer(VectorElement element);

        void addMarker(Marker marker);

        void removeMarker(Marker marker);

        void addElementToAlterLayer(VectorElement element);

        void addElementToOverMapLayer(VectorElement element);

        void openRouteSetting();

        /**
         * The handler passes null as desName.
         */
        void startNavigation(MapPos destination, RoutesInfo request, int routeIndex, String desName);


    }
}
