/*
 * Base RecyclerView view holder for review reply rows, in which every method has an empty body, so
 * subclasses override only the ones they need. The three nested callback interfaces carry the
 * retry, profile and like actions from a row back to whoever calls bind.
 */
package org.belrotro.infobox.view.tabs.review.viewHolder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.belrotro.infobox.model.responses.ReviewItem;

import io.reactivex.Single;

abstract public class ReplyViewHolder extends RecyclerView.ViewHolder {
    public ReplyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindStatus(Single<String> status) {

    }

    public void detach() {

    }

    public void bind(ReviewItem replyItem,
                     TryAgainButtonInterface tryAgainButtonAction,
                     ProfileClickInterface profileClickInterface,
                     LikeInterface likeInterface) {

    }

    public interface TryAgainButtonInterface {
        void onClicked();
    }

    public interface ProfileClickInterface {
        /**
         * The owner id arrives as a boxed Long, so an implementation must allow for null.
         */
        void onClicked(Long ownerId);
    }

    public interface LikeInterface {
        void onLikeChange(String reviewId, boolean isLike);

        void onLikersClicked(String reviewId);
    }
}
