package org.zenvevex.belrotro.pushNotification;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;

/** The server's "clear_tts_catch" push drops the spoken phrases the voice services cached, so each is
 * synthesized anew; the rest of the cache folder stays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TtsCachePushTest {

    private static File file(File dir, String name) throws Exception {
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), new byte[] {1, 2, 3}).toFile();
    }

    @Test
    public void clearTtsPushDeletesTheCachedPhrasesOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Where TtsService (gataCache) and the system voice (the cache folder itself) keep their phrases.
        File gata = file(new File(app.getCacheDir(), "gataCache"), "turn-left-Manizheh.wav");
        File system = file(app.getCacheDir(), "turn-right.wav");
        File other = file(app.getCacheDir(), "tiles.db");

        Bundle extras = new Bundle();
        extras.putString("metadata", "{\"cmd\":\"clear_tts_catch\"}");
        Robolectric.buildService(FcmService.class).create().get().onMessageReceived(new RemoteMessage(extras));

        assertFalse(gata.exists());
        assertFalse(system.exists());
        assertTrue(other.exists());
    }
}
