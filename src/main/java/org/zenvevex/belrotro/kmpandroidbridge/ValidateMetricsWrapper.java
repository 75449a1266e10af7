/*
 * Serializes an Android location fix into a JSON text and passes it, with a key, to a native check
 * in the kmpandroidbridge library, returning that check's int result. The static initializer tries
 * to load the library once and records the outcome. Calls go through the shared Companion
 * instance. When loading failed it answers STATE_UNKNOWN; otherwise it builds the JSON and calls
 * validateNative, the only caller of the native method.
 */
package org.zenvevex.belrotro.kmpandroidbridge;

import android.location.Location;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class ValidateMetricsWrapper {
    private static final String TAG = "ValidateMetricsWrapper";

    public static final int STATE_UNKNOWN = 3;

    public static final Companion Companion = new Companion(null);

    /**
     * Written only by the static initializer, so it reflects the single load attempt made when the
     * class initializes.
     */
    private static boolean isLibraryLoaded;

    static {
        try {
            System.loadLibrary("kmpandroidbridge");
            isLibraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            e.getMessage();
            isLibraryLoaded = false;
        }
    }

    /**
     * Returns STATE_UNKNOWN if the native library failed to load. Otherwise it returns the
     * native result. loc must be non-null once the library is loaded.
     */
    public static final int isValidateMetrics(String string_Key, Location loc) {
        Companion companion = Companion;
        return companion.validateLocation(string_Key, loc);
    }

    private static final native int  isValidateMetricsN(String lib_key, String data_getLocation);

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int validateLocation(String lib_key, Location location) {
            // Returns before any getter runs, so without the library the location is never read.
            if (!isLibraryLoaded) {
                return STATE_UNKNOWN;
            }

            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            double altitude = location.getAltitude();
            float accuracy = location.getAccuracy();
            float speed = location.getSpeed();
            float bearing = location.getBearing();
            long time = location.getTime();
            String provider = location.getProvider();
            // The provider name goes into a JSON string, so quotes and backslashes are escaped
            String safeProvider = provider != null ? provider.replace("\\", "\\\\").replace("\"", "\\\"") : "";
            // trimIndent drops the blank first and last lines and the shared indentation, so a fix
            // at latitude 35.7 gives the line "latitude": 35.7, with fields always in this order
            // and numbers in Java's default text form.
            String json = StringsKt.trimIndent("\n                {\n                    \"latitude\": " + latitude + ",\n                    \"longitude\": " + longitude + ",\n                    \"altitude\": " + altitude + ",\n                    \"accuracy\": " + accuracy + ",\n                    \"speed\": " + speed + ",\n                    \"bearing\": " + bearing + ",\n                    \"time\": " + time + ",\n                    \"provider\": \"" + safeProvider + "\"\n                }\n            ");
            return validateNative(lib_key, json);
        }

        public final int validateNative(String lib_key, String json) {
            return ValidateMetricsWrapper.isValidateMetricsN(lib_key, json);
        }

        public Companion() {
        }
    }
}
