/*
 * Builds one list row for a user's comment on a point of interest. The row shows a user header
 * (name, badge, avatar), the comment text and its date, a photo, and a bordered box with the
 * point's name, type, distance, rating and votes. The constructor inflates the layout into this
 * view, looks up each child once and wires the click listeners. Callers then fill the row through
 * the public setters, each of which writes to one child view. Taps on five areas go to a single
 * ActionCallback, and setDarkMode stores the theme flag that the avatar and photo loaders read
 * when they are called.
 */
package org.zenvevex.belrotro.explore.presentation.ui.adapter.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import unnamed.FontLoader;
import unnamed.FontStyle;

import org.belrotro.utils.UiUtils;
import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.presentation.customview.CircleImageView;
import org.zenvevex.belrotro.explore.presentation.ui.adapter.callback.ActionCallback;
import org.zenvevex.belrotro.explore.presentation.utils.ImageLoader;
import org.zenvevex.belrotro.explore.presentation.utils.ViewUtils;

/**
 * Because the layout is inflated with this view as its parent, the inflated hierarchy becomes a
 * child of this ConstraintLayout.
 */
public class ItemCommentedPhoto extends ConstraintLayout {

    private ConstraintLayout rootConstraintLayout;
    private TextView userNameTextView;
    private TextView userBadgeTextView;
    private CircleImageView userAvatarImageView;
    private AppCompatImageView likeImageView;
    private AppCompatImageView poiPhotoImageView;
    private AppCompatImageView userBadgeImageView;
    private TextView poiDescriptionTextView;
    private TextView poiTypeTextView;
    private TextView poiNameTextView;
    private TextView poiDistanceTextView;
    private AppCompatImageView bookmarkImageView;
    private ViewGroup poiViewGroup;
    private ViewGroup userViewGroup;
    private TextView poiRateTextView;
    private TextView poiVoteTextView;
    private TextView commentPrettyDateTextView;
    /**
     * Holds the last value given to setDarkMode and is false until then. setUserAvatarImageView
     * and setPoiPhotoImageView read it when they are called, so setDarkMode must run before them
     * for the images to get the current theme.
     */
    private boolean isDark;
    /**
     * Stays null until actionListener is called. Every click handler checks it, so taps before
     * then do nothing.
     */
    private ActionCallback actionCallback;

    public ItemCommentedPhoto(Context context) {
        super(context);
        init();
    }

    /**
     * Must finish before any setter runs, because every setter dereferences a field assigned here.
     */
    private void init() {
        inflate(getContext(), R.layout.explore_item_commented_photo, this);
        rootConstraintLayout = findViewById(R.id.rootConstraintLayout);
        userNameTextView = findViewById(R.id.usernameTextView);
        userBadgeTextView = findViewById(R.id.badgeTextView);
        userAvatarImageView = findViewById(R.id.avatarImageView);
        userBadgeImageView = findViewById(R.id.badgeImageView);
        likeImageView = findViewById(R.id.likeImageView);
        poiPhotoImageView = findViewById(R.id.imageView);
        poiDescriptionTextView = findViewById(R.id.descriptionTextView);
        poiTypeTextView = findViewById(R.id.poiTypeTextView);
        poiNameTextView = findViewById(R.id.titleTextView);
        poiDistanceTextView = findViewById(R.id.distanceTextView);
        bookmarkImageView = findViewById(R.id.bookmarkImageView);
        poiViewGroup = findViewById(R.id.poiViewGroup);
        userViewGroup = findViewById(R.id.profile_header);
        poiRateTextView = findViewById(R.id.rateTextView);
        poiVoteTextView = findViewById(R.id.voteTextView);
        commentPrettyDateTextView = findViewById(R.id.commentPrettyDateTextView);


        ViewUtils.setLTR(this);
        // These per-area listeners are separate from the row-wide listener set through listener().
        // That one only fires for taps that no clickable child handles.
        bookmarkImageView.setOnClickListener(this::onBookmarkClicked);
        poiViewGroup.setOnClickListener(this::onPoiInfoClicked);
        userViewGroup.setOnClickListener(this::onUserInfoClicked);
        poiDescriptionTextView.setOnClickListener(this::onCommentClicked);
        poiPhotoImageView.setOnClickListener(this::onPhotoClicked);
    }

    /**
     * All five handlers follow this pattern: the clicked View is ignored and the callback method
     * takes no arguments, so the receiver learns only which area was tapped.
     */
    private void onCommentClicked(View view) {
        if (actionCallback != null)
            actionCallback.commentClicked();
    }

    private void onPhotoClicked(View view) {
        if (actionCallback != null)
            actionCallback.photoClicked();
    }

    private void onUserInfoClicked(View view) {
        if (actionCallback != null)
            actionCallback.userInfoClicked();
    }

    private void onPoiInfoClicked(View view) {
        if (actionCallback != null)
            actionCallback.poiInfoClicked();
    }

    private void onBookmarkClicked(View view) {
        if (actionCallback != null)
            actionCallback.bookmarkClicked();
    }

    public void setUserNameTextView(CharSequence text) {
        userNameTextView.setText(text);
    }


    public void setUserBadgeTextView(CharSequence text) {
        userBadgeTextView.setText(text);
    }

    /**
     * Passes isDark as it is at call time, so a later setDarkMode does not affect a load already
     * started here.
     */
    public void setUserAvatarImageView(CharSequence url) {
        ImageLoader.loadImage(userAvatarImageView, url, isDark);
    }

    /**
     * Unlike the avatar and photo loads, this call is not given the theme flag.
     */
    public void setUserBadgeImageView(CharSequence url) {
        ImageLoader.loadImageWithoutPlaceHolder(userBadgeImageView, url);
    }

    public void setPoiDescriptionTextView(CharSequence text) {
        // A null text hides the comment with GONE, so it takes no space; an empty but non-null
        // text still shows the view.
        if (text == null) {
            poiDescriptionTextView.setVisibility(GONE);
        } else {
            // Runs on every non-null bind, before setText, so a recycled row is set up again each
            // time it receives new text.
            UiUtils.makeTextViewResizable(poiDescriptionTextView
                    , 4
                    , getContext().getString(R.string.explore_module_continue)
                    , ContextCompat.getColor(getContext(), R.color.colorPrimary)
                    , FontLoader.getInstance().getTypeface(getContext(), FontStyle.BOLD_FD)
                    , true);
            poiDescriptionTextView.setVisibility(VISIBLE);
            poiDescriptionTextView.setText(text);
        }
    }

    public void setPrettyDateTextView(CharSequence text) {
        commentPrettyDateTextView.setText(text);
    }

    public void setPoiTypeTextView(CharSequence text) {
        poiTypeTextView.setText(text);
    }

    public void setPoiNameTextView(CharSequence text) {
        poiNameTextView.setText(text);
    }

    public void setPoiDistanceTextView(CharSequence text) {
        poiDistanceTextView.setText(text);
    }

    public void setPoiRateTextView(CharSequence text) {
        poiRateTextView.setText(text);
    }

    public void setPoiVoteTextView(CharSequence text) {
        poiVoteTextView.setText(text);
    }

    public void setPoiPhotoImageView(CharSequence url) {
        // The corner radius is 8 dp, converted through UiUtils.dpToPx for this view's context.
        ImageLoader.loadRoundedImage(poiPhotoImageView, url, isDark, UiUtils.dpToPx(getContext(), 8.0F));
    }

    public void hasRating(Boolean hasRating) {
        // The Boolean parameter is unboxed here, so a null argument throws NullPointerException.
        // False uses GONE rather than INVISIBLE, which frees the rate text's space.
        if (hasRating) poiRateTextView.setVisibility(VISIBLE);
        else poiRateTextView.setVisibility(GONE);
    }

    public void setDarkMode(Boolean dark) {
        // Unboxing happens on this assignment, so a null argument throws NullPointerException
        // before any view is changed.
        isDark = dark;
        // Both branches set the same views, so moving a recycled row between themes leaves no
        // color from the other theme. A view styled in one branch needs its counterpart in the
        // other.
        if (dark) {
            // Root View
            rootConstraintLayout.setBackgroundColor(colorOf(R.color.colorBackgroundDark));

            // User Info View
            userNameTextView.setTextColor(colorOf(R.color.white));
            userBadgeTextView.setTextColor(colorOf(R.color.greya6));

            // Poi Comment View
            poiDescriptionTextView.setTextColor(colorOf(R.color.white));
            commentPrettyDateTextView.setTextColor(colorOf(R.color.greya6));

            // Poi Info View
            bookmarkImageView.setImageResource(R.drawable.ic_favorite_outline_white);
            poiNameTextView.setTextColor(colorOf(R.color.white));
            poiRateTextView.setTextColor(colorOf(R.color.greya6));
            poiTypeTextView.setTextColor(colorOf(R.color.greya6));
            poiVoteTextView.setTextColor(colorOf(R.color.greya6));
            poiDistanceTextView.setTextColor(colorOf(R.color.greya6));
            // The box background is replaced with a separate bordered drawable for each theme, not
            // recolored.
            poiViewGroup.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_bordered_grey66_box));
        } else {
            // Root View
            rootConstraintLayout.setBackgroundColor(colorOf(R.color.white));

            // User Info View
            userNameTextView.setTextColor(colorOf(R.color.grey40));
            userBadgeTextView.setTextColor(colorOf(R.color.grey80));

            // Poi Comment View
            poiDescriptionTextView.setTextColor(colorOf(R.color.grey40));
            commentPrettyDateTextView.setTextColor(colorOf(R.color.grey80));

            // Poi Info View
            bookmarkImageView.setImageResource(R.drawable.ic_favorite_outline);
            poiNameTextView.setTextColor(colorOf(R.color.grey40));
            poiRateTextView.setTextColor(colorOf(R.color.grey6));
            poiTypeTextView.setTextColor(colorOf(R.color.grey80));
            poiVoteTextView.setTextColor(colorOf(R.color.grey80));
            poiDistanceTextView.setTextColor(colorOf(R.color.grey80));

            poiViewGroup.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rounded_bordered_greyd9_box));
        }
    }

    /**
     * Resolves a color resource id to a packed color int using this view's context.
     */
    private int colorOf(int color) {
        return ContextCompat.getColor(getContext(), color);
    }

    public void listener(OnClickListener listener) {
        // Sets the click listener on the row view itself; the child areas keep the listeners set
        // in init.
        this.setOnClickListener(listener);
    }

    public void actionListener(ActionCallback listener){
        // Replaces any earlier callback. Passing null turns the five area clicks back into no-ops.
        this.actionCallback = listener;
    }


}
