package unnamed;

import org.belrotro.infobox.view.tabs.review.ReviewActivity;

public final class ReviewCallback implements ScreenCallback {
    public final ReviewActivity activity;

    public ReviewCallback(ReviewActivity reviewActivity) {
        this.activity = reviewActivity;
    }

    @Override
    public void onReset() {
        ScreenCallbackDefaults.onReset(this);
    }

    @Override
    public final void onPause() {
        ReviewActivity.reloadReviews(this.activity);
    }

    @Override
    public void onRelease() {
        ScreenCallbackDefaults.onRelease(this);
    }
}
