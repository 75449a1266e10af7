package org.zenvevex.belrotro.ui.activity.minimap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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

/** Search in a mini map: the query goes to the place's in-place search, a picked row returns its place and position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MiniMapSearchTest {

    private static final String RESULTS = "[{\"id\":8,\"title\":\"Hafez Hotel\",\"description\":\"Hafez St\","
            + "\"latitude\":35.7,\"longitude\":51.4,\"zoom\":19}]";
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private ActivityController<MiniMapSearchActivity> controller;
    private Object appClient;

    @Before
    public void answerInProcess() throws Exception {
        appClient = MiniMapTest.clientField().get(null);
        MiniMapTest.clientField().set(null, MiniMapTest.answering(asked, RESULTS));
    }

    @After
    public void restore() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        MiniMapTest.clientField().set(null, appClient);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchesAndReturnsPickedPlace() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniMapSearchActivity.class)
                .putExtra("query", "hotel").putExtra("miniMapId", "p8");
        controller = Robolectric.buildActivity(MiniMapSearchActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MiniMapSearchActivity screen = controller.get();
        screen.recyclerView.measure(0, 0);
        screen.recyclerView.layout(0, 0, 1000, 2000);

        assertEquals(Collections.singletonList("/in-place/p8/?term=hotel"), asked);
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
        screen.recyclerView.getChildAt(0).performClick();

        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(8L, result.getLongExtra("id", 0));
        assertEquals("Hafez Hotel", result.getStringExtra("title"));
        assertTrue(result.getDoubleExtra("mapPosX", 0) > 5_000_000);
    }
}
