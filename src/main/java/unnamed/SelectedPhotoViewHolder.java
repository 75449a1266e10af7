package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import io.reactivex.Observable;

/**
 * A cell of the add-photo selection strip: a picked photo, or the cell that goes back to pick
 * more. The photo cells follow the cropped copies of the photos; the add cell follows the strip's
 * scroll offset.
 */
public abstract class SelectedPhotoViewHolder extends RecyclerView.ViewHolder {

    public SelectedPhotoViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindContent(PhotoItem3 item, DismissListener dismissListener, ScrollListener scrollListener,
                                     ChangeListener changeListener, SelectionListener selectionListener,
                                     Observable<Integer> value, List<NameValuePair> currentList);

    /**
     * Cells without a photo have no cropped copy to follow.
     */
    public void bindItems(Observable<List<NameValuePair>> items) {
    }

    /**
     * Releases what the bind calls subscribed to; nothing by default.
     */
    public void unbind() {
    }

    public int getColumnIndex() {
        return getBindingAdapterPosition();
    }

    /** Tap on the add cell. */
    public interface DismissListener {
        void onDismissed();
    }

    /** Tap on a photo, by position. */
    public interface ScrollListener {
        void onScrolled(int position);
    }

    /** "View" chosen from a photo's menu, by position. */
    public interface ChangeListener {
        void onChanged(int position);
    }

    /** "Delete" chosen from a photo's menu, by position. */
    public interface SelectionListener {
        void onSelected(int position);
    }
}
