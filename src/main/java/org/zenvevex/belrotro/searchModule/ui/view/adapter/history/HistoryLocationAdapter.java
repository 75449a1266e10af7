/*
 * Shows history entries as rows with a title, an optional subtitle, an icon and a separator,
 * coloured by a day or night flag held on the adapter. onCreateViewHolder inflates a row and
 * ViewHolder caches its children. onBindViewHolder then reads the entry at that position from the
 * shared list, applies one colour set and decides subtitle and separator visibility. A tap reports
 * the row's current adapter position to the listener given at construction. updateData swaps the
 * list and redraws all rows, while setNight only changes the flag read on later binds.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.history;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.model.history.HistoryModel;
import org.zenvevex.belrotro.searchModule.ui.model.history.KeywordHistoryModel;
import org.zenvevex.belrotro.searchModule.ui.model.history.LocationHistoryModel;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.OnRecyclerViewItemClickListener;

import resources.Colors;
import resources.Ids;
import resources.Layouts;

import org.zenvevex.belrotro.utils.StringUtils;

public class HistoryLocationAdapter extends RecyclerView.Adapter<HistoryLocationAdapter.ViewHolder> {
    /**
     * Used to inflate rows and to resolve every colour applied during binding.
     */
    private AppCompatActivity context;
    /**
     * Read on each bind to pick the night or day colour set.
     */
    private boolean isNight;
    /**
     * Read directly: its size is the row count, and its last index is the one row drawn without a
     * separator.
     */
    private List<HistoryModel> dataSet;
    /**
     * Receives the adapter position of a tapped row.
     */
    private OnRecyclerViewItemClickListener clickListener;

    public HistoryLocationAdapter(AppCompatActivity context, boolean isNight, List<HistoryModel> dataSet, OnRecyclerViewItemClickListener clickListener) {
        this.context = context;
        this.isNight = isNight;
        this.dataSet = dataSet;
        this.clickListener = clickListener;

    }
    /**
     * Caches a row's children once so binding skips view lookups. Holders are reused across
     * positions, so each bind resets every property it changes.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout historyIconFrameLayout;
        private final ImageView iconImageView;
        private final TextView titleTextView;
        private final TextView descriptionTextView;
        private final View separatorView;
        private final FrameLayout flSearchHistoryHolder;

        public ViewHolder(View view) {
            super(view);
            historyIconFrameLayout = view.findViewById(Ids.historyIconFrameLayout);
            iconImageView = view.findViewById(Ids.iconImageView);
            titleTextView = view.findViewById(Ids.titleTextView);
            descriptionTextView = view.findViewById(Ids.descriptionTextView);
            separatorView = view.findViewById(Ids.separatorView);
            flSearchHistoryHolder=view.findViewById(Ids.searchHistoryHolderFrameLayout);
        }
    }


    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Changes only the flag and triggers no refresh, so rows already on screen keep their colours
     * until they are bound again.
     */
    public void setNight(boolean night) {
        isNight = night;
    }

    /**
     * A null list is ignored and the old one kept. Any other list replaces the reference and
     * redraws every row.
     */
    public void updateData(List<HistoryModel> dataSet) {
        if (dataSet != null) {
            this.dataSet = dataSet;
            notifyDataSetChanged();
        }
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void onBindViewHolder(@NonNull HistoryLocationAdapter.ViewHolder viewHolder, int position) {
        HistoryModel historyModel = dataSet.get(position);
        viewHolder.titleTextView.setText(historyModel.getTitle());
        // Only the last row hides its separator; other rows show it again in case a recycled
        // holder had hidden it. With 3 entries, only position 2 hides it.
        if (position == dataSet.size() - 1) {
            viewHolder.separatorView.setVisibility(View.GONE);
        } else {
            viewHolder.separatorView.setVisibility(View.VISIBLE);
        }
         // Both branches set the same six properties, so a holder that moves between themes is
         // fully restyled.
         if(isNight) {
             viewHolder.titleTextView.setTextColor(context.getResources().getColor(Colors.titleTextNight));
             viewHolder.descriptionTextView.setTextColor(context.getResources().getColor(Colors.descriptionTextNight));
             ImageViewCompat.setImageTintList(viewHolder.iconImageView, ColorStateList.valueOf(context.getResources().getColor(Colors.descriptionTextNight)));
             viewHolder.flSearchHistoryHolder.setBackgroundColor(ContextCompat.getColor(context,Colors.backgroundNight));
             viewHolder.historyIconFrameLayout.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(Colors.iconBackgroundNight)));
             viewHolder.separatorView.setBackgroundColor(context.getResources().getColor(Colors.separatorNight));
         }else{
             viewHolder.titleTextView.setTextColor(context.getResources().getColor(Colors.titleTextDay));
             viewHolder.descriptionTextView.setTextColor(context.getResources().getColor(Colors.descriptionTextDay));
             ImageViewCompat.setImageTintList(viewHolder.iconImageView, ColorStateList.valueOf(context.getResources().getColor(Colors.iconTintDay)));
             viewHolder.flSearchHistoryHolder.setBackgroundColor(ContextCompat.getColor(context,Colors.backgroundDay));
             viewHolder.historyIconFrameLayout.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(Colors.iconBackgroundDay)));
             viewHolder.separatorView.setBackgroundColor(context.getResources().getColor(Colors.separatorDay));
         }
         // Location entries show a subtitle only when it is not empty. Keyword entries never show
         // one.
         if(historyModel instanceof LocationHistoryModel) {
             LocationHistoryModel locationHistoryModel = (LocationHistoryModel) historyModel;
             if (StringUtils.isNotEmpty(locationHistoryModel.getSubtitle())) {
                 viewHolder.descriptionTextView.setVisibility(View.VISIBLE);
                 viewHolder.descriptionTextView.setText(locationHistoryModel.getSubtitle());
             } else {
                 viewHolder.descriptionTextView.setVisibility(View.GONE);
             }
         }else if(historyModel instanceof KeywordHistoryModel){
             viewHolder.descriptionTextView.setVisibility(View.GONE);
         }

        // Reads the position at tap time rather than at bind time, so the listener gets the row's
        // current place after moves. The value can be RecyclerView.NO_POSITION while the row is
        // being removed.
        viewHolder.itemView.setOnClickListener(v -> clickListener.onClick(viewHolder.getAdapterPosition()));
    }

    @NonNull
    @Override
    public HistoryLocationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates against the parent so its layout params apply, but does not attach, because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(Layouts.historyLocationItem, viewGroup, false);
        return new HistoryLocationAdapter.ViewHolder(view);
    }
}
