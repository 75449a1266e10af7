/*
 * Base holder for one recommended-location row. bind accepts a nullable entity, but its body is
 * empty, so a subclass must override it to show anything. The two listener interfaces report a
 * tapped row position, or a tap on add-location with no argument.
 */
package org.zenvevex.gamification.addPhoto.views.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.gamification.addPhoto.views.models.RecommendLocationViewEntity;

public abstract class RecommendLocationViewHolder extends RecyclerView.ViewHolder {

    public RecommendLocationViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(@Nullable RecommendLocationViewEntity recommendLocationViewEntity) {

    }

    public interface OnLocationClickListener {
        void onClicked(int position);
    }

    public interface OnAddLocationClickListener {
        void onClicked();
    }
}
