/*
 * Backs a RecyclerView-based photo pager, one PhotoPageHolder per ExploreItemPhotoViewEntity in
 * the current list. Each holder is built with the item-click listener and a like callback, then
 * bound to its photo along with the two shaker subjects, which every page shares. setItems swaps
 * the whole list and redraws every page, while update refreshes a single page. When a view is
 * recycled, the holder's disposable is released before the view is reused.
 */
package org.zenvevex.belrotro.explore.views.ui.details.photo;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import io.reactivex.subjects.PublishSubject;

import org.zenvevex.belrotro.explore.views.entities.ExploreItemPhotoViewEntity;
import org.zenvevex.belrotro.explore.views.ui.adapter.callback.OnItemClickListener;

public class PhotoPagerAdapter extends RecyclerView.Adapter<PhotoPageHolder> {
  private List<ExploreItemPhotoViewEntity> photos;
  private OnItemClickListener<Boolean> onItemClickListener;
  /**
   * Read at click time through dispatchLikeClick, so it can be set after holders exist;
   * onItemClickListener, by contrast, is handed to each holder when it is created.
   */
  private OnItemClickListener<Integer> onLikeClickedListener;
  private PublishSubject<String> iconShakerPublishSubject;
  private PublishSubject<String> textShakerPublishSubject;

  public PhotoPagerAdapter(List<ExploreItemPhotoViewEntity> photos, PublishSubject<String> iconShakerPublishSubject, PublishSubject<String> textShakerPublishSubject) {
    this.photos = photos;
    this.iconShakerPublishSubject = iconShakerPublishSubject;
    this.textShakerPublishSubject = textShakerPublishSubject;
  }

  private void dispatchLikeClick(Integer integer) {
    onLikeClickedListener.onClick(integer);
  }

  @Override
  public int getItemCount() {
    return photos.size();
  }

  public void setItems(List<ExploreItemPhotoViewEntity> photos) {
    this.photos = photos;
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener<Boolean> onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public void setOnLikeClickedListener(OnItemClickListener<Integer> onLikeClickedListener) {
    this.onLikeClickedListener = onLikeClickedListener;
  }

  /**
   * Takes a 1-based position: update(3) refreshes the item at index 2, and 0 or anything past the
   * list size does nothing.
   */
  public void update(int pos) {

    if (pos > 0 && pos <= photos.size()) notifyItemChanged(pos - 1);
  }

  @Override
  public void onBindViewHolder(@NonNull PhotoPageHolder holder, int position) {
    holder.bind(photos.get(position), iconShakerPublishSubject, textShakerPublishSubject);
  }

  @NonNull @Override
  public PhotoPageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The current onItemClickListener is fixed into the holder here, so it must be set before
    // pages are created to reach them.
    return PhotoPageHolder.create(LayoutInflater.from(parent.getContext()),
        parent,
        onItemClickListener
        , integer -> dispatchLikeClick(integer));
  }

  @Override
  public void onViewRecycled(@NonNull PhotoPageHolder holder) {
    holder.destroyDisposable();
    super.onViewRecycled(holder);
  }
}
