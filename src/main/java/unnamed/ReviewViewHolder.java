/*
 * Binds one review list row: author, rating, title, user info, body, photos, like and reply
 * counts, one optional embedded reply, badges and report menus. bind fills the basic views from
 * the ReviewMapper, then runs the section binders, then calls applyLayoutForState, which reads
 * visibilities those earlier steps set. Likes, reports, badge taps and photo taps become Bundles
 * with an "action" key and go to the BundleCallback; with a null callback they stop after any
 * local UI change. Screen openings go through reviewLauncher, startActivity or the navigator,
 * using the activity from the hostTask stored on each bind.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.belrotro.infobox.utils.ui.AwesomeRatingBar;
import org.belrotro.infobox.view.tabs.review.RepliesActivity;
import org.belrotro.infobox.view.tabs.review.ReviewActivity;
import org.zenvevex.uikit.badge.ActionBadgeView;
import org.belrotro.utils.UiUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.appcompat.app.AppCompatActivity;

public class ReviewViewHolder extends BaseViewHolder<ReviewMapper> {
    public final TextView authorName;
    public final ImageView avatarImage;
    public final View commentContainer;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView subtitleText;
    public final ImageView secondaryImage;
    public final AwesomeRatingBar ratingBar;
    public final ImageView likeButton;
    public final TextView likeCountText;
    public final TextView replyCountText;
    public final ImageView replyIcon;
    public final View replyButton;
    public final ImageView shareButton;
    public final RecyclerView photosList;
    public final ConstraintLayout replyContainer;
    public final FrameLayout replyCard;
    public final ImageView replyAvatar;
    public final ImageView replyDivider;
    public final TextView replyAuthorName;
    public final TextView replyTitleText;
    public final TextView replyBodyText;
    public final View reportAnchor;
    public final View replyReportAnchor;
    public final ActionBadgeView commentBadge;
    public final ActionBadgeView replyBadge;
    /**
     * Used only as the dark-mode flag on each ReviewActivity intent this holder builds.
     */
    public boolean allowReply;
    /**
     * Opens ReviewActivity for row taps, and for reply-button taps when there are no replies, so
     * the result goes back to the launcher's registered callback.
     */
    public ActivityResultLauncher<Intent> reviewLauncher;
    /**
     * Replaced on every bind. openReplyDetail and openCommentDetail call run() on it at tap time.
     */
    public Task<AppCompatActivity> hostTask;

    /**
     * Each view is looked up once here and kept in a final field, so bind only changes content.
     * The photo list gets its own PhotoAdapter, which bind casts back and refills on each bind.
     */
    public ReviewViewHolder(View itemView, boolean allowReply, ActivityResultLauncher<Intent> launcher) {
        super(itemView, ReviewMapper.class);
        this.allowReply = allowReply;
        this.reviewLauncher = launcher;
        reportAnchor = itemView.findViewById(R.id.review_report_container);
        avatarImage = itemView.findViewById(R.id.review_avatar);
        this.commentContainer = itemView.findViewById(R.id.comment_container);
        secondaryImage = itemView.findViewById(R.id.avatar_admin_icon);
        authorName = itemView.findViewById(R.id.comment_author);
        titleText = itemView.findViewById(R.id.comment_title);
        bodyText = itemView.findViewById(R.id.comment_text);
        subtitleText = itemView.findViewById(R.id.comment_date);
        ratingBar = itemView.findViewById(R.id.comment_rating_bar);
        likeButton = itemView.findViewById(R.id.review_like_icon);
        shareButton = itemView.findViewById(R.id.comment_share);
        likeCountText = itemView.findViewById(R.id.review_like_text);
        photosList = itemView.findViewById(R.id.comment_photos);
        replyCountText = itemView.findViewById(R.id.comment_reply_text);
        replyIcon = itemView.findViewById(R.id.comment_reply_icon);
        replyButton = itemView.findViewById(R.id.comment_reply_container);
        replyContainer = itemView.findViewById(R.id.comment_reply_container_constraint);
        replyCard = itemView.findViewById(R.id.comment_reply_card);
        replyAvatar = itemView.findViewById(R.id.comment_reply_avatar);
        replyDivider = itemView.findViewById(R.id.comment_reply_divider);
        replyAuthorName = itemView.findViewById(R.id.reply_comment_author);
        replyTitleText = itemView.findViewById(R.id.reply_comment_title);
        replyBodyText = itemView.findViewById(R.id.reply_comment_text);
        replyReportAnchor = itemView.findViewById(R.id.reply_report_container);
        commentBadge = itemView.findViewById(R.id.review_badge);
        replyBadge = itemView.findViewById(R.id.reply_badge);
        photosList.setAdapter(new PhotoAdapter());
        photosList.m(new SpotlightTouchListener());
    }

    /**
     * Switches the title, like icon and body text between two constraint arrangements and writes
     * the changed params back onto the views.
     */
    private void applyLayoutForState(boolean replyBadgeVisible) {
        // Reads the body's visibility, so bind must set bodyText's visibility before calling this.
        final boolean commentBodyVisible = bodyText.getVisibility() == View.VISIBLE;

        final ConstraintLayout.b titleParams =
                (ConstraintLayout.b) titleText.getLayoutParams();
        final ConstraintLayout.b likeIconParams =
                (ConstraintLayout.b) likeButton.getLayoutParams();
        final ConstraintLayout.b bodyTextParams =
                (ConstraintLayout.b) bodyText.getLayoutParams();

        // With the flag set or a visible body, the title is tied to R.id.comment_date with a 12dp
        // top margin and the like icon to the title. Otherwise the title is tied to
        // R.id.review_like_icon with no top margin and the like icon to the date.
        if (replyBadgeVisible || commentBodyVisible) {
            titleParams.i = -1;
            titleParams.l = -1;
            titleParams.j = R.id.comment_date;
            titleParams.topMargin =
                    UiUtils.dpToPx(itemView.getContext(), 12f);
            likeIconParams.j = R.id.comment_title;
        } else {
            titleParams.j = -1;
            titleParams.l = R.id.review_like_icon;
            titleParams.i = R.id.review_like_icon;
            titleParams.topMargin = 0;
            likeIconParams.j = R.id.comment_date;
        }

        // This choice is independent of the one above. With the flag, the body's end attaches to
        // R.id.review_badge with a 4dp end margin; without it, the end margin is 16dp.
        if (replyBadgeVisible) {
            bodyTextParams.v = -1;
            bodyTextParams.u = R.id.review_badge;
            bodyTextParams.setMarginEnd(
                    UiUtils.dpToPx(itemView.getContext(), 4f));
        } else {
            bodyTextParams.u = -1;
            bodyTextParams.v = 0;
            bodyTextParams.setMarginEnd(
                    UiUtils.dpToPx(itemView.getContext(), 16f));
        }

        // Setting the modified params back on each view makes the new constraints take effect at
        // the next layout.
        titleText.setLayoutParams(titleParams);
        likeButton.setLayoutParams(likeIconParams);
        bodyText.setLayoutParams(bodyTextParams);
    }

    /**
     * Runs on every bind of this holder. Each setOnClickListener call replaces the view's previous
     * listener with one that captures this reviewItem, so a recycled row never acts on an old
     * review.
     */
    @Override
    public void bind(ReviewMapper reviewItem,
                     BundleCallback<Bundle> actionCallback,
                     Task<Coordinate> taskCurrentLocation,
                     Task<AppCompatActivity> hostActivityResolver,
                     Task<Boolean> pagerChannel, Task<Integer> isVisibleTask) {

        hostTask = hostActivityResolver;

        PhotoAdapter adapter =
                (PhotoAdapter) photosList.getAdapter();

        // Copies the photos into a new list, or uses an empty one when getPhotos() returns null,
        // so the adapter never receives null and an empty list hides the strip.
        List photos = (reviewItem.getPhotos() == null)
                ? new ArrayList<>()
                : new ArrayList<>(reviewItem.getPhotos());

        adapter.submitList(photos);

        if (photos.isEmpty()) {
            photosList.setVisibility(View.GONE);
        } else {
            photosList.setVisibility(View.VISIBLE);
        }

        // Tapping the whole row opens ReviewActivity for this review through reviewLauncher.
        itemView.setOnClickListener(v ->
                reviewLauncher.launch(new ReviewActivity
                        .IntentBuilder(itemView.getContext())
                        .setDeletable(true)
                        .setOpenKeyboard(false)
                        .setDarkMode(allowReply)
                        .setOrigin("infobox-photo-viewer")
                        .setReviewItem(reviewItem)
                        .build()));

        // Photo taps are forwarded only when a callback exists. The Bundle carries the tapped
        // index under "show_photo" and the review's own photo list, not the copy made above, under
        // "photos".
        adapter.setOnPhotoClickListener(index -> {
            if (actionCallback == null) {
                return;
            }
            Bundle bundle =
                    InfoBoxUtils.actionToBundle(reviewItem);
            bundle.putInt("show_photo", index);
            bundle.putString(
                    "action",
                    "infobox://review.belrotro.org");
            bundle.putParcelableArrayList(
                    "photos",
                    (ArrayList<? extends Parcelable>)
                            reviewItem.getPhotos());
            actionCallback.deliver(bundle);
        });

        // The author name text comes from the author record's getId().
        PlaceRecord2 author = reviewItem.getAuthor();
        authorName.setText(author.getId());

        // The rating is cut to an int, so 3.7 shows three stars, and any value from 0 up to but
        // not including 1 becomes 0 and hides the bar.
        int rating = (int) reviewItem.getRating();
        if (rating == 0) {
            ratingBar.setVisibility(View.GONE);
        } else {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setStar(
                    (int) reviewItem.getRating());
        }

        // A title that isMeaningful rejects is replaced by an empty string, so a recycled row
        // never keeps an earlier title.
        String title = reviewItem.getTitle();
        if (PersianTextUtils.isMeaningful(title)) {
            titleText.setText(title);
        } else {
            titleText.setText("");
        }

        // Only when user info is meaningful is the subtitle set up as resizable (with 4, the
        // points string, its colour and a bold typeface) and given the text; otherwise the
        // subtitle is left unchanged.
        if (PersianTextUtils.isMeaningful(reviewItem.getUserInfo())) {
            UiUtils.makeTextViewResizable(
                    subtitleText,
                    4,
                    itemView.getContext().getString(
                            R.string.user_info_points_text),
                    ContextCompat.getColor(
                            itemView.getContext(),
                            ColorIds.pointsText),
                    FontLoader.getInstance().getTypeface(
                            itemView.getContext(),
                            FontStyle.BOLD_FD),
                    true);
            subtitleText.setText(
                    reviewItem.getUserInfo());
        }

        // The body is rendered as HTML. The visibility set here is later read by
        // applyLayoutForState.
        if (PersianTextUtils.isMeaningful(reviewItem.getBody())) {
            bodyText.setVisibility(View.VISIBLE);
            bodyText.setText(
                    Html.fromHtml(
                            reviewItem.getBody()));
        } else {
            bodyText.setVisibility(View.GONE);
        }

        // The share button appears only when both the share info and its text are non-null, which
        // is what shareReview sends.
        if (reviewItem.getShareInfo() != null &&
                reviewItem.getShareInfo().getText() != null) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }

        // The section binders run after the basic fields, so the badge visibility they set is
        // already in place when applyLayoutForState reads it below.
        updateLikeCount(reviewItem);
        loadAvatar(reviewItem.getAuthor());
        bindReplySection(reviewItem);
        bindReplyCount(reviewItem);
        bindLikeControls(actionCallback, reviewItem);
        bindReportPopup(actionCallback, reviewItem);
        bindReportMenu(actionCallback, reviewItem);
        bindCommentBadge(reviewItem, actionCallback);
        bindReplyBadge(reviewItem, actionCallback);
        // Passes the comment badge's visibility, just set by bindCommentBadge, as the layout flag.
        applyLayoutForState(commentBadge.getVisibility() == View.VISIBLE);

        // Comment area, author name and rating bar open the review author's item. Reply card and
        // reply author open the reply author's item. The reply container opens the full replies
        // screen.
        commentContainer.setOnClickListener(v ->
                openCommentDetail(reviewItem));
        authorName.setOnClickListener(v ->
                openCommentDetail(reviewItem));
        ratingBar.setOnClickListener(v ->
                openCommentDetail(reviewItem));
        replyCard.setOnClickListener(v ->
                openReplyDetail(reviewItem));
        replyAuthorName.setOnClickListener(v ->
                openReplyDetail(reviewItem));
        replyContainer.setOnClickListener(v ->
                openRepliesScreen(reviewItem));
        shareButton.setOnClickListener(v ->
                shareReview(reviewItem.getShareInfo()));
        // With a positive reply count the reply button opens the replies screen. With a null or
        // zero count it opens ReviewActivity, exactly like a row tap.
        replyButton.setOnClickListener(v -> {
            if (reviewItem.getReplyCount() != null &&
                    reviewItem.getReplyCount() > 0) {
                openRepliesScreen(reviewItem);
              } else {
                reviewLauncher.launch(
                        new ReviewActivity
                                .IntentBuilder(
                                itemView.getContext())
                                .setDeletable(true)
                                .setOpenKeyboard(false)
                                .setDarkMode(allowReply)
                                .setOrigin(
                                        "infobox-photo-viewer")
                                .setReviewItem(
                                        reviewItem)
                                .build());
            }
        });
    }

    /**
     * Binds the review's own badges. The uuid and author name are captured at bind time for every
     * badge action, and the name is an empty string when there is no author.
     */
    public final void bindCommentBadge(
            final ReviewMapper review,
            final BundleCallback<Bundle> callback) {

        final String reviewUuid = review.getUuid();
        final String authorNameValue = (review.getAuthor() != null) ? review.getAuthor().getId() : "";

        BadgeBinder.bind(
                commentBadge,
                review.getBadges(),
                action -> dispatchBadgeAction(review, action, reviewUuid, authorNameValue, callback));
    }

    /**
     * Same as bindCommentBadge but for the embedded reply. With no reply, the reply badge is bound
     * with null badges and a null handler.
     */
    public final void bindReplyBadge(
            final ReviewMapper review,
            final BundleCallback<Bundle> callback) {

        final ReviewMapper reply = review.getReply();
        if (reply == null) {
            BadgeBinder.bind(replyBadge, null, null);
            return;
        }

        final String uuid = reply.getUuid();
        final String author = (reply.getAuthor() != null) ? reply.getAuthor().getId() : "";

        BadgeBinder.bind(replyBadge,
                reply.getBadges(),
                act -> dispatchBadgeAction(reply, act, uuid, author, callback));
    }

    /**
     * Builds a Bundle from InfoBoxUtils.actionToBundle(item), adds the badge's action string, uuid
     * and author_name, and delivers it. Does nothing when there is no callback.
     */
    public final void dispatchBadgeAction(
            final ReviewMapper item,
            final String action,
            final String uuid,
            final String author,
            final BundleCallback<Bundle> callback) {

        if (callback == null) {
            return;
        }

        final Bundle bundle = InfoBoxUtils.actionToBundle(item);
        bundle.putString("action", action);
        bundle.putString("uuid", uuid);
        bundle.putString("author_name", author);
        callback.deliver(bundle);
    }

    /**
     * For another user's review, builds a one-item report menu anchored at reportAnchor and calls
     * show() on it during bind; picking the item runs reportReview. Own reviews skip this, and
     * bindLikeControls hides their anchor.
     */
    public final void bindReportPopup(
            BundleCallback<Bundle> actionCallback,
            ReviewMapper reviewItem) {

        if (reviewItem.isOwnReview()) {
            return;
        }

        PopupMenuBuilder
                .from(reportAnchor)
                .setItems(
                        Collections.singletonList(
                                new PopupMenuItem(
                                        itemView.getContext().getString(
                                                R.string.report_comment_title),
                                        R.drawable.ic_daanesteni,
                                        ContextCompat.getColor(
                                                itemView.getContext(),
                                                ColorIds.reportIconTint))))
                .setOnItemClickListener(
                        ($, $__) ->
                                reportReview(
                                        reviewItem,
                                        actionCallback))
                .show();
    }

    /**
     * The reply's report anchor is visible only when there is a reply that is not the user's own.
     * It gets the same menu item as the review's popup, but the item runs reportReply.
     */
    public final void bindReportMenu(BundleCallback<Bundle> actionCallback, ReviewMapper reviewItem) {
        ReviewMapper reply = reviewItem.getReply();
        if (reply == null || reply.isOwnReview()) {
            replyReportAnchor.setVisibility(View.GONE);
        } else {
            replyReportAnchor.setVisibility(View.VISIBLE);
            PopupMenuBuilder.from(replyReportAnchor).setItems(Collections.singletonList(
                            new PopupMenuItem(itemView.getContext().getString(R.string.report_comment_title), R.drawable.ic_daanesteni, ContextCompat.getColor(itemView.getContext(), ColorIds.reportIconTint))))
                    .setOnItemClickListener(($, $$) ->
                            reportReply(reply, actionCallback)).show();
        }
    }

    /**
     * Also sets the review report anchor's visibility: hidden for own reviews, visible otherwise.
     */
    public final void bindLikeControls(
            BundleCallback<Bundle> actionCallback,
            ReviewMapper reviewItem) {

        reportAnchor.setVisibility(
                reviewItem.isOwnReview()
                        ? View.GONE
                        : View.VISIBLE);
        likeButton.setImageResource(
                reviewItem.isLiked()
                        ? R.drawable.ic_like_filled
                        : R.drawable.ic_like_outline);
        likeButton.setColorFilter(
                getLikeTintColor(
                        reviewItem.isLiked()));

        // Liking requires a logged-in user. Otherwise a toast is shown and neither the model nor
        // the views change.
        likeButton.setOnClickListener(v -> {
            if (InfoboxNavigator
                    .instance
                    .isLoginRequired(
                            itemView.getContext())) {
                Toaster.show(
                        itemView.getContext(),
                        itemView.getContext().getString(
                                R.string.post_invisible_action_no_login),
                        1);
                return;
            }

            // Count and liked flag are flipped on the model first, so the UI updates at once:
            // liked with 5 likes becomes unliked with 4, and the reverse adds one.
            if (reviewItem.isLiked()) {
                reviewItem.setLikeCount(
                        reviewItem.getLikeCount() - 1);
                reviewItem.setLiked(false);
              } else {
                reviewItem.setLikeCount(
                        reviewItem.getLikeCount() + 1);
                reviewItem.setLiked(true);
            }

            // Refreshes the count text, icon and tint from the new state before telling the
            // callback.
            updateLikeCount(reviewItem);
            likeButton.setImageResource(
                    reviewItem.isLiked()
                            ? R.drawable.ic_like_filled
                            : R.drawable.ic_like_outline);
            likeButton.setColorFilter(
                    getLikeTintColor(
                            reviewItem.isLiked()));

            if (actionCallback == null) {
                return;
            }

            // The callback gets the new liked state. Without a callback, the toggle stays only in
            // reviewItem and the views.
            Bundle bundle =
                    InfoBoxUtils.actionToBundle(reviewItem);
            bundle.putString(
                    "action",
                    "infobox://likereview.belrotro.org");
            bundle.putString(
                    "uuid",
                    reviewItem.getUuid());
            bundle.putBoolean(
                    "liked",
                    reviewItem.isLiked());
            actionCallback.deliver(bundle);
        });

        // Tapping the count shows this review's likes, looked up by uuid.
        likeCountText.setOnClickListener(v ->
                InfoboxNavigator.instance.showLikes(
                        reviewItem.getUuid()));
    }

    /**
     * Reply container and divider follow whether a reply exists, and reply content is bound only
     * when it does.
     */
    public final void bindReplySection(ReviewMapper reviewItem) {
        if (reviewItem.getReply() != null) {
            setReplyVisibility(View.VISIBLE);
            bindReplyContent(reviewItem);
        } else {
            setReplyVisibility(View.GONE);
        }
    }

    /**
     * Assumes reviewItem.getReply() is non-null, which bindReplySection checks before calling
     * this.
     */
    public final void bindReplyContent(ReviewMapper reviewItem) {
        ReviewMapper reply = reviewItem.getReply();
        PlaceRecord2 replyAuthor = reply.getAuthor();
        replyCard.setVisibility(View.VISIBLE);

        // The reply author's name is set only when the author exists; otherwise the previous text
        // stays.
        if (replyAuthor != null) {
            replyAuthorName.setText(replyAuthor.getId());
        }

        // Loads the reply avatar from the author's getAddress() when it is meaningful. Otherwise
        // only the placeholder drawable is loaded, with disk cache strategy ALL.
        if (replyAuthor != null && PersianTextUtils.isMeaningful(replyAuthor.getAddress())) {
            ke1 request = Glide.with(itemView.getContext()).load(replyAuthor.getAddress());
            int error = R.drawable.ic_avatar_placeholder;
            request = (och) request.f0(error);
            ((och) ((och) request
                    .l(error))
                    .j(co5.a))
                    .O0(replyAvatar);
        } else {
            ((och) Glide.with(itemView.getContext())
                    .w(R.drawable.ic_avatar_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .O0(replyAvatar);
        }

        // Trimmed user info goes to replyTitleText, with the same resizable setup as the main
        // subtitle. When it is not meaningful, the earlier text is left in place.
        if (PersianTextUtils.isMeaningful(reply.getUserInfo())) {
            UiUtils.makeTextViewResizable(
                    replyTitleText,
                    4,
                    itemView.getContext().getString(
                            R.string.user_info_points_text),
                    ContextCompat.getColor(
                            itemView.getContext(),
                            ColorIds.pointsText),
                    FontLoader.getInstance().getTypeface(
                            itemView.getContext(),
                            FontStyle.BOLD_FD),
                    true);
            replyTitleText.setText(
                    reply.getUserInfo().trim());
        }

        // The reply body is rendered as HTML and hidden when it is not meaningful.
        if (PersianTextUtils.isMeaningful(
                reply.getBody())) {
            replyBodyText.setText(
                    Html.fromHtml(
                            reply.getBody()));
            replyBodyText.setVisibility(View.VISIBLE);
        } else {
            replyBodyText.setVisibility(View.GONE);
        }
    }

    /**
     * A non-null, non-zero count is formatted by NumberFormatter and shown with the reply icon. A
     * null or zero count clears the text and hides it.
     */
    public final void bindReplyCount(
            ReviewMapper reviewItem) {
        Integer replys = reviewItem.getReplyCount();
        if (replys != null && replys != 0) {
            replyCountText.setVisibility(
                    View.VISIBLE);
            replyIcon.setVisibility(View.VISIBLE);
            replyCountText.setText(
                    NumberFormatter.format(
                            reviewItem.getReplyCount()));
        } else {
            replyCountText.setText(
                    "");
            replyCountText.setVisibility(
                    View.GONE);
        }
    }

    /**
     * Gives the liked or default tint. It is used both when binding and after each like toggle, so
     * the two always match.
     */
    public final int getLikeTintColor(boolean liked) {
        return liked
                ? ContextCompat.getColor(
                itemView.getContext(),
                ColorIds.likedTint)
                : ContextCompat.getColor(
                        itemView.getContext(),
                        ColorIds.defaultTint);
    }

    /**
     * A count of zero or less clears and hides the text. For example, a count that drops from 1 to
     * 0 after an unlike disappears instead of showing 0.
     */
    public final void updateLikeCount(ReviewMapper reviewItem) {
        int like = reviewItem.getLikeCount();
        if (like > 0) {
            likeCountText.setVisibility(View.VISIBLE);
            likeCountText.setText(NumberFormatter.format(reviewItem.getLikeCount()));
        } else {
            likeCountText.setText("");
            likeCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Applies one visibility value to both the reply container and its divider. Callers pass
     * View.VISIBLE or View.GONE.
     */
    public final void setReplyVisibility(int height) {
        replyContainer.setVisibility(height);
        replyDivider.setVisibility(height);
    }

    /**
     * The avatar is loaded from getAddress() and the secondary image from getPhone(). The
     * secondary image is loaded only when the phone value is meaningful; otherwise it is
     * cleared.
     */
    public final void loadAvatar(PlaceRecord2 replyAuthor) {
        if (PersianTextUtils.isMeaningful(replyAuthor.getAddress())) {
            ((och) ((och) ((och) Glide.with(itemView.getContext())
                    .load(replyAuthor.getAddress())
                    .placeholder(R.drawable.ic_avatar_placeholder))
                    .l(R.drawable.ic_avatar_placeholder))
                    .j(co5.a))
                    .O0(avatarImage);
        } else {
            ((och) Glide.with(itemView.getContext())
                    .w(R.drawable.ic_avatar_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .O0(avatarImage);
        }
        if (PersianTextUtils.isMeaningful(replyAuthor.getPhone()))
        {
            ((och) com.bumptech.glide.a
                    .z(itemView.getContext())
                    .y(replyAuthor.getPhone())
                    .j(co5.a))
                    .O0(secondaryImage);
        } else {
            // Clearing the pending Glide request and the drawable stops a recycled row from
            // showing an earlier author's secondary image.
            Glide.with(itemView.getContext()).clear(secondaryImage);
            secondaryImage.setImageDrawable(null);
        }

      }

    /**
     * Sends the share text as plain text through an ACTION_SEND chooser whose title joins three
     * string resources with spaces. Does nothing for null share info.
     */
    public final void shareReview(StringParcelable review) {
        if (review == null) {
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, review.getText());
        shareIntent.setType("text/plain");
        itemView.getContext().startActivity(Intent.createChooser(shareIntent, String.format("%s %s %s ", itemView.getContext().getString(R.string.key_2_share), itemView.getContext().getString(R.string.key_8_review), itemView.getContext().getString(R.string.key_4_post))));
      }

    /**
     * Login is checked before the callback, so a logged-out user gets the toast even with no
     * callback. The Bundle starts from actionToBundle(reviewItem) and adds the report action, uuid
     * and author name, which is empty when there is no author.
     */
    public final void reportReview(ReviewMapper reviewItem, BundleCallback<Bundle> actionCallback) {
        if (InfoboxNavigator.instance.isLoginRequired(itemView.getContext())) {
            Toaster.show(itemView.getContext(), itemView.getContext().getString(R.string.post_invisible_action_no_login), 1);
            return;
        }
        if (actionCallback == null) {
            return;
        }
        Bundle bundle = InfoBoxUtils.actionToBundle(reviewItem);
        bundle.putString("action", "infobox://reportreview.belrotro.org");
        bundle.putString("uuid", reviewItem.getUuid());
        bundle.putString("author_name", reviewItem.getAuthor() != null ? reviewItem.getAuthor().getId() : "");
        actionCallback.deliver(bundle);
      }

    /**
     * Unlike reportReview, starts from an empty Bundle and adds "type" set to "review" along with
     * the same report action, uuid and author name.
     */
    public final void reportReply(ReviewMapper reply, BundleCallback<Bundle> actionCallback) {
        if (InfoboxNavigator.instance.isLoginRequired(itemView.getContext())) {
            Toaster.show(itemView.getContext(), itemView.getContext().getString(R.string.post_invisible_action_no_login), 1);
            return;
        }
        if (actionCallback == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("action", "infobox://reportreview.belrotro.org");
        bundle.putString("type", "review");
        bundle.putString("uuid", reply.getUuid());
        bundle.putString("author_name", reply.getAuthor() != null ? reply.getAuthor().getId() : "");
        actionCallback.deliver(bundle);
    }

    /**
     * Navigates only when the reply, its author and that author's timestamp are all non-null. It
     * passes the activity from hostTask, the timestamp value and a fixed string.
     */
    public final void openReplyDetail(ReviewMapper reviewItem) {
        if (reviewItem.getReply() != null && reviewItem.getReply().getAuthor() != null && reviewItem.getReply().getAuthor().getTimestamp() != null) {
            InfoboxNavigator.instance.openInfoboxItem(hostTask.run(), reviewItem.getReply().getAuthor().getTimestamp(), "infobox_reply_comment_item");
        }
    }

    /**
     * Navigates for the review's author only when an author exists and bind has stored a hostTask.
     */
    public final void openCommentDetail(ReviewMapper reviewItem) {
        if (reviewItem.getAuthor() != null && hostTask != null) {
            InfoboxNavigator.instance.openInfoboxItem(hostTask.run(), reviewItem.getAuthor().getTimestamp(), "infobox_comment_item");
        }
    }

    /**
     * Starts RepliesActivity straight from the item view's context, with this review's uuid as the
     * comment uuid. Unlike the ReviewActivity launches, it does not go through reviewLauncher, so
     * no result comes back.
     */
    public final void openRepliesScreen(ReviewMapper reviewItem) {
        itemView.getContext().startActivity(
                new RepliesActivity.IntentBuilder(itemView.getContext(), "reviews-tab")
                        .setCommentUuid(reviewItem.getUuid())
                        .build()
        );
    }
}
