package org.zenvevex.belrotro.ui.contribute.pvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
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
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * The PVC screen, opened by its manifest entry at a point: once its introduction was confirmed, the
 * server's questions around it show on the map and in the sheet, the first opens by itself, and a
 * tapped option is sent as the answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PvcQuestionsTest {

    private static final String QUESTIONS = "{\"code\":0,\"messages\":[],\"data\":{\"questions\":[{\"id\":\"p1:hours\","
            + "\"title\":\"Is Mellat Park open 06:00-23:00?\",\"subTitle\":\"Azadi Street\",\"location\":{\"type\":\"Point\","
            + "\"coordinates\":[5722378.4,4259968.3]},\"options\":[{\"id\":1,\"title\":\"Yes\",\"viewType\":\"NORMAL\"},"
            + "{\"id\":2,\"title\":\"No\",\"viewType\":\"NORMAL\"},{\"id\":3,\"title\":\"Ask me later\",\"viewType\":\"BUTTON\","
            + "\"actionType\":\"ASK_LATER\"}]}]}}";
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private ActivityController<PvcActivity> controller;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        clientField().set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            String path = chain.request().url().encodedPath();
            sent.add(path + " " + body.readUtf8());
            String answer = path.endsWith("/questions/") ? QUESTIONS : "{\"code\":0,\"messages\":[],\"data\":null}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body(ResponseBody.create(answer, MediaType.get("application/json"))).build();
        }).build());
    }

    @After
    public void restore() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        clientField().set(null, null);
        RxJavaPlugins.reset();
    }

    @Test
    public void showsTheQuestionsAroundThePointAndSendsATappedAnswer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PvcActivity.class)
                .putExtra("x", 5722378.4).putExtra("y", 4259968.3);
        // A first visit: its introduction is confirmed.
        controller = Robolectric.buildActivity(PvcActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.confirmButton).performClick();
        controller.pause().stop().destroy();
        sent.clear();
        // The next visit asks at once and opens the first question by itself.
        controller = Robolectric.buildActivity(PvcActivity.class, intent).setup();
        PvcActivity screen = controller.get();
        View yes = null;
        // The first question opens 4 s after the questions come (the loading page's time).
        for (int waited = 0; yes == null && waited < 20_000; waited += 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            yes = find(screen.getWindow().getDecorView(), "Yes");
        }
        assertNotNull(sent.toString(), yes);
        assertTrue(sent.get(0), sent.get(0).startsWith("/crowdsourcing/data-validity/questions/ ")
                && sent.get(0).contains("\"requestedLocation\":{\"x\":5722378.4,\"y\":4259968.3}"));
        assertEquals(View.VISIBLE, screen.getQuestionPager().getVisibility());
        assertEquals(0, screen.getCurrentIndex());
        assertNotNull(find(screen.getWindow().getDecorView(), "Is Mellat Park open 06:00-23:00?"));

        yes.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sent.toString(), sent.stream().anyMatch(answer -> answer.startsWith("/crowdsourcing/data-validity/answer/ ")
                && answer.contains("\"questionId\":\"p1:hours\"") && answer.contains("\"selectedOptionId\":1")));
        assertTrue(screen.getPresenter().getQuestion(0).isAnswered());
    }

    /** The shown text view with the text. */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        View found = null;
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++)
            found = find(((ViewGroup) view).getChildAt(i), text);
        return found;
    }

    private static Field clientField() throws NoSuchFieldException {
        Field field = ServiceFactory.class.getDeclaredField("client");
        field.setAccessible(true);
        return field;
    }
}
