package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The skin store as DaggerAppComponent gives it to the bookmark list, over the cached online
 * config (no network), the skin choice in preferences and the packs under files/skins.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinRepositoryImplTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The config offers skin "night" at pack version 3, whose pack is installed. */
    private SearchHistoryStore skins(String selected) throws IOException {
        context.getSharedPreferences(PrefsName.BELROTRO.getName(), Context.MODE_PRIVATE).edit()
                .putString("online_config", "{\"skins\":[{\"id\":\"night\",\"title\":\"Night\",\"pack\":{\"version\":\"3\"}}]}")
                .commit();
        context.getSharedPreferences("skins", Context.MODE_PRIVATE).edit().putString("selected_skin", selected).commit();
        File pack = new File(context.getFilesDir(), "skins/night/3");
        assertTrue(pack.getParentFile().mkdirs() && pack.createNewFile());

        BookmarksFragment fragment = new BookmarksFragment();
        DaggerAppComponent.builder().create(context).inject(fragment);
        SearchHistoryStore store = fragment.getBookmarkRepository();
        shadowOf(Looper.getMainLooper()).idle();
        return store;
    }

    @Test
    public void chosenInstalledSkinBecomesCurrent() throws IOException {
        SearchHistoryStore store = skins(null);
        assertEquals("bundled", store.observeState().getValue().getId());

        assertTrue(store.contains("night"));
        assertEquals("night", store.observeState().getValue().getId());
    }

    @Test
    public void skinTheConfigNoLongerOffersFallsBackToTheBundledOne() throws IOException {
        SearchHistoryStore store = skins("winter");
        assertEquals("bundled", store.observeState().getValue().getId());
    }
}
