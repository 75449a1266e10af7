package org.zenvevex.gamification.pushDialogs.views.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.gamification.pushDialogs.models.starter.NotificationFollowupModel;
import org.zenvevex.gamification.pushDialogs.models.starter.NotificationQuestionModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ApiClients;
import unnamed.Settings2;

/** A question whose answer the survey server refuses: the sheet stays with the server's message, and a second confirm goes through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SingleQuestionErrorsTest.SurveyApp.class)
public class SingleQuestionErrorsTest {
    /** The survey server: refuses while {@link #refuse} is set, else answers with a follow-up text. */
    public static class SurveyApp extends BaseApplication {
        static volatile boolean refuse;
        static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
            boolean survey = chain.request().url().encodedPath().endsWith("/gamification/survey/");
            int code = !survey ? 404 : refuse ? 500 : 200;
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code)
                    .message(code == 500 ? "Survey closed" : "-")
                    .body(ResponseBody.create(code == 200 ? "{\"description\":\"Thanks\"}" : "", MediaType.get("application/json"))).build();
        }).build();
        private final Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerConfig.getBaseUrl()).client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create()).build();

        @Override public Settings2 getSettings() { return () -> () -> () -> retrofit; }
    }

    private ActivityController<SingleQuestionActivity> controller;
    /** The answer is sent on the io scheduler, run here once the sheet has asked for it. */
    private final TestScheduler io = new TestScheduler();

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
        Field instance = ApiClients.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SurveyApp.refuse = false;
    }

    @Test
    public void aQuestionWithoutATitleClosesTheScreenWithoutAsking() {
        NotificationQuestionModel question = new NotificationQuestionModel();
        question.setQuestionId("q4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleQuestionActivity.class).putExtra("question", question);
        controller = Robolectric.buildActivity(SingleQuestionActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(controller.get().isFinishing());
        assertFalse(controller.get().questionFragment.isAdded());
    }

    @Test
    public void aRefusedAnswerKeepsTheSheetWithTheServersMessageAndASecondConfirmShowsTheFollowup() {
        NotificationQuestionModel question = new NotificationQuestionModel();
        question.setQuestionId("q3");
        question.setQuestionTitle("Was the road closed?");
        question.setOptions(new ArrayList<>(Arrays.asList(new NotificationFollowupModel(1, "Yes"), new NotificationFollowupModel(2, "No"))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleQuestionActivity.class).putExtra("question", question);
        controller = Robolectric.buildActivity(SingleQuestionActivity.class, intent).setup();
        SingleQuestionActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        SurveyApp.refuse = true;
        screen.questionFragment.optionsGroup.getChildAt(0).performClick();
        screen.questionFragment.confirmButton.performClick();
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Survey closed", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.questionFragment.isAdded());
        assertEquals(View.GONE, screen.questionFragment.progressBar.getVisibility());
        assertFalse(screen.feedbackDialog.isAdded());
        assertFalse(screen.isFinishing());

        SurveyApp.refuse = false;
        screen.questionFragment.confirmButton.performClick();
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.questionFragment.isAdded());
        assertTrue(screen.feedbackDialog.isAdded());
        assertEquals("Thanks", screen.feedbackDialog.descriptionView.getText().toString());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(screen.isFinishing());
    }
}
