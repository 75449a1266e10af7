/*
 * Renders offline map rows and derives each row's buttons and progress bar from two inputs:
 * whether a stored copy exists and the item's progress code. Codes are -2 deleting, -1 idle, 0
 * indeterminate and above 0 determinate. Button taps report the holder's adapter position to one
 * of three listeners supplied by the owner. Data is replaced as a whole through updateData, while
 * single rows are refreshed through updateProgress.
 */
package org.zenvevex.belrotro.offline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import core.client.common.offline.model.OfflineMap;
import core.client.common.ui.listener.ItemClickListener;
import core.client.common.util.DimensionUtils;

public class OfflineRecyclerViewAdapter extends RecyclerView.Adapter<OfflineRecyclerViewAdapter.OfflineViewHolder> {

    /**
     * Seven days in milliseconds, 604,800,000, which still fits in an int.
     */
    public static int VALID_PERIOD_MS = 1000 * 60 * 60 * 24 * 7;
    /**
     * Owned by the adapter; updateData copies into it instead of keeping the caller's list.
     */
    public List<OfflineMap> items;
    public ItemClickListener actionListener;
    public ItemClickListener cancelListener;
    public ItemClickListener deleteListener;
    public Context context;

    public OfflineRecyclerViewAdapter(Context context, ItemClickListener listener,
                               ItemClickListener cancelListener
            , ItemClickListener deleteListener) {
        this.context = context;
        this.items = new ArrayList<>();
        this.actionListener = listener;
        this.cancelListener = cancelListener;
        this.deleteListener = deleteListener;
        // Item ids are row positions, so they are not declared stable; see getItemId.
        setHasStableIds(false);
    }

    @Override
    public OfflineViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_offline_child, parent, false);

        return new OfflineViewHolder(view);
    }

    /**
     * Button state is built in two passes, stored state first and then progress, so the second
     * pass wins. For example, a stored map with progress 50 shows the cancel button, not update or
     * delete.
     */
    @Override
    public void onBindViewHolder(final OfflineViewHolder holder, final int position) {
        OfflineMap item = items.get(position);

        OfflineMap dbItem = item.getDownloadState(context);
        int progress = item.getProgress();

        applyRowBackground(position, holder.itemView);

        applyActionMargins(holder, position);

        // Holders are recycled, so the dimmed, disabled look left by the deleting state is reset
        // before every bind.
        holder.deleteButton.setAlpha(1.0f);
        holder.deleteButton.setEnabled(true);
        holder.nameTextView.setText(item.getName());
        holder.sizeTextView.setText(item.getSize());

        // With no stored copy and progress 0 or -2, the download layout is skipped and the
        // progress pass below sets the buttons instead.
        if (dbItem != null) {
            bindUpdatableState(holder, item, dbItem);
        } else if (progress == -1) {
            bindDownloadState(holder);
        }

        // Progress 0 also counts as downloading, so the cancel button appears as soon as a
        // download is queued.
        if (progress > -1) {
            bindDownloadingState(holder);
        } else if (progress == -2) {
            bindDeletingState(holder);
        }

        updateProgressBar(holder, progress);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updateProgress(int position, int p) {
        // Positions past the end are ignored; the change is shown by rebinding just that row.
        if (items != null && items.size() > position) {
            items.get(position).setProgress(p);
            notifyItemChanged(position);
        }
    }

    public void applyRowBackground(int position, View itemView) {
        // Odd rows get the gray list color and even rows white, giving alternating stripes.
        int bg = (position % 2 != 0)
                ? R.color.colorGrayListBackground
                : org.belrotro.sandwich.R.color.white;

        itemView.setBackgroundColor(ContextCompat.getColor(context, bg));
    }

    public final void bindUpdatableState(OfflineViewHolder holder, OfflineMap item, OfflineMap dbItem) {
        holder.deleteButton.setVisibility(View.VISIBLE);
        holder.cancelButton.setVisibility(View.GONE);

        // The remote update time must lie within seven days of both the stored update time and the
        // stored creation time. With both stored times at T, a remote update at T+3d hides the
        // update button, while one at T+8d shows it.
        boolean isValid = item.getLastUpdateDate() <= (dbItem.getLastUpdateDate() + VALID_PERIOD_MS) &&
                item.getLastUpdateDate() <= (dbItem.getCreationData() + VALID_PERIOD_MS);

        // Hide the update action while the stored map is within the valid period
        if (isValid) {
            holder.actionButton.setVisibility(View.GONE);
        } else {
            holder.actionButton.setText("به\u200cروزرسانی");
            holder.actionButton.setStrokeColor(ContextCompat.getColorStateList(context, org.zenvevex.belrotro.explore.R.color.colorPrimary));
            holder.actionButton.setTextColor(ContextCompat.getColorStateList(context, org.zenvevex.belrotro.explore.R.color.colorPrimary));
            holder.actionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Layout for a map that is not stored and has no progress.
     */
    public final void bindDownloadState(OfflineViewHolder holder) {
        holder.cancelButton.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);
        holder.actionButton.setText("دانلود");
        holder.actionButton.setVisibility(View.VISIBLE);
        holder.actionButton.setStrokeColor(ContextCompat.getColorStateList(context, R.color.colorDownload));
        holder.actionButton.setTextColor(ContextCompat.getColorStateList(context, R.color.colorDownload));
    }

    /**
     * Shows the delete button dimmed to 0.4 alpha and disabled while a delete runs.
     */
    public final void bindDeletingState(OfflineViewHolder holder) {
        holder.deleteButton.setVisibility(View.VISIBLE);
        holder.actionButton.setVisibility(View.GONE);
        holder.cancelButton.setVisibility(View.GONE);
        holder.deleteButton.setAlpha(0.4f);
        holder.deleteButton.setEnabled(false);
    }

    public final void bindDownloadingState(OfflineViewHolder holder) {
        holder.deleteButton.setVisibility(View.GONE);
        holder.actionButton.setVisibility(View.GONE);
        holder.cancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * Only the last row gets 16dp side margins on the progress bar; every other row is reset to 0
     * because holders are reused.
     */
    public final void applyActionMargins(OfflineViewHolder holder, int position) {
        // Set margin for last item
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)
                holder.actionProgressBar.getLayoutParams();
        float margin = position == items.size() - 1 ? 16.0f : 0.0f;
        int marginPx = DimensionUtils.dpToPx(context, margin);

        lp.leftMargin = marginPx;
        lp.rightMargin = marginPx;

        holder.actionProgressBar.setLayoutParams(lp);
    }

    /**
     * Negative codes use INVISIBLE rather than GONE, so the bar keeps its space and the row height
     * does not change.
     */
    public final void updateProgressBar(OfflineViewHolder holder, int value) {
        ProgressBar progressBar = holder.actionProgressBar;

        if (value > 0) {
            // Has determinate progress bar
            if (progressBar.isIndeterminate())
                progressBar.setIndeterminate(false);

            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(value);
        } else if (value == 0) {
            // Has indeterminate progress bar
            progressBar.setVisibility(View.VISIBLE);
            if (!progressBar.isIndeterminate()) {
                progressBar.setIndeterminate(true);
            }
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The whole list is redrawn because order may change after any re-sort.
     */
    public void updateData(List<OfflineMap> offlineMaps) {
        this.items.clear();
        this.items.addAll(offlineMaps);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class OfflineViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nameTextView)
        public TextView nameTextView;
        @BindView(R.id.sizeTextView)
        public TextView sizeTextView;
        @BindView(R.id.actionButton)
        public MaterialButton actionButton;
        @BindView(R.id.deleteButton)
        public MaterialButton deleteButton;
        @BindView(R.id.cancelButton)
        public MaterialButton cancelButton;
        @BindView(R.id.actionProgressBar)
        public ProgressBar actionProgressBar;


        /**
         * Listeners are attached once per holder and look up the position at click time, so they
         * stay correct when the holder is rebound to another row.
         */
        public OfflineViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            actionButton.setOnClickListener(OfflineRecyclerViewAdapter.OfflineViewHolder.this::onActionClicked);
            deleteButton.setOnClickListener(OfflineRecyclerViewAdapter.OfflineViewHolder.this::onDeleteClicked);
            cancelButton.setOnClickListener(OfflineRecyclerViewAdapter.OfflineViewHolder.this::onCancelClicked);
        }

        private void onActionClicked(View view) {
            actionListener.onClick(getAdapterPosition());
        }

        private void onDeleteClicked(View view) {
            deleteListener.onClick(getAdapterPosition());
        }

        private void onCancelClicked(View view) {
            cancelListener.onClick(getAdapterPosition());
        }
    }
}
