package org.zenvevex.gamification.addPhoto.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.gamification.Gamification;
import org.zenvevex.gamification.addPhoto.models.api.PhotoLocationRecommendationApiInterface;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.SuggestionAdapter;

/** Add photo opened from the menu at the user's place: "add a new place" opens search around that place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AddPhotoNewPlaceSearchTest {

    /** Suggestion calls are held here and never answered; this test needs no suggestions. */
    private final List<Runnable> calls = new ArrayList<>();
    private PhotoLocationRecommendationApiInterface suggestionApiBefore;
    private ActivityController<Activity> menu;
    private ActivityController<AddPhotoActivity> controller;

    @Before
    public void holdCalls() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        suggestionApiBefore = Gamification.photoLocationRecommendationApi;
        OkHttpClient client = new OkHttpClient.Builder().dispatcher(new Dispatcher(new QueueExecutor(calls))).build();
        Gamification.photoLocationRecommendationApi = new Retrofit.Builder().client(client).baseUrl("https://gamification.test/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(PhotoLocationRecommendationApiInterface.class);
    }

    @After
    public void restore() {
        if (controller != null) controller.pause().stop().destroy();
        if (menu != null) menu.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Gamification.photoLocationRecommendationApi = suggestionApiBefore;
        RxJavaPlugins.reset();
    }

    @Test
    public void newPlaceSearchIsCenteredOnTheUserAsAMapPosition() {
        menu = Robolectric.buildActivity(Activity.class).setup();
        // As the menu's add-photo item opens it: longitude, then latitude.
        Intent open = new AddPhotoActivity.LaunchIntentBuilder(menu.get()).setUserLocation(51.4, 35.7).build();
        controller = Robolectric.buildActivity(AddPhotoActivity.class, open).setup();
        AddPhotoActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));

        // The typed-name row (no place yet) passes its blank url, as a tap on it does.
        ((SuggestionAdapter) screen.photoListFragment.layersRecycler.getAdapter()).urlListener.onUrl("");

        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertNotNull(search);
        // Spherical Mercator metres of 51.4 E, 35.7 N, as the search screen reads its center.
        assertEquals(5721821.8, search.getDoubleExtra("CENTER_X", 0), 1);
        assertEquals(4259420.0, search.getDoubleExtra("CENTER_Y", 0), 1);
    }

    /** OkHttp's dispatcher hands calls to this; they are kept, not run. */
    private static final class QueueExecutor extends AbstractExecutorService {
        private final List<Runnable> queue;
        QueueExecutor(List<Runnable> queue) { this.queue = queue; }
        @Override public void execute(Runnable command) { queue.add(command); }
        @Override public void shutdown() { }
        @Override public List<Runnable> shutdownNow() { return new ArrayList<>(); }
        @Override public boolean isShutdown() { return false; }
        @Override public boolean isTerminated() { return false; }
        @Override public boolean awaitTermination(long timeout, TimeUnit unit) { return false; }
    }
}
