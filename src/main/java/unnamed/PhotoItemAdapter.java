/*
 * Binds PhotoItem3 entries into holders inflated from one layout, and shares a separate
 * NameValuePair list with every attached holder. setItems stores the list and pushes it through a
 * PublishSubject. Holders subscribe when attached and unsubscribe when detached, and each bind
 * also passes the current list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.subjects.PublishSubject;

public class PhotoItemAdapter extends ListAdapter<PhotoItem3, MediaItemViewHolder> {

  public final PublishSubject<List<NameValuePair>> itemsSubject = PublishSubject.create();
  public List<NameValuePair> items = new ArrayList<>();

  public PhotoItemAdapter() {
    super(new SessionDiffCallback());
  }


  @Override
  public void onBindViewHolder(MediaItemViewHolder holder, int position) {
    holder.bind(getItem(position), items);
  }

  @Override
  public MediaItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(ItemLayouts.pv_dropped_marker, parent, false);
    return new MediaItemViewHolder(view);
  }

  @Override
  public void onViewAttachedToWindow(MediaItemViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    holder.subscribe(itemsSubject);
  }

  @Override
  public void onViewDetachedFromWindow(MediaItemViewHolder holder) {
    super.onViewDetachedFromWindow(holder);
    holder.unsubscribe();
  }

  public void setItems(List<NameValuePair> pinItemList) {
    items = pinItemList;
    // A PublishSubject replays nothing, so holders that subscribe later get this list only through
    // onBindViewHolder.
    itemsSubject.onNext(items);
  }
}
