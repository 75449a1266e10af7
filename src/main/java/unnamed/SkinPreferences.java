package unnamed;

import android.content.SharedPreferences;

import java.util.List;
import java.util.Objects;

/**
 * The skin the user chose, kept in preferences, over the skins the online config offers. The
 * chosen skin is pending while the pack version the config offers for it is not yet the one in
 * use; committing makes that version the one in use.
 */
public final class SkinPreferences implements SkinPackStore {
    private static final String KEY_SELECTED = "selected_skin";
    private static final String KEY_VERSION = "skin_version_";

    private final OnlineConfigSource config;
    private final SharedPreferences preferences;

    public SkinPreferences(OnlineConfigSource config, SharedPreferences preferences) {
        this.config = config;
        this.preferences = preferences;
    }

    /** The id of the chosen skin, or null when the bundled one is in use. */
    public String getSelected() {
        return preferences.getString(KEY_SELECTED, null);
    }

    /** Chooses the skin with this id; null goes back to the bundled one. */
    public void select(String id) {
        preferences.edit().putString(KEY_SELECTED, id).apply();
    }

    @Override
    public SkinConfig findById(String id) {
        List<SkinConfig> skins = config.getSource().getValue().getSkins();
        if (id == null || skins == null) {
            return null;
        }
        for (SkinConfig skin : skins) {
            if (id.equals(skin.getId())) {
                return skin;
            }
        }
        return null;
    }

    @Override
    public SkinConfig pending() {
        SkinConfig skin = findById(getSelected());
        if (skin == null || Objects.equals(skin.getPack().getVersion(), preferences.getString(KEY_VERSION + skin.getId(), null))) {
            return null;
        }
        return skin;
    }

    @Override
    public void commitPending() {
        SkinConfig skin = pending();
        if (skin != null) {
            preferences.edit().putString(KEY_VERSION + skin.getId(), skin.getPack().getVersion()).apply();
        }
    }
}
