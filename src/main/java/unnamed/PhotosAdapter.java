package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.profile.views.viewholders.AddPhotoViewHolder;
import org.zenvevex.profile.views.viewholders.LoadingSectionViewHolder;
import org.zenvevex.profile.views.viewholders.PhotoSectionViewHolder;
import org.zenvevex.profile.views.viewholders.PhotoViewHolder;
import org.zenvevex.profile.views.viewholders.SectionViewHolder;

import model.Section;

/**
 * The sections of the profile's photos tab, optionally under an add-photo row and over a
 * progress row while the next page loads.
 */
public class PhotosAdapter extends RecyclerView.Adapter<SectionViewHolder> {
    private static final int TYPE_ADD_PHOTO = 0;
    private static final int TYPE_SECTION = 1;
    private static final int TYPE_LOADING = 2;

    private final SectionViewHolder.PoiClickInterface poiClickInterface;
    private final SectionViewHolder.AddPhotoInterface addPhotoInterface;
    private final PhotoViewHolder.PhotoClickInterface photoClickInterface;

    private List<Section> sections = new ArrayList<>();
    private boolean showAddPhoto;
    private boolean showLoading;

    public PhotosAdapter(SectionViewHolder.PoiClickInterface poiClickInterface,
                         SectionViewHolder.AddPhotoInterface addPhotoInterface,
                         PhotoViewHolder.PhotoClickInterface photoClickInterface) {
        this.poiClickInterface = poiClickInterface;
        this.addPhotoInterface = addPhotoInterface;
        this.photoClickInterface = photoClickInterface;
    }

    /**
     * Replaces the sections; showAddPhoto puts the add-photo row on top and showLoading the
     * progress row at the bottom.
     */
    public void updateItems(List<Section> sections, boolean showAddPhoto, boolean showLoading) {
        this.sections = sections == null ? new ArrayList<>() : sections;
        this.showAddPhoto = showAddPhoto;
        this.showLoading = showLoading;
        notifyDataSetChanged();
    }

    public List<Section> getPhotoData() {
        return sections;
    }

    private int offset() {
        return showAddPhoto ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (showAddPhoto && position == 0) {
            return TYPE_ADD_PHOTO;
        }
        return position - offset() < sections.size() ? TYPE_SECTION : TYPE_LOADING;
    }

    @Override
    public int getItemCount() {
        return offset() + sections.size() + (showLoading ? 1 : 0);
    }

    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ADD_PHOTO) {
            return new AddPhotoViewHolder(inflater.inflate(R.layout.item_profile_add_photo, parent, false));
        }
        if (viewType == TYPE_LOADING) {
            return new LoadingSectionViewHolder(inflater.inflate(R.layout.item_profile_photos_loading, parent, false));
        }
        return new PhotoSectionViewHolder(inflater.inflate(R.layout.item_profile_photo_section, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
        Section section = holder instanceof PhotoSectionViewHolder ? sections.get(position - offset()) : null;
        holder.bind(section, addPhotoInterface, poiClickInterface, photoClickInterface);
    }
}
