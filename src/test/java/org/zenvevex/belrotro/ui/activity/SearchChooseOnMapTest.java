package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.searchModule.data.source.database.SearchDataBase;

/** "Choose on map" from the search screen: the point under the picker's centre goes back to the map as the search's pick. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SearchChooseOnMapTest {

    private ActivityController<SearchActivity> search;
    private ActivityController<ChooseFromMapActivity> picker;

    @After
    public void close() throws Exception {
        if (picker != null) picker.pause().stop().destroy();
        if (search != null) search.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch loaded = new CountDownLatch(1); // the history is read on AsyncTask's executors
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        loaded.await(10, TimeUnit.SECONDS);
        if (SearchDataBase.instance != null) SearchDataBase.instance.close();
        SearchDataBase.instance = null;
    }

    @Test
    public void thePointChosenOnTheMapIsTheSearchsPick() {
        search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("CENTER_X", 5_715_000d)
                .putExtra("CENTER_Y", 4_260_000d).putExtra("ZOOM", 14)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        search.get().llChooseOnMap.performClick();
        IntentForResult opened = shadowOf(search.get()).getNextStartedActivityForResult();
        assertEquals(ChooseFromMapActivity.class.getName(), opened.intent.getComponent().getClassName());

        picker = Robolectric.buildActivity(ChooseFromMapActivity.class, opened.intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        picker.get().confirmButton.performClick(); // the picker opened on the search's centre
        assertTrue(picker.get().isFinishing());
        shadowOf(search.get()).receiveResult(opened.intent, shadowOf(picker.get()).getResultCode(),
                shadowOf(picker.get()).getResultIntent());

        assertTrue(search.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search.get()).getResultCode());
        Intent picked = shadowOf(search.get()).getResultIntent();
        assertEquals(5_715_000d, picked.getDoubleExtra("X", 0), 1);
        assertEquals(4_260_000d, picked.getDoubleExtra("Y", 0), 1);
    }
}
