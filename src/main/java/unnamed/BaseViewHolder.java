/*
 * Base class for RecyclerView view holders that show photos. Subclasses must bind one PhotoItem
 * together with four callback interfaces, a stream of the current page index and the photo list,
 * and must release that binding in unbind.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import io.reactivex.Observable;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
  public BaseViewHolder(View view) {
    super(view);
  }
    
  /**
   * Does nothing by default, so only subclasses that need the shared photo stream override it.
   */
  public void bindItems(Observable<List<LocalPhoto>> sharedPhotos) {
  }
    
  public abstract void bindContent(PhotoItem photo, DismissListener onDismiss, ScrollListener onScroll, ChangeListener onChange, SelectionListener onSelect, Observable<Integer> currentPageObservable, List<LocalPhoto> photos);
    

  public interface DismissListener {
    void onDismissed();
  }

  public interface ScrollListener {
    void onScrolled(int position);
  }

  public interface ChangeListener {
    void onChanged(int index);
  }

  public interface SelectionListener {
    void onSelected(int index);
  }

  public abstract void unbind();
    
}
