/*
 * Lists the two telemetry backends that callers can choose between.
 */
package unnamed;

public enum TelemetryBackend {
    SENTRY,
    OTEL;
}
