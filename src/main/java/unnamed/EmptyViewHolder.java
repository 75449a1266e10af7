package unnamed;

import android.view.View;

import java.util.List;

import org.zenvevex.belrotro.offline.model.DownloadUpdate;

/**
 * The header row of {@link DownloadItemAdapter}: an empty view that shows no item and no progress.
 */
public class EmptyViewHolder extends BindableViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(DownloadItem item) {
        itemView.setVisibility(View.GONE);
    }

    @Override
    public void onUpdates(List<DownloadUpdate> updates) {
        itemView.setVisibility(View.GONE);
    }
}
