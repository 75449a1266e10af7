/*
 * Builds two key strings once, in the static initializer. The bytes from owk.B(b1g.a.e()) are
 * Base64-encoded, and the result is placed between the prefix firebase_session_ and a _data or
 * _settings suffix. For an encoded value X, the keys are firebase_session_X_data and
 * firebase_session_X_settings.
 */
package unnamed;

import android.util.Base64;

public final class FirebaseSessionKeys {
    public static final FirebaseSessionKeys INSTANCE;

    public static final String encodedAppId;

    public static final String sessionDataKey;

    public static final String sessionSettingsKey;

    static {
        INSTANCE = new FirebaseSessionKeys();
        encodedAppId = Base64.encodeToString(owk.B(b1g.a.e()), 10);
        sessionDataKey = "firebase_session_" + encodedAppId + "_data";
        sessionSettingsKey = "firebase_session_" + encodedAppId + "_settings";
    }

    public final String getSessionDataKey() {
        return sessionDataKey;
    }

    public final String getSessionSettingsKey() {
        return sessionSettingsKey;
    }
}
