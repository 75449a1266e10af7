package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The panorama settings (the online config's panorama part) as kept in the app's preferences
 * ("panorama": "quality_levels" as a comma list of levels, "enabled"); none when no levels are
 * kept, and then every level is offered and previews are off. No built code stores them yet.
 */
public class TileSettingsStore {
    public final SharedPreferences preferences;

    public TileSettingsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static TileSettingsStore from(Context context) {
        return new TileSettingsStore(context.getSharedPreferences("panorama", Context.MODE_PRIVATE));
    }

    public PanoramaConfig getSettings() {
        String levels = preferences.getString("quality_levels", null);
        if (levels == null) return null;
        List<Integer> qualityLevels = new ArrayList<>();
        for (String level : levels.split(",")) qualityLevels.add(Integer.parseInt(level.trim()));
        return new PanoramaConfig(preferences.getBoolean("enabled", false), false, qualityLevels);
    }
}
