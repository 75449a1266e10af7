package org.zenvevex.belrotro.state.route.bus.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Pair;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.navigator.model.MessageEvent;

/** Bus route header: shows the route number, cost and vehicle counts, and its arrows step between routes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BusRouteHeaderTest {

    private final List<Integer> commands = new ArrayList<>();
    private ActivityController<AppCompatActivity> host;

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        commands.add(event.getCommand());
    }

    @After
    public void end() {
        EventBus.getDefault().unregister(this);
        host.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsRouteAndStepsToNext() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        BusRouteHeaderFragment header = BusRouteHeaderFragment.newInstance(false, false);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, header).commitNow();
        EventBus.getDefault().register(this);

        header.updateRoute(1, 3);
        header.setCost("12000");
        header.setItems(Arrays.asList(new Pair<>("اتوبوس", "دو"), new Pair<>("مترو", "یک")));
        header.rvTypeCount.measure(0, 0);
        header.rvTypeCount.layout(0, 0, 1000, 200);

        assertTrue(header.tvRouteNumber.getText().toString().startsWith("مسیر "));
        assertEquals("هزینه سفر: 12000", header.tvCost.getText().toString());
        assertEquals(2, header.rvTypeCount.getAdapter().getItemCount());
        assertEquals(1f, header.ivNextRoute.getAlpha(), 0f);
        assertEquals(1f, header.ivPreviousRoute.getAlpha(), 0f);

        header.cvNextRouteBackground.performClick();
        header.updateRoute(2, 3);
        assertEquals(Arrays.asList(41038), commands);
        assertEquals(0.3f, header.ivNextRoute.getAlpha(), 0f);
    }
}
