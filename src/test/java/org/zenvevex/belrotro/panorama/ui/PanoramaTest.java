package org.zenvevex.belrotro.panorama.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import dagger.Lazy;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import retrofit2.Retrofit;
import unnamed.AppHost;
import unnamed.PanoramaMarker;
import unnamed.Settings2;
import unnamed.TileCacheManager;

/** Street view: the panorama at the map point is asked for, its neighbours become markers, a tapped one is shown next. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PanoramaTest {

    private static final String ANSWER = "{\"code\":0,\"messages\":[],\"data\":{\"Feature\":{\"ID\":2,\"GUID\":\"A2\","
            + "\"CenterX\":51.4025,\"CenterY\":35.7,\"Heading\":270},\"Features\":["
            + "{\"ID\":1,\"Code\":0,\"Angle\":270,\"CenterX\":51.4,\"CenterY\":35.7},"
            + "{\"ID\":3,\"Code\":0,\"Angle\":90,\"CenterX\":51.405,\"CenterY\":35.7},"
            + "{\"ID\":9,\"Code\":1000,\"Angle\":180,\"CenterX\":51.4025,\"CenterY\":35.699}]}}";

    private final List<String> asked = new ArrayList<>();
    private Object networkBefore;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        networkBefore = networkField().get(AppHost.settings);
        Retrofit answered = AppHost.settings.network().serviceLocator().get().newBuilder().client(new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Buffer body = new Buffer();
                    if (request.body() != null) request.body().writeTo(body);
                    asked.add(request.url() + " " + body.readUtf8());
                    return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("")
                            .body(ResponseBody.create(ANSWER, MediaType.get("application/json"))).build();
                }).build()).build();
        Lazy<Retrofit> server = () -> answered;
        networkField().set(AppHost.settings, (Settings2.Network) () -> server);
        TileCacheManager.instance = null;
    }

    @After
    public void restore() throws Exception {
        networkField().set(AppHost.settings, networkBefore);
        TileCacheManager.instance = null;
        RxJavaPlugins.reset();
    }

    @Test
    public void showsThePanoramaAtThePointAndMovesToATappedNeighbour() {
        Intent intent = new Intent().putExtra("lngX", 51.4024).putExtra("latY", 35.7001).putExtra("mapZoom", 16);
        ActivityController<PanoramaActivity> controller = Robolectric.buildActivity(PanoramaActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PanoramaActivity screen = controller.get();
        assertTrue(asked.get(0), asked.get(0).startsWith("https://panorama.maps.example/v2 "));
        assertTrue(asked.get(0), asked.get(0).contains("\"lat\":35.7001,\"lng\":51.4024,\"mapZoom\":16"));

        // The neighbour of code 1000 gets no marker; a marker's id is its angle.
        List<PanoramaMarker> markers = screen.sceneController.markers;
        assertEquals(2, markers.size());
        assertEquals(270, markers.get(0).id);
        assertEquals(90, markers.get(1).id);

        markers.get(1).click();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(asked.get(1), asked.get(1).contains("\"id\":3,"));
        assertTrue(asked.get(1), asked.get(1).contains("\"lastLat\":35.7001,\"lastLng\":51.4024,\"lat\":35.7,\"lng\":51.405"));
        controller.destroy();
    }

    private static Field networkField() throws ReflectiveOperationException {
        Field field = AppHost.settings.getClass().getDeclaredField("network");
        field.setAccessible(true);
        return field;
    }
}
