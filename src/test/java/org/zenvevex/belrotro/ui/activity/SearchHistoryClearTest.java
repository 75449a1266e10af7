package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.room.Room;
import com.rallevia.core.MapPos;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;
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
import org.zenvevex.belrotro.searchModule.data.source.database.SearchDataBase;
import org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity;
import org.zenvevex.belrotro.utils.SearchLauncher;

/** The search screen's history rows: a row swiped away is gone from the list and from the stored history; a tapped one comes first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SearchHistoryClearTest {

    private ActivityController<SearchActivity> controller;

    @Before
    public void storeTwoPicks() {
        SearchDataBase.instance = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SearchDataBase.class)
                .allowMainThreadQueries().build();
        SearchDataBase.instance.getSearchHistoryDao().insert(pick("Azadi Tower", 1000));
        SearchDataBase.instance.getSearchHistoryDao().insert(pick("Milad Tower", 2000));
    }

    @After
    public void restore() {
        if (controller != null)
            controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        SearchDataBase.instance.close();
        SearchDataBase.instance = null;
    }

    @Test
    public void aSwipedHistoryRowIsClearedFromTheListAndTheStore() {
        SearchActivity search = open();
        waitFor(() -> search.rvSearchHistory.getAdapter().getItemCount() == 2);
        assertEquals("Milad Tower", search.searchHistory.get(0).getTitle());

        // A right swipe, as the history list's ItemTouchHelper reports it.
        search.new SwipeToDeleteCallback().onSwiped(search.rvSearchHistory.findViewHolderForAdapterPosition(0), ItemTouchHelper.RIGHT);
        waitFor(() -> SearchDataBase.instance.getSearchHistoryDao().getLocationHistories().blockingFirst().size() == 1);
        assertEquals(1, search.rvSearchHistory.getAdapter().getItemCount());
        assertEquals("Azadi Tower", search.searchHistory.get(0).getTitle());

        controller.pause().stop().destroy();
        SearchActivity reopened = open();
        waitFor(() -> reopened.rvSearchHistory.getAdapter().getItemCount() == 1);
        assertEquals("Azadi Tower", reopened.searchHistory.get(0).getTitle());
    }

    @Test
    public void aTappedHistoryRowIsTheMapsPickAndComesFirstNextTime() {
        SearchActivity search = open();
        waitFor(() -> search.rvSearchHistory.getAdapter().getItemCount() == 2);
        assertEquals("Azadi Tower", search.searchHistory.get(1).getTitle());
        search.rvSearchHistory.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("Azadi Tower", shadowOf(search).getResultIntent().getStringExtra("TITLE"));

        controller.pause().stop().destroy();
        SearchActivity reopened = open();
        waitFor(() -> reopened.searchHistory.size() == 2 && reopened.searchHistory.get(0).getTitle().equals("Azadi Tower"));
        assertEquals("Azadi Tower", reopened.searchHistory.get(0).getTitle());
        assertEquals(2, reopened.rvSearchHistory.getAdapter().getItemCount());
    }

    /** Opens the search screen with the intent the main screen's search field sends. */
    private SearchActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchLauncher.openSearch(host, null, null, new MapPos(5_720_000, 4_262_000), 15, 1000);
        Intent sent = shadowOf(host).getNextStartedActivityForResult().intent;
        controller = Robolectric.buildActivity(SearchActivity.class, sent).setup();
        return controller.get();
    }

    private static SearchHistoryEntity pick(String title, long time) {
        SearchHistoryEntity entity = new SearchHistoryEntity();
        entity.setTitle(title);
        entity.setZoom(16);
        entity.setLocation(new MapPos(5_720_000, 4_262_000));
        entity.setCreateTime(new Date(time));
        return entity;
    }

    /** The history is read and written on Room's and AsyncTask's threads; runs the main looper until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.nanoTime() + 10_000_000_000L; !condition.getAsBoolean() && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
