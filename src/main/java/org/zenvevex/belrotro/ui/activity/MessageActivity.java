/*
 * Displays one message's HTML content in a WebView with JavaScript enabled. init reads the message
 * from the EXTRA_MESSAGE serializable extra. loadUi wraps the content in a right-to-left page that
 * uses the bundled Vazir-FD font, justified text and images scaled to the page width, then loads
 * it with no base URL, so loadUi needs init to have run first.
 */
package org.zenvevex.belrotro.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;

import org.zenvevex.belrotro.core.BaseActivity;
import org.zenvevex.belrotro.model.player.PlayerMessageModel;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class MessageActivity extends BaseActivity {
    public PlayerMessageModel message;
    public WebView contentWebView;
    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    public void ibBack(View view) {
        onBackPressed();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void init() {
        setContentView(R.layout.activity_message);
        contentWebView = findViewById(R.id.wvContent);
        contentWebView.getSettings().setJavaScriptEnabled(true);
        message = (PlayerMessageModel) getIntent().getSerializableExtra(EXTRA_MESSAGE);
    }

    @Override
    public void loadUi() {
        // The img rule caps width at 100% with auto height, so wide images shrink to fit while
        // keeping their proportions.
        String startString = "<html dir=\"rtl\"><head><style type=\"text/css\">" +
                "@font-face {" +
                "font-family: Vazir-FD;" +
                "src: url(\"file:///android_asset/fonts/Vazir-FD.ttf\")" +
                "}" +
                "body {" +
                "font-family: Vazir-FD;" +
                "font-size: medium;" +
                "text-align: justify;" +
                "} img {" +
                "max-width:100% ; " +
                "height:auto" +
                "}" +
                "</style></head><body>";
        String endString = "</body></html>";
        String finalString = startString + message.getContent() + endString;
        contentWebView.loadDataWithBaseURL(null, finalString, "text/html", "UTF-8", null);
    }

    @Override
    public void listener() {
        //default impl
    }

    @Override
    public void load() {
        //default impl
    }
}
