package org.zenvevex.authentication.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebViewClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** POD login: the web view opens the POD page, and the page's return with a code hands it to the caller. */
@RunWith(RobolectricTestRunner.class)
public class PodLoginTest {

    @Test
    public void opensThePodPageAndReturnsTheCodeItComesBackWith() {
        ActivityController<PodLoginActivity> controller = Robolectric.buildActivity(PodLoginActivity.class).setup();
        PodLoginActivity login = controller.get();
        assertEquals("https://app.maps.example/pod/redirect-to-pod", shadowOf(login.webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(login.webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(login.webView, "https://pod.example/login?client=app"));
        assertFalse(login.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(login.webView, "https://app.maps.example/pod/return?code=k3y"));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("k3y", shadowOf(login).getResultIntent().getStringExtra("code"));
        assertTrue(login.isFinishing());
        controller.destroy();
    }
}
