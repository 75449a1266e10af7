package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import org.zenvevex.belrotro.ui.activity.SearchActivity;

/**
 * Opens the app's search screen for the places module, with the typed query and the map center
 * to search around. The result comes back through the given launcher.
 */
public final class DefaultSearchCallbacks {

    /**
     * The search screen has a single list, so tab is not passed on.
     */
    public void open(Activity activity, ActivityResultLauncher<Intent> launcher, String query, String tab,
                     double longitude, double latitude) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("QUERY", query);
        intent.putExtra("CENTER_X", longitude);
        intent.putExtra("CENTER_Y", latitude);
        launcher.launch(intent);
    }
}
