package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.BehaviorSubject;

/**
 * The add-photo grid: photo tiles, which show their place in the selection and their cropped
 * copy, and the camera, add and placeholder cells. Selection and crop changes reach the bound
 * tiles through subjects, without rebinding the list.
 */
public class PhotoGridAdapter extends ListAdapter<PhotoItem3, RecyclerItemViewHolder> {
    public final ThumbnailClickListener thumbnailClickListener;
    public final ItemClickListener<PhotoItem3> itemClickListener;
    public final BehaviorSubject<List<PhotoItem3>> selections = BehaviorSubject.createDefault(new ArrayList<>());
    public final BehaviorSubject<List<NameValuePair>> tags = BehaviorSubject.createDefault(new ArrayList<>());

    public PhotoGridAdapter(ThumbnailClickListener thumbnailClickListener, ItemClickListener<PhotoItem3> itemClickListener) {
        super(new SessionDiffCallback());
        this.thumbnailClickListener = thumbnailClickListener;
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedPhotos(List<PhotoItem3> selectedPhotos) {
        selections.onNext(selectedPhotos == null ? new ArrayList<>() : selectedPhotos);
    }

    public void setTags(List<NameValuePair> newTags) {
        tags.onNext(newTags == null ? new ArrayList<>() : newTags);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getKind();
    }

    @NonNull
    @Override
    public RecyclerItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == PhotoItem3.KIND_PHOTO) {
            View view = inflater.inflate(R.layout.item_photo_tile, parent, false);
            return new PhotoTileViewHolder(view, thumbnailClickListener, itemClickListener);
        }
        View view = inflater.inflate(R.layout.item_photo_action, parent, false);
        return new PhotoActionViewHolder(view, itemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerItemViewHolder holder, int position) {
        holder.unbind();
        holder.bind(getItem(position), selections.getValue(), tags.getValue());
        holder.bindSelections(selections);
        holder.bindPaths(tags);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerItemViewHolder holder) {
        holder.unbind();
        super.onViewRecycled(holder);
    }
}
