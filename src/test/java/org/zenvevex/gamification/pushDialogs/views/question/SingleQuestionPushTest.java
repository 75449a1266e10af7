package org.zenvevex.gamification.pushDialogs.views.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServerConfig;
import org.zenvevex.belrotro.pushNotification.FcmService;

import java.lang.reflect.Field;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ApiClients;
import unnamed.Settings2;

/** A pushed single-question survey opens its sheet; the picked option goes to the survey server and its follow-up shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SingleQuestionPushTest.SurveyApp.class)
public class SingleQuestionPushTest {
    /** The survey server: keeps what is posted to it and answers with a follow-up text; nothing else is found. */
    public static class SurveyApp extends BaseApplication {
        static String asked;
        static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
            boolean survey = chain.request().url().encodedPath().endsWith("/gamification/survey/");
            if (survey) {
                Buffer body = new Buffer();
                chain.request().body().writeTo(body);
                asked = body.readUtf8();
            }
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(survey ? 200 : 404).message("-")
                    .body(ResponseBody.create(survey ? "{\"description\":\"Thanks for answering\"}" : "", MediaType.get("application/json"))).build();
        }).build();
        private final Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerConfig.getBaseUrl()).client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create()).build();

        @Override public Settings2 getSettings() { return () -> () -> () -> retrofit; }
    }

    @After
    public void tearDown() throws Exception {
        RxJavaPlugins.reset();
        Field instance = ApiClients.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SurveyApp.asked = null;
    }

    @Test
    public void pushedQuestionIsAnsweredAndShowsTheFollowup() {
        Bundle extras = new Bundle();
        extras.putString("metadata", "{\"cmd\":\"single_question_survey\"}");
        extras.putString("data", "{\"questionId\":\"q7\",\"questionTitle\":\"How was the route?\",\"subTitle\":\"One tap\","
                + "\"options\":[{\"id\":11,\"title\":\"Good\"},{\"id\":12,\"title\":\"Too long\"}]}");
        FcmService service = Robolectric.buildService(FcmService.class).create().get();
        service.onMessageReceived(new RemoteMessage(extras));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SingleQuestionActivity.class.getName(), started.getComponent().getClassName());

        SingleQuestionActivity screen = Robolectric.buildActivity(SingleQuestionActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.questionFragment.isAdded());
        assertEquals("How was the route?", screen.questionFragment.titleView.getText().toString());
        assertEquals(View.VISIBLE, screen.questionFragment.subtitleView.getVisibility());
        assertEquals(2, screen.questionFragment.optionsGroup.getChildCount());
        assertFalse(screen.questionFragment.confirmButton.isEnabled());
        assertEquals(View.GONE, screen.questionFragment.progressBar.getVisibility());

        // The answer is sent on the io scheduler, run here once the sheet has asked for it.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        screen.questionFragment.optionsGroup.getChildAt(1).performClick();
        assertTrue(screen.questionFragment.confirmButton.isEnabled());
        screen.questionFragment.confirmButton.performClick();
        assertEquals(View.VISIBLE, screen.questionFragment.progressBar.getVisibility());
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SurveyApp.asked, SurveyApp.asked.contains("\"answerId\":12") && SurveyApp.asked.contains("\"questionId\":\"q7\""));
        assertFalse(screen.questionFragment.isAdded());
        assertTrue(screen.feedbackDialog.isAdded());
        assertEquals("Thanks for answering", screen.feedbackDialog.descriptionView.getText().toString());
        assertEquals(View.GONE, screen.feedbackDialog.linkButton.getVisibility());
        assertFalse(screen.isFinishing());

        // Closing the follow-up closes the screen.
        screen.feedbackDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
