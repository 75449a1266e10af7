/*
 * RecyclerView list adapter for the photo viewer that wraps each submitted list in an empty item
 * at both ends and picks a photo or empty layout by item type. Binding gives each holder its item
 * plus the tap and load listeners held here, so a listener set after a holder binds reaches it
 * only on its next bind. Holders attached to a window subscribe to one shared tap subject and
 * detach when recycled. emitPosition pushes tapped positions into that subject, shifted past the
 * leading padding item.
 */
package org.zenvevex.belrotro.photoviewer.views.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ListAdapter;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.photoviewer.models.Photo;
import org.zenvevex.belrotro.photoviewer.models.PhotoError;
import org.zenvevex.belrotro.photoviewer.views.viewholders.EmptyViewHolder;
import org.zenvevex.belrotro.photoviewer.views.viewholders.PhotoViewHolder;
import org.zenvevex.belrotro.photoviewer.views.viewholders.PhotoViewerViewHolder;

import res.PhotoViewerLayouts;

public class PhotoViewerAdapter extends ListAdapter<Photo, PhotoViewerViewHolder> {
    /**
     * Shared by all attached holders; it emits positions counted in the padded list.
     */
    public final PublishSubject<Integer> tapSubject;

    public PhotoLoadSuccessListener photoLoadSuccessListener;
    public PhotoLoadFailedListener photoLoadFailedListener;
    public final PhotoSingleTapInterface photoSingleTapInterface;


    public PhotoViewerAdapter(PhotoSingleTapInterface photoSingleTapInterface) {
        // PhotoItemDiffCallback lets ListAdapter diff the old and new lists off the main thread.
        super(new PhotoItemDiffCallback());
        this.photoSingleTapInterface = photoSingleTapInterface;
        tapSubject = PublishSubject.create();
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewerViewHolder holder, int position) {
        holder.bind(getItem(position), photoSingleTapInterface, photoLoadSuccessListener, photoLoadFailedListener);
    }

    @NonNull
    @Override
    public PhotoViewerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View type 0 comes from getItemViewType for photo items, and every other type, including
        // padding, gets the empty layout.
        if (viewType == 0) {
            return new PhotoViewHolder(inflater.inflate(PhotoViewerLayouts.photo_viewer_show_photo_item, parent, false));
        }
        return new EmptyViewHolder(inflater.inflate(PhotoViewerLayouts.empty_view, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull PhotoViewerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Subscribes on attach rather than on bind, which ties tap handling to holders currently
        // in the window.
        holder.attach(tapSubject);
    }

    @Override
    public void onViewRecycled(@NonNull PhotoViewerViewHolder holder) {
        // Detach is called before the base class takes the holder back for reuse.
        holder.detach();
        super.onViewRecycled(holder);
    }

    public interface PhotoLoadFailedListener {
        void onLoadFailed(PhotoError errorType, String message);
    }

    public interface PhotoSingleTapInterface {
        void onTapped();
    }

    public interface PhotoLoadSuccessListener {
        void onLoadSuccessful();
    }

    public void setPhotoLoadFailedListener(PhotoLoadFailedListener photoLoadFailedListener) {
        this.photoLoadFailedListener = photoLoadFailedListener;
    }

    public void setPhotoLoadSuccessListener(PhotoLoadSuccessListener photoLoadSuccessListener) {
        this.photoLoadSuccessListener = photoLoadSuccessListener;
    }

    // Offset by one to skip the leading empty item added in submitList.
    public void emitPosition(int position) {
        // For example, a tap on the first real photo at index 0 emits 1, its position in the
        // padded list.
        tapSubject.onNext(position + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Calling equals on the constant means a null type falls through to view type 1 instead of
        // throwing.
        if (Photo.TYPE_PHOTO.equals(getItem(position).getType())) {
            return 0;
        }
        return 1;
    }

    // Pads the list with an empty item at each end.
    @Override
    public void submitList(@Nullable List<Photo> list) {
        // A null list stays null and clears the adapter without padding, and an empty list becomes
        // two empty items. For example, three photos produce a five-item list with padding at
        // positions 0 and 4.
        List<Photo> newList = null;
        if (list != null) {
            newList = new ArrayList<>();
            newList.add(new Photo(Photo.TYPE_EMPTY));
            newList.addAll(list);
            newList.add(new Photo(Photo.TYPE_EMPTY));
        }
        super.submitList(newList);
    }
}
