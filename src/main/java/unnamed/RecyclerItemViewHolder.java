package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import io.reactivex.Observable;

/**
 * A cell of the add-photo grid. Photo cells also follow the selection (their place in it) and the
 * cropped copies of the photos; the camera, add and placeholder cells only show their item.
 */
public abstract class RecyclerItemViewHolder extends RecyclerView.ViewHolder {

    public RecyclerItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(PhotoItem3 item, List<PhotoItem3> selections, List<NameValuePair> mediaItems);

    /**
     * Cells without a thumbnail have no cropped copy to follow.
     */
    public void bindPaths(Observable<List<NameValuePair>> mediaPathObservable) {
    }

    /**
     * Cells that cannot be selected ignore the selection.
     */
    public void bindSelections(Observable<List<PhotoItem3>> selectionsObservable) {
    }

    /**
     * Releases what bindPaths and bindSelections subscribed to; nothing by default.
     */
    public void unbind() {
    }
}
