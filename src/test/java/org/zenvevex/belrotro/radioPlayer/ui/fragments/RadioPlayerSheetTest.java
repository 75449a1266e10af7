package org.zenvevex.belrotro.radioPlayer.ui.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.upstream.FileDataSource;
import java.lang.reflect.Field;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.radioPlayer.service.RadioService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import helper.DialogHelper;
import unnamed.NavigationController;
import unnamed.RadioPlaybackController;

/** The radio player sheet: play starts the radio service's station; the stations sheet plays a picked station and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RadioPlayerSheetTest {
    private ServiceController<RadioService> service;
    private ActivityController<AppCompatActivity> host;
    private RadioPlaybackController player;

    @Before
    public void bindableService() throws Exception {
        NavigationController.setCurrentInstance(null);
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(RadioService.class).create();
        Field field = RadioService.class.getDeclaredField("player");
        field.setAccessible(true);
        player = (RadioPlaybackController) field.get(service.get());
        player.dataSourceFactory = FileDataSource::new; // no stream server: opening a station fails
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class), service.get().onBind(new Intent()));
    }

    @After
    public void release() {
        host.destroy();
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        NavigationController.setCurrentInstance(null);
    }

    @Test
    public void playPlaysTheRadioAndAPickedStationPlaysFromTheStationsSheet() {
        host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = host.setup().get();
        PlayerFragment sheet = PlayerFragment.newInstance(false);
        DialogHelper.show(activity.getSupportFragmentManager(), sheet);
        shadowOf(Looper.getMainLooper()).idle();

        sheet.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.player.getPlayWhenReady());

        sheet.listButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView stations = (RecyclerView) sheet.stationsFragment.getChildFragmentManager().getFragments().get(0).getView();
        stations.measure(0, 0);
        stations.layout(0, 0, 800, 2000);
        stations.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, player.player.getCurrentMediaItemIndex());
        assertFalse(sheet.stationsFragment.isAdded());
    }
}
