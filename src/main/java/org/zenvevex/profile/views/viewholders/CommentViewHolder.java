/*
 * Base for comment list holders. Subclasses override the empty bind, bindItem and detach as they
 * need. The nested interfaces carry item events back to the owner: position, reply index, photo
 * URL, place title with coordinates, and like state.
 */
package org.zenvevex.profile.views.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.profile.model.ProfileCommentItem;
import io.reactivex.Single;

public abstract class CommentViewHolder extends RecyclerView.ViewHolder {

    public CommentViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Empty by default, so a subclass that does not override it leaves the item unbound.
     */
    public void bind(ProfileCommentItem item, PoiClickInterface poiClickInterface, CommentLikeInterface commentLikeInterface,
                     CommentClickInterface commentClickInterface, ReplyClickInterface replyClickInterface,
                     PhotoClickInterface photoClickInterface, AvatarClickInterface avatarClickInterface, AddCommentInterface addCommentInterface) {

    }

    public void bindItem(Single<String> like) {

    }

    public void detach() {

    }

    public interface PhotoClickInterface {
        void onPhotoClickListener(String photoUrl);
    }

    public interface CommentLikeInterface {
        void onLikeClicked(String id, boolean isLiked);
    }

    public interface CommentClickInterface {
        void onClick(int position);
    }

    public interface PoiClickInterface {
        /**
         * The coordinates are boxed Doubles, so they may be null.
         */
        void onPoiTitleClicked(String title, String addressWithProvince, Double knnLat, Double knnLong);
    }

    public interface AvatarClickInterface {
        void onClick();
    }

    public interface ReplyClickInterface {
        /**
         * replyIndex is boxed, so it can be null, unlike position.
         */
        void onClick(int position, Integer replyIndex);
    }

    public interface AddCommentInterface {
        void onAddCommentButtonClicked();
    }
}
