package org.zenvevex.profile.views.viewholders;

import android.view.View;

import androidx.annotation.NonNull;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.profile.model.ProfileCommentItem;

/**
 * The row above the user's own comments that offers to write a new one.
 */
public class AddCommentViewHolder extends CommentViewHolder {
    public final View addCommentButton;

    public AddCommentViewHolder(@NonNull View itemView) {
        super(itemView);
        addCommentButton = itemView.findViewById(R.id.addCommentButton);
    }

    @Override
    public void bind(ProfileCommentItem item, PoiClickInterface poiClickInterface, CommentLikeInterface commentLikeInterface,
                     CommentClickInterface commentClickInterface, ReplyClickInterface replyClickInterface,
                     PhotoClickInterface photoClickInterface, AvatarClickInterface avatarClickInterface, AddCommentInterface addCommentInterface) {
        addCommentButton.setOnClickListener(v -> addCommentInterface.onAddCommentButtonClicked());
    }
}
