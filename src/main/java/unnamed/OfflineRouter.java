/*
 * Computes routes on the device with the native Belrotro module and returns them through
 * RouteResponseParser. route builds a request string with RequestFactory and calls the module;
 * when the answer starts with ERR, it retries once with both avoidance flags off. The JSON answer
 * becomes a RawNavigationResponse. Each raw route is mapped by NavigationResponseMapper, flagged
 * by the zones in zones.json whose boundary its geometry crosses, and sorted by distance. The
 * zones holding the first waypoint set the builder's own flags. The config string for Belrotro is
 * read lazily from a raw resource.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.zenvevex.belrotro.offline.routing.Belrotro;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.Continuation;
import kotlin.collections.CollectionsKt;
import retrofit2.Response;
import kotlin.Lazy;
import kotlin.text.Charsets;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * Orchestrates offline route computation.
 */
public final class OfflineRouter implements OfflineRoutingEngine {
    public static final Companion Companion = new Companion(null);
    public final Context context;
    public final RouteResponseParser store;
    public final Gson gson;
    public final GeometryParser settings;
    public final ZoneLocator locator;
    public final RequestFactory requestFactory;
    public final NavigationResponseMapper zoneMatcher;
    public final Lazy configLazy;

    public OfflineRouter(
            Context context,
            RouteResponseParser store,
            Gson gson,
            GeometryParser settings,
            ZoneLocator locator,
            RequestFactory requestFactory,
            NavigationResponseMapper zoneMatcher
    ) {
        this.context = context;
        this.store = store;
        this.gson = gson;
        this.settings = settings;
        this.locator = locator;
        this.requestFactory = requestFactory;
        this.zoneMatcher = zoneMatcher;
        this.configLazy = AssemblyUtils.create(() -> loadConfig(this));
    }

    /**
     * Reads the raw config resource as UTF-8 and joins its lines with no separator, so line breaks
     * vanish. The text is then used as a format string whose only argument is the files directory.
     * For example, a resource line "%s/maps" becomes the files-directory path followed by /maps.
     * The result is logged under the Routing Module tag and returned.
     */
    public static String loadConfig(OfflineRouter router) {
        try {
            String payload;
            InputStream stream = router.context.getResources().openRawResource(OfflineRouterConfigRes.RESOURCE_ID);
            Throwable streamFailure = null;
            try {
                BufferedReader buffered = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192);
                String raw;
                Throwable readFailure = null;
                try {
                    raw = SequenceUtils.joinToString(ReaderUtils.lines(buffered), "", null, null, 0, null, null, 62, null);
                } catch (Throwable readError) {
                    readFailure = readError;
                    throw readError;
                } finally {
                    // Closes the reader on success and on failure alike; readFailure carries any
                    // read error into that close.
                    CloseableUtils.closeFinally(buffered, readFailure);
                }
                File configPath = router.context.getFilesDir();
                Strings format = Strings.INSTANCE;
                Object[] args = {configPath};
                // String.format treats the whole resource as a pattern, so a literal percent sign
                // in it must be written %% or formatting throws.
                payload = String.format(raw, Arrays.copyOf(args, args.length));
            } catch (Throwable streamError) {
                streamFailure = streamError;
                throw streamError;
            } finally {
                CloseableUtils.closeFinally(stream, streamFailure);
            }
            ResourceLog routingLogger = ResourceLoggerKt.logger;
            routingLogger.withTag("Routing Module").info("Config: " + payload);
            return payload;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public Object route(RouteRequestParams request, LocationState tracker, Continuation<? super NavigationResponse> continuation) throws Exception {
        // Only the first supported ABI is checked. Any value starting with x86, such as x86_64, is
        // refused, while a null first ABI goes on to routing.
        String abi = ArrayUtils2.firstOrNull(Build.SUPPORTED_ABIS);
        if (abi != null && StringOpsKt.startsWith(abi, "x86", false, 2, null)) {
            throw new NamedWrapper("Android Architecture Not Supported For Offline Routing");
        } else {
            boolean avoidOddEven = request.isAvoidOddEven();
            boolean avoidTraffic = request.isAvoidTraffic();
            Belrotro module = new Belrotro(getConfig(), 1L);
            String routeRequest = requestFactory.buildRequest(request, tracker, avoidOddEven, avoidTraffic);
            String payload = module.route(routeRequest);
            String result = payload;
            // Upper-casing with Locale.ROOT makes the ERR check case-insensitive, so err and Err
            // prefixes also trigger the retry. The retry's answer then replaces the first one.
            if (StringOpsKt.startsWith(payload.toUpperCase(Locale.ROOT), "ERR", false, 2, null)) {
                result = retryRoute(module, request, tracker);
            }

            RawNavigationResponse raw = (RawNavigationResponse) gson.fromJson(result, RawNavigationResponse.class);
            // Zones are read from disk on every route call, and the same list serves both the
            // per-route check and the waypoint check.
            List<OfflineZone> zones = loadZones(context);
            RouteResult.Builder builder = buildResponseBuilder(raw, tracker, zones);
            List<RequestFactory.Waypoint> waypoints = requestFactory.getWaypoints();
            // Only the first waypoint sets the builder flags. With no waypoint list, or an empty
            // one, the builder keeps the flag values it was created with.
            if (waypoints != null) {
                RequestFactory.Waypoint waypoint = (RequestFactory.Waypoint) CollectionsKt.firstOrNull((List) waypoints);
                if (waypoint != null) {
                    applyRestrictionFlags(builder, zones, waypoint);
                }
            }

            scanRoutes(builder.getRoutes());
            // Wraps the builder in a RouteResult payload tagged "offline" and serializes it with
            // Gson. The JSON goes to store.parseHttpResponse as a successful response with an
            // application/json body, and the parsed object is what route returns.
            return store.parseHttpResponse(Response.success(ResponseBody.create(gson.toJson(new RouteResult((String) null, new RouteResult.Payload(builder, 0, "", "offline", ""), 1, (DefaultConstructorMarker) null)), MediaType.get("application/json"))));
        }
    }

    /**
     * Makes three passes over the raw routes. It maps each one to a Route with zoneMatcher, sets
     * its zone flags with applyZoneRestrictions, then sorts the routes by ascending distance with
     * PriorityComparator. The returned builder holds these routes plus the avoidance list, which
     * is null unless the mode is CAR.
     */
    public final RouteResult.Builder buildResponseBuilder(RawNavigationResponse rawResponse, LocationState locationState, List<? extends OfflineZone> zones) {
        Iterable rawRoutes = rawResponse.routes;
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(rawRoutes, 10));
        Iterator rawIterator = rawRoutes.iterator();

        while (rawIterator.hasNext()) {
            RawNavigationResponse.RawRoute raw = (RawNavigationResponse.RawRoute) rawIterator.next();
            RouteResult.Route route = zoneMatcher.toRoute(context, raw, rawResponse);
            destination.add(route);
        }

        Iterable mappedRoutes = destination;
        Collection restrictedRoutes = new ArrayList(CollectionsKt.collectionSizeOrDefault(mappedRoutes, 10));
        Iterator routeIterator = mappedRoutes.iterator();

        while (routeIterator.hasNext()) {
            Object item = routeIterator.next();
            RouteResult.Route route = (RouteResult.Route) item;
            restrictedRoutes.add(applyZoneRestrictions(route, zones));
        }

        // sortedWith returns a new list and is stable, so routes of equal distance keep the order
        // the mapper produced.
        List sortedRoutes = CollectionsKt.sortedWith((Iterable) restrictedRoutes, new PriorityComparator());
        RouteResult.Builder builder = new RouteResult.Builder((List) null, false, (List) null, false, false, (List) null, 63, (DefaultConstructorMarker) null);
        builder.setAvoidances(buildRestrictions(locationState));
        builder.setRoutes(sortedRoutes);
        return builder;
    }

    public final String getConfig() {
        return (String) this.configLazy.getValue();
    }

    /**
     * Throws the given Throwable as is. Because T is erased, the cast is unchecked, which lets
     * checked exceptions leave methods that do not declare them. It never returns normally;
     * callers write throw rethrow(e) so the branch ends in a throw under Java's flow rules.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static {
        // Loads the native library when the class is initialized. A failure is only logged, so
        // class initialization still succeeds.
        try {
            System.loadLibrary("heimdall");
        } catch (Throwable throwable) {
            ResourceLoggerKt.logger.error(throwable, "Failed to initialize Heimdall Routing SDK");
        }
    }

    /**
     * Builds avoidance hints for UI consumption.
     */
    public final List<AvoidanceItem> buildRestrictions(LocationState locationState) {
        // Only CAR gets avoidance hints; any other mode, null included, yields null. For CAR,
        // every RouteAvoidance value except TOLL becomes an item keyed by the constant's name, in
        // declaration order. TRAFFIC takes the TRAFFIC string, and every other kept value takes
        // the ODD_EVEN string.
        if (locationState != LocationState.CAR) {
            return null;
        } else {
            RouteAvoidance[] avoidances = RouteAvoidance.values();
            ArrayList<AvoidanceItem> items = new ArrayList<>();

            for (RouteAvoidance avoidance : avoidances) {
                AvoidanceItem item;
                if (avoidance != RouteAvoidance.TOLL) {
                    String title = context.getString(avoidance == RouteAvoidance.TRAFFIC ? ResourceStrings.TRAFFIC : ResourceStrings.ODD_EVEN);
                    item = new AvoidanceItem(avoidance.name(), "", "", true, title);
                } else {
                    item = null;
                }

                if (item != null) {
                    items.add(item);
                }
            }

            return items;
        }
    }

    /**
     * Reads the stored offline zones from the app's files directory.
     */
    public final List<OfflineZone> loadZones(Context context) {
        // Zones live in filesDir/offlineRouting/zones/zones.json. The folder is created if it is
        // missing, even though this method only reads.
        File baseDir = new File(context.getFilesDir(), "offlineRouting" + File.separator + "zones");
        if (!baseDir.exists()) baseDir.mkdirs();

        File file = new File(baseDir, "zones.json");
        if (!file.exists()) {
            // A missing file gives an empty list. An IOException is printed and gives a new empty
            // list. An empty file also gives an empty list.
            return CollectionsKt.emptyList();
        } else {
            StringBuilder contents = new StringBuilder();
            List<OfflineZone> empty = new ArrayList<>();

            try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                String line;
                while ((line = br.readLine()) != null) {
                    contents.append(line);
                }
                Gson gson = new Gson();
                // ZoneListType supplies the generic List type so that Gson builds OfflineZone
                // elements. Malformed JSON raises a Gson runtime exception, which the IOException
                // catch does not handle, so it reaches route.
                List<OfflineZone> zones = gson.fromJson(contents.toString(), new ZoneListType().getType());
                return zones != null ? zones : empty;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return empty;
        }
    }

    /**
     * Sets the builder's traffic and odd-even flags from the zones whose boundary contains the
     * waypoint. Restrictions are matched exactly and case-sensitively. A point inside zones with
     * TRAFFIC and TOLL gives traffic true and odd-even false, and a point in no zone sets both to
     * false.
     */
    public final void applyRestrictionFlags(RouteResult.Builder builder,
                                            List<? extends OfflineZone> zones,
                                            RequestFactory.Waypoint waypoint) {
        Coordinate4326 point = new Coordinate4326(waypoint.getLatitude(), waypoint.getLongitude());

        // 1) Find zones containing the point
        Iterable<? extends OfflineZone> containing1 = (Iterable<? extends OfflineZone>) zones;
        Collection<OfflineZone> destination1 = new ArrayList<>();
        for (OfflineZone element1 : containing1) {
            OfflineZone zone = element1;
            if (locator.matcherFor(zone.getBoundary()).contains(point)) {
                destination1.add(element1);
            }
        }

        // 2) Transform zones to restrictions
        Iterable<OfflineZone> matchedZones = (Iterable<OfflineZone>) destination1;
        Collection<String> destination2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matchedZones, 10));
        for (OfflineZone zone : matchedZones) {
            destination2.add(zone.getRestriction());
        }

        List<String> restrictions = (List<String>) destination2;

        // 3) Check for restrictions
        boolean hasTraffic = restrictions.contains("TRAFFIC");
        boolean hasOddEven = restrictions.contains("ODD_EVEN");

        // 4) Apply flags to the builder
        builder.setTraffic(hasTraffic);
        builder.setOddEven(hasOddEven);
    }

    /**
     * Decodes the route's encoded geometry with settings and sets both flags from the zones the
     * route intersects. Earlier values are overwritten, so a route that touches no zone ends with
     * both flags false. The route is changed in place and the same object is returned; a null
     * geometry returns it untouched.
     */
    public final RouteResult.Route applyZoneRestrictions(RouteResult.Route route, List<? extends OfflineZone> zones) {
        String encodedGeometry = route.getGeometry();
        if (encodedGeometry == null) return route;

        List<Coordinate4326> routePoints = settings.parse(encodedGeometry);

        // 1. Find all zones that intersect with the route
        List<OfflineZone> matchedZones = new ArrayList<>();
        for (OfflineZone zone : zones) {
            if (locator.matcherFor(zone.getBoundary()).intersects(routePoints)) {
                matchedZones.add(zone);
            }
        }

        // 2. Map the matched zones to their restriction types
        List<String> restrictions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matchedZones, 10));
        for (OfflineZone zone : matchedZones) {
            restrictions.add(zone.getRestriction());
        }

        boolean hasTraffic = restrictions.contains("TRAFFIC");
        boolean hasOddEven = restrictions.contains("ODD_EVEN");

        route.setTraffic(hasTraffic);
        route.setOddEven(hasOddEven);
        return route;
    }

    public final void scanRoutes(List<RouteResult.Route> routes) {
        for (RouteResult.Route route : routes) {
            List<RouteResult.Leg> legs = route.getLegs();
            if (legs == null) continue;
            RouteResult.Leg leg = (RouteResult.Leg) CollectionsKt.firstOrNull(legs);
            if (leg == null) continue;
            List<RouteResult.Step> steps = leg.getSteps();
            if (steps == null || steps.isEmpty()) continue;
            steps = ListTypeChecks.isValid(steps) ? steps : null;
            if (steps == null) continue;
            // The final step is looked up but not used further.
            RouteResult.Step lastStep = (RouteResult.Step) CollectionUtilsKt.last(steps);
        }
    }

    /**
     * Builds the request again with both avoidance flags off and sends it to the same module. If
     * this second answer starts with ERR in any case, it throws RoutingException carrying that
     * answer, so route fails instead of parsing it. Otherwise the answer is logged at debug level
     * and returned.
     */
    public final String retryRoute(Belrotro module, RouteRequestParams request, LocationState tracker) {
        try {
            String requestString = requestFactory.buildRequest(request, tracker, false, false);
            String payload = module.route(requestString);
            String status = payload.toUpperCase(Locale.ROOT);
            if (StringOpsKt.startsWith(status, "ERR", false, 2, null)) {
                throw new RoutingException(payload, (Throwable) null, 2, (DefaultConstructorMarker) null);
            } else {
                ResourceLog routingLog = ResourceLoggerKt.logger.withTag("RoutingOffline");
                routingLog.debug("getRoute: destination in the zones! reroute!");
                return payload;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
