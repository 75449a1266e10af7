/*
 * Keeps infobox state for one place at a time and passes it to the UI through five StateLiveData
 * fields plus overlayState; each StateLiveData is also exposed as a LiveData. setPlaceInfo clears
 * everything and seeds state for the new place. fetchRouteSummary then asks the repository for a
 * summary and, on success, starts loadLocationDetails, plus loadPlaceAttributes, loadPlaceDetails
 * and fetchRoutes when the info box calls for them. Every subscription except the location timer
 * goes into one CompositeDisposable, which releaseResources clears. Requests that need route wait
 * for it through needsRouteFetch and routeFetchPending until setRoute supplies one.
 */
package unnamed;

import android.app.Application;

import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.LiveData;
import io.reactivex.disposables.CompositeDisposable;

public class RoutingViewModel extends ViewModelBase2 {
        public final RouteRepository repository;
        public final PlaceListFlow<String> searchQuery;
        public final EventTracker eventTracker;
        public final FlowSource2 contentSource;
        public String fallbackName;
        public final StateLiveData<BriefInfoboxState> uiState = new StateLiveData<>(new BriefInfoboxState());
        /**
         * This is the same object as uiState. The read-modify-write steps below read through it
         * and write through uiState, and the other pairs follow the same pattern.
         */
        public LiveData<BriefInfoboxState> uiStateLive = uiState;

        public final StateLiveData<BottomSheetState> bottomSheetState = new StateLiveData<>(new BottomSheetState());
        public LiveData<BottomSheetState> bottomSheetStateLive = bottomSheetState;

        public final StateLiveData<LoadingState2> loadingState = new StateLiveData<>(LoadingState2.NONE);
        public LiveData<LoadingState2> loadingStateLive = loadingState;

        public final StateLiveData<TrackInfo> mapState = new StateLiveData<>(new TrackInfo());
        public LiveData<TrackInfo> mapStateLive = mapState;

        public final StateLiveData<InfoState> infoState = new StateLiveData<>(new InfoState());
        public LiveData<InfoState> infoStateLive = infoState;

        public final CompositeDisposable disposables;
        public Coordinate4326 route;
        public RadioStation placeInfo;
        /**
         * Set when fetchRoute is asked to run before route is known; refetchIfPending calls
         * fetchRoute again while it is true.
         */
        public boolean routeFetchPending = false;
        /**
         * Set by fetchRouteSummary when it runs with no route; refetchIfPending repeats the
         * summary request while it is true.
         */
        public boolean needsRouteFetch = false;
        /**
         * The summary request in flight, kept so that a later fetchRouteSummary can remove it from
         * disposables.
         */
        public xp5 routeRequestDisposable;
        /**
         * Written only by fetchRouteSummary, as the distance rounded down to a multiple of 100.
         */
        public double progressPercent = 0.0;
        public boolean isSharingEnabled = false;
        /**
         * Starts HIDDEN. startLocationSearch, the timer and the dismiss handlers move it between
         * DEFAULT, STILL_TRYING and HIDDEN, and reset does not touch it.
         */
        public final StateLiveData<OverlayState> overlayState =
                new StateLiveData<>(OverlayState.HIDDEN);
        /**
         * Scheduler and delay for startLocationTimeout. The four-argument constructor passes
         * yli.a() and 10.
         */
        public final qli timerScheduler;
        public final long timeoutSeconds;
        /**
         * Kept outside disposables, so it is disposed through cancelTimeout, which
         * releaseResources calls.
         */
        public xp5 routeTimeoutDisposable;

        public RoutingViewModel(
                Application app,
                RouteRepository repository,
                EventTracker eventTracker,
                FlowSource2 contentSource) {
                this(app, repository, eventTracker, contentSource,
                        yli.a(),
                        10L);
        }

        public RoutingViewModel(Application app,
                                RouteRepository repository,
                                EventTracker eventTracker,
                                FlowSource2 contentSource,
                                qli timerScheduler,
                                long timeoutSeconds) {
                super(app);
                this.repository = repository;
                // searchQuery starts as null and later receives the place's thumbnail URL from a
                // successful summary.
                this.searchQuery = new PlaceListFlow<>(null);
                this.eventTracker = eventTracker;
                this.contentSource = contentSource;
                this.disposables = new CompositeDisposable();
                this.timerScheduler = timerScheduler;
                this.timeoutSeconds = timeoutSeconds;
        }


        public PlaceListFlow<String> getSearchQuery() {
                return searchQuery;
        }

        public void fetchRouteSummary() {
                // A summary requested without route still goes out, but the flag makes setRoute
                // request it again once a route arrives.
                needsRouteFetch = (route == null);
                if (route != null) {
                        // The distance to the place is cut to whole hundreds: 1234.5 becomes 12
                        // after the int cast, then 1200.0. placeInfo must already be set, because
                        // its location is read here.
                        progressPercent = ((int)(route.distanceTo(placeInfo.getLocation()) / 100.0)) * 100;
                }

                // Loading is shown before the request starts. Both the result handler and the
                // error handler clear it.
                uiState.o(UiStateFactory.withLoading(uiStateLive.f(), true));

                // CompositeDisposable.remove also disposes the older request, so a late result
                // from it cannot overwrite the newer one.
                if (routeRequestDisposable != null) {
                        disposables.remove(routeRequestDisposable);
                }
                routeRequestDisposable = repository
                        .getRouteSummary(this.isSharingEnabled, placeInfo, route)
                        .K(AndroidSchedulers.mainThread())
                        .Y(callbacks -> {
                                // Loading is cleared for every result, before success or failure
                                // is checked.
                                uiState.o(UiStateFactory.withLoading(uiStateLive.f(), false));
                                callbacks.ifSuccess(summary -> {
                                        // resolveName falls back to the cover saved here when
                                        // updatePlace receives a null cover.
                                        fallbackName = summary.getDetails().getCover();
                                        uiState.o(UiStateFactory.withSummary(summary, placeInfo, uiStateLive.f()));
                                        bottomSheetState.o(SheetStateFactory.withSummary(summary, placeInfo, bottomSheetStateLive.f()));
                                        // With no info box the loading state returns to NONE;
                                        // otherwise it is derived from the info box's handler.
                                        if (summary.getInfoBox() == null) {
                                                loadingState.o(LoadingState2.NONE);
                                        } else {
                                                StickyHandlerHolder handler = summary.getInfoBox().getHandler();
                                                loadingState.o(LoadingState2.fromHandler(handler));
                                        }
                                        infoState.o(SheetStateFactory.infoWithSummary(infoStateLive.f(), summary));
                                        // Location details load after every successful summary.
                                        // The next three loads run only when the info box reports
                                        // the matching data.
                                        loadLocationDetails();
                                        if (InfoBoxUtils.hasAttributes(summary.getInfoBox())) {
                                                loadPlaceAttributes();
                                        }
                                        if (InfoBoxUtils.hasPlaceDetails(summary.getInfoBox())) {
                                                loadPlaceDetails();
                                        }
                                        if (InfoBoxUtils.hasRoutes(summary.getInfoBox())) {
                                                // The info box's route count goes to fetchRoutes,
                                                // which raises a count of 0 to 1.
                                                fetchRoutes(summary.getInfoBox().getRoutes().getCount());
                                        }
                                        // The thumbnail URL is published on searchQuery only after
                                        // all state for this summary has been set.
                                        searchQuery.emit(placeInfo.getThumbnailUrl());
                                });
                                // A failed result only prints its stack trace. The UI keeps the
                                // state it had before the request, with loading cleared.
                                callbacks.ifFailure(Throwable::printStackTrace);
                        }, e -> {
                                e.printStackTrace();
                                // A stream error clears loading and leaves the rest of the state
                                // unchanged.
                                uiState.o(UiStateFactory.withLoading(uiStateLive.f(), false));
                        });
                disposables.add(routeRequestDisposable);
        }

        public Coordinate4326 getRoute() {
                return route;
        }

        public RadioStation getPlaceInfo() {
                return placeInfo;
        }

        public LiveData<OverlayState> getOverlayState() {
                return overlayState;
        }

        public String getDisplayTitle() {
                // Order of preference: a non-empty address, then a non-empty bottom sheet title,
                // otherwise null. For example, address "" with title "Park" returns "Park".
                String address = placeInfo.getAddress();
                if (address != null && !address.isEmpty()) {
                        return address;
                }
                if (hasBottomSheetTitle()) {
                        String title = (String) bottomSheetStateLive.f().getTitle().getValue();
                        return title;
                }
                return null;
        }

        public final boolean hasBottomSheetTitle() {
                BottomSheetState sheetState = bottomSheetStateLive.f();
                // Each step is checked, so a missing state, title holder or value gives false
                // rather than a NullPointerException.
                return sheetState != null
                        && sheetState.getTitle() != null
                        && sheetState.getTitle().getValue() != null
                        && !((String) sheetState.getTitle().getValue()).isEmpty();
        }

        public final String resolveName(String name) {
                // fallbackName is the cover from the last successful summary, and stays null until
                // one arrives.
                return (name != null) ? name : fallbackName;
        }

        public boolean isSharingEnabled() {
                return isSharingEnabled;
        }

        public boolean isContentVisible() {
                // True for any content state other than UnavailableStale and Available, including
                // a null value.
                return !(getContentState().f() instanceof LocationState2.UnavailableStale)
                        && !(getContentState().f() instanceof LocationState2.Available);
        }

        /** True when the brief state's route status is LOCATION_SEARCHING. */
        public final boolean isLocationSearching() {
                // A missing state or config counts as not searching.
                BriefInfoboxState currentState = uiStateLive.f();
                return currentState != null
                        && currentState.getConfig() != null
                        && currentState.getConfig().getStatus() == RouteStatus.LOCATION_SEARCHING;
        }

        public final void startLocationTimeout() {
                // Cancelling first leaves at most one timer pending, so repeated calls restart the
                // countdown.
                cancelTimeout();

                routeTimeoutDisposable = cxj
                        .r(timeoutSeconds, TimeUnit.SECONDS, timerScheduler)
                        .k(AndroidSchedulers.mainThread())
                        .n(tick -> {
                                // The status is checked again when the timer fires, so a search
                                // that ended in the meantime leaves the overlay as it is.
                                if (isLocationSearching()) {
                                        overlayState.q(OverlayState.STILL_TRYING);
                                }
                        }, Throwable::printStackTrace);
        }

        public final void cancelTimeout() {
                // a() is called only when h() is false. The field keeps the old reference
                // afterwards.
                if (routeTimeoutDisposable != null && !routeTimeoutDisposable.h()) {
                        routeTimeoutDisposable.a();
                }
        }

        public final void setRouteStatus(RouteStatus status) {
                // Without a state or config the call does nothing.
                if (uiStateLive.f() == null || uiStateLive.f().getConfig() == null) {
                        return;
                }
                RouteResult config = uiStateLive.f().getConfig();
                // The status is set on the config read from the current state, and the state is
                // then rebuilt around that config.
                config.setStatus(status);
                uiState.o(new UiStateBuilder(uiStateLive.f()).setConfig(config).build());
        }

        public void loadPlaceDetails() {
                // Results are applied to uiState and bottomSheetState. Failures and stream errors
                // are only printed.
                disposables.add(repository.getPlaceDetails(placeInfo.getId())
                        .Y(callbacks -> {
                                callbacks.ifSuccess(moreInfo -> {
                                        uiState.o(UiStateFactory.withPlaceDetails(moreInfo, uiStateLive.f()));
                                        bottomSheetState.o(SheetStateFactory.withPlaceDetails(moreInfo, bottomSheetStateLive.f()));
                                });
                                callbacks.ifFailure(Throwable::printStackTrace);
                        }, Throwable::printStackTrace));
        }

        public void loadPlaceAttributes() {
                disposables.add(repository.getPlaceAttributes(placeInfo.getName())
                        .K(AndroidSchedulers.mainThread())
                        .Y(callbacks -> {
                                callbacks.ifSuccess(attributes -> {
                                        // Attributes go to uiState; attributes together with
                                        // extras go to infoState.
                                        uiState.o(UiStateFactory.withAttributes(uiStateLive.f(), attributes.getAttributes()));
                                        infoState.o(SheetStateFactory.infoWithAttributes(infoStateLive.f(), attributes.getAttributes(), attributes.getExtras()));
                                });
                                callbacks.ifFailure(Throwable::printStackTrace);
                        }, Throwable::printStackTrace));
        }

        public void fetchRoutes(int count) {
                // A count of 0 is sent as 1; any other count, such as 5, is sent unchanged.
                PagedResult result = repository.fetchRoutes(placeInfo.getName(), count == 0 ? 1 : count);
                // Two subscriptions follow. One feeds loading updates from getLoading into
                // uiState; the other feeds route items from getResults into uiState and
                // bottomSheetState.
                disposables.add(result.getLoading().K(AndroidSchedulers.mainThread()).Y(pagingData -> {
                        uiState.o(UiStateFactory.withLoading(uiStateLive.f(), pagingData));
                }, error -> {
                        error.printStackTrace();
                        uiState.o(UiStateFactory.withLoading(uiStateLive.f(), false));
                }));

                disposables.add(result.getResults().K(AndroidSchedulers.mainThread()).Y(
                        response -> {
                                response.ifFailure(Throwable::printStackTrace);
                                response.ifSuccess(routeItems -> {
                                        uiState.o(UiStateFactory.withRouteItems(uiStateLive.f(), (List) routeItems.items));
                                        bottomSheetState.o(SheetStateFactory.withRouteItems(routeItems, bottomSheetStateLive.f()));
                                });
                        }, Throwable::printStackTrace));
        }

        public LiveData<LocationState2> getContentState() {
                // Each call passes contentSource.getState() to pp7.b again.
                return pp7.b(contentSource.getState());
        }

        public void setRoute(Coordinate4326 route) {
                // Only the change from no route to a route triggers deferred requests. Replacing
                // one route with another, or clearing it, does not.
                boolean shouldRefetch = this.route == null && route != null;
                this.route = route;
                if (shouldRefetch) {
                        refetchIfPending();
                }
        }

        public void setSharingEnabled(boolean sharingEnabled) {
                isSharingEnabled = sharingEnabled;
        }

        public void setPlaceInfo(RadioStation place) {
                // reset runs first, so subscriptions and state for the previous place are cleared
                // before the new place is seeded.
                reset();
                placeInfo = place;
                // Seeded through q, as reset does; the subscription callbacks write through o.
                uiState.q(UiStateFactory.withPlace(uiStateLive.f(), place));
                bottomSheetState.q(SheetStateFactory.withPlace(bottomSheetStateLive.f(), place));
        }

        public void startLocationSearch() {
                // Cancels any pending timer and sets the overlay to DEFAULT. From that state,
                // onBottomSheetDismissed starts the timer.
                cancelTimeout();
                setRouteStatus(RouteStatus.LOCATION_SEARCHING);
                overlayState.q(OverlayState.DEFAULT);
        }

        /**
         * Replaces placeInfo without reset and without any state update. updatePlace uses it after
         * building a copy.
         */
        public final void setPlaceInfoSilently(RadioStation r) { this.placeInfo = r; }

        public void updatePlace(boolean isBookmarked, long lastUpdate, String cover) {
                // Does nothing until some UI state exists.
                if (uiStateLive.f() == null) {
                        return;
                }

                // A null cover falls back to the last summary's cover.
                String resolvedCover = resolveName(cover);

                // Every field of the old place is copied except three: the second argument takes
                // the resolved cover, and isBookmarked and lastUpdate take the method's arguments.
                setPlaceInfoSilently(new RadioStation(
                        placeInfo.getLocation(),
                        resolvedCover,
                        placeInfo.getName(),
                        placeInfo.getId(),
                        placeInfo.getDescription(),
                        placeInfo.getType(),
                        placeInfo.getRating(),
                        placeInfo.getAltitude(),
                        placeInfo.getRadius(),
                        isBookmarked,
                        lastUpdate,
                        placeInfo.getCount(),
                        placeInfo.getImageUrl(),
                        placeInfo.getCategory(),
                        placeInfo.getThumbnailUrl()
                ));

                UiStateBuilder builder = new UiStateBuilder(uiStateLive.f());
                builder.setBookmarked(isBookmarked);
                builder.setCover(resolvedCover);
                uiState.o(builder.build());
                // The bottom sheet title gets the same resolved cover and bookmark flag, with
                // isExpanded read from the current UI state.
                bottomSheetState.o(SheetStateFactory.withTitle(
                        bottomSheetStateLive.f(),
                        new Holder<>(resolvedCover),
                        isBookmarked,
                        uiStateLive.f().isExpanded()
                ));
        }

        public void releaseResources() {
                // In order: the timer, the repository, the static routeService, and then every
                // subscription is cancelled. clear leaves disposables usable for later requests.
                cancelTimeout();
                if (repository != null) repository.clear();
                if (InfoboxNavigator.routeService != null) InfoboxNavigator.routeService.cancel();
                disposables.clear();
                // Set to null so the next fetchRouteSummary does not try to remove a subscription
                // that clear has already disposed.
                routeRequestDisposable = null;
        }

        public void reset() {
                releaseResources();
                // overlayState, placeInfo, route and fallbackName are not reset here.
                routeFetchPending = false;
                needsRouteFetch = false;
                uiState.q(new BriefInfoboxState());
                bottomSheetState.q(new BottomSheetState());
                infoState.q(new InfoState());
                mapState.q(new TrackInfo());
                loadingState.q(LoadingState2.NONE);
        }

        @Override
        public void m() {
                // Runs the base class m, then releases everything this model started.
                super.m();
                releaseResources();
        }

        public void fetchRoute() {
                // Without a place or its location nothing happens, and no pending flag is set.
                if (placeInfo == null || placeInfo.getLocation() == null) {
                        return;
                }
                if (route == null) {
                        // Deferred: when a route first arrives, setRoute calls refetchIfPending,
                        // which runs this method again.
                        routeFetchPending = true;
                        return;
                }
                routeFetchPending = false;

                // The request goes from route to the place's location, with its name and category.
                // c0 receives yli.c() and K receives the main-thread scheduler.
                disposables.add(InfoboxNavigator.routeService.fetchTrack(new TrackRequest(route, placeInfo.getLocation(), placeInfo.getName(), placeInfo.getCategory()))
                        .c0(yli.c())
                        .K(AndroidSchedulers.mainThread())
                        .Y(outcome -> {
                                // Success sets the track in uiState and builds the map state from
                                // it.
                                outcome.ifSuccess(track -> {
                                        uiState.o(UiStateFactory.withTrack(track, uiStateLive.f(), placeInfo.getCategory()));
                                        mapState.o(SheetStateFactory.trackFor(placeInfo, track, mapStateLive.f()));
                                });
                                // A failed result passes its error to withTrackError, while a
                                // stream error below passes null. Both clear the map track.
                                outcome.ifFailure(err -> {
                                        uiState.o(UiStateFactory.withTrackError(err, uiStateLive.f(), placeInfo.getCategory()));
                                        mapState.o(SheetStateFactory.trackFor(placeInfo, null, mapStateLive.f()));
                                });
                        }, err -> {
                                uiState.o(UiStateFactory.withTrackError(null, uiStateLive.f(), placeInfo.getCategory()));
                                mapState.o(SheetStateFactory.trackFor(placeInfo, null, mapStateLive.f()));
                        }));
        }

        public final void refetchIfPending() {
                // Both deferred requests can run in one call, the summary first.
                if (needsRouteFetch) {
                        fetchRouteSummary();
                }
                if (routeFetchPending) {
                        fetchRoute();
                }
        }

        public final void loadLocationDetails() {
                // When placeStore is disabled for the app context, the location state is left
                // unchanged.
                if (InfoboxNavigator.placeStore.isDisabled(InfoboxNavigator.appContext)) {
                        return;
                }

                BriefInfoboxState current = uiStateLive.f();
                // A collapsed state sets the location state to true in both states without calling
                // isSaved.
                if (current != null && current.isCollapsed()) {
                        uiState.o(UiStateFactory.withLocationState(uiStateLive.f(), true));
                        bottomSheetState.o(SheetStateFactory.withTitle(
                                bottomSheetStateLive.f(),
                                bottomSheetStateLive.f().getTitle(),
                                true,
                                uiStateLive.f().isExpanded()
                        ));
                        return;
                }

                // Otherwise isSaved for the place name is wrapped by cxj.i, with yli.c() passed to
                // p and the main-thread scheduler to k, and its boolean goes into both states.
                disposables.add(cxj.i(
                                () -> InfoboxNavigator.placeStore.isSaved(InfoboxNavigator.appContext, placeInfo.getName()))
                        .p(yli.c())
                        .k(AndroidSchedulers.mainThread())
                        .n(loc -> {
                                uiState.o(UiStateFactory.withLocationState(uiStateLive.f(), loc));
                                bottomSheetState.o(SheetStateFactory.withTitle(
                                        bottomSheetStateLive.f(),
                                        bottomSheetStateLive.f().getTitle(),
                                        loc,
                                        uiStateLive.f().isExpanded()
                                ));
                        }, Throwable::printStackTrace));
        }

        public void onBottomSheetDismissed() {
                // With content visible, the timer is cancelled and the overlay hidden. A search
                // still in LOCATION_SEARCHING then runs startNavigation, which now takes its
                // visible-content path.
                if (isContentVisible()) {
                        cancelTimeout();
                        overlayState.q(OverlayState.HIDDEN);
                        if (isLocationSearching()) {
                                startNavigation();
                        }
                        return;
                }

                OverlayState current = overlayState.f();
                boolean searching = isLocationSearching();

                // While searching, DEFAULT starts the timeout and STILL_TRYING cancels it and sets
                // DRIVE. Example: a dismiss after startLocationSearch starts the timer; once the
                // timer has switched the overlay to STILL_TRYING, the next dismiss sets DRIVE.
                if (searching && current != null) {
                        switch (current) {
                                case DEFAULT:
                                        startLocationTimeout();
                                        break;

                                case STILL_TRYING:
                                        cancelTimeout();
                                        setRouteStatus(RouteStatus.DRIVE);
                                        break;
                        }
                }
                // The overlay is hidden on every path, including when it was already HIDDEN or no
                // search is running.
                overlayState.q(OverlayState.HIDDEN);
        }


        public void trackExpandedSeen() {
                Coordinate4326 location = placeInfo.getLocation();
                // placeInfo and its location must be set. Unlike trackSearchEvent, the name is not
                // checked here.
                eventTracker.track(new ActionEvent(placeInfo.getName(), "EXPANDED_SEEN", null, location.getLng(), location.getLat(), 1));
        }

        public void startNavigation() {
                if (uiStateLive.f() == null) return;

                // requestRoute returns early when there is no route, but openNavigationApp and the
                // event still run.
                if (isContentVisible()) {
                        requestRoute();
                        openNavigationApp();
                        trackEventWithValue("NAVIGATE_BRIEF", null);
                } else {
                        // Without visible content, navigation waits on a location search instead.
                        startLocationSearch();
                }
        }

        public void hideOverlayIfVisible() {
                // Matches the visible-content path of onBottomSheetDismissed, except that the
                // timer is not cancelled.
                if (isContentVisible()) {
                        overlayState.q(OverlayState.HIDDEN);
                        if (isLocationSearching()) {
                                startNavigation();
                        }
                }
        }


        public void resetRouteResult() {
                uiState.q(UiStateFactory.resetRouteResult(uiStateLive.f()));
        }

        public void trackSearchEvent(String prefix) {
                // Skipped when the place has no name; prefix is sent as the event type.
                if (placeInfo.getName() != null) {
                        Coordinate4326 location = placeInfo.getLocation();
                        eventTracker.track(new ActionEvent(placeInfo.getName(), prefix, null, location.getLng(), location.getLat(), 2));
                }
        }

        public void submitContribution(Contribution c) {
                // The submission result is not observed, and the thanks state is shown at once.
                repository.submitContribution(placeInfo.getName(), c);
                loadingState.o(LoadingState2.THANKS_FOR_CONTRIBUTION_IN_EXISTENCE);
        }

        public void trackGeneralAdInteraction() {
                Coordinate4326 location = placeInfo.getLocation();
                eventTracker.track(new ActionEvent(placeInfo.getName(), "GENERAL_AD_INTERACTION", null, location.getLng(), location.getLat(), 1));
        }

        public void resetMapState() {
                // Like reset, but it keeps subscriptions, uiState and the place: the bottom sheet
                // is rebuilt for the current place and the other three states start fresh.
                bottomSheetState.q(SheetStateFactory.resetForPlace(bottomSheetStateLive.f(), placeInfo));
                infoState.q(new InfoState());
                mapState.q(new TrackInfo());
                loadingState.q(LoadingState2.NONE);
        }

        public void requestRoute() {
                // Without route nothing is sent and the status stays as it is.
                if (route == null) return;

                cancelTimeout();
                // The status is ROUTING while the request is in flight, and every outcome below
                // sets it back to DRIVE.
                setRouteStatus(RouteStatus.ROUTING);

                // The request uses the current UI state's title, so that state must exist.
                disposables.add(
                        InfoboxNavigator.routeService.sendRoute(new SendRouteRequest(route, placeInfo.getLocation(), uiStateLive.f().getTitle(), this.placeInfo.getName(), this.placeInfo.getCategory()))
                                .c0(yli.c())
                                .K(AndroidSchedulers.mainThread())
                                .Y(
                                        r -> {
                                                r.ifSuccess(success -> {
                                                        // Success also emits a one-shot navigation event
                                                        // carrying TRUE.
                                                        RouteResult config = uiStateLive.f().getConfig();
                                                        config.setStatus(RouteStatus.DRIVE);
                                                        uiState.o(new UiStateBuilder(uiStateLive.f())
                                                                .setNavigationEvent(new SingleEvent2<>(Boolean.TRUE))
                                                                .setConfig(config)
                                                                .build());
                                                });
                                                r.ifFailure(failure -> {
                                                        // A failure whose reasons include NO_NETWORK shows
                                                        // errorNoNetwork; any other failure shows
                                                        // errorSendRoute.
                                                        Holder<Integer> snack = failure.getReasons().contains(FailureReason.NO_NETWORK)
                                                                ? new Holder<>(StringIds.errorNoNetwork)
                                                                : new Holder<>(StringIds.errorSendRoute);
                                                        RouteResult config = uiStateLive.f().getConfig();
                                                        config.setStatus(RouteStatus.DRIVE);
                                                        uiState.o(new UiStateBuilder(uiStateLive.f())
                                                                .setMessage(new SingleEvent2<>(snack))
                                                                .setConfig(config)
                                                                .build());
                                                });
                                        },
                                        error -> {
                                                // A stream error is reported as errorNoNetwork.
                                                RouteResult config = uiStateLive.f().getConfig();
                                                config.setStatus(RouteStatus.DRIVE);
                                                uiState.o(new UiStateBuilder(uiStateLive.f())
                                                        .setMessage(new SingleEvent2<>(new Holder<>(StringIds.errorNoNetwork)))
                                                        .setConfig(config)
                                                        .build());
                                        }
                                )
                );
        }

        public void openNavigationApp() {
                // Needs both a UI state, for the title and subtitle, and placeInfo.
                InfoboxNavigator.placeListener.onPlaceSelected(
                        uiStateLive.f().getSubtitle(),
                        uiStateLive.f().getTitle(),
                        placeInfo.getName(),
                        placeInfo.getId(),
                        placeInfo.getDescription(),
                        placeInfo.getLocation(),
                        placeInfo.getRating()
                );
        }

        public void trackEventWithValue(String type, Integer value) {
                // Skipped when the place has no name; value may be null.
                if (placeInfo.getName() != null) {
                        Coordinate4326 location = placeInfo.getLocation();
                        eventTracker.track(new ActionEvent(placeInfo.getName(), type, value, location.getLng(), location.getLat(), 1));
                }
        }

        public void reportRoadClosure(boolean show) {
                // When show is false, only errorReportNotAllowed is posted and nothing is sent.
                if (!show) {
                        uiState.o(new UiStateBuilder(uiStateLive.f())
                                .setMessage(new SingleEvent2<>(new Holder<>(StringIds.errorReportNotAllowed)))
                                .build());
                        return;
                }
                disposables.add(repository.reportClosedRoad(placeInfo.getId())
                        .K(AndroidSchedulers.mainThread())
                        .Y(callbacks -> {
                                // A failed result and a stream error both show errorReportRoad,
                                // and only the stream error prints.
                                callbacks.ifFailure(e -> uiState.o(new UiStateBuilder(uiStateLive.f())
                                        .setMessage(new SingleEvent2<>(new Holder<>(StringIds.errorReportRoad)))
                                        .build()));
                                callbacks.ifSuccess(t -> {
                                        RouteResult routeConfig = uiStateLive.f().getConfig();
                                        List<String> tags = routeConfig.getTags();
                                        // The tag is appended to the config's list on each
                                        // success, so two reports leave it in the list twice.
                                        tags.add("infobox://reportclosedroad.belrotro.org");
                                        UiStateBuilder stateBuilder = new UiStateBuilder(uiStateLive.f());
                                        routeConfig.setTags(tags);
                                        stateBuilder.setConfig(routeConfig);
                                        stateBuilder.setMessage(new SingleEvent2<>(new Holder<>(StringIds.reportRoadSubmitted)));
                                        uiState.o(stateBuilder.build());
                                });
                        }, e -> {
                                uiState.o(new UiStateBuilder(uiStateLive.f())
                                        .setMessage(new SingleEvent2<>(new Holder<>(StringIds.errorReportRoad)))
                                        .build());
                                e.printStackTrace();
                        }));
        }
}
