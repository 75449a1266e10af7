/*
 * Base holder for recommended-location rows. bind accepts a null entity and does nothing unless
 * overridden, and the two listeners report a clicked row position or an add-location tap.
 */
package org.zenvevex.gamification.addComment.views.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.gamification.addComment.views.models.RecommendLocationViewEntity;

public abstract class RecommendLocationViewHolder extends RecyclerView.ViewHolder {

    public RecommendLocationViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(@Nullable RecommendLocationViewEntity item) {

    }

    public interface OnLocationClickListener {
        void onClicked(int position);
    }

    public interface OnAddLocationClickListener {
        void onClicked();
    }
}
