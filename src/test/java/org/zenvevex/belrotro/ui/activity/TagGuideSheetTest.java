package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsProvider;
import android.location.Location;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import org.belrotro.infobox.model.InfoboxRoutingType;
import org.belrotro.infobox.model.requests.RoutingRequestModel;
import org.belrotro.routing.state.base.fragment.TagGuideBottomSheetDialogFragment;
import org.belrotro.utils.PolylineEncoding;
import org.belrotro.utils.model.LocationExtra;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.alterroute.fragment.AlterRouteBottomSheetFragment;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.model.common.Coordinate;
import org.zenvevex.belrotro.navigator.model.NavigatorStopReason;
import org.zenvevex.belrotro.navigator.service.CoreService;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ApiClients;
import unnamed.LatLng;
import unnamed.Settings2;
import vs.RoutesInfo;

/** While navigating, a route card's tag line opens the tag guide, which lists the route's tags. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TagGuideSheetTest.TollApp.class)
public class TagGuideSheetTest {
    /** The routing server: one toll route east along 35.7 N, as in OtherRoutesTest. */
    public static class TollApp extends BaseApplication {
        static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
            boolean route = chain.request().url().encodedPath().endsWith("/getCarRoute");
            String line = swap(b64(swap(PolylineEncoding.encode(Arrays.asList(new PolylineEncoding.LatLng(35.7, 51.40), new PolylineEncoding.LatLng(35.7, 51.42))))));
            String reply = String.format("{'res':{'error':0,'data':{'s':'Ok','r':[{'du':'%s','ds':'%s','hasToll':true,'lg':[{'rd':'%s','du':'%1$s','st':[{'t':1,'rd':'%3$s','du':'%1$s','n':'%2$s','g':'%s'}]}]}]}}}",
                    b64("600"), b64("Azadi"), b64("1800"), line);
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(route ? 200 : 404).message("-")
                    .body(ResponseBody.create(route ? reply.replace('\'', '"') : "", MediaType.get("application/json"))).build();
        }).build();
        private final Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerConfig.getBaseUrl()).client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        @Override public Settings2 getSettings() { return () -> () -> () -> retrofit; }
    }

    private Object sharedClient;

    @Before
    public void useFakeServer() throws Exception {
        field(ApiClients.class, "instance").set(null, null);
        sharedClient = field(ServiceFactory.class, "client").get(null);
        field(ServiceFactory.class, "client").set(null, TollApp.CLIENT);
    }

    @After
    public void tearDown() throws Exception {
        CoreService.coreViewModel.stopNavigator(NavigatorStopReason.STOP_NAVIGATION_VIA_CLOSE_DIALOG);
        CoreService.coreViewModel.clearNavigator();
        shadowOf(Looper.getMainLooper()).idle();
        field(ServiceFactory.class, "client").set(null, sharedClient);
        field(ApiClients.class, "instance").set(null, null);
    }

    @Test
    public void tagLineOpensTheGuideListingTheTollTag() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Location fix = new Location("gps");
        fix.setLatitude(35.7);
        fix.setLongitude(51.4);
        CoreService.coreViewModel.setLocation(new LocationExtra(fix, 0, System.currentTimeMillis(), true, new Coordinate(0, 0)));
        String line = PolylineEncoding.encode(Arrays.asList(new PolylineEncoding.LatLng(35.7, 51.40), new PolylineEncoding.LatLng(35.7, 51.42)));
        RoutesInfo route = new Gson().fromJson("{'r':[{'du':600,'lg':[{'st':[{'n':'Azadi','t':1,'g':'" + line + "'}]}]}]}", RoutesInfo.class);
        route.setRequest(new RoutingRequestModel(new LatLng(35.7, 51.40), new LatLng(35.7, 51.42), "", null, InfoboxRoutingType.CAR));
        CoreService.coreViewModel.startNavigator(route, 0, null, null, AnalyticsProvider.getInstance(screen));
        screen.vOtherRoute.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlterRouteBottomSheetFragment sheet = (AlterRouteBottomSheetFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(AlterRouteBottomSheetFragment.class.getName());
        for (long end = System.nanoTime() + 10_000_000_000L; sheet.routesAdapter == null && System.nanoTime() < end; )
            shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        RecyclerView cards = sheet.alterCardsRecyclerView.getRecyclerView();
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.routeTags_alterroute).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TagGuideBottomSheetDialogFragment guide = (TagGuideBottomSheetDialogFragment) sheet.getChildFragmentManager()
                .findFragmentByTag(TagGuideBottomSheetDialogFragment.class.getName());
        assertEquals(screen.getString(R.string.routing_module_toll_exist), guide.tagModels.get(0).getName());
        assertEquals(1, guide.recyclerView.getChildCount());
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static String swap(String t) { return t.charAt(t.length() - 1) + t.substring(1, t.length() - 1) + t.charAt(0); }
    private static String b64(String t) { return Base64.getEncoder().encodeToString(t.getBytes()); }
}
