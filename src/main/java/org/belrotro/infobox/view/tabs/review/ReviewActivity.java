/*
 * Shows one review in detail, with a reply bar, sharing, liking, rating and report or delete
 * actions. onCreate reads the review and display flags from the intent, builds views and an
 * adapter whose item callbacks route back into this activity, then observes a
 * ReviewDetailsViewModel for the reloaded review, reply progress, errors and delete results. Every
 * resume reloads the review by uuid, and each reload re-runs refreshState, which can schedule the
 * timed share hint gated by hintScheduler. Reply sending is gated by restriction and login checks,
 * and its outcome drives a custom snackbar whose message tap either retries the send or opens the
 * replies screen.
 */
package org.belrotro.infobox.view.tabs.review;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;

import org.zenvevex.belrotro.core.BaseApplication;

import unnamed.AppColors;
import unnamed.AppPreferences;
import unnamed.BaseInjectActivity;
import unnamed.BatterySaverDialog;
import unnamed.ColorIds;
import androidx.core.content.ContextCompat;
import unnamed.CustomSnackbar;
import unnamed.DrawableIds;
import unnamed.EdgeToEdgeUtils;
import unnamed.InfoBoxTypes;
import unnamed.InfoBoxUtils;
import unnamed.InfoboxNavigator;
import unnamed.LayoutIds8;
import unnamed.MessageIds;
import unnamed.PopupMenuBuilder;
import unnamed.PopupMenuItem;
import unnamed.ReplyState;
import unnamed.ReportBottomSheetFragment;
import unnamed.ReportTarget;
import androidx.core.content.res.ResourcesCompat;
import unnamed.RetryPolicy;
import unnamed.RetryStrategy;
import unnamed.ReviewCallback;
import unnamed.ReviewDeletedDialog;
import unnamed.ReviewDetailsAdapter;
import unnamed.ReviewDetailsViewModel;
import unnamed.ReviewMapper;
import unnamed.SingleEvent2;
import unnamed.StringIds;
import unnamed.Toaster;
import unnamed.UriLauncher;
import unnamed.ViewIds2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Activity for displaying review details
 */
public class ReviewActivity extends BaseInjectActivity {

    public ImageView shareButton;
    public FrameLayout backgroundFrame;
    public ConstraintLayout contentLayout;
    public View divider;

    public ImageView backButton;
    public RecyclerView recyclerView;
    public ConstraintLayout sendButton;
    public ConstraintLayout footerLayout;
    public ReviewDetailsViewModel viewModel;
    public ReviewMapper reviewItem;
    public ReviewDetailsAdapter adapter;
    public EditText replyInput;
    public Snackbar snackbar;
    public ProgressBar loadingBar;
    public ImageView sendIcon;
    public TextView hintText;
    public ImageView hintIcon;
    public View footerDivider;
    /**
     * Gates the share hint: refreshState schedules a reveal only while shouldRetry() allows it,
     * and each reveal records one attempt.
     */
    public RetryStrategy hintScheduler;
    /**
     * Read once from the intent and handed to the adapter in bindViews, so changing it later does
     * not restyle the list.
     */
    public boolean darkMode = false;
    /**
     * Consumed in onResume: cleared only after the keyboard has actually been opened for a
     * logged-in, unrestricted user.
     */
    public boolean openKeyboard;
    public boolean deletable = true;
    /**
     * True after a failed reply and false after a successful one; it decides whether tapping the
     * snackbar message resends or opens replies.
     */
    public boolean retryAvailable;
    /**
     * After readIntentExtras this always holds one of the OriginValues strings, because unknown or
     * missing values are replaced with REVIEWS_TAB.
     */
    public String origin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds8.activity_review_details);

        // readIntentExtras calls finish() on a missing review but keeps running, so this check is
        // what actually stops setup from reaching the null review.
        readIntentExtras();
        if (reviewItem == null) {
            return;
        }

        // Order matters: the adapter built in bindViews needs reviewItem and darkMode from the
        // extras, listeners need bound views, and refreshState needs both the adapter and
        // hintScheduler.
        initHintScheduler();
        bindViews();
        setupListeners();
        initViewModel();
        refreshState();
        applyTheme();

        EdgeToEdgeUtils.applyContentPadding(this, contentLayout);

        // Bar colors match the page background that applyTheme sets: AppColors.a in dark mode and
        // o0 in light mode.
        EdgeToEdgeUtils.setBarsStyle(this, darkMode, ContextCompat.getColor(this, darkMode ? AppColors.a : AppColors.o0));
    }

    /**
     * Holds the rating subscriptions from submitRating so onDestroy can cancel any still in
     * flight.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Accessor for the send button
     */
    public static ConstraintLayout getSendButton(ReviewActivity activity) {
        // Returns the field as it stands, which is null until bindViews has run.
        return activity.sendButton;
    }

    /**
     * Delete the review shown by the given activity
     */
    public static void deleteReview(ReviewActivity activity) {
        // The outcome is not returned here; it arrives through the getDeleteResult observer set up
        // in initViewModel and ends in showResultDialog.
        activity.viewModel.deleteReview();
    }

    /**
     * Initialize the hint scheduler
     */
    public final void initHintScheduler() {
        // The attempts are timed by the application graph's clock.
        hintScheduler = new RetryPolicy(AppPreferences.getInstance(ReviewActivity.this),
                BaseApplication.getAppGraph().getSystemTime()::currentTimeMillis);
    }

    /**
     * Bind views from layout
     */
    private void bindViews() {
        backButton = findViewById(ViewIds2.p);
        // Routing through the back dispatcher lets any registered back callbacks run, the same as
        // the system back gesture.
        backButton.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        shareButton = findViewById(ViewIds2.t2);
        contentLayout = findViewById(ViewIds2.m2);
        recyclerView = findViewById(ViewIds2.F1);
        // Each adapter event is forwarded to an activity method; the adapter also gets the initial
        // review, theme flag and shareable flag. hasShareLink reads reviewItem, which onCreate has
        // already checked for null.
        adapter = new ReviewDetailsAdapter(
                url -> showReportSheet(url),
                r -> submitRating(r),
                text -> shareOnSelection(text),
                this::openReviewSource,
                this::onReplyClick,
                this::openReplies,
                liked -> toggleLike(liked),
                url -> handleLink(url),
                this::showMoreActions,
                reviewItem,
                darkMode,
                hasShareLink());
        recyclerView.setAdapter(adapter);

        footerLayout = findViewById(ViewIds2.g);
        replyInput = findViewById(ViewIds2.f);
        sendButton = findViewById(ViewIds2.o2);
        backgroundFrame = findViewById(ViewIds2.G2);
        loadingBar = findViewById(ViewIds2.q2);
        sendIcon = findViewById(ViewIds2.p2);
        divider = findViewById(ViewIds2.k3);
        hintText = findViewById(ViewIds2.u2);
        hintIcon = findViewById(ViewIds2.v2);
        footerDivider = findViewById(ViewIds2.H2);


    }


    /**
     * Apply theme based on dark mode
     */
    public final void applyTheme() {
        // Both branches set the same thirteen view properties, so every themed view receives a
        // value whichever mode is active.
        if (darkMode) {
            backgroundFrame.setBackgroundColor(ContextCompat.getColor(this, AppColors.a));
            contentLayout.setBackgroundColor(ContextCompat.getColor(this, AppColors.a));
            backButton.setImageResource(InfoBoxTypes.i);
            footerLayout.setBackgroundColor(ContextCompat.getColor(this, AppColors.a));
            replyInput.setTextColor(ContextCompat.getColor(this, AppColors.o0));
            replyInput.setBackground(ContextCompat.getDrawable(this, InfoBoxTypes.R));
            shareButton.setColorFilter(ContextCompat.getColor(this, AppColors.o0));
            backButton.setColorFilter(ContextCompat.getColor(this, AppColors.o0));
            divider.setBackgroundColor(ContextCompat.getColor(this, AppColors.x));
            hintIcon.setBackground(ContextCompat.getDrawable(this, InfoBoxTypes.U));
            hintText.setBackground(ContextCompat.getDrawable(this, InfoBoxTypes.D));
            hintText.setTextColor(getResources().getColor(AppColors.J));
            footerDivider.setBackgroundColor(getResources().getColor(AppColors.x));
        } else {
            backgroundFrame.setBackgroundColor(ContextCompat.getColor(this, AppColors.o0));
            contentLayout.setBackgroundColor(ContextCompat.getColor(this, AppColors.o0));
            backButton.setImageResource(InfoBoxTypes.h);
            footerLayout.setBackgroundColor(ContextCompat.getColor(this, AppColors.o0));
            replyInput.setTextColor(ContextCompat.getColor(this, AppColors.d));
            replyInput.setBackground(ContextCompat.getDrawable(this, InfoBoxTypes.S));
            shareButton.setColorFilter(ContextCompat.getColor(this, AppColors.E));
            backButton.setColorFilter(ContextCompat.getColor(this, AppColors.b));
            divider.setBackgroundColor(ContextCompat.getColor(this, AppColors.y));
            hintIcon.setBackground(ContextCompat.getDrawable(this, InfoBoxTypes.T));
            hintText.setBackground(ContextCompat.getDrawable(this, InfoBoxTypes.C));
            hintText.setTextColor(getResources().getColor(AppColors.T));
            footerDivider.setBackgroundColor(getResources().getColor(AppColors.y));

        }
    }

    @Override
    public void onResume() {
        super.onResume();



        // Reloads on every resume, not just the first. The loaded review comes back through
        // onReviewChanged, which replaces reviewItem and calls refreshState again.
        if (reviewItem.getUuid() != null && !reviewItem.getUuid().isEmpty()) {
            viewModel.loadReview(reviewItem.getUuid());
        }


        // Runs 500 ms after resume. If the user is restricted or logged out, openKeyboard stays
        // true, so the next resume tries again; any exception is swallowed and also leaves the
        // flag set.
        new Handler(getMainLooper()).postDelayed(() -> {
            try {
                if (replyInput != null) {
                    if (openKeyboard && !InfoboxNavigator.INSTANCE.isRestricted(this)) {
                        if (InfoboxNavigator.INSTANCE.isLoggedIn()) {
                            replyInput.requestFocus();
                            InfoBoxUtils.showKeyboard(this);
                            openKeyboard = false;
                        }

                    }
                }
            } catch (Exception ignored) {
            }
        }, 500);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending rating requests so their callbacks cannot touch views after destruction.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }

    }

    /**
     * Handle link clicks
     */
    public final void handleLink(String url) {
        // Known action links are normalized and matched exactly against the two report addresses;
        // a known action that matches neither does nothing. Every other link is opened externally.
        if (InfoBoxUtils.isKnownAction(url)) {

            String action = InfoBoxUtils.normalizeUri(url);
            switch (action) {

                case "infobox://reportphoto.belrotro.org": {
                    showReportPhotoSheet();
                    break;
                }
                case "infobox://reportreview.belrotro.org":
                    showReportReviewSheet();
                    break;
            }
        } else {
            UriLauncher.openUri(this, Uri.parse(url));
        }
    }

    /**
     * Setup listeners
     */
    private void setupListeners() {
        // The restriction and login checks apply only when the trimmed input has text. With blank
        // input it falls straight to sendReply, which then does nothing.
        sendButton.setOnClickListener(v -> {
            if (hasReplyText()) {
                if (isUserRestricted()) {
                    return;
                }
                if (!InfoboxNavigator.INSTANCE.isLoggedIn()) {
                    InfoboxNavigator.INSTANCE.openLogin(this);
                    return;
                }
            }
            sendReply();
        });
        // On ACTION_DOWN, returning true consumes the touch so the field never gets focus or a
        // keyboard for a restricted or logged-out user. All other events return false and are
        // handled normally.
        replyInput.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (InfoboxNavigator.INSTANCE.isRestricted(this)) {
                    Toaster.show(this, getString(StringIds.s), Toast.LENGTH_LONG);
                    return true;
                }
                if (!InfoboxNavigator.INSTANCE.isLoggedIn()) {
                    InfoboxNavigator.INSTANCE.openLogin(this);
                    return true;
                }
            }
            return false;
        });
        //بدست آوردن حروف وارد شده توسط کاربر در فرم ریپلای
        replyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // State changes only on the transitions between empty and non-empty, so typing
                // further characters does not reload the background. Whitespace-only text counts
                // as non-empty here even though hasReplyText trims it.
                if (s.toString().isEmpty()) {
                    if (sendButton.isActivated()) {
                        sendButton.setActivated(false);
                        sendButton.setClickable(false);
                        sendButton.setFocusable(false);
                        sendButton.setBackground(ResourcesCompat.getDrawable(getResources(), InfoBoxTypes.O, null));
                    }
                } else {
                    if (!sendButton.isActivated()) {
                        sendButton.setActivated(true);
                        sendButton.setClickable(true);
                        sendButton.setFocusable(true);
                        sendButton.setBackground(ResourcesCompat.getDrawable(getResources(), InfoBoxTypes.N, null));

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        shareButton.setOnClickListener(v -> {

            // Tracks the share with a null text, which sets this button apart from a share started
            // from selected text in shareOnSelection.
            viewModel.trackShare(reviewItem.getUuid(), null);
            shareReview();
        });
    }

    /**
     * Send reply to the review
     */
    public final void sendReply() {
        // A visible send icon means no reply is loading, because the Loading state hides it; a
        // second tap during a send is therefore ignored. The trimmed text is sent with the path
        // derived from origin.
        if (sendIcon.getVisibility() == View.VISIBLE && hasReplyText()) {
            viewModel.sendReply(reviewItem.getUuid(), replyInput.getText().toString().trim(), getReplyInputPath());
        }
    }

    /**
     * Check if reply input has text
     */
    private boolean hasReplyText() {
        // Trims first, so text made only of spaces or newlines counts as empty.
        return !replyInput.getText().toString().trim().isEmpty();
    }

    public final void showResultDialog(Boolean itemChanged) {
        // Does nothing for null or false. Result code 5 is set before the dialog, so the caller
        // receives it when dismissing the dialog finishes the activity.
        if (itemChanged != null && itemChanged) {
            this.setResult(5);
            Dialog resultDialog = new ReviewDeletedDialog(this);
            resultDialog.setOnDismissListener(dialogInterface -> finish());
            resultDialog.show();
        }
    }

    /**
     * Initialize the view model and observe its data
     */
    public final void initViewModel() {
        // Scoped to this activity, so the same view model instance survives configuration changes.
        viewModel = new ViewModelProvider(this).get(ReviewDetailsViewModel.class);
        // Observe review changes
        viewModel.getReview().observe(this, this::onReviewChanged);
        viewModel.replyState.observe(this, this::observeReplyState);
        // A null or empty error message falls back to the generic string StringIds.x.
        viewModel.getErrorMessage().observe(this, event -> event.handle(error -> Toaster.showError(this, error == null || error.isEmpty() ? getString(StringIds.x) : error)));
        viewModel.getDeleteResult().observe(this, event -> {
            if (event != null) {
                event.handle(changed -> showResultDialog(changed));
            }
        });
    }

    /**
     * Called when review data is changed
     */
    public final void onReviewChanged(ReviewMapper review) {
        // From here on, like toggles and share checks operate on the freshly loaded object rather
        // than the one passed in the intent.
        this.reviewItem = review;
        refreshState();
    }

    /**
     * Observe reply state changes
     */
    private void observeReplyState(SingleEvent2<ReplyState> event) {
        // Each event is handled once. Any state other than Loading restores the send icon and
        // hides the progress bar.
        if (event == null) return;
        event.handle(state -> {
            if (state instanceof ReplyState.Loading) {
                sendIcon.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
            } else {
                sendIcon.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
            }

            if (state instanceof ReplyState.Success) {
                // Clearing the text fires onTextChanged, which deactivates the send button.
                replyInput.setText("");
                retryAvailable = false;
                InfoBoxUtils.hideKeyboard(this);
                showSnackbar(getString(StringIds.r1), getString(StringIds.Y0));
            }

            if (state instanceof ReplyState.Error) {
                // Lets a tap on the snackbar message resend whatever text is still in the input.
                retryAvailable = true;
                showSnackbar(getString(StringIds.w), getString(StringIds.l1));
            }
        });
    }

    /**
     * Show snackbar with message
     */
    public final void showSnackbar(String title, String message) {
        // Only one custom snackbar is shown at a time; the previous one is dismissed before the
        // new one is built.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        snackbar = Snackbar.make(footerLayout, "", 3000);
        // The custom layout is inflated with no parent and inserted at index 0 of the transparent,
        // unpadded snackbar view, so only its own background shows.
        View view = getLayoutInflater().inflate(LayoutIds8.K, null);
        snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.setPadding(0, 0, 0, 0);
        bindSnackbarContent(view, title, message);
        snackbarLayout.addView(view, 0);
        // Anchoring to the footer places the snackbar above the reply bar instead of over it.
        snackbar.setAnchorView(footerLayout);
        snackbar.show();
    }

    /**
     * Animate alpha (fade in)
     */
    public final void fadeInHint(Runnable onEnd) {
        // Alpha is reset to zero only for a hidden view, so a hint that is already visible does
        // not flash back to transparent.
        if (hintIcon.getVisibility() != View.VISIBLE) {
            hintIcon.setAlpha(0f);
        }
        if (hintText.getVisibility() != View.VISIBLE) {
            hintText.setAlpha(0f);
        }
        hintIcon.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        animateAlpha(hintIcon, 1f, 300, null);
        // Both views fade in parallel over 300 ms; onEnd is attached only to the text fade.
        animateAlpha(hintText, 1f, 300, onEnd);
    }

    /**
     * Animate alpha (fade out)
     */
    public final void hideHint() {
        animateAlpha(hintText, 0f, 300, null);
        // Visibility becomes GONE only once the icon fade finishes, so both views stay laid out
        // while fading.
        animateAlpha(hintIcon, 0f, 300, () -> {
            hintIcon.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
        });
    }

    /**
     * Bind snackbar content
     */
    public final void bindSnackbarContent(View view, String title, String message) {
        ConstraintLayout layout = view.findViewById(ViewIds2.e2);
        TextView titleText = view.findViewById(ViewIds2.f2);
        TextView messageText = view.findViewById(ViewIds2.c2);
        ImageView closeIcon = view.findViewById(ViewIds2.d2);
        titleText.setText(title);
        messageText.setText(message);
        if (darkMode) {
            layout.setBackground(ContextCompat.getDrawable(this, InfoBoxTypes.Q));
            titleText.setTextColor(ContextCompat.getColor(this, AppColors.B));
            messageText.setTextColor(ContextCompat.getColor(this, AppColors.u));
            closeIcon.setColorFilter(ContextCompat.getColor(this, AppColors.B));
        } else {
            layout.setBackground(ContextCompat.getDrawable(this, InfoBoxTypes.P));
            titleText.setTextColor(ContextCompat.getColor(this, AppColors.o0));
            messageText.setTextColor(ContextCompat.getColor(this, AppColors.v));
            closeIcon.setColorFilter(ContextCompat.getColor(this, AppColors.H));
        }
        closeIcon.setOnClickListener(v -> dismissSnackbar());
        // The message doubles as the action button: after a failed send it retries, otherwise it
        // opens the replies screen for this review.
        messageText.setOnClickListener(v -> {
            dismissSnackbar();
            if (retryAvailable) {
                sendReply();
            } else {
                startActivity(new RepliesActivity.IntentBuilder(this, "review-details")
                        .setCommentUuid(reviewItem.getUuid())
                        .build());
            }
        });
    }

    /**
     * Dismiss snackbar if visible
     */
    private void dismissSnackbar() {
        // Called only from views built in showSnackbar after the field was assigned, so snackbar
        // is set here.
        if (snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    /**
     * Animate alpha helper method
     */
    public final void animateAlpha(View view, float alpha, long duration, Runnable onEnd) {
        // onEnd may be null, in which case the end action does nothing.
        view.animate()
                .alpha(alpha)
                .setDuration(duration)
                .withEndAction(() -> {
                    if (onEnd != null) {
                        onEnd.run();
                    }
                })
                .start();
    }

    /**
     * Refresh all UI components
     */
    public final void refreshState() {
        // Does nothing until a review has been set. It runs from onCreate and again on every
        // onReviewChanged, so each reload can schedule another hint reveal while
        // hintScheduler.shouldRetry() still allows it.
        if (reviewItem == null) return;

        // Update adapter
        adapter.setReview(reviewItem);

        // Update share button
        if (hasShareLink()) {
            // The hint is scheduled on every refresh that finds a share link, and hintScheduler
            // limits how many actually play.
            shareButton.setVisibility(View.VISIBLE);
            scheduleHintReveal();
        } else {
            shareButton.setVisibility(View.GONE);
        }
        // Recomputed on each refresh because a reloaded review may gain or lose its share link.
        adapter.setShareable(hasShareLink());
    }

    /**
     * Check if review has share link
     */
    public final boolean hasShareLink() {
        // reviewItem must be non-null. A missing share info or a missing URL both mean no link.
        if (reviewItem.getShareInfo() == null) return false;
        return reviewItem.getShareInfo().getUrl() != null;
    }

    /**
     * Schedule hint reveal animation
     */
    public final void scheduleHintReveal() {
        // Timing: 3000 ms delay, a 300 ms fade-in, 3000 ms visible after the fade ends, then a 300
        // ms fade-out, so the hint is gone about 6.6 s after scheduling. recordAttempt runs when
        // the fade starts, not when it ends.
        if (hintScheduler.shouldRetry()) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                fadeInHint(() ->
                        new Handler(Looper.getMainLooper()).postDelayed(this::hideHint, 3000)
                );
                // Recorded when the fade starts, so a hint interrupted by leaving the screen still
                // counts as an attempt.
                hintScheduler.recordAttempt();
            }, 3000);
        }
    }

    /**
     * Does nothing without a link. The chooser title joins three strings with single spaces and a
     * trailing space.
     */
    public final void shareReview() {
        if (hasShareLink()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, reviewItem.getShareInfo().getUrl());
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent,
                    String.format("%s %s %s ", getString(StringIds.e1), getString(StringIds.p1),
                            getString(StringIds.o))));
        }
    }

    /**
     * Receives the string emitted by a successful rating request and passes it on to the adapter.
     */
    public final void updateItemId(String itemUuid) {
        adapter.updateItem(itemUuid);
    }

    /**
     * Example: an origin of "feed" or no origin extra becomes "reviews-tab". Missing booleans
     * default to false, except deletable, which defaults to true.
     */
    public final void readIntentExtras() {
        if (getIntent() == null) {
            finish();
        }

        reviewItem = getIntent().getParcelableExtra("reviewItem");
        darkMode = getIntent().getBooleanExtra("dark_mode", false);
        openKeyboard = getIntent().getBooleanExtra("open_keyboard", false);
        deletable = getIntent().getBooleanExtra("deletable", true);
        origin = getIntent().getStringExtra("origin");
        if (!isValidOrigin(origin)) {
            origin = OriginValues.REVIEWS_TAB;
        }

        if (reviewItem == null) {
            finish();
        }

    }


    /**
     * Submit rating for review
     */
    public final void submitRating(Pair<String, Boolean> data) {
        // The pair's first value is the target id and the second is the rating flag. The request
        // runs on the io scheduler and delivers on the main thread; a failure only shows the
        // generic error toast.
        disposables.add(viewModel.submitRating(data.first, data.second)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateItemId,
                        throwable -> Toaster.showError(this, getString(StringIds.x))));


    }

    public final void shareOnSelection(String text) {
        // Tracks the selected text before opening the same share chooser as the toolbar button.
        viewModel.trackShare(reviewItem.getUuid(), text);
        shareReview();
    }

    /**
     * Navigate to replies activity
     */
    public final void openReplies(View view) {
        // Uses the same "review-details" source and review uuid as the snackbar's replies action.
        Intent intent = new RepliesActivity.IntentBuilder(this, "review-details")
                .setCommentUuid(reviewItem.getUuid())
                .build();
        startActivity(intent);
    }

    /**
     * Handle reply button click
     */
    public final void onReplyClick(View view) {
        // The restriction check comes before the login check, the same order the input's touch
        // listener uses.
        if (!InfoboxNavigator.INSTANCE.isRestricted(this)) {
            if (InfoboxNavigator.INSTANCE.isLoggedIn()) {
                replyInput.requestFocus();
                InfoBoxUtils.showKeyboard(this);
            } else {
                InfoboxNavigator.INSTANCE.openLogin(this);
            }
        } else {
            Toaster.show(this, getString(StringIds.s), Toast.LENGTH_LONG);
        }
    }

    /**
     * Handle review source click
     */
    public final void openReviewSource(View view) {
        // A review opened by its uuid alone has no author until it loads.
        if (reviewItem.getUser() == null) return;
        InfoboxNavigator.INSTANCE.openProfile(this,
                reviewItem.getUser().getId(),
                "infobox_review_details"
        );

    }

    /**
     * Handle like toggle
     */
    public final void toggleLike(Boolean isLike) {
        // Restricted users get a toast and no local change, so the count and the server stay in
        // step.
        if (InfoboxNavigator.INSTANCE.isRestricted(this)) {
            Toaster.show(this, getString(StringIds.s), Toast.LENGTH_LONG);
            return;
        }
        // Optimistic toggle: for example, a liked review with 4 likes becomes unliked with 3. The
        // flip uses reviewItem.isLiked(), not the argument.
        if (reviewItem.isLiked()) {
            reviewItem.setLikeCount(reviewItem.getLikeCount() - 1);
            reviewItem.setLiked(false);

        } else {
            reviewItem.setLikeCount(reviewItem.getLikeCount() + 1);
            reviewItem.setLiked(true);
        }
        // The adapter is refreshed before the view model call, so the UI changes without waiting
        // for the network.
        adapter.setReview(reviewItem);
        viewModel.setLiked(reviewItem.getUuid(), reviewItem.isLiked());
        // Broadcasts the updated item under "review-like" so any local receiver can apply the same
        // change.
        Intent intent = new Intent("review-like");
        intent.putExtra("reviewItem", reviewItem);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    public final void showMoreActions(View view) {
        if (view == null) {
            return;
        }
        // Non-owners, or a missing review, get a report entry. An owner sees options only when
        // logged in and deletable; otherwise the tap does nothing.
        if (reviewItem == null || !reviewItem.isOwner()) {
            showTooltip(view, getString(StringIds.i1), InfoBoxTypes.W, this::showReportReviewSheet);
        } else {
            if (InfoboxNavigator.INSTANCE.isLoggedIn() && deletable) {
                showTooltip(view, getString(StringIds.G0), 0, this::showReviewOptions);
            }
        }
    }

    public final void showReviewOptions() {

        // The third argument is true only when the review has at least one photo.
        BatterySaverDialog batterySaverDialog = new BatterySaverDialog(this, new ReviewCallback(this), (reviewItem != null && reviewItem.getPhotos() != null) && reviewItem.getPhotos().size() != 0);
        batterySaverDialog.show();
    }

    public final void showReportSheet(String uuid) {

        // The adapter passes a photo uuid here. The result listener is registered only if the
        // sheet was actually shown.
        boolean dialogShown = ReportBottomSheetFragment.show(this, getSupportFragmentManager(), new ReportTarget.Photo(uuid));

        if (!dialogShown) {
            return;
        }

        // Registering again under the same key replaces the earlier listener, so the three report
        // methods never stack listeners. The listener is tied to this activity's lifecycle.
        getSupportFragmentManager().setFragmentResultListener(
                "report_bottom_sheet_dismissed",
                this,
                (requestKey, bundle) -> {
                    boolean isReported = bundle.getBoolean("report_is_submitted");
                    if (isReported) {
                        showReportSubmittedMessage();
                    }
                }
        );

    }

    public final void showReportReviewSheet() {
        // A review with no uuid cannot be reported, so nothing is shown.
        if (reviewItem == null || reviewItem.getUuid() == null) {
            return;
        }
        boolean dialogShown = ReportBottomSheetFragment.show(this, getSupportFragmentManager(), new ReportTarget.Review(reviewItem.getUuid()));

        if (!dialogShown) {
            return;
        }
        getSupportFragmentManager().setFragmentResultListener(
                "report_bottom_sheet_dismissed",
                this,
                (requestKey, bundle) -> {
                    boolean isReported = bundle.getBoolean("report_is_submitted");
                    if (isReported) {
                        showReportSubmittedMessage();
                    }
                }
        );

    }

    public final void showReportPhotoSheet() {

        if (reviewItem == null) {
            return;
        }

        // Only the first photo is reported. A null or empty list or a null first entry yields "",
        // which the next check rejects.
        String uuid = (reviewItem.getPhotos() != null && !reviewItem.getPhotos().isEmpty() && reviewItem.getPhotos().get(0) != null)
                ? reviewItem.getPhotos().get(0).getUuid()
                : "";

        if (uuid == null || uuid.isEmpty()) {
            return;
        }
        boolean dialogShown = ReportBottomSheetFragment.show(this, getSupportFragmentManager(), new ReportTarget.Photo(uuid));

        if (!dialogShown) {
            return;
        }
        getSupportFragmentManager().setFragmentResultListener(
                "report_bottom_sheet_dismissed",
                this,
                (requestKey, bundle) -> {
                    boolean isReported = bundle.getBoolean("report_is_submitted");
                    if (isReported) {
                        showReportSubmittedMessage();
                    }
                }
        );

    }

    /**
     * Example: origin "explore-photo-viewer" gives
     * "explore/photo_viewer/review_details/reply_input". Null, "reviews-tab" and any unmatched
     * value all share the infobox reviews-tab path.
     */
    private String getReplyInputPath() {
        if (origin == null) {
            return "infobox/reviews_tab/review_details/reply_input";
        }

        switch (origin) {
            case OriginValues.PROFILE_REVIEWS_TAB:
                return "profile/reviews_tab/review_details/reply_input";
            case OriginValues.EXPLORE_EXPERIENCE:
                return "explore/experience_item/review_details/reply_input";
            case OriginValues.EXPLORE_PHOTO_VIEWER:
                return "explore/photo_viewer/review_details/reply_input";
            case OriginValues.PROFILE_PHOTO_VIEWER:
                return "profile/photo_viewer/review_details/reply_input";
            case OriginValues.INFOBOX_PHOTO_VIEWER:
                return "infobox/photo_viewer/review_details/reply_input";
            case OriginValues.REVIEWS_TAB:
            default:
                return "infobox/reviews_tab/review_details/reply_input";
        }
    }

    private void showReportSubmittedMessage() {
        // Confirms a submitted report for 3000 ms with a fixed icon and text.
        CustomSnackbar.Builder builder = new CustomSnackbar.Builder(this)
                .setDuration(3000)
                .setBackgroundTint(ContextCompat.getColor(this, ColorIds.D0))
                .setTextColor(ContextCompat.getColor(this, ColorIds.N))
                .setIconTint(ContextCompat.getColor(this, ColorIds.N))
                .setIconRes(DrawableIds.r)
                .setText(getString(MessageIds.N));

        builder.show();
    }

    /**
     * Besides returning true, it shows the restriction toast, so callers only need to return.
     */
    public final boolean isUserRestricted() {
        if (InfoboxNavigator.INSTANCE.isRestricted(this)) {
            Toaster.show(this, getString(StringIds.s), Toast.LENGTH_LONG);
            return true;
        }
        return false;
    }

    /**
     * Builds a one-item popup, so position 0 is the only case and it runs the given action. The
     * owner entry passes 0 as its icon.
     */
    public final void showTooltip(View anchor, String title, int icon, Runnable listener) {
        PopupMenuBuilder.with(anchor).setItems(Collections.singletonList(
                        new PopupMenuItem(title, icon, ContextCompat.getColor(anchor.getContext(), AppColors.b0))))
                .setOnItemClickListener((selected, position) -> {
                    switch (position) {
                        case 0:
                            listener.run();
                            break;
                    }
                })
                .show();
    }

    /**
     * Source-retention annotation used as a typedef on setOrigin. The array backs isValidOrigin,
     * so a new origin must be added to it and to getReplyInputPath.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OriginValues {
        String REVIEWS_TAB = "reviews-tab";
        String INFOBOX_PHOTO_VIEWER = "infobox-photo-viewer";
        String EXPLORE_EXPERIENCE = "explore-experience";
        String EXPLORE_PHOTO_VIEWER = "explore-photo-viewer";
        String PROFILE_REVIEWS_TAB = "profile-reviews-tab";
        String PROFILE_PHOTO_VIEWER = "profile-photo-viewer";

        String[] origins = {REVIEWS_TAB, INFOBOX_PHOTO_VIEWER, EXPLORE_EXPERIENCE, EXPLORE_PHOTO_VIEWER, PROFILE_REVIEWS_TAB, PROFILE_PHOTO_VIEWER};
    }

    /**
     * Exact, case-sensitive match against the listed origins; null is rejected.
     */
    private boolean isValidOrigin(String value) {
        if (value == null) {
            return false;
        }
        for (String valid : OriginValues.origins) {
            if (value.equals(valid)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Extra keys here must match those read in readIntentExtras. Omitted extras take that method's
     * defaults, but a missing review makes the activity finish.
     */
    public static class IntentBuilder {
        public final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, ReviewActivity.class);
        }

        public ReviewActivity.IntentBuilder setReviewItem(ReviewMapper reviewItem) {
            intent.putExtra("reviewItem", reviewItem);
            return this;
        }

        public ReviewActivity.IntentBuilder setDarkMode(boolean darkMode) {
            intent.putExtra("dark_mode", darkMode);
            return this;
        }

        public ReviewActivity.IntentBuilder setOpenKeyboard(boolean openKeyboard) {
            intent.putExtra("open_keyboard", openKeyboard);
            return this;
        }

        public ReviewActivity.IntentBuilder setDeletable(boolean deletable) {
            intent.putExtra("deletable", deletable);
            return this;
        }

        /**
         * The annotation is checked only at source level, so any string still compiles;
         * readIntentExtras replaces unknown values.
         */
        public ReviewActivity.IntentBuilder setOrigin(@OriginValues String origin) {
            intent.putExtra("origin", origin);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
