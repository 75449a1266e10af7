/*
 * Implements EventSink by binding the MapView inside a MapViewContainer to a set of helper
 * managers, then handing each call to the helper that owns it. Camera calls go to CameraController
 * or MapCameraListener, lines go to the road-line and overlay managers, and markers, balloons,
 * flags and hint arrows go to their own managers. The constructor builds every helper from
 * MapEngine's settings layers, styles and scheduler, and wires the camera helpers to the MapView
 * through lambdas. Calls aimed at the overlay or alter-balloon managers do nothing when
 * showOverlays was false. The focus offset depends on the projection from setProjection, the view
 * size and the insets. It is recomputed on inset changes, and destroy tears all helpers down.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.rallevia.components.Options;
import com.rallevia.core.MapBounds;
import com.rallevia.core.MapPos;
import com.rallevia.core.MapRange;
import com.rallevia.core.ScreenBounds;
import com.rallevia.core.ScreenPos;
import com.rallevia.ui.MapView;

import java.util.List;
import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Map operations and UI updates.
 */
public final class MapPresenter2 implements EventSink {

   /**
    * Used only to read the fallback screen size in applyDefaultFocus.
    */
   public final Context context;

   /**
    * Supplies width and height when the view still has no size after one posted retry.
    */
   public final ScreenSizeProvider defaultSize;

   /**
    * Taken from mapEngine and supplies every layer the managers draw into. destroy releases it
    * after all managers.
    */
   public final MapSettings settings;

   /**
    * Owns camera state: setCamera, applyCameraState, getCameraState, resetCameraState, moveCamera
    * and setCameraEnabled all go here.
    */
   public final CameraController mapController;

   /**
    * Shared by the managers whose constructors take a scheduler.
    */
   public final SearchHistoryStore scheduler;

   public final MapView mapView;

   /**
    * Turns view size, projection and insets into the focus point offset.
    */
   public final Reporter anchorCalculator;

   public final FpsLimiter fpsLimiter;

   /**
    * Drives the battery saver on the container. destroy disables it.
    */
   public final BatterySaverToggler frameController;

   /**
    * Runs camera animations, config and viewport changes by calling back into mapView through the
    * constructor lambdas.
    */
   public final MapCameraListener gestureHandler;

   /**
    * Computes visible bounds from the current view size and screenToMap.
    */
   public final VisibleBoundsProvider cameraAnimator;

   public final RoadLineMapManager layerManager;

   /**
    * Null unless showOverlays was true, so each use checks for null first.
    */
   public final OverlayMapManager overlayManager;

   /**
    * Null unless showOverlays was true, like overlayManager.
    */
   public final CartoAlterBalloonsMapManager vectorLayer;

   public final BalloonMapManager locationProvider;

   public final StreetNameBalloonMapManager labelLayer;

   public final CartoMarkerMapManager poiManager;

   public final CartoDestinationFlagMapManager inputHandler;

   public final CartoHintArrowMapManager compassHandler;

   /**
    * Null until setProjection is called. While it is null, setFocusPointOffset3 changes nothing.
    */
   public Projection projection;

   // The overlay and alter balloon managers are only created when showOverlays is set.
   public MapPresenter2(Context context_, MapViewContainer viewContainer, ScreenSizeProvider defaultSize_, MapEngine mapEngine, CameraController mapController_, Reporter anchorCalculator_, boolean showOverlays) {
      this.context = context_;
      this.defaultSize = defaultSize_;
      this.mapController = mapController_;
      this.anchorCalculator = anchorCalculator_;
      this.settings = mapEngine.getSettings();
      this.scheduler = mapEngine.getScheduler();
      this.mapView = MapViewUtils.asMapView(viewContainer.getView());
      // The nine lambdas map camera operations onto mapView in order: focus position, zoom read,
      // zoom step, rotation, tilt, tilt range, fit to bounds, a second rotation, and tilt range
      // read.
      this.gestureHandler = new MapCameraListener((pos, value) -> {
         MapPos focusPos=pos;
         float duration=value;
         mapView.setFocusPos(focusPos, duration);
         return Unit.INSTANCE;
      }, () -> mapView.getZoom(), (value, bias) -> {
         float deltaZoom=value;
         float duration=bias;
         mapView.zoom(deltaZoom, duration);
         return Unit.INSTANCE;
      }, (x, y) -> {
         float rotation=x;
         float duration=y;
         mapView.setMapRotation(rotation, duration);
         return Unit.INSTANCE;
      }, (x, y) -> {
         float tilt=x;
         float duration=y;
         mapView.setTilt(tilt, duration);
         return Unit.INSTANCE;
      }, (min, max) -> {
         float minTilt=min;
         float maxTilt=max;
         // The tilt range is replaced with a new MapRange rather than changed in place.
         mapView.getOptions().setTiltRange(new MapRange(minTilt, maxTilt));
         return Unit.INSTANCE;
      }, (arg0, arg1, arg2, arg3, arg4, arg5) -> {
         MapBounds mapBounds=arg0;
         ScreenBounds screenBounds=arg1;
         boolean animated1=arg2;
         boolean animated2=arg3;
         boolean animated3=arg4;
         float duration=arg5;
         mapView.moveToFitBounds(mapBounds, screenBounds, animated1, animated2, animated3, duration);
         return Unit.INSTANCE;
      }, (x, y) -> {
         float rotation=x;
         float duration=y;
         mapView.setMapRotation(rotation, duration);
         return Unit.INSTANCE;
      }, () -> {
         // Copies the live tilt range into a MinMaxRange for the listener.
         MinMaxRange range=new MinMaxRange(mapView.getOptions().getTiltRange().getMin(), mapView.getOptions().getTiltRange().getMax());
         return range;
      });
      // Width, height and screenToMap are read lazily, so bounds reflect the view at call time
      // rather than at construction.
      this.cameraAnimator = new VisibleBoundsProvider(() -> mapView.getWidth(), () -> mapView.getHeight(), (screenPos) -> mapView.screenToMap(screenPos));
      this.frameController = new BatterySaverToggler(viewContainer);
      // The limiter receives a function bound to viewContainer.setIsFpsLimited, not the container
      // itself.
      this.fpsLimiter = new FpsLimiter(new FpsLimitBinding(viewContainer));
      this.layerManager = new RoadLineMapManager(this.settings.getRoadLineLayer(), mapEngine.getLineStyles(), mapEngine.getLineTheme(), this.scheduler);
      this.overlayManager = showOverlays ? new OverlayMapManager(this.settings.getOverlayLayer(), this.settings.getOverlayLabelLayer(), mapEngine.getLineStyles(), mapEngine.getLineTheme(), this.scheduler) : null;
      this.vectorLayer = showOverlays ? new CartoAlterBalloonsMapManager(this.settings.getAlterBalloonLayer(), this.settings.getAlterBalloonLabelLayer(), this.settings.getBalloonLayer(), this.settings.getMarkerLayer(), mapEngine.getAlterBalloonStyles(), this.scheduler) : null;
      // The balloon manager and the street-name manager share the balloon and marker layers.
      this.locationProvider = new BalloonMapManager(context_, this.settings.getBalloonLayer(), this.settings.getMarkerLayer());
      this.labelLayer = new StreetNameBalloonMapManager(context_, this.settings.getBalloonLayer(), this.settings.getMarkerLayer(), this.scheduler);
      this.poiManager = new CartoMarkerMapManager(this.settings.getMarkerLayer(), mapEngine.getMarkerStyles(), mapEngine.getIconProvider());
      this.inputHandler = new CartoDestinationFlagMapManager(this.settings.getFlagLayer(), context_, mapEngine.getIconProvider(), this.scheduler);
      this.compassHandler = new CartoHintArrowMapManager(this.settings.getHintArrowLayer(), mapEngine.getHintArrowStyles(), mapEngine.getHintArrowTheme());
      // Recomputes the focus offset on every inset change, since the offset depends on the insets.
      // The insets are returned unchanged so the view still gets them.
      ViewCompat.setOnApplyWindowInsetsListener(mapView, (view, insets) -> {
         WindowInsetsCompat insets_=insets;
         refreshFocus();
         return insets_;
      });
   }

   @Override
   public VisibleBounds getVisibleBounds(boolean smooth) {
      return cameraAnimator.getVisibleBounds(smooth);
   }

   @Override
   public final void applyCameraConfig(CameraConfigInfo cfg) {
      gestureHandler.applyCameraConfig(cfg);
   }

   @Override
   public final void invalidateFocus() {
      refreshFocus();
   }

   @Override
   public final void animateZoom(float direction, float delta) {
      gestureHandler.animateZoom(direction, delta);
   }

   @Override
   public final void animateRotation(float direction, float amount) {
      gestureHandler.animateRotation(direction, amount);
   }

   @Override
   public final void setCamera(CameraState state, CameraMove move, boolean anchor) {
      mapController.setCamera(state, move, anchor);
   }

   @Override
   public final void resetView() {
      gestureHandler.resetView();
   }

   @Override
   public final void onViewportChange(ViewportChange change) {
      gestureHandler.onViewportChange(change);
   }

   @Override
   public final void setClickListener(ClickListener listener) {
      // Copies the nullable field to a local before checking it, and uses the same pattern as the
      // other overlay and alter-balloon calls.
      CartoAlterBalloonsMapManager alterBalloons_=vectorLayer;
      if(alterBalloons_!=null) {
         alterBalloons_.setClickListener(listener);
      }
   }

   @Override
   public final void clearFlags() {
      inputHandler.clearFlags();
   }

   @Override
   public final void removeMarker(String location) {
      poiManager.removeMarker(location);
   }

   @Override
   public final Object addMarker(MarkerOptions marker, Continuation<? super Boolean> continuation) {
      return poiManager.addMarker(marker, continuation);
   }

   @Override
   public final Object removeStreetNameBalloons(Set<Integer> set, Continuation<? super Unit> continuation) {
      // Passes the coroutine suspension marker back so the caller suspends. Any other result from
      // the manager is replaced with Unit.
      Object result_=labelLayer.removeStreetNameBalloons(set,continuation);
      if(result_==IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         return result_;
      }
      return Unit.INSTANCE;
   }
   
   @Override
   public final Object showStreetNameBalloons(List<ThemedStreetNameBalloon> list, Continuation<? super Boolean> continuation) {
      return labelLayer.showStreetNameBalloons(list,continuation);
   }

   @Override
   public final Object addMarkers(List<MarkerOptions> list, Continuation<? super Boolean> continuation) {
	  return poiManager.addMarkers(list,continuation);
   }

   @Override
   public final void hideFlags() {
      inputHandler.hideFlags();
   }

   @Override
   public final void removeBalloon(TrackingRequest request) {
      locationProvider.removeBalloon(request);
   }

   @Override
   public final Object showBalloon(TrackingRequest request, Continuation<? super Boolean> continuation) {
      return locationProvider.showBalloon(request,continuation);
   }

   @Override
   public final void updateMiddlePosition(Coordinate4326 coord) {
      inputHandler.updateMiddlePosition(coord);
   }

   @Override
   public final void setLocationState(LocationState position) {
      settings.setLocationState(position);
   }

   @Override
   public final void updateAlterBalloons(List<AlterBalloonInfo> alterBalloons) {
      CartoAlterBalloonsMapManager alterBalloons_=vectorLayer;
      if(alterBalloons_!=null) {
         alterBalloons_.updateAlterBalloons(alterBalloons);
      }
   }

   @Override
   public final void showRoutes(List<AlterBalloonInfo> alterBalloons) {
       // Without alter-balloon support, route display requests are dropped.
       if(vectorLayer!=null) {
       vectorLayer.showRoutes(alterBalloons);
    }
   }

   @Override
   public final void addLine(ThemedLineInfo info) {
      layerManager.addLine(info);
   }

   @Override
   public void removeLine(ThemedLineInfo info) {
	   layerManager.removeLine(info);
   }

   @Override
   public final void setLineWidth(float f) {
      layerManager.setLineWidth(f);
   }

   @Override
   public final void setLineScale(float f) {
      layerManager.setLineScale(f);
   }

   @Override
   public final void showHintArrow(HintArrowInfo hintArrow) {
      compassHandler.showHintArrow(hintArrow);
   }

   @Override
   public final void hideHintArrow(HintArrowInfo hintArrow) {
     compassHandler.hideHintArrow(hintArrow);
   }

   @Override
   public final void clearHintArrows() {
      compassHandler.clearHintArrows();
   }

   @Override
   public final boolean replaceFlag(Coordinate4326 coord) {
      return inputHandler.replaceFlag(coord);
   }

   @Override
   public final boolean appendFlag(Coordinate4326 coord) {
      return inputHandler.appendFlag(coord);
   }

   @Override
   public final void updateDestinationPosition(Coordinate4326 coord) {
      inputHandler.updateDestinationPosition(coord);
   }

   @Override
   public void addOverlayLines(List<ThemedLineInfo> lines) {
       if(overlayManager!=null) {
          overlayManager.addOverlayLines(lines);
       }
   }

   @Override
   public void removeOverlayLines(List<ThemedLineInfo> lines) {
       if(overlayManager!=null) {
          overlayManager.removeOverlayLines(lines);
       }
   }

   @Override
   public final void setBalloonListener(BalloonListener listener) {
      OverlayMapManager overlayManager_=overlayManager;
      if(overlayManager_!=null) {
         overlayManager_.setBalloonListener(listener);
      }
   }

   @Override
   public final void setOverlayOpacity(float f) {
      OverlayMapManager overlayManager_=overlayManager;
      if(overlayManager_!=null) {
         overlayManager_.setOverlayOpacity(f);
      }
   }

   @Override
   public final boolean applyCameraState(CameraState cameraState) {
      return mapController.applyCameraState(cameraState);
   }

   @Override
   public final void setCameraEnabled(boolean forceUpdate) {
      mapController.setCameraEnabled(forceUpdate);
   }

   @Override
   public final CameraState getCameraState() {
      return mapController.getCameraState();
   }

   @Override
   public final void resetCameraState() {
      mapController.resetCameraState();
   }

   @Override
   public final void moveCamera(CameraMove move) {
      mapController.moveCamera(move);
   }

   /**
    * Release all resources.
    */
   @Override
   public final void destroy() {
      // Detaches the insets listener first, so later inset changes no longer call refreshFocus.
      ViewCompat.setOnApplyWindowInsetsListener(mapView, null);
      layerManager.destroy();
      OverlayMapManager overlayManager_=overlayManager;
      if(overlayManager_!=null) {
         overlayManager_.destroy();
      }
      CartoAlterBalloonsMapManager alterBalloons_=vectorLayer;
      if(alterBalloons_!=null) {
         alterBalloons_.destroy();
      }
      poiManager.destroy();
      // The balloon manager is released with disposeBalloons instead of destroy.
      locationProvider.disposeBalloons();
      labelLayer.destroy();
      inputHandler.destroy();
      compassHandler.destroy();
      frameController.disableBatterySaver();
      fpsLimiter.destroy();
      // Settings go last, after every manager built from its layers.
      settings.destroy();
   }

   @Override
   public final void setBatterySaverEnabled(boolean enabled) {
      frameController.setBatterySaverEnabled(enabled);
   }

   @Override
   public final void setProjection(Projection projection_) {
      // The field must be stored before refreshFocus, because setFocusPointOffset3 reads it and
      // skips the update while it is null.
      projection=projection_;
      refreshFocus();
   }

   @Override
   public final void setIsFpsLimited(boolean enabled) {
      fpsLimiter.setIsFpsLimited(enabled);
   }

   @Override
   public final void setNightMode(boolean enabled) {
      settings.setNightMode(enabled);
   }

   // Waits for a layout pass when the view has no size yet.
   public final void refreshFocus() {
      int width_=mapView.getWidth();
      int height_=mapView.getHeight();
      // The deferral happens only when both sides are 0. For example, 0 x 600 goes straight to
      // setFocusPointOffset3.
      if(width_==0&&height_==0) {
         // Posting runs the retry after the current message, by which time a layout pass may have
         // given the view a size.
         mapView.post(()-> applyDefaultFocus());
         return;
      }
      setFocusPointOffset3(width_, height_);
   }

   // Falls back to the default size when the view is still not laid out.
   private void applyDefaultFocus() {
      int width_=mapView.getWidth();
      int height_=mapView.getHeight();
      // A second 0 x 0 means no layout has happened yet, so the screen size is used and there is
      // no further retry.
      if(width_==0&&height_==0) {
         // defaultSize's getScreenWidth and getScreenHeight supply the fallback width and height.
         setFocusPointOffset3(defaultSize.getScreenWidth(context), defaultSize.getScreenHeight(context));
         return;
      }
      setFocusPointOffset3(width_, height_);
   }

   public final void setFocusPointOffset3(int width, int height) {
      Projection projection_;
      projection_=projection;
      if(projection_!=null) {
         View view=mapView;
         // The view's insets become the focus bounds in left, top, right, bottom order.
         Rect insets_=ViewUtils.getInsets(view);
         ScreenRect focusBounds_=new ScreenRect(insets_.left, insets_.top, insets_.right, insets_.bottom);
         // The anchor calculator folds size, projection and inset bounds into one screen offset,
         // which is then set on the map options.
         ScreenPos offset_=anchorCalculator.calculateFocusOffset(width, height, projection_, focusBounds_);
         Options options_=mapView.getOptions();
         options_.setFocusPointOffset(offset_);
         mapView.tilt(0.0F, 0.0F);
      }
   }
}
