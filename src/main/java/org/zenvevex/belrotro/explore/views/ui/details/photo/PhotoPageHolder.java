/*
 * Binds one page of the photo pager: loads the photo behind a shimmer, offers a retry, toggles the
 * caption on tap and shows the like icon, tint and count. bind subscribes the page to two uuid
 * subjects; a matching uuid either shakes the like icon or runs a text sequence. In that sequence
 * the like text, count and persuasion text slide down, the persuasion text shakes, and after a
 * pause all slide back, the like-count row is hidden and the preference records that the text was
 * shown. Caption visibility is kept in a static flag, so every page shares it.
 */
package org.zenvevex.belrotro.explore.views.ui.details.photo;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.chrisbanes.photoview.PhotoView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.entities.ExploreItemPhotoViewEntity;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.OnItemClickListener;
import org.zenvevex.belrotro.explore.presentation.utils.ImageLoader;
import org.zenvevex.belrotro.explore.views.utils.LikeAnimationSharedPreferences;
import org.zenvevex.belrotro.explore.views.utils.MinimalAnimatorListener;

public class PhotoPageHolder extends RecyclerView.ViewHolder {

    /**
     * Pause between the persuasion text's shake ending and the slide back.
     */
    private static final long PERSUASION_TEXT_REST_TIME_MILLIS = 3_000;
    private static final long TEXT_VERTICAL_SLIDE_DURATION_MILLIS = 200;
    /**
     * Slide distance in pixels; forward and back moves use the same amount, so a full sequence
     * returns each view to its start.
     */
    private static final long TEXT_TRANSLATION_AMOUNT_PX = 80;

    private final PhotoView photoView;
    private final ProgressBar progressBar;
    private final View retryView;
    private final View retryButton;
    private final ImageView likeIc;
    private final TextView captionTitle;
    private final TextView likeText;
    private final TextView likeCount;
    private final TextView likePersuasionTv;
    private final ShimmerFrameLayout shimmerFrameLayout;
    private final ConstraintLayout likeAmountConstraintLayout;

    private ExploreItemPhotoViewEntity photo;

    /**
     * Static, so a page bound later shows or hides its caption to match the last tap on any page.
     */
    private static boolean isVisible;

    public static PhotoPageHolder create(LayoutInflater inflater, ViewGroup parent,
                                         OnItemClickListener<Boolean> onClickListener,
                                         OnItemClickListener<Integer> onLikeClickedListener) {
        return new PhotoPageHolder(inflater.inflate(R.layout.item_explore_photo_page, parent, false), onClickListener, onLikeClickedListener);
    }

    public PhotoPageHolder(View itemView, OnItemClickListener<Boolean> onClickListener, OnItemClickListener<Integer> onLikeClickedListener) {
        super(itemView);
        photoView = itemView.findViewById(R.id.photoView);
        progressBar = itemView.findViewById(R.id.progressBar);
        retryView = itemView.findViewById(R.id.retryLayout);
        retryButton = itemView.findViewById(R.id.retryTitle);
        photoView.setAllowParentInterceptOnEdge(true);
        captionTitle = itemView.findViewById(R.id.captionTitle);
        likeIc = itemView.findViewById(R.id.likeIc);
        likeText = itemView.findViewById(R.id.likeText);
        likeCount = itemView.findViewById(R.id.likeCount);
        shimmerFrameLayout = itemView.findViewById(R.id.shimmerFrameLayout);
        likePersuasionTv = itemView.findViewById(R.id.likePersuasionTextView);
        likeAmountConstraintLayout = itemView.findViewById(R.id.likeAmountConstraintLayout);
        photoView.setOnClickListener(view -> onPhotoClicked(onClickListener, view));
        likeIc.setOnClickListener(view -> onLikeIconClicked(onLikeClickedListener, view));
    }

    private void onRetryClicked(ExploreItemPhotoViewEntity photo, View view) {
        retryView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        loadPhoto(photo.getUrl());
    }

    /**
     * Reads the current caption state, hides the caption if it was visible and shows it otherwise;
     * the listener receives true when the caption becomes visible.
     */
    private void onPhotoClicked(OnItemClickListener<Boolean> onClickListener, View view) {
        isVisible = captionTitle.getVisibility() == View.VISIBLE;
        hideViews(isVisible);
        onClickListener.onClick(!isVisible);
    }

    private void hideViews(Boolean isToBeHidden) {
        if(isToBeHidden) {
            captionTitle.setVisibility(View.INVISIBLE);
        } else {
            captionTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the adapter position, which the dialog uses to look up the photo in its list.
     */
    private void onLikeIconClicked(OnItemClickListener<Integer> onLikeClickedListener, View view) {
        onLikeClickedListener.onClick(getBindingAdapterPosition());
    }

    /**
     * True when there are no details or zero likes; the like-count row is then hidden.
     */
    private boolean isTextHidable(ExploreItemPhotoViewEntity photo) {
        return photo.getFullPhotoInfo() == null || photo.getFullPhotoInfo().getLikeCount() == 0;
    }

    private void hideLikeAmount() {
        likeAmountConstraintLayout.setVisibility(View.GONE);
    }

    private void loadPhoto(String url) {
        ImageLoader.loadImageWithShimmer(photoView, url, shimmerFrameLayout);
    }

    /**
     * Collects the subject subscriptions made by bind; each bind adds two more until
     * destroyDisposable runs.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    public void bind(final ExploreItemPhotoViewEntity photo, PublishSubject<String> iconShakerPublishSubject, PublishSubject<String> textShakerPublishSubject) {
        this.photo = photo;
        // Events are delivered on the main thread because the handlers touch views and start
        // animations.
        disposable.add(iconShakerPublishSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::shakeLikeIcon));
        disposable.add(textShakerPublishSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::shakeLikeText));
        loadPhoto(photo.getUrl());
        retryButton.setOnClickListener(view -> onRetryClicked(photo, view));
        hideViews(isVisible);
        // Like views are only updated once details exist, since processLikeView reads them without
        // a null check.
        if (photo.getFullPhotoInfo() != null) {
            setExtraData(photo);
        }
    }

    /**
     * Slides the three views back up; hiding the like-count row waits for the persuasion text's
     * slide to end.
     */
    private void dismissPersuasionText() {
        translateView(likePersuasionTv, true, new MinimalAnimatorListener(this::hideLikeAmount));

        translateView(likeText, true);

        translateView(likeCount, true);

        if (itemView.getContext() != null) {
            LikeAnimationSharedPreferences.getInstance(itemView.getContext()).animationShown();
        }
    }

    private void persuasionTextAppeared() {
        likePersuasionTv.setAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.shake_light));
        likePersuasionTv.getAnimation().setAnimationListener(new MinimalAnimatorListener(this::persuasionTextShakeAnimationFinished));
        likePersuasionTv.startAnimation(likePersuasionTv.getAnimation());
    }

    private void persuasionTextShakeAnimationFinished() {
        // Runs on the main thread, because this is called from an animation listener.
        new Handler().postDelayed(this::dismissPersuasionText, PERSUASION_TEXT_REST_TIME_MILLIS);
    }

    private void setExtraData(ExploreItemPhotoViewEntity photo) {
        processLikeView(photo);
    }

    /**
     * Pages whose photo does not match stop any running shake, so at most the matching page keeps
     * shaking.
     */
    private void shakeLikeIcon(String uuid) {
        if (uuid.equals(photo.getUuid())) {
            Animation anim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.shake);
            likeIc.startAnimation(anim);
        } else {
            likeIc.clearAnimation();
        }
    }

    /**
     * Only the page with the matching photo runs the text slide.
     */
    private void shakeLikeText(String uuid) {
        if (!uuid.equals(photo.getUuid())) return;
        likePersuasionTv.clearAnimation();
        likeCount.clearAnimation();
        likeText.clearAnimation();
        // The row is made visible first, because the slide may start from a row hidden for zero
        // likes.
        likeAmountConstraintLayout.setVisibility(View.VISIBLE);
        likeIc.clearAnimation();

        translateView(likeText, false);

        translateView(likeCount, false);

        translateView(likePersuasionTv, false, new MinimalAnimatorListener(this::persuasionTextAppeared));
    }

    private void translateView(View view, boolean back) {
        translateView(view, back, null);
    }

    /**
     * translationYBy is relative: +80 px moves down and -80 px moves back, so forward and back
     * calls must stay paired. Passing null replaces any listener set by an earlier slide on the
     * same view.
     */
    private void translateView(View view, boolean back, MinimalAnimatorListener listener) {
        int direction = back ? -1 : 1;
        view.animate().translationYBy(direction * TEXT_TRANSLATION_AMOUNT_PX).setDuration(TEXT_VERTICAL_SLIDE_DURATION_MILLIS).setInterpolator(new DecelerateInterpolator()).setListener(listener).start();
    }

    /**
     * A disposed CompositeDisposable disposes anything added later, so a fresh one is created for
     * the next bind.
     */
    public void destroyDisposable() {
        if (disposable == null) {
            return;
        }

        if (disposable.isDisposed()) {
            return;
        }

        disposable.dispose();
        disposable = new CompositeDisposable();
    }

    /**
     * Example: a count of 0 hides the text, count and row; 1 uses the singular string; 5 uses the
     * plural string. The icon is filled and tinted with the liked colour only when likedByMe is
     * true.
     */
    public void processLikeView(ExploreItemPhotoViewEntity photo) {
        boolean isToBeHidden = isTextHidable(photo);
        likeText.setVisibility(isToBeHidden ? View.GONE : View.VISIBLE);
        likeCount.setVisibility(isToBeHidden ? View.GONE : View.VISIBLE);
        likeIc.setImageResource(R.drawable.explore_module_ic_favorite_outline);
        likeIc.setImageResource(photo.getFullPhotoInfo().getLikedByMe() ?
                R.drawable.explore_module_ic_favorite_fill : R.drawable.explore_module_ic_favorite_outline);
        likeIc.setColorFilter(ContextCompat.getColor(itemView.getContext(), photo.getFullPhotoInfo().getLikedByMe() ? R.color.likedIconColor : R.color.white));
        likeCount.setText(String.valueOf(photo.getFullPhotoInfo().getLikeCount()));
        likeText.setText(photo.getFullPhotoInfo().getLikeCount() == 1 ? R.string.explore_module_one_person_liked_this_photo : R.string.explore_module_people_liked_this_photo);
        if (isToBeHidden) {
            likeAmountConstraintLayout.setVisibility(View.GONE);
        } else {
            likeAmountConstraintLayout.setVisibility(View.VISIBLE);
        }
    }

}
