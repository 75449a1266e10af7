/*
 * Clears stored shortcut data during an upgrade: migrate takes the previous version number, runs
 * the legacy cleanup only for versions up to 70609, and always removes the dynamic shortcut entry
 * from the injected preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.File;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShortcutCleaner {

    public static final Companion Companion = new Companion(null);
    public final Context context;
    public final SharedPreferences preferences;
    public final StringCombiner strings;



    public ShortcutCleaner(Context context, SharedPreferences prefs, StringCombiner storeKeyProvider) {
        super();
        this.context = context;
        this.preferences = prefs;
        this.strings = storeKeyProvider;
    }

    public final void migrate(int previousVersion) {
        // The bound is inclusive, so 70609 itself still gets the legacy cleanup.
        if (previousVersion <= 70609) {
            this.deleteLegacyPrefs(this.context);
            this.clearSearchIcons(this.context);
        }

        this.clearDynamicShortcuts();
    }


    public final void clearDynamicShortcuts() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.remove("dynamic_shortcuts");
        // apply writes the removal asynchronously and reports no failure.
        editor.apply();
    }

    public final void deleteLegacyPrefs(Context context) {
        // deleteSharedPreferences exists only from API 24 (N); older releases delete the XML file
        // directly under the shared_prefs folder of the app's data directory.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.deleteSharedPreferences("SHORT_CUT");
        } else {
            File prefFile = new File(context.getFilesDir().getParent(), "shared_prefs/SHORT_CUT.xml");
            if (prefFile.exists()) {
                prefFile.delete();
            }
        }
    }

    public final void clearSearchIcons(Context context) {
        // The key comes from the StringCombiner, so it must match the key under which the search
        // icons were stored.
        String key = this.strings.combine("Search", "DYNAMIC_SEARCH_ICONS");
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    static public final class Companion
    {
        public Companion()
        {
        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }
    }
}
