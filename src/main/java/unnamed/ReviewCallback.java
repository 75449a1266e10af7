package unnamed;

import org.belrotro.infobox.view.tabs.review.ReviewActivity;

/**
 * Answers the review screen's delete dialog: confirming deletes the shown review; reset and
 * release need nothing here.
 */
public final class ReviewCallback implements StateCallbacks {
    public final ReviewActivity activity;

    public ReviewCallback(ReviewActivity reviewActivity) {
        this.activity = reviewActivity;
    }

    @Override
    public void onReset() {
        // Nothing to restore: the dialog leaves the screen as it was.
    }

    @Override
    public final void onPause() {
        ReviewActivity.deleteReview(this.activity);
    }

    @Override
    public void onRelease() {
        // Cancelling keeps the review.
    }
}
