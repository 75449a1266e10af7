package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.rallevia.core.MapPos;

/**
 * Opens the app's search screen for the places module, with the typed query and the map center
 * to search around. The result comes back through the given launcher.
 */
public final class DefaultSearchCallbacks {

    /**
     * The search screen has a single list, so tab is not passed on. It is named by class name, so
     * this class does not need it at compile time.
     */
    public void open(Activity activity, ActivityResultLauncher<Intent> launcher, String query, String tab,
                     double longitude, double latitude) {
        Intent intent = new Intent().setClassName(activity, "org.zenvevex.belrotro.ui.activity.SearchActivity");
        intent.putExtra("QUERY", query);
        // The search screen reads its center as a map position, so the degrees are projected.
        MapPos center = MapProjection.PROJECTION.toPoint(new Coordinate4326(latitude, longitude));
        intent.putExtra("CENTER_X", center.getX());
        intent.putExtra("CENTER_Y", center.getY());
        launcher.launch(intent);
    }
}
