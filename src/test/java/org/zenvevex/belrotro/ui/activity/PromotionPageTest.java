package org.zenvevex.belrotro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebViewClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;
import org.zenvevex.belrotro.core.BaseApplication;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/** The promotion page opened from the main screen's promotion: its link with the device id, the page's title, other apps' links handed on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PromotionPageTest {

    private ActivityController<PromotionActivity> opened;

    @After
    public void close() {
        opened.destroy();
    }

    @Test
    public void pageShowsThePromotionsLinkAndHandsOtherLinksOn() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // As the main screen's promotion image opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotionActivity.class)
                .putExtra("intentUrl", "https://promo.test/offer");
        opened = Robolectric.buildActivity(PromotionActivity.class, intent).setup();
        PromotionActivity page = opened.get();
        ShadowWebView web = shadowOf(page.webView);
        assertEquals("https://promo.test/offer?namtab=a1b2", web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());

        WebViewClient client = web.getWebViewClient();
        web.getWebChromeClient().onReceivedTitle(page.webView, "Spring offer");
        client.onPageFinished(page.webView, "https://promo.test/offer");
        assertEquals("Spring offer", page.titleTextView.getText().toString());
        assertEquals(View.GONE, page.progressBar.getVisibility());

        assertFalse(client.shouldOverrideUrlLoading(page.webView, "https://promo.test/terms"));
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "tel:021123"));
        Intent handed = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handed.getAction());
        assertEquals("tel:021123", handed.getDataString());

        page.findViewById(R.id.backImageView).performClick();
        assertTrue(page.isFinishing());
    }
}
