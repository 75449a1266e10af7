package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import org.zenvevex.belrotro.offline.model.DownloadUpdate;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * A map row: its name, the state of its download, the progress while downloading and one button
 * whose action follows the state (download or resume, pause, cancel, delete, remove).
 */
public class DownloadItemViewHolder extends BindableViewHolder {
    public final IntCallback onPause;
    public final IntCallback onRemove;
    public final IntCallback onDelete;
    public final IntCallback onResume;
    public final IntCallback onCancel;
    public final TextView nameView;
    public final TextView statusView;
    public final ProgressBar progressBar;
    public final Button actionButton;
    public DownloadItem item;

    public DownloadItemViewHolder(View view, IntCallback onPause, IntCallback onRemove, IntCallback onDelete, IntCallback onResume, IntCallback onCancel) {
        super(view);
        this.onPause = onPause;
        this.onRemove = onRemove;
        this.onDelete = onDelete;
        this.onResume = onResume;
        this.onCancel = onCancel;
        nameView = view.findViewById(R.id.offline_item_name);
        statusView = view.findViewById(R.id.offline_item_status);
        progressBar = view.findViewById(R.id.offline_item_progress);
        actionButton = view.findViewById(R.id.offline_item_action);
    }

    @Override
    public void bind(DownloadItem item) {
        this.item = item;
        nameView.setText(item.getName());
        LegacyDownloadState state = item.getUpdateStatus() == LegacyDownloadState.NEED_UPDATE ? LegacyDownloadState.NEED_UPDATE : item.getStatus();
        statusView.setText(state.name());
        progressBar.setVisibility(state == LegacyDownloadState.DOWNLOADING ? View.VISIBLE : View.GONE);

        IntCallback action;
        int label;
        switch (state) {
            case DOWNLOADING:
                action = onPause;
                label = R.string.offline_action_pause;
                break;
            case QUEUED:
                action = onCancel;
                label = R.string.offline_action_cancel;
                break;
            case COMPLETE:
                action = onDelete;
                label = R.string.offline_action_delete;
                break;
            case DOWNLOADED:
            case IMPORT_FAILED:
                action = onRemove;
                label = R.string.offline_action_remove;
                break;
            case TRANSFERRING:
                // The package is being installed; nothing to do until it ends.
                action = null;
                label = 0;
                break;
            default:
                // Not downloaded, paused, failed, cancelled or out of date: (re)start the download.
                action = onResume;
                label = R.string.offline_action_download;
                break;
        }
        actionButton.setVisibility(action == null ? View.GONE : View.VISIBLE);
        if (action != null) {
            actionButton.setText(label);
            actionButton.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION)
                    action.onValueChanged(position);
            });
        }
    }

    /** Shows the percent of this row's map, when the updates hold it. */
    @Override
    public void onUpdates(List<DownloadUpdate> updates) {
        if (item == null) return;
        for (DownloadUpdate update : updates) {
            if (update.getMapId() == item.getId()) {
                progressBar.setProgress(update.getProgress());
                return;
            }
        }
    }
}
