/*
 * Shows one inbox message in a WebView, and renders a share version of it in a second WebView. The
 * message id comes from an intent extra or from a deep-link query. onCreate resolves the id and
 * builds the view model, then initViews inflates the layout and setupWebViews creates both
 * WebViews and posts loadMessage. The fetch callback stores the message, passes it to
 * loadMessageContent and reveals the delete and share menu items. Links tapped in the main page go
 * through shouldOverrideUrlLoading to text or image sharing, a question screen, the explore
 * screen, or an external launcher. An EventBus command of 50 closes the screen.
 */
package org.zenvevex.belrotro.inbox.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ShareCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.ThreadMode;
import org.zenvevex.gamification.pushDialogs.models.starter.NotificationFollowupModel;
import org.zenvevex.gamification.pushDialogs.models.starter.NotificationQuestionModel;
import org.zenvevex.gamification.pushDialogs.views.question.SingleQuestionActivity;
import org.zenvevex.belrotro.ui.activity.MainActivity;

import org.zenvevex.belrotro.navigator.model.MessageEvent;
import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;
import org.zenvevex.belrotro.core.BaseActivity;
import unnamed.BitmapHelper;
import unnamed.BridgeInstaller;
import unnamed.ColorIds3;
import unnamed.DeviceFeatures;
import unnamed.EdgeToEdgeUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ExploreRequest;
import org.zenvevex.belrotro.inbox.data.repository.InboxRepositoryImpl;
import org.zenvevex.belrotro.inbox.model.oldinbox.InboxActivityMessageModel;
import unnamed.InboxMessageActivityInjector;
import unnamed.InboxService;
import unnamed.InboxViewModel;
import unnamed.LayoutIds9;
import unnamed.MenuIds;
import unnamed.MessageHandler;
import unnamed.NotificationHelper;
import unnamed.QuestionPayload;
import unnamed.ResourceHelper;
import unnamed.ResourceIds4;
import org.zenvevex.belrotro.utils.StringUtils;
import unnamed.ShareHelper;
import unnamed.StringIds;
import org.greenrobot.eventbus.Subscribe;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import unnamed.UriLauncher;
import unnamed.ViewIds;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.core.content.ContextCompat;
import timber.log.Timber;

public class InboxMessageActivity extends BaseActivity {
    /**
     * Stays -1 when no id could be resolved, and onCreate then finishes the activity before any
     * view is built.
     */
    private long messageId = -1L;
    /**
     * webView is the visible message; shareWebView loads the same URL or the share HTML so that
     * shareBitmap can capture it as an image.
     */
    private WebView webView, shareWebView;
    private ImageView errorImage;
    private ContentLoadingProgressBar progressBar;
    private LinearLayout noConnectionLayout;
    private Toolbar toolbar;
    private Menu menu;
    /**
     * Null until loadMessage gets a successful response; the menu handlers and handleRedirect read
     * it, so they depend on that load.
     */
    private InboxActivityMessageModel message;
    /**
     * Public so InboxMessageActivityInjector can assign it in onCreate before initViewModel reads
     * it.
     */
    public MessageHandler viewModelFactory;
    private InboxViewModel inboxViewModel;
    private FrameLayout webViewContainer;
    private FrameLayout shareWebViewContainer;
    private boolean fromDeepLink;
    /**
     * Set when content comes from a remote URL; while true, only share links are intercepted, and
     * the first other navigation is left to the WebView and clears the flag so later links are
     * routed by the app.
     */
    private boolean hasUrl;

    private void initViewModel() {
        // Must run after the injector call in onCreate, because the provider needs
        // viewModelFactory to build InboxViewModel.
        inboxViewModel = new ViewModelProvider(this, viewModelFactory).get(InboxViewModel.class);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    private void setupWebViews() {
        // On failure the no-connection layout is shown and the method returns before the WebViews
        // exist, so no load is posted and the retry listener is never set.
        if (!DeviceFeatures.INSTANCE.isSupported(this)) {
            noConnectionLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            noConnectionLayout.setVisibility(View.GONE);
        }

        // Initialize WebViews
        webView = new WebView(this);
        shareWebView = new WebView(this);

        // Add webViews to containers
        webViewContainer.addView(webView);
        shareWebViewContainer.addView(shareWebView);

        // Tapping the error image repeats the whole fetch, which resets the error state and shows
        // the progress bar again.
        errorImage.setOnClickListener(view -> loadMessage());

        // Posting queues the fetch behind the rest of this method on the main thread, so both
        // WebView clients are installed before any content is loaded.
        progressBar.post(() -> loadMessage());

        // Setup share WebView
        BridgeInstaller.install(shareWebView, new WebViewClient(), "inbox-share");

        // Setup main WebView
        webView.getSettings().setJavaScriptEnabled(true);
        BridgeInstaller.install(webView, new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.hide();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (hasUrl) {
                        if (url != null && url.contains("app://inbox.app.example/share")) {
                            Uri uri = Uri.parse(url);
                            String text = uri.getQueryParameter("text");
                            // Only "true", in any letter case, selects image sharing; a missing or
                            // different value shares text. For example, share?text=Hi&sc=true
                            // shares a capture of shareWebView with the caption Hi.
                            boolean isShareImage = Boolean.parseBoolean(uri.getQueryParameter("sc"));

                            try {
                                if (isShareImage) {
                                    shareBitmap(text);
                                } else {
                                    shareText(text);
                                }
                                // If sharing throws, the exception is logged and control falls
                                // through to return false, so the WebView loads the share URL
                                // itself.
                                return true;
                            } catch (Exception e) {
                                Timber.e(e);
                            }
                        } else {
                            hasUrl = false;
                        }
                    } else {
                        if (url == null) {
                            UriLauncher.openUri(InboxMessageActivity.this, Uri.parse(url));
                            return true;
                        }
                        if (url.contains("app://inbox.app.example/share")) {
                            Uri uri = Uri.parse(url);
                            String text = uri.getQueryParameter("text");
                            boolean isShareImage = Boolean.parseBoolean(uri.getQueryParameter("sc"));

                            try {
                                if (isShareImage) {
                                    shareBitmap(text);
                                } else {
                                    shareText(text);
                                }
                                // In inline HTML mode, a share is also reported to the view model
                                // together with the message id; in URL mode it is not.
                                handleRedirect(uri.toString());
                                return true;
                            } catch (Exception e) {
                                Timber.e(e);
                            }
                        } else if(url.contains("app://inbox.app.example/question")) {
                            openQuestion(url);
                            return true;
                        }else if (url.startsWith("app://explore.app.example")) {
                            openExplore(url);
                            return true;
                        }else {
                            // Every remaining URL goes to UriLauncher and returns true, so the
                            // message page never navigates away.
                            UriLauncher.openUri(InboxMessageActivity.this, Uri.parse(url));
                            return true;
                        }
                    }
                } catch (Exception e) {
                    // Any failure while routing falls back to letting the WebView load the URL.
                    Timber.e(e);
                    return false;
                }

                return false;
            }
        }, "inbox-message");
    }

    /**
     * Called only after message is set. A content URL is loaded into both WebViews and switches
     * link routing to URL mode. Otherwise the main view shows the content HTML, and the share view
     * shows the share HTML, or the content HTML when share content is null.
     */
    private void loadMessageContent() {
        try {
            if (message.getContentUrl() != null) {
                hasUrl = true;
                webView.loadUrl(message.getContentUrl());
                shareWebView.loadUrl(message.getContentUrl());
            } else {
                String html = message.getContent();
                webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

                html = message.getShareContent();
                shareWebView.loadDataWithBaseURL(null, html != null ? message.getShareContent() : message.getContent(), "text/html", "UTF-8", null);
            }
        } catch (Exception e) {
            // Any load failure shows the error image, which retries the fetch on tap.
            errorImage.setVisibility(View.VISIBLE);
            Timber.e(e);
        }
    }

    private void openExplore(String request) {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            // MainActivity receives the raw link wrapped in an ExploreRequest and serialized to
            // JSON under "open_explore".
            intent.putExtra("open_explore", new Gson().toJson(new ExploreRequest(request)));
            startActivity(intent);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void shareText(String text) {
        // Nothing happens when StringUtils.isNotEmpty rejects the text, so a missing text
        // parameter opens no chooser.
        if (StringUtils.isNotEmpty(text)) {
            new ShareCompat.IntentBuilder(this)
                    .setType("text/plain")
                    .setChooserTitle(getString(StringIds.share))
                    .setText(text)
                    .startChooser();
        }
    }

    /**
     * Captures shareWebView rather than the visible page, so the image shows the share content; it
     * returns without sharing when the WebViews were never created.
     */
    public void shareBitmap(String text) {
        if (shareWebView == null) return;

        Bitmap bitmap = BitmapHelper.capture(shareWebView);
        Uri uri = BitmapHelper.toUri(getApplicationContext(), bitmap);
        ShareHelper.shareImage(InboxMessageActivity.this, uri, text);
    }

    private void showDeleteDialog() {
        new AlertDialog.Builder(new ContextThemeWrapper(InboxMessageActivity.this, R.style.CustomAlertDialog))
                .setTitle(StringIds.inbox_delete_title)
                .setMessage(StringIds.inbox_delete_sub_title)
                .setPositiveButton(StringIds.common_delete, (dialog, which) -> {
                    // The delete request is only queued here: the result carrying messageId is set
                    // and the screen finishes without waiting for the server response.
                    deleteMessage();
                    Intent intent = new Intent();
                    intent.putExtra("messageId", messageId);
                    setResult(RESULT_OK, intent);
                    finish();
                })
                .setNegativeButton(StringIds.common_cancel, (dialog, which) -> dialog.dismiss())
                .setIcon(ResourceHelper.getDrawable(this, ResourceIds4.ic_delete_new))
                .show();
    }

    /**
     * Expects a "question" parameter holding QuestionPayload JSON and an "options" parameter
     * holding a JSON array of NotificationFollowupModel. If either is missing or malformed, the
     * exception is logged and no screen opens.
     */
    private void openQuestion(String deeplink){
        try{
            Gson gson = new GsonBuilder().create();
            Uri deeplinkUri = Uri.parse(deeplink);
            String questionValue = deeplinkUri.getQueryParameter("question");
            String optionsValue = deeplinkUri.getQueryParameter("options");
            QuestionPayload questionPayload = gson.fromJson(questionValue, QuestionPayload.class);
            NotificationFollowupModel [] options = gson.fromJson(optionsValue, NotificationFollowupModel[].class);
            NotificationQuestionModel question = new NotificationQuestionModel();
            question.setQuestionId(questionPayload.getId());
            question.setQuestionTitle(questionPayload.getTitle());
            question.setSubTitle(questionPayload.getDescription());
            question.setOptions(new ArrayList<>(Arrays.asList(options)));
            Intent intent = new Intent(getApplicationContext(), SingleQuestionActivity.class);
            intent.putExtra("question", question);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }catch (Exception e){
            Timber.e(e);
        }
    }

    private void handleRedirect(String url) {
        // Reads message, so this works only after a successful load; it sends the message id and
        // the share URL to the view model.
        inboxViewModel.openLink(message.getId(), url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The guard avoids registering twice if onCreate runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        NotificationHelper.scheduleFromBundle(this, getIntent().getExtras());
        // An explicit "messageId" extra wins over the deep link. For example, data
        // ...?messageId=42 yields 42 and sets fromDeepLink, while a non-numeric value is logged
        // and leaves the id at -1.
        if (getIntent().getExtras() != null && getIntent().hasExtra("messageId")) {
            this.messageId = getIntent().getExtras().getLong("messageId");
            fromDeepLink = false;
        } else if (getIntent().getData() != null) {
            String id = getIntent().getData().getQueryParameter("messageId");

            try {
                this.messageId = Long.parseLong(id);
                fromDeepLink = true;
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        if (messageId == -1) {
            finish();
        } else {
            // Nothing injects the factory from the app graph; the view model reads the app's inbox
            // service.
            InboxMessageActivityInjector.injectPresenter(this,
                    new MessageHandler(new InboxRepositoryImpl(InboxService.getInstance()), this));
            // Order matters: the factory must be injected before the view model is created, and
            // the view model must exist before initViews triggers the fetch.
            initViewModel();
            initViews();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_edit_neverrico_inbox, menu);
        // The menu is kept so the fetch callback can reveal both items; they stay hidden until a
        // message loads.
        this.menu = menu;
        MenuItem share = menu.findItem(ViewIds.shareNeverrico);
        MenuItem delete = this.menu.findItem(ViewIds.deleteNeverrico);
        share.setVisible(false);
        delete.setVisible(false);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEvent(MessageEvent event) {
        // Only command 50 is handled, by closing the screen; every other command is ignored.
        switch (event.getCommand()) {
            case 50:
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.shareNeverrico) {
            // Shares the message's share link as plain text; the item is only made visible once a
            // share link with text exists.
            shareText(message.getShareLink());
            return true;
        } else if (item.getItemId() == ViewIds.deleteNeverrico) {
            showDeleteDialog();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void deleteMessage() {
        // Fire-and-forget: both outcomes are only logged, because the caller finishes the activity
        // right after queuing the request.
        InboxService.getInstance().deleteMessage(messageId).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                if (response.isSuccessful()) {
                    Timber.tag("Inbox").i("message deleted successfully.");
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                Timber.tag("Inbox").i("message deletion failed.");
            }
        });
    }

    private void loadMessage() {
        errorImage.setVisibility(View.GONE);
        progressBar.show();
        InboxService.getInstance().getInboxMessage(messageId).enqueue(new Callback<ResponseModel<InboxActivityMessageModel>>() {
            @Override
            public void onResponse(Call<ResponseModel<InboxActivityMessageModel>> call, Response<ResponseModel<InboxActivityMessageModel>> response) {
                progressBar.hide();
                // Success needs an HTTP success, a non-null body and a body code of 0; anything
                // else, or a transport failure, shows the retry image.
                if (response.isSuccessful() && response.body() != null && response.body().code == 0) {
                    errorImage.setVisibility(View.GONE);
                    ResponseModel<InboxActivityMessageModel> res = response.body();
                    message = res.data;
                    loadMessageContent();

                    // menu is null if the response arrives before onCreateOptionsMenu; the try
                    // keeps the content load intact and leaves both items hidden in that case.
                    try {
                        menu.findItem(ViewIds.deleteNeverrico).setVisible(true);
                        if (StringUtils.hasText(message.getShareLink())) {
                            menu.findItem(ViewIds.shareNeverrico).setVisible(true);
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                } else {
                    errorImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseModel<InboxActivityMessageModel>> call, Throwable t) {
                errorImage.setVisibility(View.VISIBLE);
                progressBar.hide();
            }
        });
    }

    private void initViews() {
        // The layout must be set and all views found before setupWebViews, which uses the
        // containers, progress bar, error image and no-connection layout.
        setContentView(LayoutIds9.activity_inbox_message);

        EdgeToEdgeUtils.applyContentPadding(this);
        EdgeToEdgeUtils.setBarsStyle(
                this,
                false,
                ContextCompat.getColor(
                        this,
                        ColorIds3.colorBackground3
                )
        );

        toolbar = findViewById(ViewIds.toolbar);
        progressBar = findViewById(ViewIds.progress_bar);
        errorImage = findViewById(ViewIds.error_image);
        noConnectionLayout = findViewById(ViewIds.noConnectionLayout);
        webViewContainer = findViewById(ViewIds.webView);
        shareWebViewContainer = findViewById(ViewIds.shareWebView);

        setupToolbar();
        setupWebViews();
    }
}
