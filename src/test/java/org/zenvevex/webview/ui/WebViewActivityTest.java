package org.zenvevex.webview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.zenvevex.belrotro.core.BaseApplication;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.LoginManager;
import unnamed.SessionData;
import unnamed.VerifyResult;

/** A deep link's page opens in the web view screen with the session's token, and the page's bridge closes the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebViewActivityTest {

    static final String PAGE = "https://app.maps.example/weather?lat=35.7041&lng=51.4021";

    private ActivityController<WebViewActivity> screen;

    @After
    public void close() {
        if (screen != null) screen.destroy();
        LoginManager.getInstance().session.clear();
    }

    @Test
    public void opensThePageWithTheTokenAndClosesWhenThePageAsks() throws InterruptedException {
        VerifyResult login = new VerifyResult();
        login.accessToken = "t1";
        login.expiresIn = 3600;
        LoginManager.getInstance().saveSession(SessionData.from(login, "OTP_LOGIN"));
        Intent link = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .setData(Uri.parse("belrotro://webview?url=" + Uri.encode(PAGE)));
        screen = Robolectric.buildActivity(WebViewActivity.class, link).setup();
        WebView page = (WebView) ((ViewGroup) screen.get().findViewById(R.id.h)).getChildAt(0);
        String loaded = null;
        for (long end = System.nanoTime() + 10_000_000_000L; loaded == null && System.nanoTime() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            loaded = shadowOf(page).getLastLoadedUrl();
        }
        assertEquals(PAGE + "&token=t1&source=deep-link", loaded);

        ((JavascriptBridge) shadowOf(page).getJavascriptInterface("AndroidBridge"))
                .postMessage("{\"action\":\"close\",\"reason\":\"COMPLETED\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().isFinishing());
        assertEquals("COMPLETED", shadowOf(screen.get()).getResultIntent().getStringExtra("extra_close_reason"));
    }

    @Test
    public void theScreensViewMadeAgainGetsTheThemeAgain() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .setData(Uri.parse("belrotro://webview?url=" + Uri.encode(PAGE)));
        screen = Robolectric.buildActivity(WebViewActivity.class, link).setup();
        FragmentManager fragments = screen.get().getSupportFragmentManager();
        Fragment page = fragments.getFragments().get(0);
        shadowOf(Looper.getMainLooper()).idle();

        fragments.beginTransaction().detach(page).commitNow();
        fragments.beginTransaction().attach(page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        TextView unavailable = page.requireView().findViewById(R.id.g);
        assertNotNull(unavailable.getCompoundDrawables()[1]);
    }
}
