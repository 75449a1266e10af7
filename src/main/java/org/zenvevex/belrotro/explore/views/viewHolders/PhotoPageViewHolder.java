/*
 * Displays one photo page in a RecyclerView with a like icon, a like count and a persuasion text.
 * bind stores the photo, loads the image with a shimmer, wires retry, and subscribes to two shared
 * uuid streams. It fills the like row when both the like count and the liked flag are present.
 * Each stream emits a photo uuid, and a holder reacts only when it matches its own photo: it
 * shakes the icon, or it slides the like texts in and shakes the persuasion text. About three
 * seconds later it slides the texts back out and records that the animation was shown.
 * Subscriptions collect in a CompositeDisposable until destroyDisposable clears them.
 */
package org.zenvevex.belrotro.explore.views.viewHolders;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.CompositeDisposable;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.entities.PhotoViewEntity;
import org.zenvevex.belrotro.explore.views.interfaces.OnItemClickListener;
import org.zenvevex.belrotro.explore.presentation.utils.ImageLoader;
import org.zenvevex.belrotro.explore.views.utils.LikeAnimationSharedPreferences;
import org.zenvevex.belrotro.explore.views.utils.MinimalAnimatorListener;

public class PhotoPageViewHolder extends RecyclerView.ViewHolder {

    private static final long PERSUASION_TEXT_REST_TIME_MILLIS = 3000;
    /**
     * Pixels each like text moves per slide: a positive amount moves it down to show it, a
     * negative amount moves it up to hide it.
     */
    private static final long TEXT_TRANSLATION_AMOUNT_PX = 80;
    private static final long TEXT_VERTICAL_SLIDE_DURATION_MILLIS = 200;

    private final PhotoView photoView;
    private final ProgressBar progressBar;
    private final View retryView;
    private final View retryButton;
    private final TextView captionTitleTextView;
    private final ImageView likeIcImageView;
    private final TextView likeTextView;
    private final TextView likeCountTextView;
    private final ShimmerFrameLayout shimmerFrameLayout;
    private final TextView likePersuasionTextView;
    private final ConstraintLayout likeAmountConstraintLayout;
    private PhotoViewEntity photo;
    /**
     * Holds the stream subscriptions added by each bind. It is replaced after disposal so the
     * holder can be bound again.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    public PhotoPageViewHolder(View itemView, OnItemClickListener<Integer> onLikeItemClickListener) {
        super(itemView);

        photoView = itemView.findViewById(R.id.photoView);
        progressBar = itemView.findViewById(R.id.progressBar);
        retryView = itemView.findViewById(R.id.retryLayout);
        retryButton = itemView.findViewById(R.id.retryTitle);

        // Lets the parent take the swipe when the image is panned to its edge, so paging still
        // works while the photo is zoomed.
        photoView.setAllowParentInterceptOnEdge(true);

        captionTitleTextView = itemView.findViewById(R.id.captionTitle);
        likeIcImageView = itemView.findViewById(R.id.likeIc);
        likeTextView = itemView.findViewById(R.id.likeText);
        likeCountTextView = itemView.findViewById(R.id.likeCount);
        shimmerFrameLayout = itemView.findViewById(R.id.shimmerFrameLayout);
        likePersuasionTextView = itemView.findViewById(R.id.likePersuasionTextView);
        likeAmountConstraintLayout = itemView.findViewById(R.id.likeAmountConstraintLayout);


        likeIcImageView.setOnClickListener(view -> onLikeIconClick(onLikeItemClickListener, view));
    }

    /**
     * Hides the retry layout and shows progress before reloading the same url.
     */
    private void onRetryClick(PhotoViewEntity photo, View ignored) {
        retryView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        loadPhoto(photo.getUrl());
    }

    public static PhotoPageViewHolder create(LayoutInflater inflater, ViewGroup parent,
                                             OnItemClickListener<Integer> onItemClickListener) {
        View v = inflater.inflate(R.layout.item_explore_photo_page, parent, false);
        return new PhotoPageViewHolder(v, onItemClickListener);
    }

    private void onLikeIconClick(OnItemClickListener onLikeIconClick, View v) {
        // Forwards the binding adapter position as is, including RecyclerView.NO_POSITION when the
        // holder is not bound.
        onLikeIconClick.onClick(getBindingAdapterPosition());
    }

    /**
     * Slides the three texts up by 80 px, undoing the downward slide from shakeLikeText. It also
     * stores the time, so the prompt is suppressed for the next 48 hours.
     */
    private void hideLikeViews() {
        translateView(likePersuasionTextView, true);
        translateView(likeTextView, true);
        translateView(likeCountTextView, true);
        if (itemView.getContext() != null) {
            LikeAnimationSharedPreferences.getInstance(itemView.getContext()).animationShown();
        }
    }

    /**
     * A null or zero like count hides the like text and count: a count of 0 gives GONE, and a
     * count of 3 gives VISIBLE.
     */
    private boolean isTextHideable(PhotoViewEntity photo) {
        return photo.getLikesCount() == null || photo.getLikesCount() == 0;
    }

    private void loadPhoto(String url) {
        ImageLoader.loadImageWithShimmer(photoView, url,
                shimmerFrameLayout);
    }

    /**
     * Attaches a light shake to the persuasion text, and its end listener schedules the hide.
     */
    private void persuasionTextAppeared() {
        likePersuasionTextView.setAnimation(AnimationUtils.loadAnimation(itemView.getContext(),
                R.anim.shake_light));
        likePersuasionTextView.getAnimation().setAnimationListener(new MinimalAnimatorListener(
                this::persuasionTextShakeAnimationFinished
        ));
        likePersuasionTextView.startAnimation(likePersuasionTextView.getAnimation());
    }

    private void persuasionTextShakeAnimationFinished() {
        // Waits 3000 ms after the shake ends, then slides the texts away through hideLikeViews.
        new Handler().postDelayed(this::hideLikeViews, PERSUASION_TEXT_REST_TIME_MILLIS);
    }

    private void setExtraData(PhotoViewEntity photo) {
        processLikeView(photo);
    }

    /**
     * A matching uuid shakes the icon, and any other uuid clears the icon animation. As a result,
     * only the page showing that photo keeps shaking.
     */
    private void shakeLikeIcon(String uuid) {
        if (uuid.equals(photo.getUuid()))
            likeIcImageView.startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.shake));
        else
            likeIcImageView.clearAnimation();
    }

    /**
     * Runs only when the emitted uuid matches this holder's photo. It clears running animations,
     * shows the like row and slides the texts down. The persuasion text shakes once its slide ends.
     */
    private void shakeLikeText(String uuid) {
        if (!uuid.equals(photo.getUuid())) return;
        likePersuasionTextView.clearAnimation();
        likeCountTextView.clearAnimation();
        likeTextView.clearAnimation();
        likeAmountConstraintLayout.setVisibility(View.VISIBLE);

        // Stops any icon shake so that the text prompt replaces it.
        likeIcImageView.clearAnimation();

        translateView(likeTextView, false);
        translateView(likeCountTextView, false);
        translateView(likePersuasionTextView, false, new MinimalAnimatorListener(
                this::persuasionTextAppeared
        ));
    }

    private void translateView(View view, boolean fadeOut) {
        translateView(view, fadeOut, null);
    }

    /**
     * translationYBy adds to the current offset, so each show must be paired with one hide: +80
     * followed by −80 returns the view to 0. Passing a null listener also clears any listener left
     * from an earlier slide.
     */
    private void translateView(View view, boolean fadeOut, MinimalAnimatorListener listener) {
        int sign = fadeOut ? -1 : 1;
        view.animate().translationYBy(sign * TEXT_TRANSLATION_AMOUNT_PX)
                .setDuration(TEXT_VERTICAL_SLIDE_DURATION_MILLIS)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(listener)
                .start();
    }

    public void bind(PhotoViewEntity photo, PublishSubject<String> postLikeIc, PublishSubject<String> postLikeText) {
        this.photo = photo;

        // Emissions are observed on the main thread, because the handlers change views.
        disposable.add(postLikeIc.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::shakeLikeIcon));

        disposable.add(postLikeText.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::shakeLikeText));

        loadPhoto(photo.getUrl());
        retryButton.setOnClickListener(view -> onRetryClick(photo, view));

        // Requires both values, because processLikeView reads the count and the liked flag.
        if (photo.getLikesCount() != null && photo.getLikedByMe() != null) {
            setExtraData(photo);
        }
    }

    /**
     * Skips an already disposed container. Otherwise it disposes all subscriptions and starts a
     * fresh container, since a disposed CompositeDisposable would immediately dispose anything
     * added later.
     */
    public void destroyDisposable() {
        if (disposable == null) return;
        if (disposable.isDisposed()) return;
        disposable.dispose();
        disposable = new CompositeDisposable();
    }

    /**
     * Public, so the like row can be refreshed with updated photo data without a full bind.
     */
    public void processLikeView(PhotoViewEntity photo) {
        boolean textHideable = isTextHideable(photo);

        likeTextView.setVisibility(textHideable ? View.GONE : View.VISIBLE);
        likeCountTextView.setVisibility(textHideable ? View.GONE : View.VISIBLE);

        likeIcImageView.setImageResource(R.drawable.explore_module_ic_favorite_outline);
        likeIcImageView.setImageResource(photo.getLikedByMe() ?
                R.drawable.explore_module_ic_favorite_fill : R.drawable.explore_module_ic_favorite_outline);

        // The liked state gets the liked tint, and any other state is tinted white.
        likeIcImageView.setColorFilter(ContextCompat.getColor(itemView.getContext(),
                photo.getLikedByMe() ? R.color.likedIconColor : R.color.white));

        likeCountTextView.setText(String.valueOf(photo.getLikesCount()));
        // A count of exactly 1 uses the singular string, and every other count uses the plural
        // string.
        likeTextView.setText(photo.getLikesCount() == 1 ?
                R.string.explore_module_one_person_liked_this_photo :
                R.string.explore_module_people_liked_this_photo);
        likeAmountConstraintLayout.setVisibility(View.VISIBLE);
    }
}
