/*
 * Binds each photo in a list to a PhotoPageViewHolder for a paged RecyclerView. Every holder
 * receives the same two shake subjects when it is bound. Like clicks from any holder come back
 * through notifyLikeClicked to the single listener set with setOnLikeClickedListener. Recycled
 * holders have destroyDisposable called before they are reused for another photo.
 */
package org.zenvevex.belrotro.explore.views.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import org.zenvevex.belrotro.explore.views.entities.PhotoViewEntity;
import org.zenvevex.belrotro.explore.views.interfaces.OnItemClickListener;
import org.zenvevex.belrotro.explore.views.viewHolders.PhotoPageViewHolder;

public class PhotoPagerAdapter extends RecyclerView.Adapter<PhotoPageViewHolder> {
    /**
     * Kept by reference. setItems replaces the whole list and refreshes every row.
     */
    private @NonNull List<PhotoViewEntity> photos;
    private OnItemClickListener<Integer> onLikeClickedListener;
    
    private PublishSubject<String> iconShakerPublishSubject;
    private PublishSubject<String> textShakerPublishSubject;


    public PhotoPagerAdapter(@NonNull List<PhotoViewEntity> items, PublishSubject<String> iconShakerPublishSubject, PublishSubject<String> textShakerPublishSubject) {
        photos = items;
        this.iconShakerPublishSubject = iconShakerPublishSubject;
        this.textShakerPublishSubject = textShakerPublishSubject;
    }

    /**
     * Requires setOnLikeClickedListener to have been called before any holder reports a like.
     */
    private void notifyLikeClicked(Integer position) {
        onLikeClickedListener.onClick(position);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public void setItems(List<PhotoViewEntity> items){
        photos = items;
        notifyDataSetChanged();
    }

    public void setOnLikeClickedListener(OnItemClickListener<Integer> onItemClickListener){
        this.onLikeClickedListener = onItemClickListener;
    }

    /**
     * Takes a 1-based position: update(1) refreshes row 0, while 0 or anything above the list size
     * is ignored.
     */
    public void update(int position) {
        if (position > 0 && position <= photos.size())
            notifyItemChanged(position - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoPageViewHolder holder, int position) {
        holder.bind(photos.get(position), iconShakerPublishSubject, textShakerPublishSubject);
    }

    @NonNull
    @Override
    public PhotoPageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Holders get a reference to this adapter's method, so a listener set later still reaches
        // holders created earlier.
        return PhotoPageViewHolder.create(LayoutInflater.from(parent.getContext()), parent, this::notifyLikeClicked);
    }


    @Override
    public void onViewRecycled(@NonNull PhotoPageViewHolder holder) {
        holder.destroyDisposable();
        super.onViewRecycled(holder);
    }
}
