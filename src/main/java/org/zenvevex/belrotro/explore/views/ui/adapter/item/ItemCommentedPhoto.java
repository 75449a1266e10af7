/*
 * Shows one list item for a user's comment on a photo of a place: a header with avatar, name and
 * badge, the photo, a description, a place box with name, type, rating, votes and distance, and a
 * like button with a count. The owner fills it through public setters, and clicks go to an
 * ActionCallback set by actionListener, or to a card-wide listener set by listener. Like state is
 * a CommentLikeViewEntity looked up by uuid in Explore.knownCommentLikes. A tap flips it locally
 * and tells the callback, and a PublishSubject given to setObserveCommentLikeRevert can flip it
 * back when it emits the uuid stored by setCommentId. setCommentEntity must run before
 * setDarkMode, likes or reverts, because they all read likeEntity, and setHasShowMore decides
 * which click handlers are wired.
 */
package org.zenvevex.belrotro.explore.views.ui.adapter.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;


import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.explore.Explore;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.customview.CircleImageView;
import org.zenvevex.belrotro.explore.views.entities.CommentLikeViewEntity;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.ActionCallback;
import org.zenvevex.belrotro.explore.presentation.utils.ImageLoader;
import org.zenvevex.belrotro.explore.views.utils.ViewUtils;
import unnamed.FontLoader;
import unnamed.FontStyle;

/**
 * Built only in code through the Context constructor, and the layout is inflated into this view as
 * its children.
 */
public class ItemCommentedPhoto extends ConstraintLayout {

    /**
     * Null until actionListener is called, and the click handlers that check it then do nothing.
     */
    private ActionCallback actionCallback;
    private ConstraintLayout rootConstraintLayout;
    private TextView usernameTextView;
    private TextView badgeTextView;
    private CircleImageView avatarImageView;
    private AppCompatImageView badgeImageView;
    private AppCompatImageView likeImageView;
    private AppCompatImageView imageView;
    private TextView descriptionTextView;
    private TextView poiTypeTextView;
    private TextView titleTextView;
    private TextView distanceTextView;
    private AppCompatImageView bookmarkImageView;
    private ViewGroup poiViewGroup;
    private ViewGroup profile_header;
    private TextView rateTextView;
    private TextView voteTextView;
    private TextView commentPrettyDateTextView;
    private TextView showMoreTextView;
    private TextView likeCountTextView;
    private FrameLayout showMoreFrameLayout;
    private View gradientView;
    /**
     * Picks the white or plain outline like icon in every method that sets it; false until
     * setDarkMode runs, so icons set earlier use the plain variant.
     */
    private boolean isDark;
    /**
     * Null until setCommentEntity, which every method reading the like count or flag depends on.
     */
    private CommentLikeViewEntity likeEntity;
    /**
     * Null until setCommentId, and until then revertCommentLike ignores every uuid, because
     * uuid.equals(null) is false.
     */
    private String commentUuid;
    /**
     * Kept so setHasShowMore can put the card listener back after show-more mode replaced it with
     * onShowMoreClick.
     */
    private OnClickListener cardClickListener;

    /**
     * Holds what setObserveCommentLikeRevert creates; each call to it clears the earlier one.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public ItemCommentedPhoto(Context context) {
        super(context);
        init();
    }

    /**
     * Only the header click is wired here; the other parts get their handlers in setHasShowMore.
     */
    private void init() {
        inflate(getContext(), R.layout.explore_item_commented_photo, this);
        rootConstraintLayout = findViewById(R.id.rootConstraintLayout);
        usernameTextView = findViewById(R.id.usernameTextView);
        badgeTextView = findViewById(R.id.badgeTextView);
        avatarImageView = findViewById(R.id.avatarImageView);
        badgeImageView = findViewById(R.id.badgeImageView);
        likeImageView = findViewById(R.id.likeImageView);
        imageView = findViewById(R.id.imageView);
        descriptionTextView = findViewById(R.id.descriptionTextView);
        poiTypeTextView = findViewById(R.id.poiTypeTextView);
        titleTextView = findViewById(R.id.titleTextView);
        distanceTextView = findViewById(R.id.distanceTextView);
        bookmarkImageView = findViewById(R.id.bookmarkImageView);
        poiViewGroup = findViewById(R.id.poiViewGroup);
        profile_header = findViewById(R.id.profile_header);
        rateTextView = findViewById(R.id.rateTextView);
        voteTextView = findViewById(R.id.voteTextView);
        commentPrettyDateTextView = findViewById(R.id.commentPrettyDateTextView);
        showMoreTextView = findViewById(R.id.showMoreTextView);
        likeCountTextView = findViewById(R.id.likeCountTextView);
        showMoreFrameLayout = findViewById(R.id.showMoreFrameLayout);
        gradientView = findViewById(R.id.gradientView);

        ViewUtils.setLTR(this);

        // Set once and never removed, so tapping the header still works in show-more mode.
        profile_header.setOnClickListener(this::onUserInfoClick);

    }

    private void onUserInfoClick(View v) {
        if (actionCallback != null) {
            actionCallback.userInfoClicked();
        }
    }

    /**
     * Toggles the local like state back for the given comment, if it is the one shown here.
     */
    private void revertCommentLike(String uuid) {

        // Every item subscribed to the subject gets each uuid, so this keeps only the item showing
        // that comment.
        if (!uuid.equals(commentUuid))
            return;

        // Same flip as a tap: liked means count minus one and the outline icon, not liked means
        // count plus one and the filled icon; for example a liked count of 3 becomes 2 with liked
        // set to false.
        if (likeEntity.isLikedByMe()) {
            likeEntity.setLikeCount(likeEntity.getLikeCount() - 1);
            if (isDark)
                likeImageView.setImageResource(R.drawable.explore_module_ic_favorite_outline_white);
            else
                likeImageView.setImageResource(R.drawable.explore_module_ic_favorite_outline);
        } else {
            likeEntity.setLikeCount(likeEntity.getLikeCount() + 1);
            likeImageView.setImageResource(R.drawable.explore_module_ic_favorite_fill);
        }

        setCommentText();
        // Flipped last because the branch above chose its path from the old value.
        likeEntity.setLikedByMe(!likeEntity.isLikedByMe());
    }

    /**
     * The card listener is set now and also kept; a later setHasShowMore overwrites it with either
     * this listener or onShowMoreClick, depending on its argument.
     */
    public void listener(OnClickListener listener) {
        cardClickListener = listener;
        this.setOnClickListener(listener);
    }

    private void onBookmarkClick(View v) {
        if (actionCallback != null) actionCallback.bookmarkClicked();
    }

    private int colorOf(int color) {
        return ContextCompat.getColor(getContext(), color);
    }

    private void onPoiInfoClick(View v) {
        if (actionCallback != null) actionCallback.poiInfoClicked();
    }

    private void onCommentClick(View v) {
        if (actionCallback != null) actionCallback.commentClicked();
    }

    private void onPhotoClick(View v) {
        if (actionCallback != null) actionCallback.photoClicked();
    }

    private void onExperienceLikeClick(View v) {

        // Anonymous users only see a toast, and neither the count nor the flag changes.
        if (Explore.anonymousInterface.isAnonymousUser(getContext())) {
            Toast.makeText(getContext(), R.string.explore_module_disable_in_anonymous_mode, Toast.LENGTH_LONG).show();
            return;
        }

        // The callback gets the state before the toggle, so true means the user is taking a like
        // back.
        if (actionCallback != null)
            actionCallback.experienceLikeClicked(likeEntity.isLikedByMe());

        // Update the like state locally right away
        if (likeEntity.isLikedByMe()) {
            // The view updates before any answer arrives; for example a liked count of 1 becomes
            // 0, and setCommentText then hides the number.
            likeEntity.setLikeCount(likeEntity.getLikeCount() - 1);
            if (isDark)
                likeImageView.setImageResource(R.drawable.explore_module_ic_favorite_outline_white);
            else
                likeImageView.setImageResource(R.drawable.explore_module_ic_favorite_outline);
        } else {
            likeEntity.setLikeCount(likeEntity.getLikeCount() + 1);
            likeImageView.setImageResource(R.drawable.explore_module_ic_favorite_fill);
        }

        setCommentText();
        likeEntity.setLikedByMe(!likeEntity.isLikedByMe());

    }

    /**
     * Reached only as the card click handler set in setHasShowMore's non-empty branch.
     */
    private void onShowMoreClick(View v) {
        actionCallback.showMoreClicked();
    }

    public void actionListener(ActionCallback value) {
        actionCallback = value;
    }

    public void hasRating(Boolean value) {
        // The Boolean is unboxed here, so null is not accepted.
        rateTextView.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    public void setCommentEntity(String uuid) {
        // The map must hold an entry for this uuid, since the result is read at once.
        likeEntity = Explore.knownCommentLikes.get(uuid);
        likeImageView.setVisibility(VISIBLE);
        if (likeEntity.getLikeCount() > 0) {
            likeCountTextView.setVisibility(VISIBLE);
            likeCountTextView.setText(String.valueOf(likeEntity.getLikeCount()));
        } else
            likeCountTextView.setVisibility(INVISIBLE);

        // The inner if and else choose the outline variant by isDark when the comment is not
        // liked; the outer else sets the filled icon when it is.
        if (!likeEntity.isLikedByMe()) if (isDark)
            likeImageView.setImageResource(R.drawable.explore_module_ic_favorite_outline_white);
        else likeImageView.setImageResource(R.drawable.explore_module_ic_favorite_outline);
        else
            likeImageView.setImageResource(R.drawable.explore_module_ic_favorite_fill);
    }

    /**
     * Separate from setCommentEntity; only this uuid gates which revert events apply.
     */
    public void setCommentId(String uuid) {
        commentUuid = uuid;
    }

    /**
     * Recolors every text and background and resets the like icon from likeEntity, so
     * setCommentEntity must already have run; the filled icon is the same in both modes.
     */
    public void setDarkMode(Boolean value) {
        isDark = value;
        if (value) {
            rootConstraintLayout.setBackgroundColor(colorOf(R.color.colorBackgroundDark));
            usernameTextView.setTextColor(colorOf(R.color.white));
            badgeTextView.setTextColor(colorOf(R.color.greya6));
            descriptionTextView.setTextColor(colorOf(R.color.white));
            commentPrettyDateTextView.setTextColor(colorOf(R.color.greya6));
            likeImageView.setImageResource(likeEntity.isLikedByMe() ? R.drawable.explore_module_ic_favorite_fill : R.drawable.explore_module_ic_favorite_outline_white);
            likeCountTextView.setTextColor(colorOf(R.color.white));
            titleTextView.setTextColor(colorOf(R.color.white));
            rateTextView.setTextColor(colorOf(R.color.greya6));
            poiTypeTextView.setTextColor(colorOf(R.color.greya6));
            voteTextView.setTextColor(colorOf(R.color.greya6));
            distanceTextView.setTextColor(colorOf(R.color.greya6));
            poiViewGroup.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.rounded_bordered_grey66_box));
            gradientView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bottom_gradient_dark));
            showMoreFrameLayout.setBackgroundColor(colorOf(R.color.colorBackgroundDark));
        } else {
            rootConstraintLayout.setBackgroundColor(colorOf(R.color.white));
            usernameTextView.setTextColor(colorOf(R.color.grey40));
            badgeTextView.setTextColor(colorOf(R.color.grey80));
            descriptionTextView.setTextColor(colorOf(R.color.grey40));
            commentPrettyDateTextView.setTextColor(colorOf(R.color.grey80));
            likeImageView.setImageResource(likeEntity.isLikedByMe() ? R.drawable.explore_module_ic_favorite_fill : R.drawable.explore_module_ic_favorite_outline);
            likeCountTextView.setTextColor(colorOf(R.color.grey40));
            titleTextView.setTextColor(colorOf(R.color.grey40));
            rateTextView.setTextColor(colorOf(R.color.grey6));
            poiTypeTextView.setTextColor(colorOf(R.color.grey80));
            voteTextView.setTextColor(colorOf(R.color.grey80));
            distanceTextView.setTextColor(colorOf(R.color.grey80));
            poiViewGroup.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.rounded_bordered_greyd9_box));
            gradientView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bottom_gradient_white));
            showMoreFrameLayout.setBackgroundColor(colorOf(R.color.white));
        }
    }

    public void setHasShowMore(String value) {
        // An empty string gives the normal item, with the place box shown and each part's click
        // wired. A non-empty string is shown as the show-more label, and the whole card then only
        // calls showMoreClicked. A null value is not accepted.
        if (value.isEmpty()) {
            poiViewGroup.setVisibility(View.VISIBLE);
            gradientView.setVisibility(View.GONE);
            showMoreFrameLayout.setVisibility(View.GONE);
            bookmarkImageView.setOnClickListener(this::onBookmarkClick);
            poiViewGroup.setOnClickListener(this::onPoiInfoClick);
            descriptionTextView.setOnClickListener(this::onCommentClick);
            imageView.setOnClickListener(this::onPhotoClick);
            likeImageView.setOnClickListener(this::onExperienceLikeClick);
            // If listener was never called this is null, and the card click is cleared.
            this.setOnClickListener(cardClickListener);
        } else {
            poiViewGroup.setVisibility(View.GONE);
            gradientView.setVisibility(View.VISIBLE);
            showMoreFrameLayout.setVisibility(View.VISIBLE);
            showMoreTextView.setText(value);
            // Each part's handler is cleared so its taps fall through to the card's show-more
            // handler.
            bookmarkImageView.setOnClickListener(null);
            poiViewGroup.setOnClickListener(null);
            descriptionTextView.setOnClickListener(null);
            imageView.setOnClickListener(null);
            likeImageView.setOnClickListener(null);
            this.setOnClickListener(this::onShowMoreClick);
        }
    }

    public void setObserveCommentLikeRevert(PublishSubject<String> value) {
        // Each call replaces the earlier subscription in compositeDisposable. Every uuid it
        // delivers goes to revertCommentLike, and errors are only printed.
        compositeDisposable.clear();
        // Switched to the main thread because revertCommentLike changes views, while a
        // PublishSubject delivers on whichever thread calls onNext.
        compositeDisposable.add(
                value
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::revertCommentLike, Throwable::printStackTrace));
    }

    public void setPoiDescriptionTextView(CharSequence value) {
        // A null value hides the description, and any other value shows it.
        if (value == null) {
            descriptionTextView.setVisibility(View.GONE);
        } else {
            // Configures descriptionTextView through UiUtils.makeTextViewResizable with 4, the
            // continue string, the primary color and the bold typeface before the text is set.
            UiUtils.makeTextViewResizable(descriptionTextView, 4, getContext().getString(R.string.explore_module_continue), ContextCompat.getColor(getContext(), R.color.colorPrimary), FontLoader.getInstance().getTypeface(getContext(), FontStyle.BOLD_FD), true);
            descriptionTextView.setVisibility(VISIBLE);
            descriptionTextView.setText(value);
        }
    }

    public void setPoiDistanceTextView(CharSequence value) {
        distanceTextView.setText(value);
    }

    public void setPoiNameTextView(CharSequence value) {
        titleTextView.setText(value);
    }

    public void setPoiPhotoImageView(CharSequence value) {
        // isDark is read now, so setDarkMode must come first for the loader to get the dark flag;
        // the corner value is 8dp converted to pixels.
        ImageLoader.loadRoundedImage(imageView, value, isDark, UiUtils.dpToPx(getContext(), 8.0F));
    }

    public void setPoiRateTextView(CharSequence value) {
        rateTextView.setText(value);
    }

    public void setPoiTypeTextView(CharSequence value) {
        poiTypeTextView.setText(value);
    }

    public void setPoiVoteTextView(CharSequence value) {
        voteTextView.setText(value);
    }

    public void setUserAvatarImageView(CharSequence value) {
        // Also passes isDark as it stands at call time.
        ImageLoader.loadImage(avatarImageView, value, isDark);
    }

    public void setUserBadgeImageView(CharSequence value) {
        ImageLoader.loadImageWithoutPlaceHolder(badgeImageView, value);
    }

    public void setUserBadgeTextView(CharSequence value) {
        badgeTextView.setText(value);
    }

    public void setUserNameTextView(CharSequence value) {
        usernameTextView.setText(value);
    }

    public void setPrettyDateTextView(CharSequence value) {
        commentPrettyDateTextView.setText(value);
    }

    /**
     * Shared by taps and reverts, with the same rule as setCommentEntity: a count above 0 is
     * shown, and anything else hides the number but keeps its space.
     */
    private void setCommentText() {
        if (likeEntity.getLikeCount() > 0) {
            likeCountTextView.setVisibility(VISIBLE);
            likeCountTextView.setText(String.valueOf(likeEntity.getLikeCount()));
        } else likeCountTextView.setVisibility(INVISIBLE);
    }
}
