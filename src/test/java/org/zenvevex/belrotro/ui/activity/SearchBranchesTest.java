package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.zenvevex.belrotro.ui.activity.SearchOnlineTest.field;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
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
import org.robolectric.shadows.ShadowActivity;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.data.remote.ServiceFactory;
import org.zenvevex.belrotro.request.ApiClient;
import org.zenvevex.belrotro.searchModule.data.source.database.SearchDataBase;
import org.zenvevex.authentication.view.LoginActivity;
import unnamed.LoginManager;

/** The search screen's other branches: a search offline, and a signed-out user's personal points. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SearchBranchesTest {

    private final List<String> asked = new CopyOnWriteArrayList<>();
    private final TestScheduler clock = new TestScheduler();
    private LoginManager managerBefore;
    private ActivityController<SearchActivity> controller;

    @Before
    public void answerInProcess() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        field(ServiceFactory.class, "client").set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            asked.add(chain.request().method() + " " + chain.request().url().encodedPath());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                    .body(ResponseBody.create(SearchOnlineTest.response(), MediaType.get("application/x-protobuf"))).build();
        }).build());
        field(ApiClient.class, "searchApi").set(null, null);
        SearchDataBase.instance = null;
        managerBefore = LoginManager.instance;
        LoginManager.instance = null; // signed out: a manager on this test's empty storage
    }

    @After
    public void restore() throws Exception {
        if (controller != null)
            controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        if (SearchDataBase.instance != null) SearchDataBase.instance.close();
        SearchDataBase.instance = null;
        LoginManager.instance = managerBefore;
        field(ServiceFactory.class, "client").set(null, null);
        field(ApiClient.class, "searchApi").set(null, null);
        RxJavaPlugins.reset();
    }

    @Test
    public void offlineATypedTermSaysNoResultWithNoRetryAndAsksNothing() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SearchActivity search = open();
        search.etSearch.setText("azadi");
        shadowOf(Looper.getMainLooper()).idle();
        clock.advanceTimeBy(SearchActivity.SEARCH_QUERY_DELAY, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(asked.isEmpty());
        assertEquals(View.VISIBLE, search.retryLinearLayout.getVisibility());
        assertEquals(View.GONE, search.retryButton.getVisibility());
        assertEquals(View.VISIBLE, search.offlineImageView.getVisibility());
        assertEquals("برای این عبارت نتیجه ای یافت نشد", search.messageTextView.getText().toString());
    }

    @Test
    public void aSignedOutUserLogsInBeforeThePersonalPointsOpen() {
        SearchActivity search = open();
        search.llPersonalPoints.performClick();
        ShadowActivity.IntentForResult login = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(801, login.requestCode);

        shadowOf(search).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        assertEquals(PersonalPointActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the search screen as the main screen's search field does, with nothing typed yet. */
    private SearchActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("CENTER_X", 5_715_000d).putExtra("CENTER_Y", 4_260_000d).putExtra("ZOOM", 14);
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}
