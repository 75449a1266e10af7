package viewmodel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.*;
import android.os.Looper;
import android.view.WindowManager;
import androidx.car.app.CarContext;
import androidx.lifecycle.*;
import com.rallevia.core.MapPos;
import com.rallevia.projections.EPSG3857;
import di.ServiceLocator;
import java.lang.reflect.*;
import java.util.*;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import model.SavedPlace;
import network.ClientProvider;
import okhttp3.*;
import org.belrotro.utils.model.LocationExtra;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.zenvevex.androidauto.BelrotroAndroidAuto;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.local.database.BelrotroDatabase;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.model.viewModel.CoreViewModel;
import org.zenvevex.belrotro.navigator.service.CoreService;
import provider.NavigatorProvider;
import retrofit2.Retrofit;
import unnamed.*;

/** The car's places screen over the phone's bookmarks, and navigation to a picked place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PlacesViewModelTest {

    private static final String ROUTE = "{\"res\":{\"error\":0,\"data\":{\"s\":\"Ok\",\"r\":[{\"ds\":\"\",\"du\":\"NjAw\",\"lg\":[]}]}}}";

    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
    private final ViewModelStore store = new ViewModelStore();
    private final CarSession session = new CarSession();
    private CoreViewModel sharedCore;

    /**
     * The core view model is one per process. A test ending with a state change still posted
     * (postValue) loses it when the main looper is reset, and LiveData then drops every later
     * post, so it may stay navigating: this test uses its own and puts the shared one back.
     */
    @Before
    public void useOwnCoreViewModel() {
        sharedCore = BaseApplication.appViewModelProvider;
        BaseApplication.appViewModelProvider = CoreService.coreViewModel = new CoreViewModel();
    }

    @After
    public void tearDown() throws Exception {
        store.clear();
        // Stopped while the car session still listens, so the process-wide car state ends stopped.
        CoreService.coreViewModel.stopNavigator(null);
        shadowOf(Looper.getMainLooper()).idle();
        session.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        shadowOf(Looper.getMainLooper()).idle();
        BaseApplication.appViewModelProvider = CoreService.coreViewModel = sharedCore;
        BelrotroDatabase.getAppDatabase(app).clearAllTables();
        setRoutingServer(null);
    }

    @Test
    public void bookmarksAreListedAndAPickedPlaceIsNavigated() throws Exception {
        Map<String, String> asked = new HashMap<>();
        setRoutingServer(new OkHttpClient.Builder().addInterceptor(chain -> {
            asked.put("path", chain.request().url().encodedPath());
            FormBody form = (FormBody) chain.request().body();
            for (int i = 0; i < form.size(); i++) asked.put(form.name(i), form.value(i));
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body(ResponseBody.create(ROUTE, MediaType.get("application/json"))).build();
        }).build());
        EPSG3857 projection = new EPSG3857();
        MapPos home = projection.fromWgs84(new MapPos(51.42, 35.72)), pin = projection.fromWgs84(new MapPos(51.3, 35.6));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) ->
                BelrotroDatabase.getAppDatabase(app).getBookmarkDao().insert(Arrays.asList(
                        new BookmarkEntity(1, "Home", home.getX(), home.getY(), BookmarkType.HOME, "h", new Date()),
                        new BookmarkEntity(2, "Gym", pin.getX(), pin.getY(), BookmarkType.PIN2, "g", new Date())), done));

        // A car session starts; the phone side (the app builds it on a background task) feeds it.
        idleUntil(() -> app.eventHandler != null);
        BelrotroAndroidAuto.INSTANCE.getToAndroidAutoInterface()
                .setup(app, app.getSystemService(WindowManager.class), session);
        session.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        NavigatorProvider.INSTANCE.setClient(ClientProvider.getInstance(app).getClient());
        PlacesViewModel viewModel = new ViewModelProvider(store, new PlacesViewModelFactory()).get(PlacesViewModel.class);
        idleUntil(() -> viewModel.getPlacesState().getValue().getHome() != null
                && !viewModel.getPlacesState().getValue().getPinned().isEmpty());
        PlacesState state = viewModel.getPlacesState().getValue();
        assertEquals("Home", state.getHome().getPlace().getTitle());
        assertNull(state.getWork());
        assertEquals(SavedPlace.PinType.PIN2, state.getPinned().get(0).getPin());
        assertEquals("Gym", state.getPinned().get(0).getPlace().getTitle());

        // The user's fix, GPS on; picking home (as its row does) asks a car route and navigates it.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.70); fix.setLongitude(51.40);
        MapPos at = projection.fromWgs84(new MapPos(51.40, 35.70));
        CoreService.coreViewModel.setLocation(new LocationExtra(fix, 1, System.currentTimeMillis(), true, new Coordinate(at.getX(), at.getY())));
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertFalse(state.isSessionActive());
        Location destination = ServiceLocator.INSTANCE.providePlaceFormatter()
                .format(ServiceLocator.INSTANCE.providePlaceMapper().map(state.getHome().getPlace().getId()));
        viewModel.onEvent(new PlacesEvent.PlaceSelected(CarContext.create(session.lifecycle), destination));
        idleUntil(() -> viewModel.getPlacesState().getValue().isSessionActive());
        assertTrue(CoreService.coreViewModel.isNavigationRunning());
        assertEquals("/v4.2/getCarRoute", asked.get("path"));
        JSONObject to = new JSONObject(asked.get("destination"));
        assertEquals(35.72, to.getDouble("latitude"), 1e-6);
        assertEquals(51.42, to.getDouble("longitude"), 1e-6);
    }

    private static final class CarSession implements LifecycleOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        @Override public Lifecycle getLifecycle() { return lifecycle; }
    }

    /** Runs the main looper until the condition holds (the work runs on IO threads). */
    private static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** The routing services over the app's Retrofit with this client (null: the app's own); the app has no hook. */
    private void setRoutingServer(OkHttpClient client) throws Exception {
        Constructor<ApiClients> make = ApiClients.class.getDeclaredConstructor(Retrofit.class);
        Field instance = ApiClients.class.getDeclaredField("instance");
        make.setAccessible(true);
        instance.setAccessible(true);
        instance.set(null, client == null ? null : make.newInstance(
                app.getSettings().network().serviceLocator().get().newBuilder().client(client).build()));
    }
}
