/*
 * Shows one review thread: a header with the review's author, rating, subtitle and images, a paged
 * list of replies, and an input for posting a reply. onCreate binds views and listeners, then
 * creates the CommentsViewModel and observes its message, state and action LiveData, then reads
 * the thread id from extras or a deep link, then loads comments. That order matters because
 * readIntentExtras and handleDeepLink call viewModel.setThreadId. Updates arrive wrapped in
 * SingleEvent and are read through consume, while openReviewDetails and the loading branch read
 * the review through peekContent. Posting, liking, paging and reporting go to the view model or
 * the report bottom sheet, and login, restriction checks and profile navigation go through
 * InfoboxNavigator.
 */
package org.belrotro.infobox.view.tabs.review;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;

import java.util.Collections;

import org.belrotro.infobox.utils.ui.AwesomeRatingBar;

import org.zenvevex.belrotro.utils.events.SingleEvent;

import unnamed.BaseInjectActivity;
import unnamed.ColorIds;
import androidx.core.content.ContextCompat;
import unnamed.CommentRemoteSource;
import unnamed.CommentsViewModel;
import unnamed.CustomSnackbar;
import unnamed.DrawableIds;
import unnamed.EdgeToEdgeUtils;
import unnamed.Ids;
import unnamed.InfoBoxTypes;
import unnamed.InfoBoxUtils;
import unnamed.InfoboxNavigator;
import unnamed.LayoutIds8;
import unnamed.MessageIds;
import unnamed.PopupMenuBuilder;
import unnamed.PopupMenuItem;
import unnamed.RepliesAdapter;
import unnamed.ReplyActions;
import unnamed.ReportBottomSheetFragment;
import unnamed.ReportTarget;
import androidx.core.content.res.ResourcesCompat;
import unnamed.ReviewState;
import unnamed.SendState;
import unnamed.SessionViewModelFactory;
import unnamed.StringIds;
import unnamed.ThreadRemoteSource;
import unnamed.Toaster;
import unnamed.WebLinkHandler;

public class RepliesActivity extends BaseInjectActivity {
    /**
     * Thread id from the "commentUuid" extra or deep-link query; it is also the id reported from
     * the header menu.
     */
    public String commentUuid;
    /**
     * After readIntentExtras this holds one of the four values isValidOrigin accepts;
     * getInputLocation maps it to the location sent with each reply.
     */
    public String origin;
    /**
     * Set each time a review event is consumed in bindReviewState, then handed to the header menu.
     */
    public String reviewAuthor;
    /**
     * Set when a link needing login is opened outside this screen, so onResume can reload comments
     * once the user is logged in.
     */
    public boolean pendingLogin;
    /**
     * Request to focus the input and show the keyboard; onResume clears it after doing so, so it
     * happens once.
     */
    public boolean openKeyboard;

    public ImageView backButton, avatarView, secondaryImage, sendIcon;
    public TextView authorNameView, subtitleView, reloadTextView;
    public View anchorView;
    public FrameLayout contentLayout;
    public AwesomeRatingBar ratingBar;
    public ShimmerFrameLayout shimmerLayout;
    public ConstraintLayout rootLayout, sendContainer;
    public LinearLayout footerLayout;
    public EditText replyInput;
    public ProgressBar sendProgress;
    public Snackbar snackbar;
    public RecyclerView repliesList;
    public RepliesAdapter repliesAdapter;
    public LinearLayoutManager layoutManager;
    public CommentsViewModel viewModel;

    /**
     * Null and unrecognised origins, including "review-details", fall to the review-details path;
     * for example "reviews-tab" yields "infobox/reviews_tab/replies_list/reply_input".
     */
    public final String getInputLocation() {
        if (origin == null) {
            return "review_details/replies_list/reply_input";
        }

        switch (origin) {
            case "profile-reviews-tab":
                return "profile/reviews_tab/replies_list/reply_input";

            case "reviews-tab":
                return "infobox/reviews_tab/replies_list/reply_input";

            case "deeplink":
                return "deeplink/replies_list/reply_input";

            default:
                return "review_details/replies_list/reply_input";
        }
    }


    /**
     * Any intent with an action is handled as a deep link, and its extras are not read. Otherwise
     * a missing "commentUuid" extra passes null to setThreadId, and a missing or unknown origin
     * becomes "review-details".
     */
    public final void readIntentExtras() {
        if (getIntent() != null) {

            if (getIntent().getAction() != null) {
                handleDeepLink(getIntent());
                return;
            }

            commentUuid = getIntent().getStringExtra("commentUuid");
            viewModel.setThreadId(commentUuid);

            origin = getIntent().getStringExtra("origin");
            if (!isValidOrigin(origin)) {
                origin = "review-details";
            }

            openKeyboard = getIntent().getBooleanExtra("openKeyboard", false);
        }
    }

    /**
     * The message stream carries a reply id, which the adapter marks as the reply target.
     */
    public final void observeReplyTarget(SingleEvent<String> event) {
        if (event == null) return;

        event.consume(replyId -> {
            repliesAdapter.setReplyTarget(replyId);
        });
    }

    /**
     * Loading swaps the send icon for a progress bar, and any other state restores the icon.
     * submitReply refuses to post while the icon is hidden, so a second tap during a send does
     * nothing. Sent clears the input, which through the TextWatcher also disables the send
     * container, then hides the keyboard and shows a confirmation. Failed only shows an error
     * snackbar.
     */
    public final void observeSendState(SingleEvent<SendState> event) {
        if (event == null)
            return;

        event.consume(sendState -> {

            if (sendState instanceof SendState.Loading) {
                sendIcon.setVisibility(View.GONE);
                sendProgress.setVisibility(View.VISIBLE);
            }
            else {
                sendIcon.setVisibility(View.VISIBLE);
                sendProgress.setVisibility(View.GONE);
            }

            if (sendState instanceof SendState.Sent) {
                replyInput.setText("");
                InfoBoxUtils.hideKeyboard(this);
                showSnackbar(getString(StringIds.reply_sent));
            }

            if (sendState instanceof SendState.Failed) {
                showSnackbar(getString(StringIds.reply_send_failed));
            }
        });
    }

    /**
     * In this class it is called only from the close icon that showSnackbar wires after assigning
     * snackbar.
     */
    public final void dismissSnackbar() {
        if (snackbar.isShown())
            snackbar.dismiss();
    }

    public final void setupListeners() {
        backButton.setOnClickListener(v -> finish());
        reloadTextView.setOnClickListener(v -> viewModel.loadComments(true));

        // Pages in more replies as the user scrolls near the bottom, using the vertical
        // layoutManager built in bindViews.
        repliesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Once the last page is in, scrolling triggers no more loads.
                if (viewModel.state.getValue() != null && !viewModel.state.getValue().isEnd()) {
                    // For example, with 20 items and findLastVisibleItemPosition() returning 16, this gives 20 - 16 - 1 =
                    // 3, which is below 5, so the next page is requested.
                    int remainingVisibleItems = (repliesAdapter.getItemCount() -
                            layoutManager.findLastVisibleItemPosition()) - 1;

                    // Load the next page shortly before the end of the list is reached
                    if (remainingVisibleItems < 5)
                        viewModel.loadMoreReplies();
                }
            }
        });

        // On touch-down, restricted users get a toast and logged-out users are sent to login.
        // Returning true consumes the touch so the field does not take focus; returning false lets
        // the EditText behave normally.
        replyInput.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (InfoboxNavigator.INSTANCE.isRestricted(this)) {
                    Toaster.show(this, getString(StringIds.reply_restricted), Toast.LENGTH_LONG);
                    return true;
                }

                if (!InfoboxNavigator.INSTANCE.isLoggedIn()) {
                    InfoboxNavigator.INSTANCE.openLogin(this);
                    return true;
                }
            }

            return false;
        });

        replyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send container's enabled look follows whether the text is empty, and the
                // isActivated checks skip resetting the background on every keystroke.
                // Whitespace-only text counts as non-empty here, but hasReplyText trims it, so
                // submitReply still ignores it.
                if (s.toString().isEmpty()) {
                    if (sendContainer.isActivated()) {
                        sendContainer.setActivated(false);
                        sendContainer.setClickable(false);
                        sendContainer.setFocusable(false);

                        sendContainer.setBackground(ResourcesCompat.getDrawable(getResources(),
                                InfoBoxTypes.bg_send_disabled, null));
                    }
                } else {
                    if (!sendContainer.isActivated()) {
                        sendContainer.setActivated(true);
                        sendContainer.setClickable(true);
                        sendContainer.setFocusable(true);

                        sendContainer.setBackground(ResourcesCompat.getDrawable(getResources(),
                                InfoBoxTypes.bg_send_enabled, null));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Restriction and login are checked only when there is text; with no text submitReply
        // returns at once.
        sendContainer.setOnClickListener(v -> {

            if (hasReplyText()) {
                if (InfoboxNavigator.INSTANCE.isRestricted(this)) {
                    Toaster.show(this, getString(StringIds.reply_restricted), Toast.LENGTH_LONG);
                    return;
                }

                if (!InfoboxNavigator.INSTANCE.isLoggedIn()) {
                    InfoboxNavigator.INSTANCE.openLogin(this);
                    return;
                }
            }

            submitReply();
        });
        // The header's content, author name and rating all open the review author's profile.
        contentLayout.setOnClickListener(v -> openReviewDetails());
        authorNameView.setOnClickListener(v -> openReviewDetails());
        ratingBar.setOnClickListener(v -> openReviewDetails());
    }

    /**
     * The close icon in the custom layout dismisses the snackbar that is currently shown.
     */
    public final void setupSnackbarContent(View snackBarView, String message) {
        TextView textView = snackBarView.findViewById(Ids.snackbar_message);
        ImageView imageView = snackBarView.findViewById(Ids.snackbar_close);

        textView.setText(message);
        imageView.setOnClickListener(v -> dismissSnackbar());
    }

    /**
     * Both remote sources go to the factory. ViewModelProvider keeps the same CommentsViewModel
     * for this activity across configuration changes, and the observers are tied to this
     * activity's lifecycle.
     */
    public final void setupViewModel() {
        SessionViewModelFactory factory = new SessionViewModelFactory(
                new ThreadRemoteSource(),
                new CommentRemoteSource()
        );
        viewModel = new ViewModelProvider(this, factory).get(CommentsViewModel.class);
        viewModel.message.observe(this, this::observeReplyTarget);
        viewModel.state.observe(this, this::bindReviewState);
        viewModel.action.observe(this, this::observeSendState);
    }

    /**
     * Looks up every header and input view, then builds the replies list. The adapter gets
     * callbacks to page in more replies, open a profile by id, send feedback, toggle likes, handle
     * links and show the per-reply menu.
     */
    public final void bindViews() {
        backButton = findViewById(Ids.back_button);
        contentLayout = findViewById(Ids.review_content);
        avatarView = findViewById(Ids.avatar);
        secondaryImage = findViewById(Ids.secondary_image);
        authorNameView = findViewById(Ids.author_name);
        ratingBar = findViewById(Ids.rating_bar);
        subtitleView = findViewById(Ids.subtitle);
        anchorView = findViewById(Ids.menu_anchor);
        shimmerLayout = findViewById(Ids.shimmer_layout);
        rootLayout = findViewById(Ids.root_layout);
        replyInput = findViewById(Ids.reply_input);
        sendContainer = findViewById(Ids.send_container);
        sendProgress = findViewById(Ids.send_progress);
        sendIcon = findViewById(Ids.send_icon);
        footerLayout = findViewById(Ids.footer_layout);
        reloadTextView = findViewById(Ids.reload_text);

        repliesList = findViewById(Ids.replies_list);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        repliesList.setLayoutManager(layoutManager);
        repliesAdapter = new RepliesAdapter(
                this::refreshReplies,
                this::openReviewDetailsById,
                new ReplyActions.Callbacks() {
                    @Override
                    public void onFeedback(
                            @NonNull String feedback
                    ) {
                        InfoboxNavigator.INSTANCE.sendFeedback(feedback);
                    }

                    @Override
                    public void onLikeChanged(
                            @NonNull String commentUuid,
                            boolean like
                    ) {
                        // Like toggles go to the view model by comment id.
                        viewModel.setLiked(commentUuid, like);
                    }
                },
                this::handleLinkClick,
                this::showCommentMenu
        );
        repliesList.setAdapter(repliesAdapter);
    }

    /**
     * Exactly four strings are accepted; null and any other value give false.
     */
    public final boolean isValidOrigin(String origin) {
        if (origin == null) {
            return false;
        }

        if (origin.equals("review-details")) {
            return true;
        } else if (origin.equals("deeplink")) {
            return true;
        } else if (origin.equals("reviews-tab")) {
            return true;
        } else if (origin.equals("profile-reviews-tab")) {
            return true;
        }

        return false;
    }

    /**
     * Stops without navigating if the state, the review event, its content or the author id is
     * null. The review is read with peekContent and "infobox_reply_details" is passed as the
     * source label.
     */
    public final void openReviewDetails() {
        if (viewModel.state.getValue() == null) {
            return;
        }

        ReviewState reviewState = viewModel.state.getValue();

        if (reviewState.getReview() == null || reviewState.getReview().peekContent() == null ||
                reviewState.getReview().peekContent().getAuthorId() == null)
            return;

        InfoboxNavigator.INSTANCE.openUserProfile(
                this,
                reviewState.getReview().peekContent().getAuthorId(),
                "infobox_reply_details"
        );
    }

    /**
     * Links that are not known actions open through WebLinkHandler, and pendingLogin is set if the
     * link needs login so onResume can reload after the user returns. Known actions are normalised
     * and matched against two report hosts, and any other known action does nothing. A photo
     * report targets the comment id the adapter passed, not this thread's id.
     */
    public final void handleLinkClick(
            @NonNull String link,
            @NonNull String commentUuid,
            @NonNull String authorUuid
    ) {
        boolean supported = InfoBoxUtils.isKnownAction(link);

        if (!supported) {
            boolean requireLogin = InfoBoxUtils.isLoginRequired(link);
            if (requireLogin) {
                pendingLogin = true;
            }
            WebLinkHandler.open(this, link, requireLogin);
            return;
        }

        switch (InfoBoxUtils.normalizeUri(link)) {
            case "infobox://reportreview.belrotro.org": {
                showReportReviewSheet(commentUuid);
                break;
            }

            case "infobox://reportphoto.belrotro.org": {
                showReportSheet(new ReportTarget.Photo(commentUuid));
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * A null id is ignored.
     */
    public final void openReviewDetailsById(@Nullable Long id) {
        if (id == null) {
            return;
        }

        InfoboxNavigator.INSTANCE.openUserProfile(this, id, "infobox_reply_details");
    }

    /**
     * Passed to the adapter as its refresh callback; it pages in more replies rather than
     * reloading from the start.
     */
    public final void refreshReplies() {
        viewModel.loadMoreReplies();
    }

    public final void showReportReviewSheet(
            @Nullable String commentUuid
    ) {
        showReportSheet(new ReportTarget.Review(commentUuid));
    }

    /**
     * Builds a one-item popup whose only entry, "report", opens the review report sheet for the
     * given id, so the clicked position is not needed. A null anchor shows nothing.
     */
    public final void showCommentMenu(
            @Nullable View anchor,
            @Nullable String commentUuid,
            @Nullable String authorName
    ) {
        if (anchor == null) {
            return;
        }

        PopupMenuBuilder.from(anchor)
                .setItems(Collections.singletonList(
                        new PopupMenuItem(
                                getString(StringIds.report),
                                InfoBoxTypes.ic_report,
                                ContextCompat.getColor(
                                        this,
                                        ColorIds.menu_item_report
                                )
                        )
                ))
                .setOnItemClickListener((item, position) -> showReportReviewSheet(commentUuid))
                .show();
    }

    /**
     * Without a data URI or a query, the method returns before setThreadId is called and before
     * origin is set. A missing commentUuid parameter makes trim throw on null; that is caught and
     * the id becomes empty. openKeyboard is true only for "true" in any case after trimming, so
     * "?commentUuid= abc &openKeyboard=TRUE" gives id "abc" and true, and a missing parameter
     * gives false.
     */
    public final void handleDeepLink(Intent intent) {
        if (intent.getData() == null || intent.getData().getEncodedQuery() == null) {
            return;
        }

        try {
            commentUuid = intent.getData().getQueryParameter("commentUuid").trim();
            viewModel.setThreadId(commentUuid);
        } catch (Exception exception) {
            exception.printStackTrace();
            commentUuid = "";
            viewModel.setThreadId(commentUuid);
        }

        try {
            openKeyboard = "true".equalsIgnoreCase(
                    intent.getData().getQueryParameter("openKeyboard").trim()
            );
        } catch (Exception exception) {
            exception.printStackTrace();
            openKeyboard = false;
        }

        origin = "deeplink";
    }

    /**
     * Each part of the state is optional and handled only when present: replies go to the adapter,
     * the review event fills the header, the loading event swaps content and shimmer, and the
     * footer event toggles the footer.
     */
    public final void bindReviewState(ReviewState state) {
        if (state == null) {
            return;
        }

        if (state.getReplies() != null) {
            repliesAdapter.setReplies(state.getReplies());
        }

        if (state.getReview() != null) {
            state.getReview().consume(review -> {
                reviewAuthor = review.getAuthorName();

                // The header menu is wired only once a review has arrived.
                showReviewMenu();

                if (review.getAuthorName() == null) {
                    authorNameView.setVisibility(View.GONE);
                } else {
                    authorNameView.setVisibility(View.VISIBLE);
                    authorNameView.setText(review.getAuthorName());
                }

                // A rating of zero or less hides the bar; otherwise any fractional part is dropped
                // by intValue before it is shown.
                if (review.getRating() <= 0) {
                    ratingBar.setVisibility(View.GONE);
                } else {
                    ratingBar.setVisibility(View.VISIBLE);
                    ratingBar.setRating(review.getRating().intValue());
                }

                if (review.getSubtitle() == null) {
                    subtitleView.setVisibility(View.GONE);
                } else {
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setText(review.getSubtitle());
                }

                // With no avatar URL the placeholder is loaded directly; with one, the placeholder
                // also covers loading and load errors.
                if (review.getAvatarUrl() == null) {
                    com.bumptech.glide.Glide.with(this)
                            .load(InfoBoxTypes.avatar_placeholder)
                            .into(avatarView);
                } else {
                    com.bumptech.glide.Glide.with(this)
                            .load(review.getAvatarUrl())
                            .placeholder(InfoBoxTypes.avatar_placeholder)
                            .error(InfoBoxTypes.avatar_placeholder)
                            .into(avatarView);
                }

                if (review.getSecondaryImageUrl() == null) {
                    // INVISIBLE keeps the image's space in the layout, unlike GONE.
                    secondaryImage.setVisibility(View.INVISIBLE);
                } else {
                    secondaryImage.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(this)
                            .load(review.getSecondaryImageUrl())
                            .into(secondaryImage);
                }
            });
        }

        if (state.getLoading() != null) {
            state.getLoading().consume(isLoading -> {
                // While loading, the header views are hidden but keep their space, and the shimmer
                // takes their place.
                if (isLoading) {
                    contentLayout.setVisibility(View.INVISIBLE);
                    authorNameView.setVisibility(View.INVISIBLE);
                    ratingBar.setVisibility(View.INVISIBLE);
                    subtitleView.setVisibility(View.INVISIBLE);
                    anchorView.setVisibility(View.INVISIBLE);
                    shimmerLayout.setVisibility(View.VISIBLE);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                    // With no review in the state the author and subtitle are shown; with one they
                    // stay hidden when the field is null, matching what the review branch set.
                    authorNameView.setVisibility(state.getReview() == null ||
                            state.getReview().peekContent().getAuthorName() != null ? View.VISIBLE : View.GONE);
                    subtitleView.setVisibility(state.getReview() == null ||
                            state.getReview().peekContent().getSubtitle() != null ? View.VISIBLE : View.GONE);
                    anchorView.setVisibility(View.VISIBLE);
                    shimmerLayout.setVisibility(View.INVISIBLE);

                    // The same rating rule as the review branch: zero or less, or no review, hides
                    // the bar.
                    if (state.getReview() != null && state.getReview().peekContent().getRating() > 0) {
                        ratingBar.setVisibility(View.VISIBLE);
                    } else {
                        ratingBar.setVisibility(View.GONE);
                    }
                }
            });
        }

        if (state.getFooterVisible() != null) {
            state.getFooterVisible().consume(isVisible -> {
                if (isVisible) {
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    footerLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Trims first, so "  " counts as no text.
     */
    public final boolean hasReplyText() {
        return !replyInput.getText().toString().trim().isEmpty();
    }

    public final void submitReply() {
        // A hidden send icon means a post is in progress (see observeSendState), so repeat taps
        // are ignored.
        if (sendIcon.getVisibility() != View.VISIBLE || !hasReplyText()) {
            return;
        }

        // The trimmed text is posted together with the location string for the current origin.
        viewModel.postComment(
                replyInput.getText().toString().trim(),
                getInputLocation()
        );
    }

    public final void showReviewMenu() {
        // The header menu reports the thread itself, using commentUuid.
        anchorView.setOnClickListener(v -> showCommentMenu(anchorView, commentUuid, reviewAuthor));
    }

    public final void showSnackbar(String message) {
        // Only one of these snackbars is shown at a time; a visible one is dismissed first.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }

        // The empty text and 3000 ms duration are placeholders for the custom layout added below.
        snackbar = Snackbar.make(rootLayout, "", 3000);

        View layout = getLayoutInflater().inflate(LayoutIds8.layout_reply_snackbar, null);
        // A transparent background and zero padding let the inflated layout supply the whole look.
        snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.setPadding(0, 0, 0, 0);

        setupSnackbarContent(layout, message);

        // Index 0 places the custom view before the snackbar's own children.
        snackbarLayout.addView(layout, 0);
        snackbar.setAnchorView(rootLayout);
        snackbar.show();
    }

    /**
     * If the sheet could not be shown, no result listener is registered. The listener is bound to
     * this activity's lifecycle, and registering again for the same key replaces the earlier
     * listener. It shows the confirmation only when the result bundle reports a submitted report.
     */
    public final void showReportSheet(ReportTarget target) {
        boolean success = ReportBottomSheetFragment.show(
                this,
                getSupportFragmentManager(),
                target
        );

        if (!success) {
            return;
        }

        getSupportFragmentManager().setFragmentResultListener(
                "report_bottom_sheet_dismissed",
                this,
                (requestKey, bundle) -> {
                    boolean shouldShowSnackbar = bundle.getBoolean("report_is_submitted");
                    if (shouldShowSnackbar) {
                        showReportSubmittedMessage();
                    }
                });
    }

    /**
     * Confirmation shown for 3000 ms after a report is submitted, with icon and text in the same
     * content colour.
     */
    public final void showReportSubmittedMessage() {
        new CustomSnackbar.Builder(this)
                .setDuration(3000)
                .setBackgroundTint(ContextCompat.getColor(
                        this,
                        ColorIds.snackbar_background
                ))
                .setTextColor(ContextCompat.getColor(
                        this,
                        ColorIds.snackbar_content
                ))
                .setIconTint(ContextCompat.getColor(
                        this,
                        ColorIds.snackbar_content
                ))
                .setIconRes(DrawableIds.ic_report_submitted)
                .setText(getString(MessageIds.report_submitted))
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds8.activity_replies);
        EdgeToEdgeUtils.applyContentPadding(this);
        EdgeToEdgeUtils.setBarsStyle(this,false, ContextCompat.getColor(this, ColorIds.status_bar));

        // Views must be bound before listeners are attached, and the view model must exist before
        // readIntentExtras sets the thread id.
        bindViews();
        setupListeners();
        setupViewModel();
        readIntentExtras();
        viewModel.loadComments(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only after a login-requiring link was opened and the user is now logged in, then
        // clears the flag so it happens once.
        if (pendingLogin && InfoboxNavigator.INSTANCE.isLoggedIn()) {
            InfoboxNavigator.notifyLoginChanged();
            viewModel.loadComments(true);
            pendingLogin = false;
        }


        // Waits 500 ms before focusing the input and showing the keyboard, only for allowed,
        // logged-in users. The flag is cleared on success, and any exception is swallowed.
        new Handler(getMainLooper()).postDelayed(() -> {
            try {
                if (replyInput != null && openKeyboard && !InfoboxNavigator.INSTANCE.isRestricted(this) &&
                        InfoboxNavigator.INSTANCE.isLoggedIn()) {
                    replyInput.requestFocus();
                    InfoBoxUtils.showKeyboard(this);
                    openKeyboard = false;
                }
            } catch (Exception ignored) {
            }
        }, 500);
    }

    /**
     * Always sets "origin" and never an action, so readIntentExtras reads its extras instead of
     * treating the intent as a deep link. The comment id and keyboard request are optional and
     * stored under the keys readIntentExtras reads.
     */
    public static class IntentBuilder {
        public final Intent intent;

        public IntentBuilder(
                @NonNull Context context,
                @NonNull String origin
        ) {
            intent = new Intent(
                    context,
                    RepliesActivity.class
            );
            intent.putExtra(
                    "origin",
                    origin
            );
        }

        @NonNull
        public Intent build() {
            return intent;
        }

        @NonNull
        public IntentBuilder setCommentUuid(
                @NonNull String uuid
        ) {
            intent.putExtra("commentUuid", uuid);
            return this;
        }

        public IntentBuilder setOpenKeyboard(
                boolean openKeyboard
        ) {
            intent.putExtra("openKeyboard", openKeyboard);
            return this;
        }
    }
}
