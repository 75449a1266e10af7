/*
 * Builds infobox route requests from a request model plus the live location, compass, referrer and
 * route settings held by CoreService.coreViewModel and the app graph. It sends them and turns each
 * reply or throwable into a Success or Failure pushed on a subject. requestRouting goes through
 * buildRequest and RoutingRepositoryHelper.getRoute, and its callback stores routePoint before
 * emitting. requestEta goes through fetchRoute, which pairs buildOptionsBuilder with a router
 * picked by createRouteEngine, emits the ETA and then passes distance and duration to the shared
 * PendingRouteHolder. The returned Singles listen before the work starts, and dispose stops work
 * still running.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.rallevia.core.MapPos;

import java.util.ArrayList;
import java.util.List;

import app.shared.core.routing.error.RoutingErrorReporter;

import org.belrotro.infobox.model.InfoboxRoutingType;
import org.belrotro.infobox.model.RoutesInfoWithExtra;
import org.belrotro.infobox.model.requests.EtaRequestModel;
import org.belrotro.infobox.model.requests.RoutingRequestModel;
import org.belrotro.infobox.model.responses.ETAResponseModel;
import org.belrotro.infobox.model.responses.InfoboxRoutingError;
import org.belrotro.infobox.model.responses.InfoboxRoutingErrorType;
import org.belrotro.infobox.repository.RoutingRepository;
import org.belrotro.routing.model.ErrorType;
import org.belrotro.routing.model.RouteETA;
import org.belrotro.routing.model.RoutingError;
import org.belrotro.utils.ConnectivityUtilKt;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Failure;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Response;
import org.zenvevex.belrotro.explore.views.utils.baseResponse.Success;
import org.zenvevex.belrotro.navigator.service.CoreService;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;
import kotlinx.coroutines.Job;
import vs.RoutesInfo;

/**
 * Fetches route summaries for the infobox. requestRouting reports on errorSubject and
 * requestEta reports on resultSubject. Both subjects are shared by all calls, so each caller gets
 * the next result, whichever request gave it.
 */
public class InfoboxRoutingRepository implements RoutingRepository {
   /**
    * Result of the last successful requestRouting. It is null until then, and failures leave it
    * unchanged.
    */
   public RoutesInfoWithExtra routePoint;
   /**
    * Job of the most recent requestRouting call. Each call replaces it without cancelling the
    * previous one.
    */
   public Job activeRequest;
   /**
    * Carries both Success and Failure outcomes of requestEta. Nothing completes it, so a listener
    * that gets no event keeps waiting.
    */
   public final PublishSubject<Response<ETAResponseModel, InfoboxRoutingError>> resultSubject;
   /**
    * Carries both outcomes of requestRouting: Success(true) after routePoint is set, or a Failure
    * holding the mapped error.
    */
   public final PublishSubject<Response<Boolean, InfoboxRoutingError>> errorSubject;
   public final CompositeDisposable disposables;
   /**
    * Shared holder from PendingRouteHolder.getInstance. It receives the distance and duration of
    * ETA replies that carry a distance array.
    */
   public final PendingRouteHolder locationHolder;

   public InfoboxRoutingRepository() {
      this.disposables = new CompositeDisposable();
      this.resultSubject = PublishSubject.create();
      this.errorSubject = PublishSubject.create();
      this.locationHolder = PendingRouteHolder.getInstance();
   }

   @Override
   public void dispose() {
      // Clearing the disposables stops route calls subscribed in fetchRoute. The latest request
      // from requestRouting is cancelled separately.
      this.disposables.clear();
      if (this.activeRequest != null) {
         this.activeRequest.cancel(null);
      }
   }

   @Override
   public RoutesInfoWithExtra getRoutesInfoWithExtra() {
      return this.routePoint;
   }

   @Override
   public Single<Response<Boolean, InfoboxRoutingError>> requestRouting(RoutingRequestModel request) {
      // With no location snapshot, no request is sent. The caller waits for the next event, from
      // a later request.
      if (CoreService.coreViewModel.getLocation().getValue() == null) {
         return this.errorSubject.firstOrError();
      } else {
         Location location = CoreService.coreViewModel.getLocation().getValue().getLocation();
         // Poi hash id, or null when it is missing or empty. It is sent with the request and
         // stored in routePoint.
         String text = this.getNonEmptyText(request);
         RouteRequestParams requestParams = this.buildRequest(request, location, text);
         // Listened to before the request starts: an answer coming before the caller subscribes (a
         // quick reply or failure) would otherwise be lost, and the caller would wait on.
         Single<Response<Boolean, InfoboxRoutingError>> answer = this.errorSubject.firstOrError().cache();
         // cache() alone stays lazy. This subscription makes it listen now and store the first
         // event for the caller's later subscribe.
         answer.subscribe();
         // The routing type's enum name is passed as the type string, and the returned Job is kept
         // for dispose.
         this.activeRequest = new RoutingRepositoryHelper().getRoute(requestParams, request.getRoutingType().name(), new StatusListener() {
            @Override
            public void onStatus(RoutesInfo response) {
               // Kept with the reply, so navigation started on it knows its routing type.
               response.setRequest(request);
               // routePoint is set before the success event so that subscribers calling
               // getRoutesInfoWithExtra on true see the new point.
               InfoboxRoutingRepository.this.routePoint = new RoutesInfoWithExtra(response, request.getAddress(), text);
               InfoboxRoutingRepository.this.errorSubject.onNext(new Success<>(true));
            }

            @Override
            public void onError(Throwable throwable) {
               // errorToResult keeps the throwable's message, adds at most one mapped type, and
               // takes a status code only from an HttpException.
               InfoboxRoutingError infoboxFailure = InfoboxRoutingRepository.this.errorToResult(throwable);
               InfoboxRoutingRepository.this.errorSubject.onNext(new Failure<>(infoboxFailure));
               // The report runs after the Failure is emitted on the subject.
               RoutingErrorReporter.report(BaseApplication.getAppContext(), throwable);
            }
         });
         return answer;
      }
   }

   @Override
   public Single<Response<ETAResponseModel, InfoboxRoutingError>> requestEta(EtaRequestModel options) {
      // Follows the listen-first pattern of requestRouting. fetchRoute may emit on this thread
      // before it returns, and the cached Single keeps that first event.
      Single<Response<ETAResponseModel, InfoboxRoutingError>> answer = this.resultSubject.firstOrError().cache();
      answer.subscribe();
      this.fetchRoute(options);
      return answer;
   }

   @Override
   public boolean isNavigationRunning(Context context) {
      return CoreService.coreViewModel.isNavigationRunning();
   }

   public final RouteRequestParams buildRequest(RoutingRequestModel request, Location location, String text) {
      // These are boxed so that missing readings go out as null instead of 0. A reading is missing
      // when there is no location, the API is below 26, or the compass is invalid.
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
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            bearingAccuracy = location.getBearingAccuracyDegrees();
            speedAccuracyMeters = location.getSpeedAccuracyMetersPerSecond();
         }
      }

      // Compass angle and accuracy are sent only while the reading is valid; otherwise they stay null.
      if (DeviceUtils.isValidCompass(CoreService.coreViewModel.getCompass().getValue())) {
         ratio = CoreService.coreViewModel.getCompass().getValue().getAngle();
         count = CoreService.coreViewModel.getCompass().getValue().getAccuracy();
      }

      // The arguments are positional and must keep the order of RouteRequestParams' constructor.
      // The routing type is matched to LocationState by constant name, so both must share names.
      return new RouteRequestParams(
         LocationState.valueOf(request.getRoutingType().name()),
         RouteType.INFOBOX,
         null,
         request.getOrigin(),
         true,
         null,
         request.getDestination(),
         null,
         null,
         null,
         null,
         2,
         ConnectivityUtilKt.isVpnActive(BaseApplication.getAppContext()),
         text,
         this.isDriver(),
         DeviceUtils.isDriverApp(CoreService.coreViewModel.getReferrer().getValue()),
         Boolean.TRUE.equals(this.getSettings().getDynamicRoute()),
         this.getSettings().isTrafficLimitZone(),
         this.getSettings().isOodEvenLimitZone(),
         this.getSettings().isTollLimitZone(),
         null,
         null,
         CoreService.coreViewModel.getLocationInfo().getBearingBetweenCurrentAndLastLocation(),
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

   /**
    * Builds the ETA query. The origin is the road-snapped position, which may be null, while the
    * current location is the request's own origin converted to lat/lng. Settings and compass are
    * read at call time, so later changes affect only later requests.
    */
   public final RouteRequest.RouteRequestBuilder buildOptionsBuilder(EtaRequestModel options) {
      // An empty hash id is treated the same as no hash id.
      String autocompleteId = options.getHashId() != null && !options.getHashId().isEmpty() ? options.getHashId() : null;
      RouteRequest.RouteRequestBuilder builder = new RouteRequest.RouteRequestBuilder(BaseApplication.getAppContext(), "INFOBOX")
         .setOrigin(this.getSnappedOrigin())
         .setCurrentLocation(MapProjection.PROJECTION.toLatLng(options.getOrigin()))
         .setDestination(MapProjection.PROJECTION.toLatLng(options.getDestination()))
         .setBearingBetweenCurrentAndLastLocation(CoreService.coreViewModel.getLocationInfo().getBearingBetweenCurrentAndLastLocation())
         .setPoiHashId(autocompleteId)
         .setAlternativeIndex(0)
         .setAvoidToll(this.getSettings().isTollLimitZone())
         .setWithTrafficAreaRestriction(this.getSettings().isTrafficLimitZone())
         .setOddAndEven(this.getSettings().isOodEvenLimitZone())
         .setUserType(this.isDriver())
         .setStraightRoute(DeviceUtils.isDriverApp(CoreService.coreViewModel.getReferrer().getValue()));
      // The dynamic dataset flag is set only for car routes, the one mode with a dynamic dataset.
      if (options.getRoutingType() == InfoboxRoutingType.CAR) {
         builder.setDatasetDynamic(Boolean.TRUE.equals(this.getSettings().getDynamicRoute()));
      }

      if (CoreService.coreViewModel.getLocation().getValue() != null) {
         // Speed, accuracy and bearing of the last location go into the request's direction info.
         Location l = CoreService.coreViewModel.getLocation().getValue().getLocation();
         builder.setSpeed(l.getSpeed());
         builder.setAccuracy(l.getAccuracy());
         builder.setBearing(l.getBearing());
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setSpeedAccuracy(l.getSpeedAccuracyMetersPerSecond());
            builder.setBearingAccuracy(l.getBearingAccuracyDegrees());
         }
      }

      if (DeviceUtils.isValidCompass(CoreService.coreViewModel.getCompass().getValue())) {
         builder.setCompassAngle(CoreService.coreViewModel.getCompass().getValue().getAngle());
         builder.setCompassAccuracy(CoreService.coreViewModel.getCompass().getValue().getAccuracy());
      }

      return builder;
   }

   public final RouteRequest createRouteEngine(InfoboxRoutingType transport) {
      // Mode-specific engines are used only when cancelLocationIntent returns true. Every other
      // case falls back to the car router, RouteService.
      if (CoreService.coreViewModel.isNavigationRunning()) {
         // Example: PEDESTRIAN gives PedestrianRouteService while navigation runs and RouteService
         // otherwise. CAR and any type without a case get RouteService, and each router gets its
         // own new RoutingApiBridge.
         switch(transport) {
            case PEDESTRIAN:
               return new PedestrianRouteService(new RoutingApiBridge());
            case MOTORCYCLE:
               return new MotorcycleRouteService(new RoutingApiBridge());
            case BICYCLE:
               return new RouteApiService(new RoutingApiBridge());
         }
      }

      return new RouteService(new RoutingApiBridge());
   }

   public final String getNonEmptyText(RoutingRequestModel request) {
      // Example: "" and null both give null, and any other value is returned unchanged.
      return request.getPoiHashId() != null && !request.getPoiHashId().isEmpty() ? request.getPoiHashId() : null;
   }

   /**
    * The user's position snapped to the road in driving mode, or null when there is none.
    */
   public final Coordinate4326 getSnappedOrigin() {
      // The held value may be null when there is no snapped position yet. The projection is
      // applied only to a present value.
      MapPos snapped = CoreService.coreViewModel.getLocationInfo().getDrivingModeSnappedLocation().getValue();
      return snapped != null ? MapProjection.PROJECTION.toLatLng(snapped) : null;
   }

   public final DriveSettings getSettings() {
      // Looked up on every call rather than cached, so each request sees the current route
      // settings.
      return BaseApplication.getAppGraph().getSettingsComponent().getRouteSettings();
   }

   /**
    * Whether the user drives for a living, from the driver-mode preferences.
    */
   public final boolean isDriver() {
      return ((AppHub) BaseApplication.getAppContext()).getComponentProvider().getStore().getPreferences().get().isVisible();
   }

   /**
    * The checks run in order and the first match wins. Within HttpException, a NetworkException
    * gives NO_WAY and any other HTTP error gives NETWORK_ERROR. Both ChainedException and
    * MessageException mean NO_NETWORK. Unmatched throwables give null, which callers must handle.
    */
   public final InfoboxRoutingErrorType mapError(Throwable throwable) {
      if (throwable instanceof ChainedException) {
         return InfoboxRoutingErrorType.NO_NETWORK;
      } else if (throwable instanceof HttpException) {
         return throwable instanceof NetworkException ? InfoboxRoutingErrorType.NO_WAY : InfoboxRoutingErrorType.NETWORK_ERROR;
      } else if (throwable instanceof NamedWrapper) {
         return InfoboxRoutingErrorType.ARCHITECTURE_ERROR;
      } else if (throwable instanceof MessageException) {
         return InfoboxRoutingErrorType.NO_NETWORK;
      } else {
         return throwable instanceof RoutingException ? InfoboxRoutingErrorType.OFFLINE_ROUTING_ERROR : null;
      }
   }

   /**
    * Each recognised type becomes one output entry, keeping order and duplicates and dropping
    * unknown types, and FUNCTIONAL_ERROR becomes NO_CONTEXT_ERROR. Example: [NO_WAY,
    * FUNCTIONAL_ERROR, NO_WAY] gives [NO_WAY, NO_CONTEXT_ERROR, NO_WAY].
    */
   public final List<InfoboxRoutingErrorType> mapErrorTypes(List<ErrorType> errorTypes) {
      List<InfoboxRoutingErrorType> results = new ArrayList<>();

      for(ErrorType errorType : errorTypes) {
         if (errorType == ErrorType.NO_WAY) {
            results.add(InfoboxRoutingErrorType.NO_WAY);
         }

         if (errorType == ErrorType.ARCHITECTURE_ERROR) {
            results.add(InfoboxRoutingErrorType.ARCHITECTURE_ERROR);
         }

         if (errorType == ErrorType.NETWORK_ERROR) {
            results.add(InfoboxRoutingErrorType.NETWORK_ERROR);
         }

         if (errorType == ErrorType.FUNCTIONAL_ERROR) {
            results.add(InfoboxRoutingErrorType.NO_CONTEXT_ERROR);
         }

         if (errorType == ErrorType.OFFLINE_ROUTING_ERROR) {
            results.add(InfoboxRoutingErrorType.OFFLINE_ROUTING_ERROR);
         }

         if (errorType == ErrorType.NO_NETWORK) {
            results.add(InfoboxRoutingErrorType.NO_NETWORK);
         }
      }

      return results;
   }

   public final InfoboxRoutingError toResult(RoutingError error) {
      // The no-network flag is read from the original error list, not from the mapped list.
      return new InfoboxRoutingError(
         error.getMessage(), this.mapErrorTypes(error.getErrorTypeList()), error.getOnlineRoutingExceptionCode(), error.containsError(ErrorType.NO_NETWORK)
      );
   }

   /**
    * Example: an HttpException with code 500 that is not a NetworkException gives types
    * [NETWORK_ERROR], status 500 and noNetwork false. An unmatched throwable gives an empty list,
    * status 0 and false.
    */
   public final InfoboxRoutingError errorToResult(Throwable throwable) {
      List<InfoboxRoutingErrorType> errorTypes = new ArrayList<>();
      InfoboxRoutingErrorType type = this.mapError(throwable);
      if (type != null) {
         errorTypes.add(type);
      }

      int statusCode = throwable instanceof HttpException ? ((HttpException)throwable).getCode() : 0;
      boolean noNetwork = type == InfoboxRoutingErrorType.NO_NETWORK;
      return new InfoboxRoutingError(throwable.getMessage(), errorTypes, statusCode, noNetwork);
   }

   public final void fetchRoute(EtaRequestModel options) {
      // The builder is kept in a local so that handleValue can read its destination and current
      // location when the reply arrives.
      RouteRequest.RouteRequestBuilder builder = this.buildOptionsBuilder(options);
      Observable<RouteETA> call = this.createRouteEngine(options.getRoutingType())
         .buildRouteCall(BaseApplication.getAppContext(), builder.toQueryParams());
      // Each subscription's Disposable goes into disposables, so dispose stops calls that are
      // still running.
      call
         .doOnSubscribe(this.disposables::add)
         .subscribe(new RoutingErrorObserver<RouteETA>() {
            @Override
            public void handleError(RoutingError error) {
               // Router failures arrive already shaped as RoutingError and are converted by
               // toResult.
               InfoboxRoutingRepository.this.resultSubject.onNext(new Failure<>(InfoboxRoutingRepository.this.toResult(error)));
            }

            @Override
            public void handleValue(RouteETA value) {
               // Emitted before the holder update, so an exception in flushPendingRoute cannot
               // keep the ETA from the caller. The ETA model takes the full distance and duration
               // values, with its third field null.
               InfoboxRoutingRepository.this.resultSubject
                  .onNext(new Success<>(new ETAResponseModel(value.getDistance(), value.getDuration(), null, value.isOnline())));
               // Both values come from the builder's fields: end is the request destination and
               // current is the request origin.
               Coordinate4326 end = builder.destination;
               Coordinate4326 current = builder.currentLocation;

               try {
                  // Only the first distance and the first duration are used. An empty array throws and
                  // is logged by the catch below.
                  if (value.getDistanceAmount() != null) {
                     InfoboxRoutingRepository.this.locationHolder
                        .flushPendingRoute(BaseApplication.getAppContext(), current, end, value.getDistanceAmount()[0], value.getDuration()[0]);
                  }
               } catch (Exception e) {
                  Timber.e(e);
               }
            }
         });
   }
}
