/*
 * Implements NavigationApi by delegating to injected collaborators. dataSource receives locations,
 * progress, segments, route match and the off-route flag, and backs most observe streams and the
 * config. routeState holds the routes, current route, alternatives, steps and current step. A
 * navigation fix is logged, turned into a request, and built by the repository into a segment and
 * progress, which are then published and recorded. Route progress callbacks use routeState to
 * refresh the route match, the off-route flag and the item removal filter. New routes replace
 * routeState and reset the map, status and trip trackers before their details are logged.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Locale;

import org.zenvevex.belrotro.datatracker.domain.LocationDataTracker;

public final class NavigationPresenter implements NavigationApi {
    public final LocationDataTracker tripTracker;
    /**
     * Receives location, progress, segment, route match and off-route updates, and supplies
     * config, route id, speed, tag and the observe streams used throughout.
     */
    public final NavigatorClock dataSource;
    /**
     * Written by onRouteReceived and onRouteAlternatives and read by the sampling, progress and
     * request code, so those only see routes after one of these calls.
     */
    public final RouteStateDependency routeState;
    /**
     * Supplies the selected update channel and the cursor and anchor positions that go into each
     * route request.
     */
    public final EditorSelectionState locationProvider;
    public final RouteSelectionHost routeStatusReporter;
    public final SessionTracker mapUpdater;
    public final PreferenceStore timeTracker;
    public final PhotoApi settings;
    public final RouteDataSource trackingSender;
    public final StatusFlowProvider navigatorStatus;
    public final LocationLogSink loggerSink;
    public final RouteCacheStore routeCache;
    public final AnalyticsLogger analyticsLogger;
    public final RecalculationHandler recalculator;
    public final TimeUpdateHandler timeUpdater;
    public final NavigationRepository navigationRepository;
    public final NavigationStepRouter stepRouter;
    public final RemainingPointsResolver remainingPointsResolver;
    public final RoutePointSampler routePointSampler;
    public final DeviationChecker deviationChecker;
    public final ClockProvider clockProvider;
    public final FallbackLoader fallbackLoader;
    public final StatsRecorder stats;
    public final SpeedCalculator speedCalculator;
    public final LocationMetrics locationMetrics;
    public final ReportingHelper reportingHelper;
    public final RouteRequestBuilder requestBuilder;
    public final ItemRemovalFilter itemRemovalFilter;
    public final RouteAnnouncer routeAnnouncer;
    public final RoutingResponseMapper routingResponseMapper;
    public final MobileStatusHolder mobileStatusProvider;
    public final DiagnosticLogger logger;
    public final BatteryMonitor batteryMonitor;
    public final NavigationEventHandler navigationEventHandler;

    /**
     * Stores each collaborator unchanged; nothing is subscribed or started here.
     */
    public NavigationPresenter(
            LocationDataTracker tripTracker,
            NavigatorClock dataSource,
            RouteStateDependency routeState,
            EditorSelectionState locationProvider,
            RouteSelectionHost routeStatusReporter,
            SessionTracker mapUpdater,
            PreferenceStore timeTracker,
            PhotoApi settings,
            RouteDataSource trackingSender,
            StatusFlowProvider navigatorStatus,
            LocationLogSink loggerSink,
            RouteCacheStore routeCache,
            AnalyticsLogger analyticsLogger,
            RecalculationHandler recalculator,
            TimeUpdateHandler timeUpdater,
            NavigationRepository navigationRepository,
            NavigationStepRouter stepRouter,
            RemainingPointsResolver remainingPointsResolver,
            RoutePointSampler routePointSampler,
            DeviationChecker deviationChecker,
            ClockProvider clockProvider,
            FallbackLoader fallbackLoader,
            StatsRecorder stats,
            SpeedCalculator speedCalculator,
            LocationMetrics locationMetrics,
            ReportingHelper reportingHelper,
            RouteRequestBuilder requestBuilder,
            ItemRemovalFilter itemRemovalFilter,
            RouteAnnouncer routeAnnouncer,
            RoutingResponseMapper routingResponseMapper,
            MobileStatusHolder mobileStatusProvider,
            DiagnosticLogger logger,
            BatteryMonitor batteryMonitor,
            NavigationEventHandler navigationEventHandler) {
        this.tripTracker = tripTracker;
        this.dataSource = dataSource;
        this.routeState = routeState;
        this.locationProvider = locationProvider;
        this.routeStatusReporter = routeStatusReporter;
        this.mapUpdater = mapUpdater;
        this.timeTracker = timeTracker;
        this.settings = settings;
        this.trackingSender = trackingSender;
        this.navigatorStatus = navigatorStatus;
        this.loggerSink = loggerSink;
        this.routeCache = routeCache;
        this.analyticsLogger = analyticsLogger;
        this.recalculator = recalculator;
        this.timeUpdater = timeUpdater;
        this.navigationRepository = navigationRepository;
        this.stepRouter = stepRouter;
        this.remainingPointsResolver = remainingPointsResolver;
        this.routePointSampler = routePointSampler;
        this.deviationChecker = deviationChecker;
        this.clockProvider = clockProvider;
        this.fallbackLoader = fallbackLoader;
        this.stats = stats;
        this.speedCalculator = speedCalculator;
        this.locationMetrics = locationMetrics;
        this.reportingHelper = reportingHelper;
        this.requestBuilder = requestBuilder;
        this.itemRemovalFilter = itemRemovalFilter;
        this.routeAnnouncer = routeAnnouncer;
        this.routingResponseMapper = routingResponseMapper;
        this.mobileStatusProvider = mobileStatusProvider;
        this.logger = logger;
        this.batteryMonitor = batteryMonitor;
        this.navigationEventHandler = navigationEventHandler;
    }

    @Override
    public void onLocation(DeviceLocation loc) {
        dataSource.onLocation(loc);
    }

    @Override
    public void onRouteSelection(RouteSelectionEvent selection) {
        // Only the inner selection of the event is forwarded to the route data source.
        trackingSender.setRouteSelection(selection.getSelection());
    }

    @Override
    public void onReport(SelectedItem selectedItem) {
        dataSource.onReport(selectedItem);
    }

    @Override
    public void onTimeUpdate(long time) {
        // The config is read again on each tick, so the start and end bounds passed along follow
        // the latest navigator config.
        RouteConfig config = dataSource.getConfig();
        timeUpdater.update(time, config.getStart(), config.getEnd());
    }

    @Override
    public DataStream<RouteEvents> observeUpdates() {
        return dataSource.observeUpdates();
    }

    @Override
    public DataStream<NavigationNotice> observeNotices() {
        return dataSource.observeNotices();
    }

    @Override
    public void onLocationState(
            LocationState locState,
            Route route) {
        // The announcer receives the route and the location state in the reverse of the parameter
        // order.
        routeAnnouncer.format(route, locState);
    }

    @Override
    public List<Coordinate4326> routePoints() {
        // The remaining samples are computed first, so they already reflect the latest progress
        // and current point.
        List<Coordinate4326> samples = routeSamples();
        List<Route> routes = routeState.getRoutes();
        Route currentRoute = routeState.getCurrentRoute();
        // The current route id is passed as null when no route is selected, and the enabled flag
        // comes from the navigator config.
        return routePointSampler.sample(
                samples,
                routes,
                currentRoute != null ? currentRoute.getRouteId() : null,
                routeState.getAlternatives(),
                isNavigatorEnabled());
    }

    @Override
    public List<Coordinate4326> routeSamples() {
        // With no current route this returns an empty list, even if routes or alternatives are
        // stored.
        Route currentRoute = currentRoute();
        if (currentRoute == null) return CollectionHelpers.emptyList();
        List<RouteNode> nodes = currentRoute.getNodes();
        RouteProgress progress = dataSource.observeProgress().getValue();
        // The travelled distance is null until the progress stream holds a value, and the resolver
        // must handle that case.
        Double distance = progress != null ? Double.valueOf(progress.getDistance()) : null;
        // The points still ahead come from the route nodes, the travelled distance, the position
        // from currentPoint and the route waypoints.
        return remainingPointsResolver.remainingPoints(nodes, distance, currentPoint(), currentRoute.getWaypoints());
    }

    @Override
    public StateStream<Boolean> observeEnabled() {
        return dataSource.observeEnabled();
    }

    @Override
    public void onStop() {
        dataSource.onStop();
    }

    @Override
    public StateStream<UpdateChannel> observeChannel() {
        return locationProvider.getSelectionFlow();
    }

    @Override
    public DataStream<RouteStatus> observeRouteStatus() {
        return dataSource.observeRouteStatus();
    }

    /**
     * Runs the item removal filter only when routes, the current route and alternatives are all
     * known; if any is null, nothing happens. The count passed along comes from the navigator
     * config.
     */
    public final void updateProgress(double distance) {
        List<Route> routes = routeState.getRoutes();
        if (routes == null) {
            return;
        }
        Route currentRoute = routeState.getCurrentRoute();
        if (currentRoute == null) {
            return;
        }
        List<Alternative> alternatives = routeState.getAlternatives();
        if (alternatives == null) {
            return;
        }
        int count = dataSource.getConfig().getCount();
        itemRemovalFilter.update(routes, currentRoute, alternatives, distance, count);
    }

    /**
     * Evaluates the current navigator step at the distance from the start of the latest progress;
     * returns null if there is no step or no progress yet.
     */
    public final Coordinate4326 currentPoint() {
        NavigatorStep step = dataSource.getStep();
        RouteProgress progress = dataSource.observeProgress().getValue();
        Double distanceFromStart = progress != null ? progress.getDistanceFromStart() : null;
        return step != null && distanceFromStart != null ? step.bearingAt(distanceFromStart) : null;
    }

    @Override
    public StateStream<RouteSegment> observeRouteSegments() {
        return dataSource.observeRouteSegments();
    }

    @Override
    public Object onUpdateChannel(
            UpdateChannel channel,
            SuspendContinuation<? super UnitResult> continuation) {
        // If the recalculator suspends, its suspended marker is returned so that the caller
        // resumes later; any other outcome completes with the unit result, and the recalculator's
        // value is dropped.
        Object ret = recalculator.onChannel(channel, continuation);
        if (ret == SuspendIntrinsics.getSuspended()) {
            return ret;
        }
        return UnitResult.INSTANCE;
    }

    @Override
    public void onLocationUpdate(DeviceLocation location) {
        // Plain location updates are logged with the flag false; navigation fixes in
        // onNavigationLocation pass true.
        logLocation(location, false);
    }

    @Override
    public void onSelectedItem(StopReason reason) {
        // Battery and location metrics are reported for the stop reason before the event handler
        // is told of the selection.
        reportBatteryUsage(reason);
        navigationEventHandler.onSelected();
    }

    @Override
    public StateStream<SelectedItem> observeFocus() {
        return dataSource.observeFocus();
    }

    @Override
    public boolean isNavigatorEnabled() {
        return dataSource.getConfig().isEnabled();
    }

    @Override
    public StateStream<RouteProgress> observeProgress() {
        return dataSource.observeProgress();
    }

    /**
     * Handles one navigation fix. Every path returns the unit result; a null repository result or
     * a NavigationException is logged and ends processing, with no state updated for that fix.
     */
    @Override
    public Object onNavigationLocation(
            DeviceLocation loc,
            long simulationTime,
            SuspendContinuation<? super UnitResult> continuation) {
        logLocation(loc, true);
        // The step router checks the simulation time before the request is built, so any step
        // change it makes happens before the request.
        stepRouter.check(simulationTime);
        UpdateChannel channel = locationProvider.getSelection();
        // The request combines the selected channel, the fix, route id, simulation time, clock,
        // current speed, config start, and the cursor and anchor positions.
        RouteRequestBuilder.Request request = requestBuilder.build(
                channel, loc, dataSource.getRouteId(), simulationTime, clockProvider.getClock(), dataSource.getSpeed(),
                dataSource.getConfig().getStart(), locationProvider.getCursorPosition(),
                locationProvider.getAnchorPosition());
        NavigationUpdate.Result dataOrError;
        try {
            Route currentRoute = routeState.getCurrentRoute();
            String routeSessionId = currentRoute != null ? currentRoute.getRouteId() : null;
            List<NavigatorStep> steps = routeState.getSteps();
            Step step = routeState.getStep();
            LocationState locState;
            // Falls back to CAR when there is no step or the step has no type; otherwise the
            // assignment in the condition keeps the step's type.
            if (step == null || (locState = step.getType()) == null) {
                locState = LocationState.CAR;
            }
            // The request value, current route id (null without a route), steps and location state
            // make up the repository input.
            dataOrError = navigationRepository.build(loc, simulationTime, request.getValue(), routeSessionId, steps, locState);
            // A null result stops here, before analytics, so that fix leaves no trace beyond the
            // log lines.
            if (dataOrError == null) {
                AppLog.INSTANCE
                        .withTag("Navigator")
                        .warn("Received null navigation data");
                return UnitResult.INSTANCE;
            }
        } catch (NavigationException exception) {
            AppLog.INSTANCE.error(exception);
            return UnitResult.INSTANCE;
        }
        RouteSegment routeSegment = dataOrError.getSegment();
        RouteProgress routeProgress = dataOrError.getProgress();
        // Analytics receive the request even when the zero filter rejects the segment position
        // below.
        analyticsLogger.update(request);
        // A zero position is not published as progress or segment, but the route segment stream,
        // cache, logger sink and reporting below still receive this segment.
        if (!ZeroFilter.isZero(routeSegment.getPosition())) {
            dataSource.onProgress(routeProgress);
            dataSource.onSegment(routeSegment);
        } else {
            logger.log("Location rejected", " by Zero Filter: " + routeSegment.getPosition());
        }
        dataSource.onRouteSegment(routeSegment);
        routeCache.store(routeSegment);
        loggerSink.logLocation(routeSegment.getLocation().getSpeed());
        loggerSink.logAccuracy(routeSegment.getAccuracy());
        // Reports location, route id, altitude, bearing, travelled distance and accuracy for this
        // fix in one call.
        reportingHelper.log(
                routeSegment.getLocation(),
                dataSource.getRouteId(),
                routeSegment.getAltitude(),
                routeSegment.getBearing(),
                routeProgress.getDistance(),
                routeSegment.getAccuracy());
        return UnitResult.INSTANCE;
    }

    @Override
    public Step currentStep() {
        return routeState.getStep();
    }

    @Override
    public void onRouteReceived(
            Step step,
            List<Route> routes,
            Route currentRoute,
            List<Alternative> alternatives,
            RouteCheck routeCheck) {
        // An invalid route check clears the route in dataSource before routeState is replaced with
        // the new data.
        if (!routeCheck.isValid()) {
            dataSource.clearRoute();
        }
        // Replacing the state before the resets means the map, status and trip trackers see the
        // new routes when they next read them.
        routeState.update(step, routes, currentRoute, alternatives);
        mapUpdater.reset();
        routeStatusReporter.reset();
        tripTracker.notifyRouteChanged();
        // Logging comes last, so it reads the step just stored.
        logRouteDetails();
    }

    /**
     * Logs the same four keys in both branches, writing N/A for all of them when there is no
     * current step, so every route change leaves the same entries.
     */
    public final void logRouteDetails() {
        Step currentStep = currentStep();
        if (currentStep != null) {
            // Locale.US keeps a dot as the decimal separator; %f prints six decimals, for example
            // 52.500000, 13.400000.
            String destination = String.format(Locale.US,
                    "%f, %f", currentStep.getDestination().getLat(), currentStep.getDestination().getLng());
            logger.log("routeReceived", currentStep.isOnline() ? "Online" : "Offline");
            // A step without a type is logged as CAR, the same default used in
            // onNavigationLocation.
            logger.log("routingType", (currentStep.getType() != null ? currentStep.getType() : LocationState.CAR).toString());
            logger.log("Destination", destination);
            logger.log("RoutingSessionId", currentStep.getSessionId());
        } else {
            logger.log("routeReceived", "N/A");
            logger.log("routingType", "N/A");
            logger.log("Destination", "N/A");
            logger.log("RoutingSessionId", "N/A");
        }
    }

    @Override
    public void onRouteResponse(RouteResponse status) {
        // The routing state is logged before stats are recorded for this response.
        logRoutingState(status);
        stats.record();
    }

    public final void logRoutingState(RouteResponse status) {
        // The mapper formats the response first, then mobile status, navigator config and the
        // current routing setting value are logged as text.
        routingResponseMapper.format(status);
        logger.log("MobileStatus", mobileStatusProvider.getStatus().toString());
        logger.log("NavigatorConfig", dataSource.getConfig().toString());
        RoutingSetting value = settings.getStatus().getValue();
        logger.log("RoutingSetting", value.toString());
    }

    @Override
    public void onRouteProgress(RouteProgress progress) {
        Route route = currentRoute();
        // Progress is ignored when there is no current route or the travelled distance is zero or
        // negative. Otherwise the route match, off-route flag and item removal filter are updated
        // in that order from the same progress.
        if (route != null && progress.getDistance() > 0.0) {
            updateRouteCalc(progress, route);
            updateOffRoute(progress, route);
            updateProgress(progress.getDistance());
        }
    }

    /**
     * Reads location metrics and battery usage once and uses them for the stop-navigation event, a
     * GPS-logger battery usage event and the diagnostic log. Online is null when there is no
     * current step.
     */
    public final void reportBatteryUsage(StopReason reason) {
        LocationMetrics.Metrics loggerMetrics = locationMetrics.getMetrics();
        float batteryUsage = speedCalculator.getUsage();
        NavigationEventLogger analytics = batteryMonitor.getAnalytics();
        Step step = currentStep();
        Boolean online = step != null ? Boolean.valueOf(step.isOnline()) : null;
        NavigationEventLogger.LocationMetrics stopNavigationMetrics = toStatsDto(loggerMetrics);
        // The stop event also carries the interval from the navigator config.
        analytics.logStopNavigation(reason, online, stopNavigationMetrics, batteryUsage, dataSource.getConfig().getInterval());
        batteryMonitor.getAnalytics().logBatteryUsage(batteryUsage, BatteryUsageType.NAVIGATION_BATTERY_USAGE_GPS_LOGGER_ON);
        logLocationStats(logger, loggerMetrics, batteryUsage);
    }

    /**
     * Writes the average, p99 and p90 of the location intervals and of the distance to line, then
     * battery usage per minute, each as a string.
     */
    public final void logLocationStats(DiagnosticLogger logger, LocationMetrics.Metrics loggerMetrics, float batteryUsage) {
        logger.log("Update Location Avg", String.valueOf(loggerMetrics.getLocationIntervalsAvg()));
        logger.log("Update Location p99", String.valueOf(loggerMetrics.getLocationIntervalsP99()));
        logger.log("Update Location p90", String.valueOf(loggerMetrics.getLocationIntervalsP90()));
        logger.log("Distance to line Avg", String.valueOf(loggerMetrics.getDistanceToLineAvg()));
        logger.log("Distance to line p99", String.valueOf(loggerMetrics.getDistanceToLineP99()));
        logger.log("Distance to line p90", String.valueOf(loggerMetrics.getDistanceToLineP90()));
        logger.log("batteryUsagePerMinute", String.valueOf(batteryUsage));
    }

    /**
     * Copies the six values in order: average, p99 and p90 for location intervals, then the same
     * for distance to line.
     */
    public final NavigationEventLogger.LocationMetrics toStatsDto(LocationMetrics.Metrics stats) {
        return new NavigationEventLogger.LocationMetrics(
                stats.getLocationIntervalsAvg(),
                stats.getLocationIntervalsP99(),
                stats.getLocationIntervalsP90(),
                stats.getDistanceToLineAvg(),
                stats.getDistanceToLineP99(),
                stats.getDistanceToLineP90());
    }

    /**
     * Builds a new route match from travelled distance, progress count, route length, waypoint
     * count, geometry, the previous match, and the latest segment's accuracy and point. When the
     * loader returns null, the previous match stays in place.
     */
    public final void updateRouteCalc(RouteProgress progress, Route route) {
        FallbackLoader fallbackLoader = this.fallbackLoader;
        double n = progress.getDistance();
        int count = progress.getCount();
        double length = route.getLength();
        int size = route.getWaypoints().size();
        Route currentRoute = currentRoute();
        // Geometry comes from routeState's current route, which may be null, and not from the
        // route argument.
        RouteGeometry geometry = currentRoute != null ? currentRoute.getGeometry() : null;
        RouteMatch previous = dataSource.observeRouteMatch().getValue();
        RouteSegment value = dataSource.observeSegment().getValue();
        DeviceLocation location;
        float accuracy;
        // Accuracy defaults to 0 when no segment or segment location is known yet.
        if (value != null && (location = value.getLocation()) != null) {
            accuracy = location.getAccuracy();
        } else {
            accuracy = 0f;
        }
        // The segment stream is read again for the point; it can be null, and then a null point is
        // passed.
        RouteSegment value2 = dataSource.observeSegment().getValue();
        RouteMatch match = fallbackLoader.loadWithFallback(n, count, length, size, geometry, previous, accuracy,
                value2 != null ? value2.getPoint() : null);
        if (match != null) {
            dataSource.setRouteMatch(match);
        }
    }

    /**
     * Recomputes the flag from route length and travelled distance on every accepted progress
     * update, and writes false as well as true.
     */
    public final void updateOffRoute(RouteProgress progress, Route route) {
        double length = route.getLength();
        double n = progress.getDistance();
        boolean check = deviationChecker.check(length, n);
        dataSource.setOffRoute(check);
    }

    @Override
    public void onRouteAlternatives(
            List<Route> routes,
            Route currentRoute,
            List<Alternative> alternatives) {
        // Replaces routes and alternatives only; unlike onRouteReceived, the step is kept and no
        // tracker is reset or logged.
        routeState.setRoutes(routes, currentRoute, alternatives);
    }

    @Override
    public Route currentRoute() {
        return routeState.getCurrentRoute();
    }

    @Override
    public SignalStream<Uri> observeUris() {
        return dataSource.observeUris();
    }

    @Override
    public RouteConfig navigatorConfig() {
        return dataSource.getConfig();
    }

    @Override
    public DataStream<Status> observeStatus() {
        return navigatorStatus.getStatus();
    }

    @Override
    public StateStream<RouteMatch> observeRouteMatch() {
        return dataSource.observeRouteMatch();
    }

    @Override
    public StateStream<RouteSegment> observeSegment() {
        return dataSource.observeSegment();
    }

    @Override
    public StateStream<RouteResponse> observeRouteResponse() {
        return dataSource.observeRouteResponse();
    }

    public final void logLocation(DeviceLocation location, boolean time) {
        // The flag and the dataSource tag are passed to the location's own text conversion, and
        // the result is logged under LOC.
        String text = location.toText(time, dataSource.getTag());
        logger.log("LOC", text);
    }
}
