package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.rallevia.core.MapPos;
import java.util.List;
import org.belrotro.utils.model.LocationExtra;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.request.workers.CrowdReportWorker;
import org.zenvevex.map.android.view.wrapper.MapView;

/**
 * The navigation screen's report button: a group, then a report type, sent with the fix's speed (km/h) and
 * bearing; offline, the report waits as work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CrowdReportSheetTest {
    private static final String TAG = "bottom_sheet_dialog_fragment_crowd_report";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // WorkManager runs on this thread; Robolectric's network is not connected, so the report waits.
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run)
                .setDefaultProcessName(Application.getProcessName()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        WorkManagerImpl.getInstance(app).getWorkDatabase().close();
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void pickedReportIsQueuedAndItsPointsShow() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = controller.get();
        Location fix = new Location("gps");
        fix.setLatitude(35.70);
        fix.setLongitude(51.40);
        fix.setSpeed(20f);
        fix.setBearing(90f);
        MapPos here = MapView.BASEPROJECTION.fromWgs84(new MapPos(51.40, 35.70));
        CoreService.coreViewModel.setLocation(new LocationExtra(fix, 0, System.currentTimeMillis(), true,
                new Coordinate(here.getX(), here.getY())));
        shadowOf(Looper.getMainLooper()).idle();

        screen.ibReport.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(screen, "پلیس");
        tap(screen, "پنهان");

        List<WorkInfo> works = WorkManager.getInstance(app).getWorkInfosByTag(CrowdReportWorker.class.getName()).get();
        assertEquals(1, works.size());
        assertEquals(WorkInfo.State.ENQUEUED, works.get(0).getState());
        JSONObject report = new JSONObject(WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao()
                .getWorkSpec(works.get(0).getId().toString()).input.getString("CrowdReportData"));
        assertEquals("report_event_police_hidden", report.getString("crowdReportType"));
        assertEquals(here.getX(), report.getJSONObject("gpsMapPos").getDouble("x"), 1e-6);
        assertEquals(72, report.getInt("speed"));
        assertEquals(90.0, report.getDouble("degree"), 1e-6);
        assertEquals("+6", screen.tvIncreasePoint.getText().toString());
        assertEquals(View.VISIBLE, screen.tvIncreasePoint.getVisibility());
    }

    /** Taps the row of the open report sheet that reads text. */
    private static void tap(MainActivity screen, String text) {
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(TAG);
        assertNotNull(sheet);
        View row = find(sheet.getDialog().getWindow().getDecorView(), text);
        assertNotNull(text, row);
        ((View) row.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup group)
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
