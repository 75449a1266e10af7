package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The background update of the chosen skin's pack, over the packs under files/skins. */
@RunWith(RobolectricTestRunner.class)
public class SkinPackInstallerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pendingPackWithoutUrlDoesNotBlockALaterUpdate() throws IOException {
        // Skin "night" is stored at pack version 2; the config offers version 3, first without a url.
        File stored = new File(context.getFilesDir(), "skins/night/2");
        assertTrue(stored.getParentFile().mkdirs() && stored.createNewFile());
        SkinConfig[] pending = {new SkinConfig("night", "Night", null, new SkinPack(null, null, "3"), null, null, null)};
        SkinPackStore store = new SkinPackStore() {
            @Override
            public SkinConfig findById(String id) {
                return pending[0];
            }

            @Override
            public SkinConfig pending() {
                return pending[0];
            }

            @Override
            public void commitPending() {
            }
        };
        List<String> downloads = new ArrayList<>();
        SkinDownloader downloader = (url, checksum, file, callback) -> {
            downloads.add(url);
            return () -> { };
        };
        SkinPackInstaller installer = new SkinPackInstaller(store, new FileSkinCatalog(context), downloader,
                new RecordedVoiceInstaller(context, null), Dispatchers.getUnconfined(),
                Dispatchers.getUnconfined());

        installer.checkPendingUpdate();
        pending[0] = new SkinConfig("night", "Night", null, new SkinPack("https://skins.test/night-3", null, "3"), null, null, null);
        installer.checkPendingUpdate();

        assertEquals(List.of("https://skins.test/night-3"), downloads);
    }
}
