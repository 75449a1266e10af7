/*
 * Reads settings_version and hands the JSON to the transform for that version, whose fromJson
 * returns the TileFetchState.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsJsonParser {
    public final SettingsStore storage;

    public SettingsJsonParser(SettingsStore storage) {
        this.storage = storage;
    }

    public TileFetchState parse(JSONObject json) throws JSONException {
        // org.json throws JSONException when the key is missing or not an int.
        int version = json.getInt("settings_version");
        return SettingsJsonParser
                .getTransformForVersion(version)
                .fromJson(storage, json);
    }

    public static SettingsJsonTransform getTransformForVersion(int version) {
        switch (version) {
            case 3: return new SettingsV3JsonTransform();
            // Any version other than 3 is logged to Crashlytics and falls back to
            // DefaultConfigFactory.
            default:
                CrashlyticsLogger.getInstance().error("Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.");
                return new DefaultConfigFactory();
        }
    }
}
