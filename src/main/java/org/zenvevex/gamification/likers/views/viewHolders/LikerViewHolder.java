/*
 * Holder for one liker row. bind takes the liker entity plus an avatar callback and an aggregate
 * callback, but its body is empty. AvatarClickInterface passes the liker id as a boxed Long, and
 * the aggregate callback takes no arguments.
 */
package org.zenvevex.gamification.likers.views.viewHolders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import likers.LikerViewEntity;

public class LikerViewHolder extends RecyclerView.ViewHolder {
    public LikerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(LikerViewEntity liker, AvatarClickInterface avatarClickInterface, AggregateTempLikersClickInterface aggregateTempLikersClickInterface) {
    }

    public interface AvatarClickInterface {
        void onClick(Long likerId);
    }

    public interface AggregateTempLikersClickInterface {
        void onClick();
    }
}
