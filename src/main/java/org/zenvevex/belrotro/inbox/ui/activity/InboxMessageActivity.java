/*
 * Shows one inbox message, whose id comes from a "messageId" intent extra or from the query of the
 * launching data URI. onCreate resolves the id and either builds the screen or finishes, and
 * initViews then posts fetchMessage. A successful fetch stores the message, hands it to
 * loadContent and reveals the delete and share menu items. Two WebViews get the content: webView
 * shows it, and shareWebView is loaded with the share variant so it can be captured as a bitmap
 * for image sharing. Taps inside the page either trigger sharing or open another app, and the
 * EventBus subscription lasting from onCreate to onDestroy lets an event close the screen.
 */
package org.zenvevex.belrotro.inbox.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ShareCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.belrotro.inbox.model.InboxMessage;
import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import app.modules.core.inbox.api.InboxApiClient;
import app.modules.core.network.model.ResponseWrapper;
import app.modules.core.utils.BitmapUtils;
import app.modules.core.utils.IntentExtrasUtils;
import app.modules.core.utils.LinkUtils;
import app.modules.core.utils.ShareUtils;
import org.zenvevex.belrotro.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InboxMessageActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private WebView webView;
    private WebView shareWebView;
    private ContentLoadingProgressBar progressBar;
    private Menu optionsMenu;
    private ImageView refreshImageView;

    private InboxMessage message;
    /**
     * -1 means no id was resolved, and onCreate finishes the activity when it is still -1.
     */
    private long messageId = -1L;
    /**
     * True only when the id came from the data URI; onBackPressed then opens InboxActivity instead
     * of a plain back.
     */
    private boolean fromDeepLink;
    /**
     * Set by loadContent before loading a content URL and cleared by onPageFinished or by the
     * first shouldOverrideUrlLoading call, so that first navigation is not handed to another app.
     */
    private boolean pendingUrlLoad;

    private void initViews(){
        // Makes WebViews draw the whole document rather than only the visible part, so the bitmap
        // taken from shareWebView holds the full page; Android requires this call before any
        // WebView is created, hence before setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            WebView.enableSlowWholeDocumentDraw();
        }

        setContentView(R.layout.activity_inbox_message);

        toolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.webView);
        shareWebView = findViewById(R.id.webView2);
        progressBar = findViewById(R.id.contentLoadingProgressBar);
        refreshImageView = findViewById(R.id.refreshImageView);

        refreshImageView.setOnClickListener(this::onRefreshClicked);

        setupToolbar();
        setupWebView();

        // Posting to the view's queue runs the first fetch after onCreate has returned rather than
        // inside it.
        progressBar.post(this::fetchMessage);
    }

    private void setupToolbar(){
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(){
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Also clears the flag here, so later redirects after the page is done go through
                // the normal handling.
                pendingUrlLoad = false;
                progressBar.hide();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // The first redirect while a content URL is still loading stays inside the WebView
                    if (pendingUrlLoad) {
                        pendingUrlLoad = false;
                        return false;
                    }

                    // The share link carries "text" and "sc" query parameters: with text=Hi and
                    // sc=true the rendered shareWebView is shared as an image with caption Hi,
                    // while a missing or other sc gives parseBoolean false and Hi is shared as
                    // plain text.
                    if (url != null && url.contains("belrotro://inbox.belrotro.org/share")){
                        Uri uri = Uri.parse(url);
                        String text = uri.getQueryParameter("text");
                        boolean sc = Boolean.parseBoolean(uri.getQueryParameter("sc"));
                        if (sc) shareImage(text);
                        else shareText(text);
                        return true;
                    }

                    // Every other URL is opened through ACTION_VIEW and true stops the WebView
                    // from navigating; if no app can handle it the exception is caught and false
                    // lets the WebView load it itself.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);
                    return true;
                } catch (Exception e){
                    e.printStackTrace();
                }

                return false;
            }
        });
    }

    private void onRefreshClicked(View v){
        fetchMessage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        IntentExtrasUtils.handleExtras(this, getIntent().getExtras());

        // An explicit extra takes precedence over the data URI.
        if (getIntent().getExtras() != null && getIntent().hasExtra("messageId")){
            messageId = getIntent().getExtras().getLong("messageId");
            fromDeepLink = false;
        } else if (getIntent().getData() != null){
            String action = getIntent().getData().getQueryParameter("messageId");
            try {
                // A missing or non-numeric parameter throws here, leaving messageId at -1 so the
                // activity finishes.
                messageId = Long.parseLong(action);
                fromDeepLink = true;
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        if (messageId != -1L){
            initViews();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode= ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event){
        // Any event carrying command 50 closes this screen.
        if (event.getCommand() == 50){
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_inbox_message, menu);
        optionsMenu = menu;

        // Both items stay hidden until fetchMessage succeeds and shows them.
        MenuItem shareMenuItem = menu.findItem(R.id.action_share);
        MenuItem deleteMenuItem = optionsMenu.findItem(R.id.action_delete);
        shareMenuItem.setVisible(false);
        deleteMenuItem.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_share){
            // message is set here, because the share item only becomes visible after a successful
            // fetch stored it.
            shareText(message.getShareLink());
            return true;
        } else if (item.getItemId() == R.id.action_delete){
            showDeleteDialog();
            return true;
        } else if (item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When this screen is the task root or was opened from a link, back opens the inbox list
        // rather than leaving the app.
        if (isTaskRoot() || fromDeepLink){
            InboxActivity.start(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void shareText(String text){
        // Null or empty text opens no chooser.
        if (StringUtils.isNotEmpty(text)){
            ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(this);
            builder.setType("text/plain");
            builder.setChooserTitle(getString(R.string.share));
            builder.setText(text);
            builder.startChooser();
        }
    }

    public void shareImage(String text) {
        // Captures shareWebView as a bitmap, turns it into a Uri and passes it with the caption to
        // ShareUtils.
        Bitmap b = BitmapUtils.fromView(shareWebView);
        Uri uri = BitmapUtils.toUri(getApplicationContext(), b);
        ShareUtils.shareImage(this, uri, text);
    }

    private void showDeleteDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomAlertDialog));
        builder.setTitle(R.string.delete_inbox_message_title);
        builder.setMessage(R.string.delete_inbox_message_msg);
        builder.setPositiveButton(R.string.yes, this::onDeleteConfirmed);
        builder.setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss());
        builder.setIcon(AppCompatResources.getDrawable(this, R.drawable.ic_delete_inbox));
        builder.show();
    }

    /**
     * The delete request is only enqueued; the result carrying messageId is set and the activity
     * finishes without waiting for the server.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int i){
        deleteMessage();
        Intent data = new Intent();
        data.putExtra("messageId", messageId);
        setResult(RESULT_OK, data);
        finish();
    }

    private void deleteMessage(){
        InboxApiClient.getService().deleteMessage(messageId).enqueue(new Callback<ResponseWrapper>() {
            @Override
            public void onResponse(@NonNull Call<ResponseWrapper> call, @NonNull Response<ResponseWrapper> response) {
                // The outcome is not acted on, since the activity has already finished by the time
                // it arrives.
                response.isSuccessful();
            }

            @Override
            public void onFailure(@NonNull Call<ResponseWrapper> call, @NonNull Throwable t) {

            }
        });
    }

    private void fetchMessage(){
        // The refresh button is hidden while a request runs; each callback hides the progress bar
        // and shows the button again on failure so the user can retry.
        refreshImageView.setVisibility(View.GONE);
        progressBar.show();

        InboxApiClient.getService().getMessage(messageId).enqueue(new Callback<ResponseWrapper<InboxMessage>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseWrapper<InboxMessage>> call, @NonNull Response<ResponseWrapper<InboxMessage>> response) {
                progressBar.hide();
                // A non-2xx status, an empty body or a nonzero code in the body all count as
                // failure.
                if (!response.isSuccessful() || response.body() == null || response.body().code != 0){
                    refreshImageView.setVisibility(View.VISIBLE);
                    return;
                }

                refreshImageView.setVisibility(View.GONE);

                ResponseWrapper<InboxMessage> responseBody = response.body();
                message = responseBody.data;
                loadContent();

                // The catch covers optionsMenu still being null when the response comes back
                // before the menu was created.
                try {
                    optionsMenu.findItem(R.id.action_delete).setVisible(true);
                    // The share item appears only when LinkUtils accepts the share link.
                    if (LinkUtils.isValidLink(message.getShareLink()))
                        optionsMenu.findItem(R.id.action_share).setVisible(true);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseWrapper<InboxMessage>> call, @NonNull Throwable t) {
                refreshImageView.setVisibility(View.VISIBLE);
                progressBar.hide();
            }
        });
    }

    private void loadContent(){
        try {
            // A content URL takes precedence over inline HTML, and both WebViews load the same
            // URL.
            if (message.getContentUrl() != null){
                pendingUrlLoad = true;
                webView.loadUrl(message.getContentUrl());
                shareWebView.loadUrl(message.getContentUrl());
            } else {
                // With a null base URL the inline HTML is loaded without an origin to resolve
                // relative links against.
                webView.loadDataWithBaseURL(null, message.getContent(),
                        "text/html", "UTF-8", null);
                // shareWebView gets the share-specific HTML when present, otherwise the same
                // content as webView.
                shareWebView.loadDataWithBaseURL(null, message.getShareContent() != null ?
                        message.getShareContent() : message.getContent(), "text/html","UTF-8",null);
            }
        } catch (Exception e){
            // A failure while loading shows the refresh button so the message can be fetched
            // again.
            refreshImageView.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }
}
