/*
 * Hosts a single web view fragment in a full-screen container and relays its events. Parameters
 * come from an intent extra or a deep link, a theme event recolours the background and system
 * bars, and a close event ends the activity with the close reason as its result. CloseContract and
 * Companion give callers the launch intent and turn that result back into a CloseReason.
 */
package org.zenvevex.webview.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import unnamed.CloseReason;
import androidx.core.content.ContextCompat;
import androidx.core.content.IntentCompat;
import androidx.activity.result.contract.ActivityResultContract;
import unnamed.ColorIds3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EdgeToEdgeUtils;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.Layouts;
import kotlin.Unit;
import unnamed.ViewIds;
import unnamed.WebParams;

public final class WebViewActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion(null);

    public View containerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_web_view);

        containerView = findViewById(ViewIds.web_view_container);
        EdgeToEdgeUtils.applyContentPadding(this, containerView);

        // Must run after containerView is assigned, since applyTheme paints it. The activity
        // starts in light colours until the fragment reports dark mode.
        applyTheme(false);
        registerListeners();

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            showWebViewFragment();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent calls in line with the newest request.
        // The fragment already shown loads the new URL rather than being replaced.
        setIntent(intent);
        WebParams params = getFeatureParams(intent);
        WebViewFragment.Companion.sendLoadUrlRequest(getSupportFragmentManager(), params.getUrl(), params.getOpenSource());
    }

    public WebParams getFeatureParams(Intent intent) {
        // Params from createIntent win. Otherwise the intent is treated as a deep link, and its
        // url query parameter, possibly null, is wrapped with open source "deep-link".
        WebParams params = IntentCompat.getParcelableExtra(intent, "extra_feature_params", WebParams.class);
        if (params == null) {
            String url = extractUrl(intent);
            params = WebParams.Companion.create(url, "deep-link");
        }

        return params;
    }

    public String extractUrl(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            return data.getQueryParameter("url");
        }
        return null;
    }

    public void registerListeners() {
        WebViewFragment.Companion factory = WebViewFragment.Companion;
        factory.listenForCloseReason(this,
                getSupportFragmentManager(),
                item -> finishWithCloseReason(this, item)
        );
        factory.listenForTheme(this,
                getSupportFragmentManager(),
                item -> onDarkModeChanged(this, item)
        );
    }

    private void showWebViewFragment() {
        WebParams params = getFeatureParams(getIntent());
        WebViewFragment fragment = WebViewFragment.Companion.create(params);
        getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.web_view_container, fragment)
                .commit();
    }

    public static Unit onDarkModeChanged(WebViewActivity activity, boolean isDarkMode) {
        activity.applyTheme(isDarkMode);
        return Unit.INSTANCE;
    }

    public static Unit finishWithCloseReason(WebViewActivity activity, CloseReason closeReason) {
        // The enum name is the extra that CloseContract.parseResult reads back with valueOf. A
        // null reason stores a null extra, and the caller then gets null.
        activity.setResult(RESULT_OK, new Intent()
                .putExtra("extra_close_reason", closeReason != null ? closeReason.name() : null));
        activity.finish();
        return Unit.INSTANCE;
    }

    private void applyTheme(boolean isDarkMode) {
        int targetBgColor = ContextCompat.getColor(this, isDarkMode ? ColorIds3.background_dark : ColorIds3.background_light);

        containerView.setBackgroundColor(targetBgColor);
        EdgeToEdgeUtils.setBarsStyle(this, isDarkMode, targetBgColor);
    }

    public static final class CloseContract extends ActivityResultContract<WebParams, CloseReason> {

        @Override
        public Intent createIntent(Context context, WebParams params) {
            return Companion.createIntent(context, params);
        }

        @Override
        public CloseReason parseResult(int resultCode, Intent intent) {
            final Intent internalIntent = intent;
            // A non-OK result, a missing intent or a missing extra each map to null. A name that
            // is not a CloseReason constant makes valueOf throw IllegalArgumentException.
            if (resultCode != RESULT_OK) return null;
            if (internalIntent == null) return null;

            String reasonName = internalIntent.getStringExtra("extra_close_reason");
            if (reasonName == null) return null;
            return CloseReason.valueOf(reasonName);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}

        public Intent createIntent(Context context, WebParams params) {
            return new Intent(context, WebViewActivity.class)
                    .putExtra("extra_feature_params", params);
        }
    }
}
