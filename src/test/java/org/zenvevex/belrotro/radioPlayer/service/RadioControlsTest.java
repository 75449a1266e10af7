package org.zenvevex.belrotro.radioPlayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.FileDataSource;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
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
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import unnamed.DeviceUtils;
import unnamed.NavigationController;
import unnamed.RadioPlaybackController;
import unnamed.RadioPresenter;
import unnamed.RadioPlayerViewModel;

/** The radio's controls from outside the app: media buttons, the session's transport controls, a stream error and the stop on a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RadioControlsTest {

    private ServiceController<RadioService> service;
    private RadioPlaybackController player;
    private Application app;

    @Before
    public void playStation() throws Exception {
        NavigationController.setCurrentInstance(null);
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(RadioService.class).create();
        Field field = RadioService.class.getDeclaredField("player");
        field.setAccessible(true);
        player = (RadioPlaybackController) field.get(service.get());
        // Streams are read from no server: opening one fails, as an unreachable station does.
        player.dataSourceFactory = FileDataSource::new;
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class),
                service.get().onBind(new Intent()));
        RadioPlayerViewModel radio = new RadioPlayerViewModel(app);
        radio.selectRoute(radio.routes.getValue().get(2));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void release() {
        shadowOf(Looper.getMainLooper()).idle();
        service.destroy();
        NavigationController.setCurrentInstance(null);
    }

    @Test
    public void pauseAndPlayKeepTheStation() throws Exception {
        // A media button's pause and play reach the session as these calls (API 27+).
        session().onPause();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.player.getPlayWhenReady());

        session().onPlay();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.player.getPlayWhenReady());
        assertEquals(2, player.player.getCurrentMediaItemIndex());
    }

    @Test
    public void transportStopLeavesTheForeground() throws Exception {
        session().onStop();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Player.STATE_IDLE, player.player.getPlaybackState());
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }

    @Test
    public void streamErrorReportsTheSessionErrorState() throws Exception {
        MediaSessionCompat mediaSession = player.getMediaSession();
        for (int i = 0; i < 60 && player.getPlaybackErrorInfo() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        assertEquals(PlaybackStateCompat.STATE_ERROR, mediaSession.getController().getPlaybackState().getState());
        RadioPresenter presenter = NavigationController.getInstance(app).getRouteController();
        assertEquals(app.getString(R.string.somethingwentwrong), presenter.playbackState.getMessage());
    }

    @Test
    public void restartStopsTheRadio() {
        RadioPresenter presenter = NavigationController.getInstance(app).getRouteController();
        // As on a device, unbinding calls no onServiceDisconnected (that comes only when the service's process dies).
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);

        DeviceUtils.restartToMainActivity(app, NavigatorStopReason.STOP_NAVIGATION_BY_CHANGING_LANGUAGE);

        assertNull(presenter.radioService);
        assertEquals(RadioService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void nextAfterStopPlaysTheFollowingStation() {
        RadioPresenter presenter = NavigationController.getInstance(app).getRouteController();
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        int station = presenter.playlistIndex;
        presenter.stop();

        presenter.playNext();

        assertEquals(presenter.getPlaylist().get(station + 1), presenter.getCurrentTrack());
    }

    private MediaSessionCompat.Callback session() throws Exception {
        Field impl = MediaSessionCompat.class.getDeclaredField("mImpl");
        impl.setAccessible(true);
        Object sessionImpl = impl.get(player.getMediaSession());
        Method callback = sessionImpl.getClass().getMethod("getCallback");
        callback.setAccessible(true);
        return (MediaSessionCompat.Callback) callback.invoke(sessionImpl);
    }
}
