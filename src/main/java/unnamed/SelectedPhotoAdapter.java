package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The strip of photos picked for one place on the add-photo selection screen, with a last cell
 * that goes back to pick more. Crops reach the bound photos through a subject, without
 * rebinding the strip.
 */
public class SelectedPhotoAdapter extends RecyclerView.Adapter<SelectedPhotoViewHolder> {
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;

    public final SelectedPhotoViewHolder.ScrollListener photoListener;
    public final SelectedPhotoViewHolder.SelectionListener deleteListener;
    public final SelectedPhotoViewHolder.ChangeListener viewListener;
    public final SelectedPhotoViewHolder.DismissListener addListener;
    public final Observable<Integer> scrollOffsets;
    public final BehaviorSubject<List<NameValuePair>> mediaItems = BehaviorSubject.createDefault(new ArrayList<>());
    public List<PhotoItem3> photos = new ArrayList<>();

    public SelectedPhotoAdapter(SelectedPhotoViewHolder.ScrollListener photoListener,
                                SelectedPhotoViewHolder.SelectionListener deleteListener,
                                SelectedPhotoViewHolder.ChangeListener viewListener,
                                SelectedPhotoViewHolder.DismissListener addListener,
                                Observable<Integer> scrollOffsets) {
        this.photoListener = photoListener;
        this.deleteListener = deleteListener;
        this.viewListener = viewListener;
        this.addListener = addListener;
        this.scrollOffsets = scrollOffsets;
    }

    public void setPhotos(List<PhotoItem3> photos) {
        this.photos = photos == null ? new ArrayList<>() : photos;
        notifyDataSetChanged();
    }

    /**
     * The photos' cropped copies, by source path.
     */
    public void updateItems(List<NameValuePair> items) {
        mediaItems.onNext(items == null ? new ArrayList<>() : items);
    }

    @Override
    public int getItemCount() {
        return photos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < photos.size() ? TYPE_PHOTO : TYPE_ADD;
    }

    @NonNull
    @Override
    public SelectedPhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PHOTO) {
            return new PhotoViewHolder(inflater.inflate(R.layout.item_selected_photo, parent, false));
        }
        return new AlphaIconHolder(inflater.inflate(R.layout.item_selected_photo_add, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedPhotoViewHolder holder, int position) {
        holder.unbind();
        PhotoItem3 item = position < photos.size() ? photos.get(position) : null;
        holder.bindContent(item, addListener, photoListener, viewListener, deleteListener, scrollOffsets, mediaItems.getValue());
        holder.bindItems(mediaItems);
    }

    @Override
    public void onViewRecycled(@NonNull SelectedPhotoViewHolder holder) {
        holder.unbind();
        super.onViewRecycled(holder);
    }
}
