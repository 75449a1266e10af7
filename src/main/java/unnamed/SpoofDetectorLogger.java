/*
 * Formats spoof-detection diagnostics into tagged text lines and funnels each one through
 * logEvent. The detector logger behind it is resolved lazily on first use: an empty FeatureLogger
 * when the feature switch is disabled or the ConfigStore returns none, otherwise the one the store
 * creates. startDetection and close start and stop that same lazily resolved logger, and gson
 * serializes only the location config.
 */
package unnamed;

import com.google.gson.Gson;

import spoofmodel.SpoofStatus;

import java.util.concurrent.CancellationException;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Every event is written both to the detector logger and to Timber under the tag "SpoofDetector".
 */
public final class SpoofDetectorLogger {

    public static final Companion Companion = new Companion(null);
    public static final int MAX_TAG_LENGTH = 8;
    public final Gson gson;
    public final Lazy<FeatureLogger> detector;

    public SpoofDetectorLogger(ConfigStore configStore,
            FeatureSwitch featureFlags, Gson gson) {

        this.gson = gson;
        // resolveDetector runs on the first getDetector call, not in the constructor; Kotlin's
        // lazy defaults to synchronized mode, so concurrent first calls still resolve it once.
        this.detector = LazyKt.lazy(() -> resolveDetector(featureFlags,
                configStore));
    }

    public static FeatureLogger resolveDetector(FeatureSwitch flags, ConfigStore store) {
        // The switch is checked first, so a disabled feature never touches the ConfigStore.
        if (flags.isDisabled()) {
            return FeatureLogger.Companion.empty();
        }

        FeatureLogger detector = store.createLogger("sys-5", "spoof_detector");
        // A null from the store is replaced by the empty logger, so the store's null never reaches
        // getDetector.
        return detector == null ? FeatureLogger.Companion.empty() : detector;
    }

    public final void startDetection() {
        this.getDetector().start();
    }

    /**
     * Stops the detector logger started by startDetection; later events are no longer written to it.
     */
    public final void close() {
        this.getDetector().stop();
    }

    public final FeatureLogger getDetector() {
        return this.detector.getValue();
    }

    public final void logEvent(String tag, String message) {
        this.getDetector().log(tag, message);
        Timber.Tree timber = Timber.tag("SpoofDetector");
        // Timber receives the tag and message joined as "tag | message", under the fixed
        // SpoofDetector tag.
        timber.d(tag + " | " + message);
    }

    public final void logConfig(LocationConfig2 config) {
        // A serialization failure is caught and sent only to Timber, so it never reaches the
        // caller and no config line is written.
        try {
            String configJson = gson.toJson(config);
            this.logEvent("SpoofConfig", configJson);
        } catch (Exception exception) {
            Timber.d(exception);
        }

    }

    /**
     * Writes one line of comma-terminated key=value pairs, e.g.
     * spoof_detect_result=SPOOFED,lat=...,lng=...,basedOnNetwork=true,... ending in
     * patternArea=null, when no area is given. deviceHasMockSettings is written under the key
     * basedOnNetwork.
     */
    public final void logDetection(NavigatorLocation location,
            SpoofResult spoofResult, boolean deviceHasMockSettings, SpoofStatus byNetwork,
            SpoofStatus byDistance, SpoofStatus byMethodC, NavigatorLocation referenceLocation,
            PatternArea patternArea) {

        Coordinate4326 mainLocation = location.getCoordinate();
        // Without a reference location, netLat and netLng print as null.
        Coordinate4326 refLocation = referenceLocation != null ? referenceLocation.getCoordinate()
                : null;

        StringBuilder builder = new StringBuilder();
        // 1. Spoof Detection Result
        String resultText = "spoof_detect_result=";
        if (spoofResult.isSpoofed()) {
            resultText += "SPOOFED";
        } else {
            resultText += "NOT_SPOOFED";
        }
        resultText += ",";

        // 2. Location
        String locationText = "lat=" + mainLocation.getLat() + ",";
        locationText += "lng=" + mainLocation.getLng() + ",";

        String mockSettingsText = "basedOnNetwork=" + deviceHasMockSettings + ",";

        String byNetworkText = "byNetwork=" + byNetwork.name() + ",";
        String byDistanceText = "byDistance=" + byDistance.name() + ",";
        String byMethodCText = "byMethodC=" + byMethodC.name() + ",";

        // Boxing to Double lets the conditional yield null, which string concatenation prints as
        // "null".
        String[] refLocationText = new String[] { "netLat=" + (refLocation != null ? Double.valueOf(refLocation.getLat()) : null) + ",",
                "netLng=" + (refLocation != null ? Double.valueOf(refLocation.getLng()) : null) + ",", };

        // 9. Pattern Area
        String patternAreaText = "patternArea=" + (patternArea != null ? patternArea.getName() : null) + ",";

        // The append order fixes the field order: result, location, mock flag, the three status
        // names, reference coordinates, pattern area.
        String finalMessage = builder.append(resultText).append(locationText).append(mockSettingsText)
                .append(byNetworkText).append(byDistanceText).append(byMethodCText)
                .append(refLocationText[0]).append(refLocationText[1]).append(patternAreaText).toString();

        logEvent("SpoofDetector", finalMessage);
    }

    /**
     * Maps the nullable flag to a status word, TRUE to spoofed, FALSE to not_spoofed and null to
     * not_checked, which covers every Boolean value; toLogString builds the line from timeReceived
     * and that word.
     */
    public final void logLocation(NavigatorLocation location,
            Boolean startedTime, boolean timeReceived) {

        String spoofStatus;
        if (Intrinsics.areEqual(startedTime, Boolean.TRUE)) {
            spoofStatus = "spoofed";
        } else if (Intrinsics.areEqual(startedTime, Boolean.FALSE)) {
            spoofStatus = "not_spoofed";
        } else if (startedTime == null) {
            spoofStatus = "not_checked";
        } else {
            throw new NoWhenBranchMatchedException();
        }

        this.logEvent("LOC", location.toLogString(timeReceived, spoofStatus));
    }

    public final void logSpoofDetector(String message) {
        this.logEvent("SpoofDetector", message);
    }

    public final void logCrash(Throwable throwable) {
        // The throwable also goes to Timber at error level, so its stack trace is logged besides
        // the one-line message.
        logEvent("SpoofDetector", "processing flow crashed and was restarted, error -> " + throwable);
        Timber.e(throwable);
    }

    public final void logServerCheckError(Exception errorMessage, String reason) {
        // A cancellation is logged with the reason only; any other exception also includes its
        // toString.
        if (errorMessage instanceof CancellationException) {
            logEvent("ServerCheck", "server check job was canceled _ " + reason);
        } else {
            logEvent("ServerCheck", "server check exception, " + reason + ", error -> " + errorMessage);
        }
    }

    public final void logServerResult(ServerCheckResult result) {
        logEvent("ServerCheck", "server check result -> " + result);
    }

    public final void logServerTimeout(String timeoutMessage) {
        logEvent("ServerCheck", "server check timed out _ " + timeoutMessage);
    }

    public final void logException(Exception exception) {
        logEvent("SpoofDetector", "spoof detector exception = " + exception);
        Timber.e(exception);
    }

    public final void logStrategyUpdate(SpoofStrategy strategy) {
        // Only the strategy's simple class name is logged, not its state.
        logEvent("SpoofStrategy", "spoof strategy updated -> " + strategy.getClass().getSimpleName());
    }

    public final void logStateChange(SpoofResult previousResult, SpoofResult newResult) {
        // A null previous result prints as from=null byServer(null); a missing detection method
        // also prints null, otherwise its enum name appears in byServer(...).
        Boolean previousSpoofState = previousResult != null ? previousResult.isSpoofed() : null;
        String previousMethod = previousResult != null && (previousResult.getDetectionMethod()) != null
                ? previousResult.getDetectionMethod().name() : null;
        boolean newSpoofState = newResult.isSpoofed();
        String newMethod = newResult.getDetectionMethod() != null ? newResult.getDetectionMethod().name() : null;

        String messageText = "from=" + previousSpoofState
                + " byServer(" + previousMethod + "), "
                + "to=" + newSpoofState
                + " byServer(" + newMethod + ")";
        logEvent("StateChange", messageText);
    }

    public static final class Companion {
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
