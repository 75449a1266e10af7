/*
 * Shows one review passed in through start as a parcelable extra: author name, avatar and badge,
 * star rating, date, comment, photo strip, status text and an optional reply. onCreate looks up
 * the views, storing the ones later reused in fields, and fills them from the item. It then calls
 * bindReply and bindHeader, which read those fields, so the lookups must come first. Photo
 * viewing, reporting and like syncing are allowed only when AccessChecker.isAllowed() is true;
 * otherwise AccessNotice is shown. Likes are toggled on the same ReviewItem instance the header
 * listener holds, so repeated taps keep flipping one shared state.
 */
package org.zenvevex.belrotro.infobox.view.expand.page.review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import h.s.k0;

import java.util.Collections;

import org.zenvevex.belrotro.infobox.model.infobox.Author;
import org.zenvevex.belrotro.infobox.model.infobox.Photo;
import org.zenvevex.belrotro.infobox.model.infobox.ReviewItem;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.ui.custom.AwesomeRatingBar;
import org.zenvevex.belrotro.ui.profile.ProfileActivity;

import app.main.core.common.notice.AccessNotice;
import app.main.core.features.details.view.review.list.items.photos.PhotoAdapter;
import app.main.core.features.details.view.review.photo.viewer.PhotoViewerDialog;
import app.main.core.features.details.view.review.viewmodel.ReviewViewModel;
import app.main.core.features.details.view.review.viewmodel.report.ReportReviewDialog;
import app.main.core.util.AccessChecker;
import org.zenvevex.belrotro.utils.CollectionUtils;
import app.main.core.util.DimensionUtils;
import com.bumptech.glide.Glide;
import app.main.core.util.MenuUtils;
import org.zenvevex.belrotro.utils.StringUtils;

public class ReviewActivity extends h.b.k.d {

    /**
     * The adapter is built with the activity and sends each tapped photo to showPhoto. It is
     * attached in onCreate but only gets items when the review has photos.
     */
    public final PhotoAdapter photoAdapter = new PhotoAdapter(this::showPhoto);
    /**
     * Set once in onCreate and read by bindHeader to place the date beside or without the menu
     * icon.
     */
    public int smallMargin;
    public int largeMargin;
    public View menuView;


    public ImageView avatarReply;
    public ImageView avatarBadgeReply;
    public View avatarLayoutReply;
    public TextView date;
    public TextView dateReply;
    public TextView usernameReply;
    public ImageView likeView;
    public TextView likeTextView;


    public TextView commentReply;
    public ReviewViewModel viewModel;

    /**
     * Callers must use this to open the screen, because onCreate reads the item back from the
     * "reviewItem" extra and dereferences it without a null check.
     */
    public static void start(Context context, ReviewItem reviewItem) {
        Intent intent = new Intent(context, ReviewActivity.class);
        intent.putExtra("reviewItem", reviewItem);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);

        // A missing extra gives null here, and the getPhotos call below would then fail, so the
        // intent from start is a precondition.
        ReviewItem reviewItem = getIntent().getParcelableExtra("reviewItem");
        viewModel = new k0(this).a(ReviewViewModel.class);
        findViewById(R.id.back).setOnClickListener(this::onBackClick);

        smallMargin = DimensionUtils.dpToPx(this, 8);
        largeMargin = DimensionUtils.dpToPx(this, 16);

        menuView = findViewById(R.id.menuView);
        ImageView avatar = findViewById(R.id.avatar);
        avatarReply = findViewById(R.id.avatarReply);

        avatarBadgeReply = findViewById(R.id.avatarBadgeReply);
        View replyLayout = findViewById(R.id.replyLayout);
        View avatarLayout = findViewById(R.id.avatarLayout);
        avatarLayoutReply = findViewById(R.id.avatarLayoutReply);
        ImageView avatarBadge = findViewById(R.id.avatarBadge);
        TextView username = findViewById(R.id.username);
        usernameReply = findViewById(R.id.usernameReply);
        date = findViewById(R.id.date);
        dateReply = findViewById(R.id.dateReply);
        TextView reportStatus = findViewById(R.id.reportStatus);
        TextView comment = findViewById(R.id.comment);
        commentReply = findViewById(R.id.commentReply);
        AwesomeRatingBar ratingBar = findViewById(R.id.ratingBar);
        likeView = findViewById(R.id.likeView);
        likeTextView = findViewById(R.id.likeTextView);
        RecyclerView recyclerView = findViewById(R.id.photoRecyclerView);
        recyclerView.setAdapter(photoAdapter);

        if (CollectionUtils.isNotEmpty(reviewItem.getPhotos()))
            photoAdapter.setItems(reviewItem.getPhotos());

        Author author = reviewItem.getAuthor();

        username.setText(author.getName());
        // The rate is truncated, not rounded, so a rate of 4.7 shows 4 stars.
        ratingBar.setStar((int) reviewItem.getRate());

        String date = reviewItem.getDate();
        if (StringUtils.isNotEmpty(date))
            this.date.setText(date);
        if (StringUtils.isNotEmpty(reviewItem.getComment()))
            comment.setText(reviewItem.getComment());
        updateLikeCount(reviewItem);

        // Avatar and badge load only when the author reports having a URL, so views are left empty
        // rather than pointed at a missing address.
        if (author.hasAvatarUrl())
            Glide.with(this).load(author.getAvatarUrl()).into(avatar);
        if (author.hasBadgeUrl())
            Glide.with(this).load(reviewItem.getAuthor().getBadgeUrl()).into(avatarBadge);

        // if status not empty set status
        if (StringUtils.isNotEmpty(reviewItem.getStatus())) {
            reportStatus.setVisibility(View.VISIBLE);
            reportStatus.setText(Html.fromHtml(reviewItem.getStatus()));
        } else {
            // INVISIBLE rather than GONE keeps the status line's space in the layout, unlike the
            // reply block below, which collapses.
            reportStatus.setVisibility(View.INVISIBLE);
        }

        if (reviewItem.getReply() != null) {
            replyLayout.setVisibility(View.VISIBLE);
            bindReply(reviewItem.getReply());
        } else {
            replyLayout.setVisibility(View.GONE);
        }
        bindHeader(reviewItem);


        // One report entry is attached to the menu; its position argument is unused because there
        // is only one choice.
        MenuUtils.attachMenu(menuView,
                Collections.singletonList("گزارش نظر"),
                (parent, view, position, id) -> onReportClick(reviewItem, parent, view, position, id));

        avatarLayout.setOnClickListener(view -> openMainAuthorProfile(author, view));
    }

    private void showPhoto(Photo photo) {
        // The viewer dialog is shown with a null tag, so each permitted tap adds a new dialog
        // instance.
        if (AccessChecker.isAllowed()) {
            PhotoViewerDialog fragment = PhotoViewerDialog.newInstance(photo);
            fragment.show(getSupportFragmentManager(), null);
        } else {
            AccessNotice.show(this);
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onReportClick(ReviewItem reviewItem, AdapterView<?> parent, View view, int position, long id) {
        if (AccessChecker.isAllowed()) {
            ReportReviewDialog.newInstance(reviewItem).show(getSupportFragmentManager(), null);
        } else {
            AccessNotice.show(this);
        }
    }

    private void openMainAuthorProfile(Author author, View view) {
        ProfileActivity.start(this, author.getPlayerId());
    }

/**
 * The like is applied locally first, giving instant feedback, and then sent to the view model and
 * broadcast as "review-like" with the changed item. Example: count 3 and liked by me gives count
 * 2, an outline icon and text "2"; count 1 and not liked gives count 2 and a filled icon.
 */
private void onLikeClick(ReviewItem reviewItem, View view) {
    // The action is set before the access check, so it is stored on the item even when the user is
    // turned away.
    reviewItem.setAction("infobox://likereview.example");
    if (AccessChecker.isAllowed()) {
        if (reviewItem.isLikedByMe()) {
            reviewItem.addLikes(-1);
            reviewItem.setLikedByMe(false);
        } else {
            reviewItem.addLikes(1);
            reviewItem.setLikedByMe(true);
        }
        likeView.setImageResource(reviewItem.isLikedByMe() ?
                R.drawable.ic_favorite_fill : R.drawable.ic_favorite_outline);
        updateLikeCount(reviewItem);
    }
    if (AccessChecker.isAllowed()) {
        viewModel.updateLike(reviewItem.getUuid(), reviewItem.isLikedByMe());
        Intent intent = new Intent("review-like");            // add data
        intent.putExtra("reviewItem", reviewItem);
        // The broadcast carries the already toggled item so other screens can mirror the new count
        // and liked flag.
        h.u.a.a.b(this).c(intent);
    } else {
        AccessNotice.show(this);
    }
}

    /**
     * Own comments hide the report menu and push the date in by the large margin to fill the freed
     * space. Others keep the menu and use the small margin. The margin is written into the
     * existing layout params object.
     */
    public final void bindHeader(ReviewItem reviewItem) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) date.getLayoutParams();
        if (reviewItem.isMyComment()) {
            menuView.setVisibility(View.GONE);
            layoutParams.leftMargin = largeMargin;
        } else {
            layoutParams.leftMargin = smallMargin;
            menuView.setVisibility(View.VISIBLE);
        }

        likeView.setImageResource(reviewItem.isLikedByMe() ?
                R.drawable.ic_favorite_fill : R.drawable.ic_favorite_outline);

        // The listener captures this same reviewItem, so each tap toggles against the state left
        // by the previous tap.
        likeView.setOnClickListener(v->onLikeClick(reviewItem,v));
    }

    /**
     * Counts of zero or below show an empty label instead of "0"; a count of 1 shows "1".
     */
    public final void updateLikeCount(ReviewItem reviewItem) {
        if (reviewItem.getLikeCount() > 0)
            likeTextView.setText(String.valueOf(reviewItem.getLikeCount()));
        else likeTextView.setText("");
    }

    /**
     * Fills the reply block from the nested reply item, whose author is separate from the main
     * author.
     */
    public final void bindReply(ReviewItem reviewItem) {
        int smallMarginDp = DimensionUtils.dpToPx(this, -5);
        int smallMarginUsername = DimensionUtils.dpToPx(this, 43);

        Author author = reviewItem.getAuthor();
        usernameReply.setText(author.getName());
        avatarLayoutReply.setOnClickListener(view -> {
            openReplyAuthorProfile(author, view);
        });

        ViewGroup.MarginLayoutParams usernameLayoutParams = (ViewGroup.MarginLayoutParams) usernameReply.getLayoutParams();
        ViewGroup.MarginLayoutParams avatarLayoutParams = (ViewGroup.MarginLayoutParams) avatarLayoutReply.getLayoutParams();

        // With an avatar, the username is moved over by 43 dp to clear the avatar. Without one,
        // the avatar block is removed and gets a -5 dp margin while the username margin drops to
        // 0, so the name sits at the edge.
        if (author.hasAvatarUrl()) {
            usernameLayoutParams.rightMargin = smallMarginUsername;
            avatarLayoutParams.rightMargin = 0;

            avatarLayoutReply.setVisibility(View.VISIBLE);
            Glide.with(this).load(author.getAvatarUrl()).into(avatarReply);

            if (author.hasBadgeUrl())
                Glide.with(this).load(author.getBadgeUrl()).into(avatarBadgeReply);

        } else {
            usernameLayoutParams.rightMargin = 0;
            avatarLayoutParams.rightMargin = smallMarginDp;
            avatarLayoutReply.setVisibility(View.GONE);
        }

        // The reply comment is trimmed before display, while the main comment in onCreate is not.
        if (StringUtils.isNotEmpty(reviewItem.getComment()))
            commentReply.setText(reviewItem.getComment().trim());
        if (StringUtils.isNotEmpty(reviewItem.getDate()))
            dateReply.setText(reviewItem.getDate());
    }

    /**
     * Opens the reply author's profile by player id, the same way as the main author's profile.
     */
    private void openReplyAuthorProfile(Author author, View view) {
        ProfileActivity.start(this, author.getPlayerId());
    }
}
