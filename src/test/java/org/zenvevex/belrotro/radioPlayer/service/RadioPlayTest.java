package org.zenvevex.belrotro.radioPlayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import com.google.android.exoplayer2.upstream.FileDataSource;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import unnamed.NavigationController;
import unnamed.RadioPlaybackController;
import unnamed.RadioPlayerViewModel;
import unnamed.Track;

/** The radio: a station picked in the player's view model plays in the radio service, which keeps itself in front. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RadioPlayTest {

    private ServiceController<RadioService> service;
    private RadioPlaybackController player;

    @Before
    public void bindableService() throws Exception {
        NavigationController.setCurrentInstance(null);
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(RadioService.class).create();
        Field field = RadioService.class.getDeclaredField("player");
        field.setAccessible(true);
        player = (RadioPlaybackController) field.get(service.get());
        // Streams are read from no server: opening one fails, as an unreachable station does.
        player.dataSourceFactory = FileDataSource::new;
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class),
                service.get().onBind(new Intent()));
    }

    @After
    public void release() {
        service.destroy();
        NavigationController.setCurrentInstance(null);
    }

    @Test
    public void pickedStationPlaysInTheForegroundRadioService() {
        RadioPlayerViewModel radio = new RadioPlayerViewModel(RuntimeEnvironment.getApplication());
        Track station = radio.routes.getValue().get(2);

        radio.selectRoute(station);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(radio.routes.getValue(), player.playlist);
        assertEquals(2, player.player.getCurrentMediaItemIndex());
        assertTrue(player.player.getPlayWhenReady());
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertEquals(RadioService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
