package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;

import org.zenvevex.belrotro.offline.model.DownloadUpdate;

/**
 * Row 0 is a header slot with view type 0 and an empty view; real items start at position 1.
 */
public class DownloadItemAdapter extends androidx.recyclerview.widget.ListAdapter<DownloadItem, BindableViewHolder> {


    public Observable<List<DownloadUpdate>> itemsLiveData;
    public IntCallback onHeaderClick;
    public IntCallback onMoreClick;
    public IntCallback onPlayClick;
    public IntCallback onLikeClick;
    public IntCallback onShareClick;

    public DownloadItemAdapter(IntCallback onHeaderClick, IntCallback onMoreClick, IntCallback onPlayClick, IntCallback onLikeClick, IntCallback onShareClick, Observable<List<DownloadUpdate>> itemsLiveData) {
        super(new DownloadItemDiff());
        this.onHeaderClick = onHeaderClick;
        this.onMoreClick = onMoreClick;
        this.itemsLiveData = itemsLiveData;
        this.onPlayClick = onPlayClick;
        this.onLikeClick = onLikeClick;
        this.onShareClick = onShareClick;
    }

    // Inserts a placeholder item for the header row at position 0.
    @Override
    public void submitList(List<DownloadItem> items) {
        // The placeholder goes into a copy, so the caller's list stays unchanged and each submit is
        // a new list. A null list is passed on unchanged.
        if (items != null) {
            items = new ArrayList<>(items);
            items.add(0, new DownloadItem("", 0L, "", -1L, true, LegacyDownloadState.NONE, ""));
        }
        super.submitList(items);
    }

    /** The rows shown, the header placeholder at 0 included. */
    public List<DownloadItem> getItems() {
        return getCurrentList();
    }

    public void setItems(List<DownloadItem> items) {
        submitList(items);
    }

    @Override
    public void onBindViewHolder(BindableViewHolder holder, int position) {
        // The placeholder at position 0 is never bound.
        if (position != 0)
            holder.bind(getItem(position));
    }

    @Override
    public BindableViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Type 0 comes only from position 0 in getItemViewType, so these two checks must stay in step.
        if (type == 0)
            return new EmptyViewHolder(new View(parent.getContext()));
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds9.downloadItem, parent, false);
        return new DownloadItemViewHolder(view, onHeaderClick, onMoreClick, onPlayClick, onLikeClick, onShareClick);
    }


    @Override
    public void onViewAttachedToWindow(BindableViewHolder holder) {
        // Observation starts here and stops in onViewDetachedFromWindow, so the two overrides must stay paired.
        super.onViewAttachedToWindow(holder);
        holder.observe(itemsLiveData);
    }

    @Override
    public void onViewDetachedFromWindow(BindableViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.stopObserving();
    }


    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }
}
