package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.zenvevex.belrotro.offline.model.DownloadUpdate;

/**
 * A row of {@link DownloadItemAdapter}: binds one item and, while attached, follows the download
 * progress stream.
 */
public abstract class BindableViewHolder extends RecyclerView.ViewHolder {
    public Disposable subscription;

    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(DownloadItem item);

    /** Receives each list of download updates on the main thread. */
    public abstract void onUpdates(List<DownloadUpdate> updates);

    public void observe(Observable<List<DownloadUpdate>> updates) {
        stopObserving();
        if (updates == null) return;
        subscription = updates.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onUpdates, Throwable::printStackTrace);
    }

    public void stopObserving() {
        if (subscription == null) return;
        subscription.dispose();
        subscription = null;
    }
}
