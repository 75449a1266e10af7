package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.navigator.service.CoreService;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;
import kotlinx.coroutines.Job;

/**
 * Fetches route summaries for the infobox. requestInfobox reports on errorSubject and
 * observeInfobox reports on resultSubject. Both subjects are shared by all calls, so every
 * subscriber sees every result.
 */
public class InfoboxController2 implements InfoboxProvider {
   public RoutePoint routePoint;
   public Job activeRequest;
   public final PublishSubject<Either<TitleInfo, InfoboxFailure>> resultSubject;
   public final PublishSubject<Either<Boolean, InfoboxFailure>> errorSubject;
   public final CompositeDisposable disposables;
   public final PendingRouteHolder locationHolder;

   public InfoboxController2() {
      this.disposables = new CompositeDisposable();
      this.resultSubject = PublishSubject.create();
      this.errorSubject = PublishSubject.create();
      this.locationHolder = PendingRouteHolder.getInstance();
   }

   @Override
   public void dispose() {
      // Clearing the disposables stops route calls subscribed in fetchRoute. The latest request
      // from requestInfobox is cancelled separately.
      this.disposables.clear();
      if (this.activeRequest != null) {
         this.activeRequest.cancel(null);
      }
   }

   @Override
   public RoutePoint getRoutePoint() {
      return this.routePoint;
   }

   @Override
   public Observable<Either<Boolean, InfoboxFailure>> requestInfobox(InfoboxRequest request) {
      // With no location snapshot, no request is sent. The caller gets the subject and waits for
      // events from later requests.
      if (CoreService.navigatorController.getAppLogger().getValue() == null) {
         return this.errorSubject;
      } else {
         Location location = ((LocationSnapshot)CoreService.navigatorController.getAppLogger().getValue()).getLocation();
         String text = this.getNonEmptyText(request);
         RouteRequestParams requestParams = this.buildRequest(request, location, text);
         // This replaces any earlier request handle, so dispose can cancel only the most recent
         // one.
         this.activeRequest = new RoutingRepositoryHelper().getRoute(requestParams, request.getTransportMode().name(), new StatusListener() {
            @Override
            public void onStatus(RouteResponse response) {
               // routePoint is set before the success event so that subscribers calling
               // getRoutePoint on true see the new point.
               InfoboxController2.this.routePoint = new RoutePoint(response, request.getOrigin(), text);
               InfoboxController2.this.errorSubject.onNext(new CodedValue<Boolean>(true));
            }

            @Override
            public void onError(Throwable throwable) {
               InfoboxFailure infoboxFailure = InfoboxController2.this.errorToResult(throwable);
               InfoboxController2.this.errorSubject.onNext(new ValueBox<>(infoboxFailure));
               ErrorReporter.report(BaseApplication.getAppContext(), throwable);
            }
         });
         return this.errorSubject;
      }
   }

   @Override
   public Observable<Either<TitleInfo, InfoboxFailure>> observeInfobox(InfoboxOptions options) {
      this.fetchRoute(options);
      return this.resultSubject;
   }

   @Override
   public boolean isNavigating(Context context) {
      // The context argument is ignored.
      return CoreService.navigatorController.cancelLocationIntent();
   }

   /**
    * Location fields stay null without a location, and both accuracy fields also stay null below
    * API 26.
    */
   public final RouteRequestParams buildRequest(InfoboxRequest request, Location location, String text) {
      Float speedAccuracyMeters = null;
      Float speedMetersPerSecond = null;
      Float accuracyMeters = null;
      Float bearingAccuracy = null;
      Float bearingDegrees = null;
      Float ratio = null;
      Integer count = null;
      if (location != null) {
         speedMetersPerSecond = location.getSpeed();
         accuracyMeters = location.getAccuracy();
         bearingDegrees = location.getBearing();
         // Accuracy of bearing and speed is only reported from API 26 on
         if (Build.VERSION.SDK_INT >= 26) {
            bearingAccuracy = location.getBearingAccuracyDegrees();
            speedAccuracyMeters = location.getSpeedAccuracyMetersPerSecond();
         }
      }

      // Compass angle and accuracy are sent only while the reading is valid; otherwise they stay null.
      if (DeviceUtils.isValidCompass(CoreService.coreViewModel.getCompass().getValue())) {
         ratio = CoreService.coreViewModel.getCompass().getValue().getAngle();
         count = CoreService.coreViewModel.getCompass().getValue().getAccuracy();
      }

      return new RouteRequestParams(
         request.getTransportMode().toRoutingMode(),
         RouteType.INFOBOX,
         null,
         request.getDestination(),
         true,
         null,
         request.getSessionData(),
         null,
         null,
         null,
         null,
         2,
         DeviceInfo.getDeviceIdentifier(BaseApplication.getAppContext()),
         text,
         this.getSettings().isDriver(),
         DeviceUtils.isDriverApp(CoreService.navigatorController.getLogRecorder().getValue()),
         this.getSettings().isDynamicRoute(),
         this.getSettings().isAvoidTraffic(),
         this.getSettings().isAvoidOddEven(),
         this.getSettings().isAvoidToll(),
         null,
         null,
         CoreService.navigatorController.getRouteMapper().getScale(),
         null,
         accuracyMeters,
         bearingDegrees,
         bearingAccuracy,
         speedMetersPerSecond,
         speedAccuracyMeters,
         ratio,
         count,
         false
      );
   }

   public final RouteService.RouteRequestBuilder buildOptionsBuilder(InfoboxOptions options) {
      // An empty text is treated the same as no text.
      String autocompleteId = options.getText() != null && !options.getText().isEmpty() ? options.getText() : null;
      RouteService.RouteRequestBuilder builder = new RouteService.RouteRequestBuilder(BaseApplication.getAppContext(), "INFOBOX")
         .setOrigin(CoreService.navigatorController.getRouteMapper().getOriginLocation().getValue())
         .setCurrentLocation(options.getCurrentLocation())
         .setDestination(options.getDestination())
         .setScale(CoreService.navigatorController.getRouteMapper().getScale())
         .setPoiHashId(autocompleteId)
         .setAlternativeIndex(0)
         .setAvoidToll(this.getSettings().isAvoidToll())
         .setWithTrafficAreaRestriction(this.getSettings().isAvoidTraffic())
         .setOddAndEven(this.getSettings().isAvoidOddEven())
         .setUserType(this.getSettings().isDriver())
         .setStraightRoute(DeviceUtils.isDriverApp(CoreService.navigatorController.getLogRecorder().getValue()));
      // The dynamic dataset flag is set only for routing modes that support it.
      if (options.getTransportMode().toRoutingMode().supportsDynamicRoute()) {
         builder.setDatasetDynamic(this.getSettings().isDynamicRoute());
      }

      if (CoreService.navigatorController.getAppLogger().getValue() != null) {
         // Speed goes to traffic weight, accuracy to start radius and bearing to end radius.
         Location l = ((LocationSnapshot)CoreService.navigatorController.getAppLogger().getValue()).getLocation();
         builder.setTrafficWeight(l.getSpeed());
         builder.setStartRadius(l.getAccuracy());
         builder.setEndRadius(l.getBearing());
         if (Build.VERSION.SDK_INT >= 26) {
            builder.setTollWeight(l.getSpeedAccuracyMetersPerSecond());
            builder.setRouteWeight(l.getBearingAccuracyDegrees());
         }
      }

      if (DeviceUtils.isValidCompass(CoreService.coreViewModel.getCompass().getValue())) {
         builder.setWaypointRadius(CoreService.coreViewModel.getCompass().getValue().getAngle());
         builder.setMaxResults(CoreService.coreViewModel.getCompass().getValue().getAccuracy());
      }

      return builder;
   }

   public final RouteService createRouteEngine(TransportMode transport) {
      // Mode-specific engines are used only when cancelLocationIntent returns true. Every other
      // case falls back to DefaultRouteService.
      if (CoreService.navigatorController.cancelLocationIntent()) {
         switch(transport) {
            case PEDESTRIAN:
               return new PedestrianRouteService(new RoutingApiBridge());
            case MOTORCYCLE:
               return new MotorcycleRouteService(new RoutingApiBridge());
            case BICYCLE:
               return new RouteApiService(new RoutingApiBridge());
         }
      }

      return new DefaultRouteService(new RoutingApiBridge());
   }

   public final String getNonEmptyText(InfoboxRequest request) {
      // An empty id is returned as null.
      return request.getPoiHashId() != null && !request.getPoiHashId().isEmpty() ? request.getPoiHashId() : null;
   }

   public final PhotoApi getSettings() {
      return BaseApplication.getAppGraph().getServices().getPhotoApi();
   }

   /**
    * The NetworkException test is reached only for HttpException instances. Unmatched throwables
    * give null, which leaves errorToResult with an empty type list.
    */
   public final InfoboxErrorType mapError(Throwable throwable) {
      if (throwable instanceof ChainedException) {
         return InfoboxErrorType.NO_NETWORK;
      } else if (throwable instanceof HttpException) {
         return throwable instanceof NetworkException ? InfoboxErrorType.NO_WAY : InfoboxErrorType.NETWORK_ERROR;
      } else if (throwable instanceof NamedWrapper) {
         return InfoboxErrorType.ARCHITECTURE_ERROR;
      } else if (throwable instanceof MessageException) {
         return InfoboxErrorType.NO_NETWORK;
      } else {
         return throwable instanceof RoutingException ? InfoboxErrorType.OFFLINE_ROUTING_ERROR : null;
      }
   }

   public final List<InfoboxErrorType> mapErrorTypes(List<ErrorType> errorTypes) {
      List<InfoboxErrorType> results = new ArrayList<>();

      // Each input maps to at most one type. Unknown types are dropped and duplicates are kept.
      // FUNCTIONAL_ERROR becomes NO_CONTEXT_ERROR.
      for(ErrorType errorType : errorTypes) {
         if (errorType == ErrorType.NO_WAY) {
            results.add(InfoboxErrorType.NO_WAY);
         }

         if (errorType == ErrorType.ARCHITECTURE_ERROR) {
            results.add(InfoboxErrorType.ARCHITECTURE_ERROR);
         }

         if (errorType == ErrorType.NETWORK_ERROR) {
            results.add(InfoboxErrorType.NETWORK_ERROR);
         }

         if (errorType == ErrorType.FUNCTIONAL_ERROR) {
            results.add(InfoboxErrorType.NO_CONTEXT_ERROR);
         }

         if (errorType == ErrorType.OFFLINE_ROUTING_ERROR) {
            results.add(InfoboxErrorType.OFFLINE_ROUTING_ERROR);
         }

         if (errorType == ErrorType.NO_NETWORK) {
            results.add(InfoboxErrorType.NO_NETWORK);
         }
      }

      return results;
   }

   public final InfoboxFailure toResult(RouteError error) {
      return new InfoboxFailure(
         error.getMessage(), this.mapErrorTypes(error.getErrorTypes()), error.getCode(), error.hasErrorType(ErrorType.NO_NETWORK)
      );
   }

   public final InfoboxFailure errorToResult(Throwable throwable) {
      List<InfoboxErrorType> errorTypes = new ArrayList<>();
      InfoboxErrorType type = this.mapError(throwable);
      if (type != null) {
         errorTypes.add(type);
      }

      // Errors that are not HTTP errors report status code 0.
      int statusCode = throwable instanceof HttpException ? ((HttpException)throwable).getCode() : 0;
      // noNetwork is true only for ChainedException and MessageException.
      boolean noNetwork = type == InfoboxErrorType.NO_NETWORK;
      return new InfoboxFailure(throwable.getMessage(), errorTypes, statusCode, noNetwork);
   }

   public final void fetchRoute(InfoboxOptions options) {
      RouteService.RouteRequestBuilder builder = this.buildOptionsBuilder(options);
      Observable<CodedValue<RouteInfo>> call = this.createRouteEngine(options.getTransportMode())
         .buildRouteCall(BaseApplication.getAppContext(), builder.toQueryParams());
      call
         .doOnSubscribe(this.disposables::add)
         .subscribe(new RouteErrorObserver<RouteInfo>() {
            @Override
            public void handleError(RouteError error) {
               InfoboxController2.this.resultSubject.onNext(new ValueBox<>(InfoboxController2.this.toResult(error)));
            }

            @Override
            public void handleValue(RouteInfo value) {
               // The title is emitted before the pending route is flushed, so a flush failure
               // cannot suppress it.
               InfoboxController2.this.resultSubject
                  .onNext(new CodedValue<TitleInfo>(new TitleInfo(value.getTitle(), value.getFlags(), null, value.getSubtitle())));
               Coordinate4326 end = options.getDestination();
               Coordinate4326 current = options.getCurrentLocation();

               try {
                  // Only the first distance and the first flag are used. An empty array throws and
                  // is logged by the catch below.
                  if (value.getDistances() != null) {
                     InfoboxController2.this.locationHolder
                        .flushPendingRoute(BaseApplication.getAppContext(), current, end, value.getDistances()[0], value.getFlags()[0]);
                  }
               } catch (Exception e) {
                  Timber.e(e);
               }
            }
         });
   }
}
