package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.util.concurrent.MoreExecutors;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The report sheet's view model over ReportRepositoryImpl, wired as DaggerAppComponent's
 * inject(ReportBottomSheetFragment) wires it, against a fake report server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportRepositoryImplTest {
    private static final String REASONS = "{\"reasons\":[{\"id\":3,\"slug\":\"spam\",\"title\":\"Spam\"},"
            + "{\"id\":7,\"slug\":\"wrong\",\"title\":\"Wrong place\",\"reason\":{\"hasDescription\":true}}]}";

    private final List<String> sent = new ArrayList<>();
    private int submitCode = 200;
    private String submitBody = "";
    private long now = 1_700_000_000_000L;
    private Context context;
    private ReportLimit limit;
    private ReportRepositoryImpl repository;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A direct executor runs each call on the test's thread, so the looper decides when results land.
        OkHttpClient client = new OkHttpClient.Builder()
                .dispatcher(new Dispatcher(MoreExecutors.newDirectExecutorService()))
                .addInterceptor(this::serve).build();
        CommentReportApi api = new Retrofit.Builder().baseUrl("https://reviews.test/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(CommentReportApi.class);
        limit = new ReportLimit(context.getSharedPreferences("report_limit", Context.MODE_PRIVATE), () -> now);
        repository = new ReportRepositoryImpl(context, new CommentReportRemoteDataSourceImpl(api, new Gson()), limit);
    }

    private Response serve(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String path = request.url().encodedPath();
        Buffer body = new Buffer();
        if (request.body() != null) request.body().writeTo(body);
        sent.add(request.method() + " " + path + " " + body.readUtf8());
        boolean reasons = path.endsWith("/reasons/");
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).message("-")
                .code(reasons ? 200 : submitCode)
                .body(ResponseBody.create(reasons ? REASONS : submitBody, MediaType.get("application/json"))).build();
    }

    private ReportViewModel openSheet(ReportTarget target) {
        Bundle args = ReportArguments.INSTANCE.toBundle(target);
        Map<String, Object> state = new HashMap<>();
        for (String key : args.keySet()) state.put(key, args.get(key));
        ReportViewModel viewModel = new ReportViewModel(new SavedStateHandle(state), repository);
        shadowOf(Looper.getMainLooper()).idle();
        return viewModel;
    }

    private ReportScreenState submit(ReportViewModel viewModel, String slug) {
        viewModel.send(new ReportIntent.ReasonSelected(slug));
        viewModel.send(ReportIntent.Submit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        return viewModel.getState().getValue();
    }

    @Test
    public void reasonsLoadAndTheReportGoesWithTheChosenReason() {
        ReportViewModel viewModel = openSheet(new ReportTarget.Review("review-1"));
        ReportScreenState.Success loaded = (ReportScreenState.Success) viewModel.getState().getValue();
        assertEquals(2, loaded.getReasons().size());
        assertTrue(loaded.getReasons().get(1).isOptionA());

        ReportScreenState.Success done = (ReportScreenState.Success) submit(viewModel, "wrong");

        assertTrue(done.isSubmitted());
        assertEquals("POST /poi-review/report/v2/ {\"uuid\":\"review-1\",\"reasonId\":7,\"description\":\"\"}",
                sent.get(1));
        assertFalse(limit.isLimitReached());
    }

    @Test
    public void aReportRefusedWithTooManyRequestsReachesTheLimitForTheRestOfTheDay() {
        submitCode = 429;
        submitBody = "{\"messages\":[\"Too many reports\"]}";
        ReportViewModel viewModel = openSheet(new ReportTarget.Photo("photo-1"));

        ReportScreenState.Success refused = (ReportScreenState.Success) submit(viewModel, "spam");

        assertFalse(refused.isSubmitted());
        assertFalse(refused.isSubmitting());
        assertTrue(limit.isLimitReached());
        now += 24 * 60 * 60 * 1000L;
        assertFalse(limit.isLimitReached());
    }

    @Test
    public void offlineTheSheetShowsNotConnectedAndAsksNothing() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        ReportViewModel viewModel = openSheet(new ReportTarget.Review("review-1"));

        assertEquals(ErrorInfo.NotConnected.INSTANCE, ((ReportScreenState.Error) viewModel.getState().getValue()).getError());
        assertTrue(sent.isEmpty());
    }
}
