package org.zenvevex.belrotro.navigator.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Spoken guidance with a recorded speaker package: the phrase is played from the package's own
 * clips, joined in the phrase's order; a word the package has no clip for leaves it to the offline
 * engine (absent here), so nothing of the package is played.
 */
@RunWith(RobolectricTestRunner.class)
public class TtsServiceRecordedVoiceTest {
    private static final String TURN = "\u0628\u067e\u06cc\u0686\u06cc\u062f";
    private static final String RIGHT = "\u0628\u0647 \u0631\u0627\u0633\u062a";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void installPackage() throws Exception {
        // As the speaker screen's download unzips it: <files>/<package>/mapping.json and the clips.
        File pak = new File(app.getFilesDir(), "Pak");
        pak.mkdirs();
        Files.write(new File(pak, "mapping.json").toPath(), ("{\"packageName\":\"Pak\",\"removeData\":[],\"data\":["
                + "{\"text\":\"" + RIGHT + "\",\"sound\":\"s1\"},{\"text\":\"" + TURN + "\",\"sound\":\"s2\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        Files.write(new File(pak, "s1.mp3").toPath(), "right".getBytes(StandardCharsets.US_ASCII));
        Files.write(new File(pak, "s2.mp3").toPath(), "turn-".getBytes(StandardCharsets.US_ASCII));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** The navigator's call, delivered to a new service as the system would start it. */
    private TtsService speak(String text) {
        TtsService.speak(app, text, "Pak", 3, 7, true, true);
        Intent started = shadowOf(app).getNextStartedService();
        TtsService service = Robolectric.buildService(TtsService.class, started).create().get();
        service.onStartCommand(started, 0, 1);
        return service;
    }

    /** What the players made in this test were given to play (RecordedTtsUtil makes an idle one at class load). */
    private List<DataSource> played() {
        List<DataSource> sources = new ArrayList<>();
        for (MediaPlayer player : players)
            if (shadowOf(player).getDataSource() != null) sources.add(shadowOf(player).getDataSource());
        return sources;
    }

    @Test
    public void phraseIsPlayedFromThePackagesClips() throws Exception {
        TtsService service = speak(TURN + "\u060c " + RIGHT);

        assertEquals(1, played().size());
        assertTrue(service.mediaPlayer.isPlaying());
        File joined = null;
        for (File out : app.getCacheDir().listFiles())
            if (played().get(0).equals(DataSource.toDataSource(out.getPath()))) joined = out;
        assertArrayEquals("turn-right".getBytes(StandardCharsets.US_ASCII), Files.readAllBytes(joined.toPath()));
    }

    @Test
    public void wordWithoutClipLeavesThePhraseToTheOfflineEngine() {
        TtsService service = speak(TURN + " \u0686\u067e");

        assertEquals(0, played().size());
        assertFalse(service.mediaPlayer.isPlaying());
    }
}
