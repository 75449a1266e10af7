package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.belrotro.model.gamification.Reward;
import org.zenvevex.gamification.appreciate.models.view.RewardCategoryViewEntity;

import java.util.List;

/**
 * Rows of the reward dialog: each reason (reward category) with the score it earned and, under
 * it, the rewards it is made of.
 */
public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonHolder> {
    public final List<RewardCategoryViewEntity> reasons;

    public ReasonAdapter(List<RewardCategoryViewEntity> reasons) {
        this.reasons = reasons;
    }

    @NonNull
    @Override
    public ReasonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds10.reasonItem, parent, false);
        return new ReasonHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonHolder holder, int position) {
        RewardCategoryViewEntity reason = reasons.get(position);
        holder.titleView.setText(reason.getTitle());
        holder.scoreView.setText(reason.getTotalScore());
        holder.detailsView.removeAllViews();
        if (reason.getDetails() == null) return;
        for (Reward reward : reason.getDetails()) {
            TextView line = new TextView(holder.itemView.getContext());
            line.setText(reward.getTitle() + " " + reward.getAmount());
            holder.detailsView.addView(line);
        }
    }

    @Override
    public int getItemCount() {
        return reasons == null ? 0 : reasons.size();
    }

    public static class ReasonHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView scoreView;
        public final LinearLayout detailsView;

        public ReasonHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(IdRes2.reasonItemTitle);
            scoreView = itemView.findViewById(IdRes2.reasonItemScore);
            detailsView = itemView.findViewById(IdRes2.reasonItemDetails);
        }
    }
}
